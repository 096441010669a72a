package telnelor.data;

/**
 * One catalogue item as the lists show it: id, title, price and image url.
 */
public class HomeItem {
	private String id;
	private String title;
	private String price;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Returns the field that setImage stores; there is no separate thumbnail url.
	 */
	public String getThumbUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
