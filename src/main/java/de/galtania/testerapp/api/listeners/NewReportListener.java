/*
 * Receives writeReview's message and report id, or the error text.
 */
package de.galtania.testerapp.api.listeners;

public interface NewReportListener {
	public void onSuccess(String message, String reportId);

	public void onFailure(String error);
}
