/*
 * Tablet screen that hosts a profile fragment, kept in the layout but hidden, which slides in over
 * the content when the profile icon is tapped while a dim overlay fades in behind it. onCreate
 * adds the fragment already hidden. The icon click, the fragment's own back button and the system
 * back key all go through the same show/hide transaction plus Dim, so fragment visibility and
 * overlay state change together. The remaining profile fragment callbacks become ACTION_VIEW
 * intents for links or a logout that returns to the welcome screen. onUserDataLoaded saves the
 * user and loads the profile picture into the icon.
 */
package de.galtania.testerapp.activity.tablet;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.activity.SensorbergActivity;
import de.galtania.testerapp.activity.WelcomeActivity;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.fragments.MyCampaignsListFragment;
import de.galtania.testerapp.fragments.MyProfileFragment;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.utils.CircleImageView;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

public class ProduktTestTabletActivity extends SensorbergActivity implements
        View.OnClickListener,
        MyProfileFragment.MyProfileFragmentListener,
        MyCampaignsListFragment.MyCampaignsCountListener {
    private CircleImageView mProfileImageIcon;
    /**
     * Overlay shown behind the open profile fragment; while it is clickable it takes the touches
     * meant for the content underneath.
     */
    private View mDimView;
    /**
     * Created once in onCreate and kept for the activity's life; every show or hide reads its
     * isHidden state rather than looking the fragment up again.
     */
    private MyProfileFragment mProfileFragment;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fades the overlay in or out over 300 ms. The visibility checks make repeated calls with the
     * same flag do nothing, so a second show or hide never restarts the animation; a show during
     * a fade-out (the overlay no longer clickable) cancels it and fades in.
     */
    private void Dim(boolean dim) {
        if (dim) {
            if (mDimView.getVisibility() == View.GONE || !mDimView.isClickable()) {
                // Cancelling first matters: if a fade-out is running, its listener's cancel
                // callback sets the view to GONE, and the setVisibility(VISIBLE) below must come
                // after that to win.
                mDimView.animate().cancel();
                mDimView.setAlpha(0f);
                mDimView.setClickable(true);
                mDimView.setFocusable(true);
                mDimView.setFocusableInTouchMode(true);
                mDimView.setVisibility(View.VISIBLE);
                mDimView.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(fadeInListener)
                        .start();
            }
        } else {
            if (mDimView.getVisibility() == View.VISIBLE) {
                mDimView.setClickable(false);
                mDimView.setFocusable(false);
                mDimView.setFocusableInTouchMode(false);

                // The fade-out always starts from full opacity, so a hide during a half-finished
                // fade-in jumps to opaque before fading.
                mDimView.setAlpha(1f);
                mDimView.setVisibility(View.VISIBLE); // visible as it is
                mDimView.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(fadeOutListener)
                        .start();
            } else {
                // Any other non-VISIBLE state, such as INVISIBLE, is turned into GONE so that a
                // later Dim(true) takes the show path.
                mDimView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the overlay to GONE whether the fade-out finishes or is cancelled, so an interrupted
     * hide never leaves a transparent overlay still in the layout.
     */
    private final Animator.AnimatorListener fadeOutListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
            mDimView.setVisibility(View.GONE);
        }

        public void onAnimationCancel(Animator animation) {
            mDimView.setVisibility(View.GONE);
        }
    };
    /**
     * Keeps the overlay VISIBLE at the end or cancellation of a fade-in.
     */
    private final Animator.AnimatorListener fadeInListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationEnd(Animator animation) {
            mDimView.setVisibility(View.VISIBLE);
        }

        public void onAnimationCancel(Animator animation) {
            mDimView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produkt_test_tablet_activity);

        Button mMeineButton = (Button) findViewById(R.id.pt_btn_meine);
        Button mKommendeButton = (Button) findViewById(R.id.pt_btn_kommende);
        mProfileImageIcon = (CircleImageView) findViewById(R.id.pt_profile_icon);
        mDimView = findViewById(R.id.dim_view);

        TextView textView = (TextView) findViewById(R.id.pt_title_txt);
        textView.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
        mMeineButton.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
        mKommendeButton.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));

        try {
            // The field is assigned before the transaction, so even if the commit throws,
            // showHideFragment and onBackPressed still see a non-null fragment.
            mProfileFragment =
                    new MyProfileFragment();

            // Replacing and hiding in one transaction puts the fragment in the container already
            // hidden, so the first tap on the profile icon finds isHidden() true and shows it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings_conainer, mProfileFragment)
                    .hide(mProfileFragment)
                    .commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mProfileImageIcon.setClickable(true);
        mProfileImageIcon.setFocusable(true);
        mProfileImageIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the profile icon registers this activity as its click listener; any other id falls
        // through without action.
        switch (v.getId()) {
            case R.id.pt_profile_icon:
                Utils.LOG_E("ON CLICK");
                showHideFragment();
                break;
        }
    }

    private void showHideFragment() {
        /**
         * Open close mProfileFragment
         */
        if (mProfileFragment != null) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Both directions share one pair: translate_left_in plays when the fragment is
                // shown and translate_right_out when it is hidden.
                ft.setCustomAnimations(R.anim.translate_left_in, R.anim.translate_right_out);
                if (mProfileFragment.isHidden()) { // if hidden
                    ft.show(mProfileFragment);
                    // Dim starts at once, so the 300 ms overlay fade runs alongside the fragment
                    // slide rather than after the commit.
                    Dim(true);
                } else if (!mProfileFragment.isHidden()) {
                    ft.hide(mProfileFragment);
                    Dim(false);
                }

                ft.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackButtonPressed() {
        // This toggles rather than only hiding, so if the fragment were hidden at this point it
        // would open instead.
        showHideFragment();
    }

    @Override
    public void onEmptyBewerbenClick() {

    }

    @Override
    public void onBackPressed() {
        // While the profile is open, back closes it instead of leaving; if building or committing
        // the transaction throws, the catch blocks swallow it and the method ends without leaving
        // the activity either.
        if ((mProfileFragment != null)
                && (!mProfileFragment.isHidden())) {
            try {

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.translate_left_in, R.anim.translate_right_out);

                ft.hide(mProfileFragment);
                ft.commit();

                Dim(false);

                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Leaving the screen: finish follows super.onBackPressed, and
            // overridePendingTransition swaps the default exit animation for the
            // right-in/right-out pair.
            super.onBackPressed();

            finish();
            overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
            return;
        }
    }

    @Override
    public void onUserDataLoaded(UserData user) {
        // The user is saved before the null check, so a null user reaches saveUserData too; the
        // picture loads only when user, icon and picture URL are all non-null.
        Prefs.get(getApplicationContext()).saveUserData(user);
        if (user != null) {
            if (mProfileImageIcon != null) {
                String pictureUrl = user.getProfilepicture();
                if (pictureUrl != null) {
                    // The same placeholder shows while loading, for an empty URI and on failure;
                    // memory and disk caching let repeated loads of the same URL reuse the image.
                    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .showImageForEmptyUri(R.drawable.icn_platzhalter_big)
                            .showImageOnFail(R.drawable.icn_platzhalter_big)
                            .showImageOnLoading(R.drawable.icn_platzhalter_big)
                            .build();

                    ImageLoader.getInstance().displayImage(pictureUrl, mProfileImageIcon, displayImageOptions);
                }
            }
        }
    }

    private void getUserData() {
        // Fetches user data with the stored access token and stores it only on success; the
        // profile icon is not refreshed here and a failure is ignored.
        String accessToken = Prefs.get(getApplicationContext()).getAccessToken();
        MyTestApi.get().getUserData(accessToken, new GetUserDataListener() {
            @Override
            public void onSuccess(UserData user) {
                Prefs.get(getApplicationContext()).saveUserData(user);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onLogoutPressed() {
        Prefs.get(getApplicationContext()).logout();
        // Preferences are cleared by logout before the welcome screen starts; with CLEAR_TOP, an
        // existing WelcomeActivity in the task has the activities above it finished instead of a
        // new one being stacked.
        Intent i = new Intent(this, WelcomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onProfilBearbeiten(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The token is appended directly after the given url with no separator, so the url must
        // already end in "?" or "&" for accesstoken to form a query parameter.
        i.setData(Uri.parse(url + "accesstoken=" + Prefs.get(getApplicationContext()).getAccessToken()));
        startActivity(i);
    }

    @Override
    public void onFaqPressed(String url) {
        // These link callbacks open the url unchanged in whichever app handles ACTION_VIEW for
        // that URI.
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

    @Override
    public void onImpressumPressed(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void onMyCampaignsSet(int amount) {
    }
}
