/*
 * Shows the handset welcome screen and checks whether the saved access token is still valid as
 * soon as the view exists. The check runs only when the network is available. The login button is
 * locked and a progress bar shown while `MyTestApi` answers through this fragment's `onSuccess` or
 * `onFailure`. Both answers unlock the button and pass the result on to the hosting activity
 * through `LoginHandsetListener`. The Login and Register buttons only notify that activity and
 * start no request themselves.
 */
package de.galtania.testerapp.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.IsAccessTokenValidListener;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

public class WelcomeLoginFragment extends Fragment implements View.OnClickListener, IsAccessTokenValidListener
{

	private LoginHandsetListener	mCallback;
	private Button					mLoginBtn;
	private Button					mRegisterBtn;
	private ProgressBar				mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The hosting activity must implement `LoginHandsetListener`, or this cast throws
		// `ClassCastException` when the fragment is created.
		mCallback = (LoginHandsetListener) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.welcome_login_fragment, container, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mLoginBtn = (Button) view.findViewById(R.id.btn_login);
		mRegisterBtn = (Button) view.findViewById(R.id.btn_register);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

		mLoginBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		mRegisterBtn.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));

		mLoginBtn.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);

		// When offline, no token check starts, so the host gets neither `onAccessTokenValid` nor
		// `onAccessTokenInvalid`. The login button stays enabled and only a toast is shown.
		if (Utils.isNetworkAvailable(getActivity().getApplicationContext()))
		{
			// The button is locked in its pressed look until `onSuccess` or `onFailure` arrives,
			// so the user cannot trigger `onLogin` while the saved token is being checked.
			mLoginBtn.setBackgroundResource(R.drawable.btn_login_pressed);
			mLoginBtn.setClickable(false);
			mLoginBtn.setEnabled(false);
			mProgressBar.setVisibility(View.VISIBLE);

			String accesstoken = Prefs.get(getActivity().getApplicationContext()).getAccessToken();
			// The token is whatever `Prefs` last stored. The answer comes back to this fragment's
			// `onSuccess` or `onFailure`.
			MyTestApi.get().isAccessTokenValid(accesstoken, this);
		}
		else
		{
			Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onClick(View v)
	{
		// Both buttons only forward the click, leaving what happens next to the activity.
		switch (v.getId())
		{
			case R.id.btn_login:
				if (mCallback != null)
				{
					mCallback.onLogin();
				}
				break;
			case R.id.btn_register:
				if (mCallback != null)
				{
					mCallback.onRegister();
				}
				break;
		}
	}

	@Override
	public void onSuccess(String token)
	{
		// These four steps undo the lock set in `onViewCreated`; `onFailure` repeats them so the
		// button is usable again whatever the outcome.
		mLoginBtn.setBackgroundResource(R.drawable.btn_login);
		mProgressBar.setVisibility(View.GONE);
		mLoginBtn.setClickable(true);
		mLoginBtn.setEnabled(true);

		if (mCallback != null)
		{
			mCallback.onAccessTokenValid(token);
		}
	}

	@Override
	public void onFailure(String error)
	{
		mLoginBtn.setBackgroundResource(R.drawable.btn_login);
		mProgressBar.setVisibility(View.GONE);
		mLoginBtn.setClickable(true);
		mLoginBtn.setEnabled(true);

		if (mCallback != null)
		{
			mCallback.onAccessTokenInvalid(error);
		}
	}

	/**
	 * Callback interface to notify the hosting Activity of any interesting events.
	 */
	public interface LoginHandsetListener
	{
		/**
		 * Notifies that the last saved access token is valid.
		 */
		public void onAccessTokenValid(String token);

		/**
		 * Notifies that the last saved access token is not valid, so we need to get a fresh
		 * one.
		 * 
		 * @param error
		 *            retrieves the error message
		 */
		public void onAccessTokenInvalid(String error);

		/**
		 * notifies that the login button was clicked
		 */
		public void onLogin();

		/**
		 * notifies that the register button was clicked
		 */
		public void onRegister();
	}
}
