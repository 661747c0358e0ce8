/*
 * Receives the UserData parsed by getUserData, or the error text.
 */
package de.galtania.testerapp.api.listeners;

import de.galtania.testerapp.model.UserData;

public interface GetUserDataListener {
	public void onSuccess(UserData user);

	public void onFailure(String error);
}
