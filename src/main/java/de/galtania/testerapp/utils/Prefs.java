/*
 * Process-wide wrapper around one private SharedPreferences file that stores the access token,
 * credentials, a width and height, a changed flag, and Gson-encoded settings and user data.
 * Prefs.get creates the single instance from the application context on its first call and returns
 * that instance afterwards. Each save writes synchronously with commit, and logout wipes every key
 * in the file.
 */
package de.galtania.testerapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.galtania.testerapp.model.SettingsParameters;
import de.galtania.testerapp.model.UserData;

public class Prefs {
	
	private static final String MY_TEST_PREFS = "MY_TEST_PREFS";
	private static final String ACCESS_TOKEN  = "ACCESS_TOKEN";
	private static final String USERNAME      = "USERNAME";
	private static final String PASSWORD      = "PASSWORD";
	private static final String WIDTH         = "WIDTH";
    private static final String HEIGHT        = "HEIGHT";
	
	private SharedPreferences prefs;
	
	private static Prefs sInstance;
	
	private Prefs(Context context) {
		prefs = context.getSharedPreferences(MY_TEST_PREFS, Context.MODE_PRIVATE);
	}
	
	private Prefs(){}
	
	/**
	 * The application context is used so the cached instance does not hold on to an activity; the
	 * context passed on later calls is ignored.
	 */
	public static Prefs get(Context context) {
		if(sInstance == null)
			sInstance = new Prefs(context.getApplicationContext());
		
		return sInstance;
	}
	
	public void saveAccessToken(String token) {
		prefs.edit().putString(ACCESS_TOKEN, token).commit();
	}
	
	public String getAccessToken() {
		// Returns an empty string when no token has been saved, including after logout.
		return prefs.getString(ACCESS_TOKEN, "");
	}
	
	public void saveCredentials(String usr, String pass) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(USERNAME, usr);
		editor.putString(PASSWORD, pass);
		editor.commit();
	}
	
	public String getUsername() {
		return prefs.getString(USERNAME, "");
	}
	
	public String getPassword() {
		return prefs.getString(PASSWORD, "");
	}
	
	public void saveWidthHeight(int width, int height) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(WIDTH,  width);
		editor.putInt(HEIGHT, height);
		editor.commit();
	}
	
	public int getWidth() {
		// Falls back to 500 when no width was saved, including after logout clears the file.
		return prefs.getInt(WIDTH, 500);
	}
	
	public int getHeight() {
		return prefs.getInt(HEIGHT, 400);
	}
	
	public void logout() {
		SharedPreferences.Editor editor = prefs.edit();
		// Clearing drops every key, not just login data: settings, user data, the changed flag and
		// the saved size are removed too.
		editor.clear();
		editor.commit();
	}

    public void setChanged(boolean isChanged) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CHANGED", isChanged);
        editor.commit();
    }

    public boolean isChanged() {
        return prefs.getBoolean("CHANGED", false);
    }

    public void saveSettings(SettingsParameters param) {
        // A null argument is ignored, so previously saved settings cannot be removed through this
        // method.
        if(param != null) {
            SharedPreferences.Editor editor = prefs.edit();
            final String json = new Gson().toJson(param);
            editor.putString("SettingsParameters", json);
            editor.commit();
            Utils.LOG_E("SETTINGS SAVED.");
        }
    }

    public SettingsParameters getSettings() {
        SettingsParameters param = null;
        // The null default distinguishes a value that was never saved; in that case the method
        // returns null, so callers must handle it.
        String savedJson = prefs.getString("SettingsParameters", null);
        if(savedJson != null) {
            param = new Gson().fromJson(savedJson, SettingsParameters.class);
            Utils.LOG_E("SETTINGS EXISTS.");
        }

        return param;
    }

    public void saveUserData(UserData userData) {
        if(userData != null) {
            SharedPreferences.Editor editor = prefs.edit();
            final String json = new Gson().toJson(userData);
            editor.putString("UserData", json);
            editor.commit();
            Utils.LOG_E("USER DATA SAVED.");
        }
    }

    public UserData getUserData() {
        UserData userData = null;
        String savedJson = prefs.getString("UserData", null);
        if(savedJson != null) {
            userData = new Gson().fromJson(savedJson, UserData.class);
            Utils.LOG_E("UserData EXISTS.");
        }

        return userData;
    }


}
