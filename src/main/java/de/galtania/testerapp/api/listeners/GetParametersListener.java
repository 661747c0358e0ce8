/*
 * Receives the SettingsParameters parsed by getParameters, or the error text.
 */
package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.SettingsParameters;

public interface GetParametersListener {
	public void onSuccess(SettingsParameters parameters);

	public void onFailure(String error);
}
