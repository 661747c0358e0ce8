/*
 * Callbacks through which a campaign list reports clicks, each with a URL.
 */
package de.galtania.testerapp.api.listeners;

public interface CampaignsClickListener {
	public void onBewerbenClick(String url);

	public void onItemClick(String url);
}
