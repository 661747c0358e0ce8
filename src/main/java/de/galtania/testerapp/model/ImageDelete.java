package de.galtania.testerapp.model;

/**
 * Removal of the report photo named path.
 */
public class ImageDelete {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
