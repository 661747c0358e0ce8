package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserReportPreview;

public interface UserReviewsItemListener {
	/**
	 * The "add report" row of a campaign was clicked.
	 */
	public void onEmptyReviewClick(MyCampaign campaign);

	public void onItemClick(String url);

	public void onItemReviewClick(MyCampaign campaign, UserReportPreview preview);
}
