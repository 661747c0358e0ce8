/*
 * Receives the campaigns getMyCampaigns parsed from the reply's JSON array, or the error text.
 */
package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.MyCampaign;

import java.util.ArrayList;

public interface GetMyCampaignsListener {
	public void onSuccess(ArrayList<MyCampaign> campaigns);

	public void onFailure(String error);
}
