/*
 * Lets the user enter a username and ask the server to send a new password. Both onCreate and
 * onConfigurationChanged inflate the layout and then run initView, which rebinds every view field
 * and listener. On phones a soft-keyboard listener moves pv_root2 between a 55 dp and a 105 dp top
 * margin. The send button checks connectivity and calls the API. Its listener toasts any "error"
 * field in the reply, and otherwise shows a confirmation dialog.
 */
package de.galtania.testerapp.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetNewPasswordListener;
import de.galtania.testerapp.dialogs.PasswordSentDialog;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.SoftKeyboardStateHelper;
import de.galtania.testerapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Field text is sent unchanged as the username; no trimming or empty check happens before the
	 * request.
	 */
	private EditText mUsernameTxt;
	private Button mSendBtn;
	/**
	 * Underline view below the username field; its colour follows the field's focus.
	 */
	private View mUsernameTxtDiv;
	/**
	 * Container whose top margin the keyboard listener changes; initView rebinds it whenever the
	 * layout is inflated.
	 */
	private LinearLayout pv_root2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Portrait is locked only when Utils.isTablet reports false; tablets keep free rotation.
		if(!Utils.isTablet(getApplicationContext()))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.forgot_password_activity);
		
		getWindow().setBackgroundDrawableResource(R.drawable.background);
		
		initView();
		
		// The keyboard listener is registered only on non-tablets, so tablets never get the margin
		// shifts.
		if(!Utils.isTablet(getApplicationContext())){
			
			SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.pv_root));
			softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
				

				@Override
				public void onSoftKeyboardOpened(int keyboardHeightInPx) {
					
					Utils.LOG_E("OPEN");
					
					// The cast only works while pv_root2's parent in the layout is a
					// RelativeLayout; any other parent type throws ClassCastException here. The
					// field is read when the callback runs, so it hits whichever view initView
					// bound last.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pv_root2.getLayoutParams();
					// With the keyboard open the form is pulled up to a 55 dp margin, which the
					// closed state restores to 105 dp.
					params.topMargin = (int) Utils.convertDpToPixel(55, getApplicationContext());
					pv_root2.setLayoutParams(params);
					
				}
				
				@Override
				public void onSoftKeyboardClosed() {
					
					Utils.LOG_E("CLOSE");
					
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pv_root2.getLayoutParams();
					params.topMargin = (int) Utils.convertDpToPixel(105, getApplicationContext());
					pv_root2.setLayoutParams(params);
					
				}
			});
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Inflating again replaces every view, so initView must follow; otherwise the fields would
		// still point at the discarded views.
		setContentView(R.layout.forgot_password_activity);
		
		getWindow().setBackgroundDrawableResource(R.drawable.background);
		
		initView();
	}
	
	private void initView(){
		
		((TextView) findViewById(R.id.pv_txt1)).setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		((TextView) findViewById(R.id.pv_txt2)).setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getApplicationContext()));
		
		mUsernameTxt = (EditText) findViewById(R.id.pv_username_editext);
		mUsernameTxtDiv = findViewById(R.id.pv_username_editext_div);
		
		mSendBtn = (Button) findViewById(R.id.pv_btn_send_password);
		
		mUsernameTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getApplicationContext()));
		
		// Focus turns the underline white; losing focus sets it back to half_white.
		mUsernameTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				
				if(hasFocus){
					mUsernameTxtDiv.setBackgroundColor(getResources().getColor(R.color.white));
				}
				else{
					mUsernameTxtDiv.setBackgroundColor(getResources().getColor(R.color.half_white));
				}
				
			}
		});

		pv_root2 = (LinearLayout) findViewById(R.id.pv_root2);
		
		// The back button shows a glyph from the icomoon icon font rather than plain text.
		Button mBackBtn = (Button)findViewById(R.id.back_btn);
		mBackBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
		mBackBtn.setOnClickListener(this);
		
		mSendBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		mSendBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_btn:
			
			// overridePendingTransition must come right after finish so the right-in/right-out
			// animation replaces the default exit animation.
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
			
			break;

		case R.id.pv_btn_send_password:
			
			// Offline, no request is made and only a toast is shown.
			if(Utils.isNetworkAvailable(getApplicationContext())){
				
				String username = mUsernameTxt.getText().toString(); 
				
				getNewPassword(username);
			}
			else
				Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
			
			break;
		}
		
	}

	private void getNewPassword(String username) {
		
		GetNewPasswordListener listener = new GetNewPasswordListener() {
			
			@Override
			public void onSuccess(String response) {
				
				Utils.LOG_E(response);
				
				try{
					
					// A reply that parses as an object with an "error" key counts as a failure:
					// {"error":"x"} toasts "x" and skips the dialog. {"ok":true} and unparseable
					// text both fall through to showDialog; the parse error is only printed.
					JSONObject object = new JSONObject(response);
					
					if(object != null && object.has("error")){
						
						String error = object.getString("error");
						
						Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
						return;
					}
					
				}catch(JSONException e){
					e.printStackTrace();
				}
				
				showDialog();
			}
			
			@Override
			public void onFailure(String error) {
				// Transport-level failures only show the message; the screen stays as it is.
				Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
			}
		};
		
		MyTestApi.get().getNewPassword(username, listener);
		
	}

	/**
	 * show() commits a fragment transaction, which throws IllegalStateException if the activity's
	 * state is already saved. Such errors are printed and the dialog is simply not shown.
	 */
	private void showDialog() {
		
		try{
			PasswordSentDialog dialog = new PasswordSentDialog();
			dialog.show(getFragmentManager(), "PasswordSentDialog");
		}catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// The right-side animation matches the back button, so both ways of leaving look the same.
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}
	
}
