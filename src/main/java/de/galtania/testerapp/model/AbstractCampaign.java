/*
 * Holds the fields shared by Campaign and MyCampaign: an identifier, a title image address, a
 * phase, a title, a description, start and end dates and two URLs, all as plain strings with no
 * checks. The item views show the title, description and title image. They parse startDate and
 * endDate with ISO8601.toCalendarMyTestDate to count days, and they pass urlCampaign or
 * urlApplication to their click listeners.
 */
package de.galtania.testerapp.model;

public abstract class AbstractCampaign {

	private String campaignID;
	private String titleImage;
	private String phase;
	private String title;
	private String description;
	/**
	 * Kept unparsed; if ISO8601.toCalendarMyTestDate rejects a date, the item views fall back to
	 * times a few seconds after the current time instead of failing.
	 */
	private String startDate;
	private String endDate;
	private String urlCampaign;
	private String urlApplication;

	public String getCampaignID() {
		return campaignID;
	}

	public void setCampaignID(String campaignID) {
		this.campaignID = campaignID;
	}

	public String getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getUrlCampaign() {
		return urlCampaign;
	}

	public void setUrlCampaign(String urlCampaign) {
		this.urlCampaign = urlCampaign;
	}

	public String getUrlApplication() {
		return urlApplication;
	}

	public void setUrlApplication(String urlApplication) {
		this.urlApplication = urlApplication;
	}

	public AbstractCampaign(String campaignID, String titleImage, String phase, String title,
			String description, String startDate, String endDate, String urlCampaign, String urlApplication) {
		super();
		this.campaignID = campaignID;
		this.titleImage = titleImage;
		this.phase = phase;
		this.title = title;
		this.description = description;
		this.startDate = startDate;
		this.endDate = endDate;
		this.urlCampaign = urlCampaign;
		this.urlApplication = urlApplication;
	}

	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public AbstractCampaign() {
		super();
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Subclasses inherit this text, so a MyCampaign also prints with the Campaign prefix.
	 */
	@Override
	public String toString() {
		return "Campaign [campaignID=" + campaignID + ", titleImage="
				+ titleImage + ", phase=" + phase + ", title=" + title
				+ ", description=" + description + ", endDate=" + endDate
				+ ", urlCampaign=" + urlCampaign + ", urlApplication="
				+ urlApplication + "]";
	}

}
