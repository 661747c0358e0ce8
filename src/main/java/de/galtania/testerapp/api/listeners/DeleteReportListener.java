/*
 * Receives deleteReport's "message" field or the error text.
 */
package de.galtania.testerapp.api.listeners;

public interface DeleteReportListener {
	public void onSuccess(String message);

	public void onFailure(String error);
}
