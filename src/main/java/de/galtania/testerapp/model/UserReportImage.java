package de.galtania.testerapp.model;

/**
 * One photo of a report, or the report's video when videoURL is set. The last path segment of
 * originalURL is the photo's name on the server.
 */
public class UserReportImage {
	private String url;
	private String originalURL;
	private String title;
	private String videoURL;

	public String getUrl() {
		return url;
	}

	public String getOriginalURL() {
		return originalURL;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoURL() {
		return videoURL;
	}

	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}

}
