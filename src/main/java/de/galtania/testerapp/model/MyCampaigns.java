/*
 * Wraps a list of MyCampaign; the getter hands out the live list, so changing that list changes
 * this object.
 */
package de.galtania.testerapp.model;

import java.util.ArrayList;

public class MyCampaigns {
	private ArrayList<MyCampaign> campaigns = new ArrayList<>();

	public ArrayList<MyCampaign> getCampaigns() {
		return campaigns;
	}

	public void setCampaigns(ArrayList<MyCampaign> campaigns) {
		this.campaigns = campaigns;
	}

	@Override
	public String toString() {
		return "Campaigns [campaigns=" + campaigns + "]";
	}

}
