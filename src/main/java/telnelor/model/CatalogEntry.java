package telnelor.model;

/**
 * One category of the side menu: title, id and icon url.
 */
public class CatalogEntry {
	/**
	 * Plain holder with no checks; each field is null until its setter runs.
	 */
	private String title;
	private String id;
	private String icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
