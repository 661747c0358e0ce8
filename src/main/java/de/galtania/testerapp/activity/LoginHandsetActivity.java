/*
 * Phone login screen. onCreate binds the views, sets fonts and focus-driven underline colours, and
 * prefills the fields from stored credentials. login() checks connectivity, locks the login button
 * behind a progress bar and requests an access token. The callback unlocks the button in both
 * outcomes. On success it stores the token and credentials and moves on to ProduktTestActivity. On
 * failure it flags both input fields. The back button and the system back key both return to
 * WelcomeActivity.
 */
package de.galtania.testerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetAccessTokenListener;
import de.galtania.testerapp.utils.BitmapDrawableCache;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

public class LoginHandsetActivity extends SensorbergActivity implements View.OnClickListener {
	
	private EditText mUsernameTxt,mPasswordTxt;
	/**
	 * The two error icons are always shown and hidden together, because a failure does not say
	 * which field was wrong.
	 */
	private ImageView mWrongInputUsername,mWrongInputPassword;
	private Button mLoginBtn,mPasswordForgotBtn,mBackBtn;
	private ProgressBar mProgressBar;
	
	/**
	 * Underline views below the two fields; white while their field has focus, half_white
	 * otherwise.
	 */
	private View mUsernameDiv,mPasswordDiv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_handset_activity);
		
		// The window background comes from BitmapDrawableCache instead of a resource id.
		getWindow().setBackgroundDrawable(BitmapDrawableCache.get(R.drawable.background, getApplicationContext()));

		mUsernameTxt=(EditText)findViewById(R.id.login_username_editext);
		mPasswordTxt=(EditText)findViewById(R.id.login_password_editext);
		mLoginBtn=(Button)findViewById(R.id.btn_login_handset);
		mWrongInputUsername=(ImageView)findViewById(R.id.login_icn_wrong_username);
		mWrongInputPassword=(ImageView)findViewById(R.id.login_icn_wrong_password);
		mPasswordForgotBtn=(Button)findViewById(R.id.btn_lost_password_handset);
		mBackBtn=(Button)findViewById(R.id.back_btn);
		// The back button uses the icomoon icon font for its glyph.
		mBackBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
		mProgressBar=(ProgressBar)findViewById(R.id.progressBar1);
		
		mUsernameDiv = findViewById(R.id.login_username_editext_div);
		mPasswordDiv = findViewById(R.id.login_password_editext_div);
		
		mUsernameTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getApplicationContext()));
		mPasswordTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getApplicationContext()));
		mLoginBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		mPasswordForgotBtn.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getApplicationContext()));
		
		mUsernameTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				
				if(hasFocus){
					mUsernameDiv.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else{
					mUsernameDiv.setBackgroundColor(getResources().getColor(R.color.half_white));
				}
				
			}
		});
		
		mPasswordTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					mPasswordDiv.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else{
					mPasswordDiv.setBackgroundColor(getResources().getColor(R.color.half_white));
				}
				
			}
		});
		
		String username = Prefs.get(getApplicationContext()).getUsername();
		String password = Prefs.get(getApplicationContext()).getPassword();
		
		// Prefill happens only when both values are stored; if only one is non-empty, neither
		// field is filled.
		if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
			mUsernameTxt.setText(username);
			mPasswordTxt.setText(password);
		}
		
		mBackBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mPasswordForgotBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_login_handset:
			
			login();
			
			break;

		case R.id.btn_lost_password_handset:
			
			// The forgot-password screen opens on top without finishing this one, so leaving it
			// returns here.
			Intent forgot_password_screen = new Intent(LoginHandsetActivity.this,ForgotPasswordActivity.class);
			startActivity(forgot_password_screen);
			overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
			
			break;
		case R.id.back_btn:
			
			// WelcomeActivity is started explicitly and this screen finished, rather than relying
			// on the back stack.
			Intent welcomeIntent=new Intent(this,WelcomeActivity.class);
			startActivity(welcomeIntent);
			overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
			finish();
			
			break;
		}
		
	}
	
	//api
	private void login(){
		
		if(Utils.isNetworkAvailable(getApplicationContext())){
			
			// The button is disabled and the spinner shown so that repeated taps cannot send
			// parallel requests. Both callbacks must undo this, or the button stays locked.
			mLoginBtn.setBackgroundResource(R.drawable.btn_login_pressed);
			mLoginBtn.setClickable(false);
			mLoginBtn.setEnabled(false);
			mProgressBar.setVisibility(View.VISIBLE);
			
			// Read once and made final so the callback stores exactly the values that were sent,
			// even if the fields are edited meanwhile.
			final String username=mUsernameTxt.getText().toString();
			final String password=mPasswordTxt.getText().toString();
			
			GetAccessTokenListener callback = new GetAccessTokenListener() {
				
				@Override
				public void onSuccess(String token) {
					
					// Clears any error icons left over from an earlier failed attempt.
					mWrongInputPassword.setVisibility(View.INVISIBLE);
					mWrongInputUsername.setVisibility(View.INVISIBLE);
					Prefs.get(getApplicationContext()).saveAccessToken(token);
					// The credentials are saved only after a successful login; onCreate reads them
					// back on the next visit to prefill both fields.
					Prefs.get(getApplicationContext()).saveCredentials(username, password);
					
					mLoginBtn.setBackgroundResource(R.drawable.btn_login);
					mProgressBar.setVisibility(View.GONE);
					mLoginBtn.setClickable(true);
					mLoginBtn.setEnabled(true);
					
					Intent user_produkt_test=new Intent(LoginHandsetActivity.this,ProduktTestActivity.class);
					startActivity(user_produkt_test);
					overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
					// Finishing removes the login screen, so back from the campaign screen does
					// not return here.
					finish();
				}
				
				@Override
				public void onFailure(String error) {
				
					// The error text from the callback is not shown; the user sees only the two
					// icons and the effect started from each Utils.nope result.
					mWrongInputPassword.setVisibility(View.VISIBLE);
					mWrongInputUsername.setVisibility(View.VISIBLE);
					Utils.nope(mWrongInputPassword).start();
					Utils.nope(mWrongInputUsername).start();
					
					mLoginBtn.setBackgroundResource(R.drawable.btn_login);
					mProgressBar.setVisibility(View.GONE);
					mLoginBtn.setClickable(true);
					mLoginBtn.setEnabled(true);
				}
			};
			
			// Network access is checked before this call, so offline taps never disable the
			// button.
			MyTestApi.get().getAccessToken(username, password, callback);
			
		}
		else
			Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onBackPressed() {
		// As with the back button, WelcomeActivity is started explicitly with the right-side
		// animation.
		super.onBackPressed();
		
		Intent welcomeIntent=new Intent(this,WelcomeActivity.class);
		startActivity(welcomeIntent);
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
		finish();
		
	}
	
}
