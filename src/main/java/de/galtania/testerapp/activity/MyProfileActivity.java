/*
 * Shows the profile screen, which the layout fills with MyProfileFragment, and acts on that
 * fragment's callbacks. Loaded user data goes to Prefs. Each link callback hands its URL to the
 * system as an ACTION_VIEW intent. The back key and the fragment's back button both close the
 * screen with the same slide animation.
 */
package de.galtania.testerapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import de.galtania.testerapp.R;
import de.galtania.testerapp.fragments.MyProfileFragment;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

/**
 * Phone profile screen holding MyProfileFragment. Logout only sets RESULT_OK: ProduktTestActivity
 * clears Prefs and returns to the welcome screen when it gets that result.
 */
public class MyProfileActivity extends SensorbergActivity implements MyProfileFragment.MyProfileFragmentListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Phones are held in portrait; tablets keep the system's orientation.
		if (!Utils.isTablet(getApplicationContext()))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.my_profile_activity);

		getWindow().setBackgroundDrawableResource(R.drawable.background);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		// The slide animation must follow finish() to replace the default exit transition.
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

	@Override
	public void onBackButtonPressed() {
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

	@Override
	public void onUserDataLoaded(UserData user) {
		// Keeps the most recently fetched user in Prefs, replacing any earlier copy.
		Prefs.get(getApplicationContext()).saveUserData(user);
	}

	@Override
	public void onLogoutPressed() {
		// The result has to be set before finish() for the caller to receive RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onProfilBearbeiten(String url) {
		// The access token is read from Prefs when the link is clicked, so a token stored after
		// login is the one sent.
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The edit profile URL ends with "?", so the token forms its query.
		i.setData(Uri.parse(url + "accesstoken=" + Prefs.get(getApplicationContext()).getAccessToken()));
		startActivity(i);
	}

	@Override
	public void onFaqPressed(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onImpressumPressed(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	@Override
	public void onDatenShutzPressed(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

}
