/*
 * Profile and settings screen: shows the user's name, email and picture, and below them five
 * entries that forward taps to the host activity. The host must implement
 * MyProfileFragmentListener, since it is cast in onCreate. The settings URLs come from
 * SettingsParameters stored in Prefs or, when none are stored, fetched in onCreate. The user data
 * is requested each time the view is created. Its reply fills the header and passes the user to
 * the host, and a failure relaunches the app's launch activity.
 */
package de.galtania.testerapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetParametersListener;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.model.SettingsParameters;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.ui.UIMyProfileListItemView;
import de.galtania.testerapp.utils.BitmapDrawableCache;
import de.galtania.testerapp.utils.CircleImageView;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

public class MyProfileFragment extends Fragment implements View.OnClickListener, GetUserDataListener, UIMyProfileListItemView.UIMyProfileListItemViewListener {
	
	private Button mBackBtn;
	
	private TextView settings_username_txt, settings_mail_txt;
	
	/**
	 * PROFILE IMAGE
	 */
	private CircleImageView settings_profile_image1;
	
	/**
	 * Cast from the host activity in onCreate, so an activity that does not implement the
	 * interface throws ClassCastException there.
	 */
	private MyProfileFragmentListener mListener;
	
	/**
	 * Stays null until settings are read from Prefs or fetched. The entries that open URLs check
	 * it before use.
	 */
	private SettingsParameters params = null;
	
	/**
	 * Icons and texts of the settings list entries.
	 */
	private final int icons[] = { R.string.icon_pencil, R.string.icon_on_off, R.string.icon_frage, R.string.icon_impressum, R.string.icon_lock };
	/**
	 * Parallel to icons. Index i is both the entry's position and the value passed back to
	 * onPressed: 0 edit profile, 1 logout, 2 FAQ, 3 legal notice, 4 privacy.
	 */
	private final int texts[] = { R.string.profil_bearbeiten, R.string.abmelden, R.string.faq, R.string.impress, R.string.daten };
	
	public interface MyProfileFragmentListener {
		public void onBackButtonPressed();
		
		public void onProfilBearbeiten(String url);
		
		public void onLogoutPressed();
		
		public void onFaqPressed(String url);
		
		public void onImpressumPressed(String url);
		
		public void onDatenShutzPressed(String url);
		
		public void onUserDataLoaded(UserData user);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Utils.isTablet(getActivity().getApplicationContext())) {
			setRetainInstance(true);
		}
		
		// Stored settings are used as they are; the fetch below runs only when none are stored.
		params = Prefs.get(getActivity().getApplicationContext()).getSettings();
		
		// With no stored settings they are fetched and saved. Until the reply arrives params is
		// null, and a tap on an entry that needs a URL does nothing.
		if (params == null) {
			final Prefs prefs = Prefs.get(getActivity().getApplicationContext());
			MyTestApi.get().getParameters(new GetParametersListener() {
				
				@Override
				public void onSuccess(SettingsParameters p) {
					params = p;
					// Saved even if the fragment was detached before the reply.
					prefs.saveSettings(p);
				}
				
				@Override
				public void onFailure(String error) {
				}
			});
		}
		
		// REGISTER LISTENER
		mListener = (MyProfileFragmentListener) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_profile_fragment, container, false);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mBackBtn = (Button) view.findViewById(R.id.settings_back_btn);
		mBackBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mBackBtn.setOnClickListener(this);
		
		// The icon font turns this string into an arrow glyph; on tablets the back arrow points
		// right instead of the layout's default.
		if (Utils.isTablet(getActivity().getApplicationContext())) {
			mBackBtn.setText(getString(R.string.icon_arrow_right));
		}
		
		((ImageView) view.findViewById(R.id.settings_image_bg)).setImageDrawable(BitmapDrawableCache.get(R.drawable.background, getActivity()));
		((TextView) view.findViewById(R.id.settings_title_txt)).setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		
		settings_username_txt = (TextView) view.findViewById(R.id.settings_username_txt);
		settings_mail_txt = (TextView) view.findViewById(R.id.settings_mail_txt);
		settings_profile_image1 = (CircleImageView) view.findViewById(R.id.settings_profile_image1);
		
		// LIST VIEWS
		LinearLayout root = (LinearLayout) view.findViewById(R.id.settings_list_root);
		
		// The bound of 5 matches the length of both arrays, and each entry reports its index i
		// back through onPressed.
		for (int i = 0; i < 5; i++) {
			UIMyProfileListItemView item = new UIMyProfileListItemView(getActivity().getApplicationContext());
			item.set(i, icons[i], texts[i]);
			item.setClickListener(this);
			root.addView(item);
		}
		
		// GET USER DATA
		String accessToken = Prefs.get(getActivity().getApplicationContext()).getAccessToken();
		// Sent on every view creation, so the header is refreshed whenever the view is rebuilt.
		MyTestApi.get().getUserData(accessToken, MyProfileFragment.this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.settings_back_btn:
				if (mListener != null) {
					mListener.onBackButtonPressed();
				}
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public void onSuccess(UserData user) {
		
		if (user != null) {
			// A null user is ignored entirely, including the host callback below.
			settings_username_txt.setText(user.getUsername());
			settings_mail_txt.setText(user.getEmail());
			
			if (user.getProfilepicture() != null) {
				
				// The placeholder shows while loading, for an empty URI and when loading fails.
				// Images are cached in memory and on disk.
				DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				
				.cacheInMemory(true)
				
				.cacheOnDisk(true)
				
				.showImageForEmptyUri(R.drawable.icn_platzhalter_big)
				
				.showImageOnFail(R.drawable.icn_platzhalter_big)
				
				.showImageOnLoading(R.drawable.icn_platzhalter_big).build();
				
				ImageLoader.getInstance().displayImage(user.getProfilepicture(), settings_profile_image1, displayImageOptions);
			}
			
			// The host is told only after a non-null user has been shown.
			if (mListener != null) {
				mListener.onUserDataLoaded(user);
			}
		}
	}
	
	@Override
	public void onFailure(String msg) {
		
		if (getActivity() != null) {
			// Restarts the app's launch activity with CLEAR_TOP and finishes the current one. A
			// failed user-data request therefore leaves this screen entirely.
			Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			getActivity().finish();
		}
	}
	
	@Override
	public void onPressed(int i) {
		switch (i) {
			case 0:
				if (mListener != null && params != null) {
					// Cases 0, 2, 3 and 4 read URLs from params, so they wait for them.
					mListener.onProfilBearbeiten(params.getEditProfile());
				}
				break;
				
			// Logout needs no URL, so it works before params are loaded.
			case 1:
				if (mListener != null) {
					mListener.onLogoutPressed();
				}
				break;
				
			case 2:
				if (mListener != null && params != null) {
					mListener.onFaqPressed(params.getFaq());
				}
				break;
				
			case 3:
				if (mListener != null && params != null) {
					mListener.onImpressumPressed(params.getLegalnotice());
				}
				break;
				
			case 4:
				if (mListener != null && params != null) {
					mListener.onDatenShutzPressed(params.getPrivacypolicy());
				}
				break;
				
			default:
				break;
		}
	}
	
}
