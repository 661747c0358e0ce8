/*
 * Tablet welcome screen that combines the login form with the check of the saved access token.
 * `init` looks up the views, sets fonts and focus highlighting, and prefills stored credentials.
 * When online, it asks `MyTestApi` whether the saved token is still valid, with this fragment as
 * listener. Pressing Login requests a new token with the typed credentials; success stores the
 * token and credentials, and failure shows shaking error icons on both fields. Every outcome
 * unlocks the login button and notifies the host through `LoginTabletListener`. A configuration
 * change re-inflates the layout into the existing root and runs `init` again, which repeats the
 * token check.
 */
package de.galtania.testerapp.fragments.tablet;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetAccessTokenListener;
import de.galtania.testerapp.api.listeners.IsAccessTokenValidListener;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

public class WelcomeLoginTabletFragment extends Fragment implements View.OnClickListener, IsAccessTokenValidListener
{
	private LoginTabletListener	mCallback;
	private Button				mLoginBtn;
	private Button				mRegisterBtn;
	private Button				mPasswordForgotBtn;
	private EditText			mUsernameTxt;
	private EditText			mPasswordTxt;
	private ProgressBar			mProgressBar;
	private ImageView			mWrongInputUsername;
	private ImageView			mWrongInputPassword;
	private View				mUsernameDiv;
	private View				mPasswordDiv;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The hosting activity must implement `LoginTabletListener`, or this cast throws
		// `ClassCastException`.
		mCallback = (LoginTabletListener) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.welcome_login_tablet_fragment, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// `init` is shared with `populateViewForOrientation`, so every fresh inflation gets the
		// same lookups, listeners, prefill and token check.
		init(view);
	}

	private void init(View view)
	{
		// All view fields are reassigned each time `init` runs, so after a rotation they point at
		// the newly inflated views.
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		mUsernameTxt = (EditText) view.findViewById(R.id.login_username_editext);
		mPasswordTxt = (EditText) view.findViewById(R.id.login_password_editext);
		mLoginBtn = (Button) view.findViewById(R.id.btn_login_tablet);
		mPasswordForgotBtn = (Button) view.findViewById(R.id.btn_lost_password_tablet);
		mRegisterBtn = (Button) view.findViewById(R.id.btn_register_tablet);
		mWrongInputUsername = (ImageView) view.findViewById(R.id.login_icn_wrong_username);
		mWrongInputPassword = (ImageView) view.findViewById(R.id.login_icn_wrong_password);
		mUsernameDiv = view.findViewById(R.id.login_username_editext_div);
		mPasswordDiv = view.findViewById(R.id.login_password_editext_div);

		// set the fonts
		mUsernameTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		mPasswordTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		mLoginBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		mRegisterBtn.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		mPasswordForgotBtn.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));

		// The focused field's div turns white and turns back to half white when focus leaves.
		mUsernameTxt.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mUsernameDiv.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else
				{
					mUsernameDiv.setBackgroundColor(getResources().getColor(R.color.half_white));
				}

			}
		});

		mPasswordTxt.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mPasswordDiv.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else
				{
					mPasswordDiv.setBackgroundColor(getResources().getColor(R.color.half_white));
				}

			}
		});

		mLoginBtn.setOnClickListener(this);
		mPasswordForgotBtn.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);

		// read preferences and fill input field
		final String username = Prefs.get(getActivity()).getUsername();
		final String password = Prefs.get(getActivity()).getPassword();
		// Both fields are prefilled only when both a username and a password are stored; if either
		// is empty, neither field is filled.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password))
		{
			mUsernameTxt.setText(username);
			mPasswordTxt.setText(password);
		}

		// check internet and validate the saved access token
		if (Utils.isNetworkAvailable(getActivity().getApplicationContext()))
		{
			// change button to pressed state
			mLoginBtn.setBackgroundResource(R.drawable.btn_login_pressed);
			mLoginBtn.setClickable(false);
			mLoginBtn.setEnabled(false);
			mProgressBar.setVisibility(View.VISIBLE);

			// check if the old access token is valid
			String accesstoken = Prefs.get(getActivity().getApplicationContext()).getAccessToken();
			// Because `init` runs again on each configuration change, every rotation while online
			// starts another validity check with the stored token.
			MyTestApi.get().isAccessTokenValid(accesstoken, this);

		}
		else
		{
			// Offline, the login button stays enabled, so the user can still press Login and start
			// a token request.
			Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The button is locked exactly as during the saved-token check. The typed text goes to
			// `getAccessToken` as is, with no check for empty fields.
			case R.id.btn_login_tablet:
				// login user
				mLoginBtn.setBackgroundResource(R.drawable.btn_login_pressed);
				mLoginBtn.setClickable(false);
				mLoginBtn.setEnabled(false);
				mProgressBar.setVisibility(View.VISIBLE);

				// Final locals let the anonymous callback save and report exactly the credentials
				// that were sent, even if the fields change while the request runs.
				final String username = mUsernameTxt.getText().toString();
				final String password = mPasswordTxt.getText().toString();

				final GetAccessTokenListener callback = new GetAccessTokenListener()
				{
					@Override
					public void onSuccess(String token)
					{
						// The token and credentials are written only on success, so a failed
						// attempt leaves the previously stored values untouched.
						Prefs prefs = Prefs.get(getActivity().getApplicationContext());
						prefs.saveAccessToken(token);
						prefs.saveCredentials(username, password);

						mWrongInputPassword.setVisibility(View.INVISIBLE);
						mWrongInputUsername.setVisibility(View.INVISIBLE);
						mLoginBtn.setBackgroundResource(R.drawable.btn_login);
						mProgressBar.setVisibility(View.GONE);
						mLoginBtn.setClickable(true);
						mLoginBtn.setEnabled(true);

						if (mCallback != null)
						{
							// The host receives the credentials, not the token; the token is only
							// reachable through `Prefs`.
							mCallback.onTabletLogin(username, password);
						}
					}

					@Override
					public void onFailure(String error)
					{
						// Both error icons are shown, because the error string is not used to tell
						// which field was wrong. The error is forwarded through
						// `onTabletAccessTokenInvalid`, the same call used when the saved token is
						// rejected.
						mWrongInputPassword.setVisibility(View.VISIBLE);
						mWrongInputUsername.setVisibility(View.VISIBLE);

						Utils.nope(mWrongInputPassword).start();
						Utils.nope(mWrongInputUsername).start();

						mLoginBtn.setBackgroundResource(R.drawable.btn_login);
						mProgressBar.setVisibility(View.GONE);
						mLoginBtn.setClickable(true);
						mLoginBtn.setEnabled(true);

						if (mCallback != null)
						{
							mCallback.onTabletAccessTokenInvalid(error);
						}

					}
				};
				MyTestApi.get().getAccessToken(username, password, callback);
				break;

			case R.id.btn_lost_password_tablet:
				if (mCallback != null)
				{
					mCallback.onTabletForgotPassword();
				}
				break;

			case R.id.btn_register_tablet:
				if (mCallback != null)
				{
					mCallback.onTabletRegister();
				}

				break;
		}
	}

	@Override
	public void onSuccess(String token)
	{
		// the old access token is still valid
		mWrongInputPassword.setVisibility(View.INVISIBLE);
		// Error icons left over from an earlier failed attempt are hidden once the saved token is
		// confirmed.
		mWrongInputUsername.setVisibility(View.INVISIBLE);
		mLoginBtn.setBackgroundResource(R.drawable.btn_login);
		mProgressBar.setVisibility(View.GONE);
		mLoginBtn.setClickable(true);
		mLoginBtn.setEnabled(true);

		// notify callback
		if (mCallback != null)
		{
			mCallback.onTabletAccessTokenValid(token);
		}
	}

	@Override
	public void onFailure(String error)
	{
		// A rejected saved token is shown with the same shaking error icons as wrong credentials,
		// even though the user typed nothing.
		mWrongInputPassword.setVisibility(View.VISIBLE);
		mWrongInputUsername.setVisibility(View.VISIBLE);

		Utils.nope(mWrongInputPassword).start();
		Utils.nope(mWrongInputUsername).start();

		mLoginBtn.setBackgroundResource(R.drawable.btn_login);
		mProgressBar.setVisibility(View.GONE);
		mLoginBtn.setClickable(true);
		mLoginBtn.setEnabled(true);

		// notify callback
		if (mCallback != null)
		{
			mCallback.onTabletAccessTokenInvalid(error);
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Removes all views from the ViewGroup and populate with the new configuration
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The root view returned by `onCreateView` is reused as the container, so this depends on
		// that root being a `ViewGroup`.
		populateViewForOrientation(inflater, (ViewGroup) getView());
	}

	private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup)
	{
		// Old children are removed before inflating; otherwise the new layout would be added next
		// to the old one. Because a root is passed, `inflate` attaches the layout to `viewGroup`
		// and returns `viewGroup` itself, so `init` searches the new children. Text typed before
		// rotating is lost, and only stored credentials are filled back in.
		viewGroup.removeAllViewsInLayout();
		final View subview = inflater.inflate(R.layout.welcome_login_tablet_fragment, viewGroup);
		init(subview);
	}

	/**
	 * Callback interface to notify the hosting Activity of any interesting events.
	 */
	public interface LoginTabletListener
	{
		/**
		 * Notifies that the last saved access token is valid.
		 */
		public void onTabletAccessTokenValid(String token);

		/**
		 * Notifies that the access token is not valid or could not be obtained.
		 * 
		 * @param error
		 *            retrieves the error message
		 */
		public void onTabletAccessTokenInvalid(String error);

		/**
		 * notifies that the user logged in with the given credentials
		 */
		public void onTabletLogin(String username, String password);

		/**
		 * notifies that the register button was clicked
		 */
		public void onTabletRegister();

		/**
		 * notifies that the forgot password button was clicked
		 */
		public void onTabletForgotPassword();
	}
}
