/*
 * Receives getVideoStatus's "status" field; failure brings no error text.
 */
package de.galtania.testerapp.api.listeners;

public interface VideoStatusListener {
	public void onVideoStatusSuccess(String videoStatus);

	public void onVideoStatusFailure();
}
