package de.galtania.testerapp.model;

/**
 * The logged-in user's profile as the portal sends it; facebookConnect is the text "true" or "false".
 */
public class UserData {
	private String username;
	private String email;
	private String profilepicture;
	private String facebookConnect;

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

	public String getProfilepicture() {
		return profilepicture;
	}

	public String getFacebookConnect() {
		return facebookConnect;
	}

}
