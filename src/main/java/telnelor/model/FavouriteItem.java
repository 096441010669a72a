package telnelor.model;

/**
 * A favourite as AppPrefs stores it: the item's detail response.
 */
public class FavouriteItem {
	/**
	 * Holds whatever string setUrl gets; null until set.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
