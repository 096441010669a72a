package telnelor.model;

/**
 * The shop's place on the map: a name and its coordinates.
 */
public class LocationInfo {
	/**
	 * name can be set but not read back here; both coordinates read 0.0 until set.
	 */
	private String name;
	private double latitude;
	private double longitude;

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
