/*
 * A concrete campaign type with no fields of its own; UICampaignItem.set binds one to a list item.
 */
package de.galtania.testerapp.model;

public class Campaign extends AbstractCampaign {

	public Campaign() {
		super();
	}

	public Campaign(String campaignID, String titleImage, String phase, String title,
			String description, String startDate, String endDate, String urlCampaign, String urlApplication) {
		super(campaignID, titleImage, phase, title, description, startDate,
				endDate, urlCampaign, urlApplication);
	}

}
