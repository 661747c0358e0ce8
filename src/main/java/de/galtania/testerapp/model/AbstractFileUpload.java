/*
 * Holds the report fields that go with an uploaded file as protected fields, so subclasses can
 * reach them directly. Each field stays null until its setter is called. appSecret has no getter
 * or setter in this class, so only subclass code reads or writes it.
 */
package de.galtania.testerapp.model;

/**
 * The report fields that travel with an uploaded file.
 */
public abstract class AbstractFileUpload {
	protected String campaignId;
	protected String appSecret;
	protected String accessToken;
	protected String status;
	protected String title;
	protected String text;
	protected String reportId;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

}
