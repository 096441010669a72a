package telnelor.model;

/**
 * The about or contact entry of the company: two texts and an image url.
 */
public class CompanyInfo {
	/**
	 * Plain holder with no checks; each field stays null until its setter runs.
	 */
	private String column1Text;
	private String column2Text;
	private String image;

	public String getColumn1Text() {
		return column1Text;
	}

	public void setColumn1Text(String column1Text) {
		this.column1Text = column1Text;
	}

	public String getColumn2Text() {
		return column2Text;
	}

	public void setColumn2Text(String column2Text) {
		this.column2Text = column2Text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
