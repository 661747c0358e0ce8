package de.galtania.testerapp.model;

import java.util.ArrayList;

/**
 * A test report with its HTML text, photos and video. The status is one of "draft", "toRelease",
 * "reject" and "online".
 */
public class UserReport {
	private String id;
	private String title;
	private String text;
	private String status;
	private ArrayList<UserReportImage> images = new ArrayList<>();
	private String video;
	private String videotitle;
	private String previewImage;
	private String reviewMessage;
	private String url;

	public UserReport() {
	}

	/**
	 * Copies the fields; the image list is copied too, so changes to it do not reach the original.
	 */
	public UserReport(UserReport report) {
		id = report.id;
		title = report.title;
		text = report.text;
		status = report.status;
		if (report.images != null)
			images = new ArrayList<>(report.images);
		video = report.video;
		videotitle = report.videotitle;
		previewImage = report.previewImage;
		reviewMessage = report.reviewMessage;
		url = report.url;
	}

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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<UserReportImage> getImages() {
		return images;
	}

	public String getVideo() {
		return video;
	}

	public String getVideotitle() {
		return videotitle;
	}

	public String getPreviewImage() {
		return previewImage;
	}

	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
	}

	public String getReviewMessage() {
		return reviewMessage;
	}

	public String getUrl() {
		return url;
	}

}
