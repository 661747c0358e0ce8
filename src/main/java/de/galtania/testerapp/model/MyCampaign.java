/*
 * A campaign extended with a list of report previews, which UIMyCampaignItemView turns into one
 * row each, placed after a row for adding a report.
 */
package de.galtania.testerapp.model;

import java.util.ArrayList;

public class MyCampaign extends AbstractCampaign {

	/**
	 * Starts empty rather than null because UIMyCampaignItemView calls isEmpty on it; the
	 * ten-argument constructor and the setter must likewise not pass null.
	 */
	private ArrayList<UserReportPreview> userReportsPreview = new ArrayList<>();

	public MyCampaign(String campaignID, String titleImage, String phase, String title,
			String description, String startDate, String endDate, String urlCampaign, String urlApplication) {
		super(campaignID, titleImage, phase, title, description, startDate,
				endDate, urlCampaign, urlApplication);
	}
	
	public MyCampaign(String campaignID, String titleImage, String phase, String title,
			String description, String startDate, String endDate, String urlCampaign, String urlApplication,
			ArrayList<UserReportPreview> userReportsPreview) {
		super(campaignID, titleImage, phase, title, description, startDate,
				endDate, urlCampaign, urlApplication);
		this.userReportsPreview = userReportsPreview;
	}

	public MyCampaign() {
		super();
	}

	public ArrayList<UserReportPreview> getUserReportsPreview() {
		return userReportsPreview;
	}

	public void setUserReportsPreview(
			ArrayList<UserReportPreview> userReportsPreview) {
		this.userReportsPreview = userReportsPreview;
	}

}
