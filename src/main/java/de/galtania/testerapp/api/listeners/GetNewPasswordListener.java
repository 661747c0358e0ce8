package de.galtania.testerapp.api.listeners;

public interface GetNewPasswordListener {
	/**
	 * Gets the server's reply text, a JSON object that holds "error" when the request was refused.
	 */
	public void onSuccess(String response);

	public void onFailure(String error);
}
