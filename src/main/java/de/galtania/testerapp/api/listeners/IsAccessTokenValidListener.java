package de.galtania.testerapp.api.listeners;

public interface IsAccessTokenValidListener {
	/**
	 * Gets the server's reply text, a JSON object whose "valid" field tells whether the token is valid.
	 */
	public void onSuccess(String response);

	public void onFailure(String error);
}
