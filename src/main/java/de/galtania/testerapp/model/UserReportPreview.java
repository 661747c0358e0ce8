package de.galtania.testerapp.model;

/**
 * Short form of a report in the list of my campaigns. The id has the same JSON name as in
 * UserReport, so a preview's JSON reads back as a UserReport.
 */
public class UserReportPreview {
	private String id;
	private String title;
	private String status;
	private String previewImage;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getPreviewImage() {
		return previewImage;
	}

	@Override
	public String toString() {
		return "UserReportPreview [id=" + id + ", title=" + title + ", status=" + status
				+ ", previewImage=" + previewImage + "]";
	}

}
