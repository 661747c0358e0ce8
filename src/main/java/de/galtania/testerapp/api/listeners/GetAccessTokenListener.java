/*
 * Receives the "accesstoken" field read by getAccessToken, or the error text.
 */
package de.galtania.testerapp.api.listeners;

public interface GetAccessTokenListener {
	public void onSuccess(String token);

	public void onFailure(String error);
}
