/*
 * Receives the UserReport parsed by getUserReport, or the error text.
 */
package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.UserReport;

public interface GetUserReportListener {
	public void onSuccess(UserReport report);

	public void onFailure(String error);
}
