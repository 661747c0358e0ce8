/*
 * Lets a tester write a new campaign report or edit an existing one. The title is a plain
 * EditText, and the body is a WebView running a bundled editor page that talks to Java through a
 * JavaScript bridge. onCreate reads the campaign id, report id and edit flag from the intent, and
 * it loads an existing report when both ids are present. Saving takes two steps. The check button
 * asks the page for its text, and the page answers through returnText, which sends a draft to the
 * server; the reply lands in onSuccess or onFailure. Every exit goes through the overridden
 * finish(), which sets the result from isReportWritten.
 */
package de.galtania.testerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetUserReportListener;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.dialogs.SaveReportDialog;
import de.galtania.testerapp.model.UserReport;
import de.galtania.testerapp.ui.widgets.MyWebView;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.SoftKeyboardUtil;
import de.galtania.testerapp.utils.Utils;

import org.json.JSONObject;

/**
 * <p>
 * Write review activity in which a tester writes or edits the report on a campaign.
 * </p>
 */
public class WriteReviewActivity extends SensorbergActivity implements View.OnClickListener, NewReportListener, SaveReportDialog.SaveReportDialogListener {

    /** Required Constants.*/
    public static final String CAMPAIGN_ID = "CAMPAIGN_ID";
    /**
     * REVIEW_ID names an existing report to load. EDIT_REPORT chooses the screen title, the dialog
     * variant and what happens after a successful save.
     */
    public static final String REVIEW_ID = "REVIEW_ID";
    public static final String EDIT_REPORT = "EDIT_REPORT";

    /** Required views/widgets elements. */
    private TextView mActionbarTitle;
    /**
     * The check button is enabled only while the title is non-empty, and it is hidden while a save
     * is running.
     */
    private Button mCheckBtn,mCrossBtn;
    private EditText mTitleEditText;
    /**
     * Holds the WebView that hosts the body editor page.
     */
    private MyWebView mDescEditText;
    private ProgressBar progressBar1;
    private ImageButton wr_list_btn,wr_bold_btn;

    /** Declare common variables. */
    private String mCampaignId, mReportId;
    /**
     * isReportWritten decides between RESULT_OK and RESULT_CANCELED in finish(). isKeyboardVisible
     * is kept current by the keyboard observer set up in onCreate.
     */
    private boolean isReportWritten = false,isEditReport=false,isKeyboardVisible=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!Utils.isTablet(getApplicationContext()))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.write_review_activity);
        // The visibility flag tells the save, back and dialog paths whether the keyboard must be
        // hidden first. It also stops openKeyboard from toggling an already open keyboard.
        SoftKeyboardUtil.observeSoftKeyBoard(WriteReviewActivity.this, new SoftKeyboardUtil.OnSoftKeyBoardHideListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible) {
                isKeyboardVisible = visible;
                Utils.LOG_E("IS VISIBLE " + isKeyboardVisible);
            }
        });
        // The views must be bound before getUserReview, which writes the title and screen caption
        // into them.
        initViews();
        getUserReview();
    }

    /**
     * Method to initialize the layout controls.
     */
    private void initViews() {
        mActionbarTitle = (TextView) findViewById(R.id.wr_title_txt);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mCheckBtn = (Button) findViewById(R.id.wr_check_btn);
        mCrossBtn = (Button) findViewById(R.id.wr_cross_btn);
        mTitleEditText = (EditText) findViewById(R.id.wr_title_edittext);
        mDescEditText = (MyWebView) findViewById(R.id.wr_desc_edittext);
        wr_list_btn = (ImageButton) findViewById(R.id.wr_list_btn);
        wr_bold_btn = (ImageButton) findViewById(R.id.wr_bold_btn);


        /**
         *Configure the webview to show styleable content .
         */
        mDescEditText.getSettings().setJavaScriptEnabled(true);
        mDescEditText.getSettings().setDomStorageEnabled(true);
        mDescEditText.getSettings().setLightTouchEnabled(true);
        mDescEditText.addJavascriptInterface(new JavaScriptInterface(), "Android");
        mDescEditText.getSettings().setUseWideViewPort(false);

        // The editor page is not taken from the WebView cache.
        mDescEditText.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mDescEditText.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        mDescEditText.loadUrl("file:///android_asset/editor.html");

        /** Set custom fonts to text elements. */
        mActionbarTitle.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
        mTitleEditText.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
        mCheckBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
        mCrossBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));

        // The button starts enabled. getUserReview then disables it if the title is still empty.
        mCheckBtn.setClickable(true);
        mCheckBtn.setEnabled(true);
        mCheckBtn.setActivated(true);
        mCheckBtn.setVisibility(View.VISIBLE);


        mCheckBtn.setOnClickListener(this);
        mCrossBtn.setOnClickListener(this);
        wr_list_btn.setOnClickListener(this);
        wr_bold_btn.setOnClickListener(this);

        mTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the title gates saving, so a report with an empty body can still be saved
                // as long as it has a title.
                if(TextUtils.isEmpty(s.toString())){
                    mCheckBtn.setClickable(false);
                    mCheckBtn.setEnabled(false);
                    mCheckBtn.setFocusable(false);
                    mCheckBtn.setActivated(false);
                    mCheckBtn.setTextColor(getResources().getColor(R.color.half_white));
                }
                else{
                    mCheckBtn.setClickable(true);
                    mCheckBtn.setEnabled(true);
                    mCheckBtn.setFocusable(true);
                    mCheckBtn.setActivated(true);
                    mCheckBtn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Method to get user saved review or report from the server.
     */
    private void getUserReview(){
        Prefs pref = Prefs.get(getApplicationContext());
        // The width and height stored in Prefs are passed along with the report request.
        int width = pref.getWidth();
        int height = pref.getHeight();
        String accessToken = Prefs.get(getApplicationContext()).getAccessToken();
        mCampaignId = getIntent().getStringExtra(CAMPAIGN_ID);
        mReportId = getIntent().getStringExtra(REVIEW_ID);
        isEditReport = getIntent().getBooleanExtra(EDIT_REPORT,false);
        if(!isEditReport){
            mActionbarTitle.setText(R.string.neuer_testbericht);
        }
        else{
            mActionbarTitle.setText(R.string.bericht_bearbeiten);
        }

        // A new report arrives without a REVIEW_ID and takes the else branch, so nothing is
        // fetched.
        if(!TextUtils.isEmpty(mCampaignId) && !TextUtils.isEmpty(mReportId)) {
            GetUserReportListener getUserReportListener = new GetUserReportListener() {
                @Override
                public void onSuccess(UserReport review) {
                    if (review != null) {
                        if (review.getTitle() != null)
                            mTitleEditText.setText(Utils.removeTags(Html.fromHtml(review.getTitle().replaceAll("<br />", "\n")).toString()));
                        if (review.getText() != null) {
                            Utils.LOG_E(review.getText());
                            // The body is reduced to plain text by Html.fromHtml before it is
                            // handed to the page's setText.
                            final String html = Html.fromHtml(review.getText()).toString();
                            // Workaround !!!
                            // Send text to javascript before webview is fully loaded. Need to have a delay until
                            // the webview is fully ready.
                            Handler h = new Handler();
                            // The 700 ms delay is measured from when the server reply arrives, not
                            // from when the page finished loading.
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Quoted as a JavaScript string literal so quotes in the text cannot break the call
                                    mDescEditText.loadUrl("javascript:setText(" + JSONObject.quote(html) + ")");
                                }
                            }, 700);
                        }
                        // A loaded report whose title is empty or null still leaves the check
                        // button disabled.
                        if(TextUtils.isEmpty(mTitleEditText.getText().toString())){
                            mCheckBtn.setClickable(false);
                            mCheckBtn.setEnabled(false);
                            mCheckBtn.setFocusable(false);
                            mCheckBtn.setActivated(false);
                            mCheckBtn.setTextColor(getResources().getColor(R.color.half_white));
                        }
                    }
                }
                @Override
                public void onFailure(String error) {
                    // The error is shown, and the editor stays open with empty fields.
                    Utils.LOG_E(error);
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                }
            };

            MyTestApi.get().getUserReport(accessToken, mCampaignId, mReportId, width, height, getUserReportListener);
        }else{
            // A new report starts with an empty title, so the check button starts disabled.
            if(TextUtils.isEmpty(mTitleEditText.getText().toString())){
                mCheckBtn.setClickable(false);
                mCheckBtn.setEnabled(false);
                mCheckBtn.setFocusable(false);
                mCheckBtn.setActivated(false);
                mCheckBtn.setTextColor(getResources().getColor(R.color.half_white));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wr_cross_btn :
                showExitDialog();
                break;
            case R.id.wr_check_btn :
                /**
                 *If keyboard is visible then first hide the keyboard and call javascript method for saving report
                 */
                if(isKeyboardVisible) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mDescEditText.getWindowToken(), 0);
                }
                // The page replies asynchronously through JavaScriptInterface.returnText, which
                // calls saveReport on the UI thread. Nothing is saved in this step.
                mDescEditText.loadUrl("javascript:getText()");
                break;
            case R.id.wr_bold_btn :
                // Below API 19 focus moves away and back with the keyboard reopened around the
                // formatting call; the list case does the same.
                // KitKat (4.4) and higher
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // From API 19 up, the formatting call is sent without any focus changes.
                    mDescEditText.loadUrl("javascript:setBold()");
                }
                else {
                    mDescEditText.clearFocus();
                    mTitleEditText.requestFocus();
                    mDescEditText.loadUrl("javascript:setBold()");
                    openKeyboard();
                    mDescEditText.requestFocus();
                }
                break;
            case R.id.wr_list_btn :
                // KitKat (4.4) and higher
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    mDescEditText.loadUrl("javascript:setList()");
                }
                else {
                    mDescEditText.clearFocus();
                    mTitleEditText.requestFocus();
                    mDescEditText.loadUrl("javascript:setList()");
                    openKeyboard();
                    mDescEditText.requestFocus();
                }
                break;
        }
    }
    /**
     * Returns true only for API levels below 19.
     */
    private boolean isBelowKitKat() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return false;
        }
        else{
            return true;
        }
    }
    /**
     * Does nothing on API 19 and up, and also when the keyboard is already visible. Otherwise it
     * force-toggles the soft input so the keyboard reappears after the focus shuffle in onClick.
     */
    private void openKeyboard() {
        if (isBelowKitKat()) {
            // Check if keyboard is already visible
            if (isKeyboardVisible) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * Save the report on the server after fetching updated content from the javascript
     * @param content user must provide the text message.
     */
    private void saveReport(String content){
        // Title newlines are sent as "<br>". The load path turns "<br />" back into newlines.
        String title = mTitleEditText.getText().toString().replaceAll("\n", "<br>");

        Prefs pref = Prefs.get(getApplicationContext());
        String accessToken = pref.getAccessToken();
        // A new report has no id, so it is sent with an empty id.
        if (mReportId == null)
            mReportId = "";
        // The button is disabled and replaced by the progress bar so no second save starts.
        // onSuccess or onFailure restores it.
        mCheckBtn.setClickable(false);
        mCheckBtn.setEnabled(false);
        mCheckBtn.setActivated(false);
        progressBar1.setVisibility(View.VISIBLE);
        mCheckBtn.setVisibility(View.GONE);
        // Every save is sent with status "draft" and the six trailing fields null. The reply
        // arrives through this activity's NewReportListener methods.
        MyTestApi.get().writeReview(accessToken, mCampaignId, mReportId, "draft", title, content, null, null, null, null, null, null, this);

    }

    /**
     * A new report continues to EditReviewActivity with the id from the server; either way
     * RESULT_OK goes back to the caller.
     */
    @Override
    public void onSuccess(String message,String reportId) {
        if(isKeyboardVisible) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDescEditText.getWindowToken(), 0);
        }
        progressBar1.setVisibility(View.GONE);
        mCheckBtn.setVisibility(View.VISIBLE);
        mCheckBtn.setClickable(true);
        mCheckBtn.setEnabled(true);
        mCheckBtn.setActivated(true);
        // A new report continues to EditReviewActivity with the server's id under the extras
        // "campaignID" and "reportID". An edited report just closes. In both branches
        // isReportWritten is set before finish(), so the caller gets RESULT_OK.
        if(!isEditReport){
            Intent intent = new Intent(WriteReviewActivity.this, EditReviewActivity.class);
            intent.putExtra("campaignID", mCampaignId);
            intent.putExtra("reportID", reportId);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
            isReportWritten = true;
            this.finish();
        }
        else{
            isReportWritten = true;
            finish();
            overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
        }
    }

    @Override
    public void onFailure(String error) {
        if(isKeyboardVisible) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDescEditText.getWindowToken(), 0);
        }
        progressBar1.setVisibility(View.GONE);
        mCheckBtn.setVisibility(View.VISIBLE);
        mCheckBtn.setClickable(true);
        mCheckBtn.setEnabled(true);
        mCheckBtn.setActivated(true);
        // The flag is cleared so the result set during the restart below is RESULT_CANCELED.
        isReportWritten = false;

        if(error != null)
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        // Restart the app from its launch activity
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
        // FLAG_ACTIVITY_CLEAR_TOP makes the launch activity come up with the activities above it
        // cleared.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Every exit passes through here, including the finish() inside super.onBackPressed(). In edit
     * mode the data carries empty "title" and "text" extras. For a new report it carries
     * "isReportWritten". The result code is RESULT_OK only while isReportWritten is true.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        if(isEditReport) {
            data.putExtra("title", "");
            data.putExtra("text", "");
        }
        else
            data.putExtra("isReportWritten", isReportWritten);
        if(isReportWritten)
            setResult(RESULT_OK, data);
        else
            setResult(RESULT_CANCELED, data);

        super.finish();
    }
    @Override
    public void onBackPressed(){
        // The keyboard is hidden using the editor's window token before the activity closes.
        if(isKeyboardVisible) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDescEditText.getWindowToken(), 0);
        }
        super.onBackPressed();
        isReportWritten = false;
        finish();
        overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
    }
    /**
     * Show exit dialog to confirm user about saving the report
     */
    private void showExitDialog(){
        // The dialog is told whether an existing report is being edited. If showing it fails, the
        // exception is printed and the screen stays open.
        SaveReportDialog savedReportDialog = SaveReportDialog.newInstance(isEditReport);
        try{
            savedReportDialog.show(getFragmentManager(), "SaveReportDialog");
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The positive dialog button leaves without saving, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onPositiveButtonClicked() {
        if(isKeyboardVisible) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDescEditText.getWindowToken(), 0);
        }
        isReportWritten = false;
        finish();
        overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
    }
    /**
     * Bridge called from the JavaScript of the editor page.
     */
    final class JavaScriptInterface {

        /**
         * Invoked from JavaScript with the text of the editor.
         * @param text Action text provided by user.
         */
        @JavascriptInterface
        public void returnText(final String text) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Finishes the second step of the save started by the check button, using the
                    // editor content the page sent.
                    saveReport(text);
                }
            });
        }
        //Receives whether the selected text is in bold or not
        @JavascriptInterface
        public void isBold(final boolean value) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The bold icon follows the formatting state the page reports for the current
                    // selection.
                    if(value)
                        wr_bold_btn.setImageResource(R.drawable.btn_bold_active);
                    else
                        wr_bold_btn.setImageResource(R.drawable.btn_bold_inactive);
                }
            });
        }
        //Receives whether the selected text is in a list or not
        @JavascriptInterface
        public void isList(final boolean value) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // The bullets icon follows the list state the page reports for the current
                    // selection.
                    if(value)
                        wr_list_btn.setImageResource(R.drawable.btn_bullets_active);
                    else
                        wr_list_btn.setImageResource(R.drawable.btn_bullets_inactive);
                }
            });
        }
        //Receives the index of the first and last selected character in the content editable
        @JavascriptInterface
        public void cursorPosition(final String start, final String end) {
        }
    }

}
