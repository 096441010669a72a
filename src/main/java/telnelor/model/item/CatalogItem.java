package telnelor.model.item;

/**
 * This class is created for holding all information about catalog item
 * 
 */

public class CatalogItem {

	/** holding CatalogItem title . */
	private String title;

	/** holding CatalogItem author . */
	private String author;

	/** holding CatalogItem publisher . */
	private String publisher;

	/** holding CatalogItem language . */
	private String language;

	/**
	 * holding CatalogItem ISBN .
	 */
	private String isbn;

	/** holding CatalogItem cover url. */
	private String cover;

	/** holding CatalogItem thumbnail url . */
	private String thumbnail;

	/** holding CatalogItem date . */
	private String date;

	/** holding CatalogItem edition . */
	private String edition;

	/** holding CatalogItem series. */
	private String series;

	/** holding CatalogItem format . */
	private String format;

	/** holding CatalogItem url . */
	private String url;

	/** holding CatalogItem page. */
	private int pages;

	/** holding CatalogItem description. */
	private String description;

	/** holding CatalogItem category . */
	private String category;

	/** holding CatalogItem price . */
	private String price;

	/** holding CatalogItem rating . */
	private String rating;

	/** holding CatalogItem size . */
	private String size;

	/**
	 * No setters exist for cover, thumbnail, category, price, rating, size, edition, series,
	 * format, url, description or author, so these getters return null unless the fields are set
	 * by other means.
	 */
	public String getCover() {
		return cover;
	}

	/**
	 * Takes any int unchecked; zero or negative page counts are stored as given.
	 */
	public void setPages(int pages) {
		this.pages = pages;
	}

	/**
	 * Stored as given with no format check; null and empty strings are kept.
	 */
	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCategory() {
		return category;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPrice() {
		return price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRating() {
		return rating;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getSize() {
		return size;
	}

	public String getIsbn() {
		return isbn;
	}

	/**
	 * Returns 0 when setPages was never called, so 0 cannot be told apart from an unset value.
	 */
	public int getPages() {
		return pages;
	}

	public String getEdition() {
		return edition;
	}

	public String getSeries() {
		return series;
	}

	public String getFormat() {
		return format;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getLanguage() {
		return language;
	}

	public String getDate() {
		return date;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublisher() {
		return publisher;
	}

}
