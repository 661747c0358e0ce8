/*
 * Receives the campaigns getCampaigns parsed from the reply's JSON array, or the error text.
 */
package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.Campaign;

import java.util.ArrayList;

public interface GetCampaignsListener {
	public void onSuccess(ArrayList<Campaign> campaigns);

	public void onFailure(String error);
}
