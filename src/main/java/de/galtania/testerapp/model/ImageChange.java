package de.galtania.testerapp.model;

/**
 * A new caption for the report photo named path.
 */
public class ImageChange {
	private String path;
	private String title;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
