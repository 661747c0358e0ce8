/*
 * Shows the welcome screen and routes the user onward from it. On creation it asks the server for
 * settings parameters when a network is available, storing them through Prefs on success. It then
 * adds either the tablet or the handset login fragment, the handset case also locked to portrait.
 * The fragments report user actions back through the two listener interfaces. The activity then
 * opens the login, forgot-password, registration or product-test screen, and finishes itself
 * whenever it moves on to login or product test.
 */
package de.galtania.testerapp.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import de.galtania.testerapp.R;
import de.galtania.testerapp.activity.tablet.ProduktTestTabletActivity;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetParametersListener;
import de.galtania.testerapp.fragments.WelcomeLoginFragment;
import de.galtania.testerapp.fragments.tablet.WelcomeLoginTabletFragment;
import de.galtania.testerapp.model.SettingsParameters;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A welcome screen with the user login/registration feature.
 * </p>
 */

public class WelcomeActivity extends SensorbergActivity implements WelcomeLoginFragment.LoginHandsetListener,WelcomeLoginTabletFragment.LoginTabletListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        getWindow().setBackgroundDrawableResource(R.drawable.background);
        // Without a network no request is made, so nothing is saved to Prefs during this launch.
        if(Utils.isNetworkAvailable(getApplicationContext()))
            getSettings();
        if (Utils.isTablet(getApplicationContext())) {
            // On recreation the FragmentManager restores the fragment added earlier, so adding it
            // again only when there is no saved state keeps a single login fragment in the
            // container.
            if (savedInstanceState==null)
                showTabletFragment();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (savedInstanceState==null)
                showHandsetFragment();
        }

    }

    /**
     * This method helps to get settings from the server.
     */
    private void getSettings() {
        // The success path persists the received parameters. The failure path does nothing, so a
        // failed request leaves the screen working without new settings.
        GetParametersListener settingsListener = new GetParametersListener() {
            @Override
            public void onSuccess(SettingsParameters parameters) {
                Prefs.get(getApplicationContext()).saveSettings(parameters);
            }

            @Override
            public void onFailure(String error) {
            }
        };
        // The result reaches the activity only through the listener above.
        MyTestApi.get().getParameters(settingsListener);
    }

    private void showTabletFragment() {
        try {
            WelcomeLoginTabletFragment loginFragment = new WelcomeLoginTabletFragment();
            FragmentManager fm = getFragmentManager();
            // The fragment fades in inside welcome_fragment_container. Any exception is printed
            // and swallowed, which leaves the container empty.
            fm.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).add(R.id.welcome_fragment_container, loginFragment).commit();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHandsetFragment() {
        try {
            WelcomeLoginFragment loginFragment = new WelcomeLoginFragment();
            FragmentManager fm = getFragmentManager();
            fm.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).add(R.id.welcome_fragment_container, loginFragment).commit();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handset login opens the dedicated login screen and finishes this one, so Back from there
     * does not return to the welcome screen.
     */
    @Override
    public void onLogin() {
        startActivity(new Intent(WelcomeActivity.this, LoginHandsetActivity.class));
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
        this.finish();
    }

    @Override
    public void onRegister() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The registration page opens in an external app through ACTION_VIEW. This activity stays
        // in the back stack, so the user comes back to it afterwards.
        i.setData(Uri.parse("https://www.testerportal.example/registration/index.php"));
        startActivity(i);
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
    }

    @Override
    public void onTabletLogin(String email, String password) {
        // The email and password are not used here; the tablet path goes straight to the
        // product-test screen.
        startActivity(new Intent(WelcomeActivity.this, ProduktTestTabletActivity.class));
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
        this.finish();
    }

    @Override
    public void onTabletForgotPassword() {
        // Unlike the login paths, this one does not finish, so Back from the forgot-password
        // screen returns here.
        startActivity(new Intent(WelcomeActivity.this, ForgotPasswordActivity.class));
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);

    }

    @Override
    public void onTabletRegister() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.testerportal.example/registration/index.php"));
        startActivity(i);
        overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
    }

    @Override
    public void onAccessTokenValid(String response) {
        checkAccessToken(response);
    }

    @Override
    public void onAccessTokenInvalid(String error) {
        // An invalid token is only logged, and the user stays on the welcome screen.
        Utils.LOG_E(error);
    }

    @Override
    public void onTabletAccessTokenValid(String response) {
        checkAccessToken(response);
    }

    @Override
    public void onTabletAccessTokenInvalid(String error) {
        Utils.LOG_E(error);

    }

    /**
     * Parses the response as JSON and moves on only when it has a "valid" key set to true. For
     * example, {"valid":true} on a tablet opens ProduktTestTabletActivity. {"valid":false}, a
     * missing key or malformed JSON leave the user here.
     */
    private void checkAccessToken(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object != null && object.has("valid")) {
                boolean isValid = object.getBoolean("valid");
                if (isValid) {
                    // The target screen depends on the device type checked here, not on which
                    // fragment reported the token.
                    if (Utils.isTablet(getApplicationContext()))
                        startActivity(new Intent(WelcomeActivity.this, ProduktTestTabletActivity.class));
                    else
                        startActivity(new Intent(WelcomeActivity.this, ProduktTestActivity.class));
                    overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
                    this.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);

    }


    /**
     * This runs only when the activity handles configuration changes itself rather than being
     * recreated. The background drawable is set again so the resource for the new configuration is
     * used.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().setBackgroundDrawableResource(R.drawable.background);
    }
}
