/*
 * Shows one user report of a campaign and, depending on the report's status, lets the user add
 * images and videos, edit the text, delete, submit or share it. onCreate reads the campaign and
 * report from the launching intent. A one-shot layout listener then sizes the header and calls
 * getUserReview, whose server response sets mStatus and drives the send button, media pager, edit
 * controls and status dialogs. Picker dialogs feed chooser managers or a file picker,
 * onActivityResult hands the media to UploadImageActivity, and the report is reloaded when that
 * returns. Every exit goes through finish, which reports isChanged to the caller.
 */
package de.galtania.testerapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenVideo;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.VideoChooserListener;
import com.kbeanie.imagechooser.api.VideoChooserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.adapter.ImageSlideAdapter;
import de.galtania.testerapp.adapter.ImageSlideTabletAdapter;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.DeleteReportListener;
import de.galtania.testerapp.api.listeners.GetUserReportListener;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.api.listeners.VideoStatusListener;
import de.galtania.testerapp.dialogs.DeleteReportDialog;
import de.galtania.testerapp.dialogs.ImagePickDialog;
import de.galtania.testerapp.dialogs.LoadingDialog;
import de.galtania.testerapp.dialogs.ReportAbgenomenDialog;
import de.galtania.testerapp.dialogs.ReportDeclinedDialog;
import de.galtania.testerapp.dialogs.ReportSentDialog;
import de.galtania.testerapp.dialogs.ReportSentFacebookDialog;
import de.galtania.testerapp.dialogs.SendReportDialog;
import de.galtania.testerapp.dialogs.ShareDialog;
import de.galtania.testerapp.dialogs.VideoPickerDialog;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.model.UserReport;
import de.galtania.testerapp.model.UserReportImage;
import de.galtania.testerapp.utils.BitmapDrawableCache;
import de.galtania.testerapp.utils.DecodeAndSaveBitmapTask;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interface of every dialog, chooser and API call it starts, so each
 * callback lands in this activity and can read mStatus, mReport and mCampaign directly.
 */
@SuppressWarnings("deprecation")
public class EditReviewActivity extends SensorbergActivity implements
		ImagePickDialog.ImagePickDialogListener, View.OnClickListener, ImageChooserListener,
		ImageSlideAdapter.ImageSlideListener, DeleteReportDialog.DeleteReportDialogListener,
		VideoPickerDialog.VideoPickDialogListener, VideoChooserListener,
		SendReportDialog.SendReportDialogListener, NewReportListener,
		ReportSentDialog.ReportSentDialogListener, ReportSentFacebookDialog.ReportSentFacebookDialogListener,
		ReportDeclinedDialog.ReportDeclinedDialogListener, ShareDialog.ShareDialogListener {

	private Button mEditTxtBtn;
	private Button mSendBtn;
	private Button mPickImageBtn;
	private Button mPickVideoBtn;
	private Button mTrashBtn;
	private TextView mTrashIcon;
	private Button mBackBtn;
	private TextView mTitleTxt;
	/**
	 * A WebView rather than a TextView, so the report text can be styled by the CSS page built in
	 * getUserReview; init makes it non-clickable and non-focusable, so it only displays.
	 */
	private WebView mDescTxt;
	private Button mPagerImageBtn;
	private Button mPagerVideoBtn;

	/**
	 * Only one of the two adapters is created, chosen in showViewPager by Utils.isTablet;
	 * updateVideoStatus checks each for null before using it.
	 */
	private ImageSlideAdapter mAdapter;
	private ImageSlideTabletAdapter mTabletAdapter;
	private ViewPager mPager;
	private LinearLayout pager_btns_root;
	private LinearLayout main_btns_root;
	private ImageView mBackgroundImageView;
	private RelativeLayout er_misc_root;

	/**
	 * Measured header width in pixels, set by the layout listener in adjustViews. It is also sent
	 * to the server as both requested image dimensions and is kept across recreation through
	 * onSaveInstanceState.
	 */
	private int mImageWidth;
	/**
	 * Phone header height, derived as three quarters of the width: a 1080 px wide image gives 810
	 * px.
	 */
	private int mImageHeight;
	/**
	 * Video URL of the loaded report; videoStatusRunnable re-reads it on every poll, so polling
	 * follows the most recently loaded report.
	 */
	private String mVideoId;
	/**
	 * Intent extra keys for the campaign and report as Gson JSON; onCreate falls back to the plain
	 * campaignID and reportID extras when these are absent.
	 */
	public static final String CAMPAIGN = "CAMPAIGN";
	public static final String REVIEW = "REVIEW";
	private UserReport mReport;
	private MyCampaign mCampaign;

	/**
	 * Request codes for EditPhotoActivity and UploadImageActivity; a RESULT_OK from either makes
	 * onActivityResult mark the report changed and reload it.
	 */
	private static final int EDIT_IMAGE = 5000;
	private static final int FIRST_IMAGE = 6000;
	/**
	 * Set once anything on the server may have changed; finish turns it into RESULT_OK plus a
	 * changed flag in Prefs, otherwise RESULT_CANCELED.
	 */
	private boolean isChanged = false;
	private ImageChooserManager imageChooserManager;
	private VideoChooserManager videoChooserManager;
	/**
	 * Request code of the last chooser started (291, 292 or 294). It is saved with filePath so a
	 * chooser manager can be rebuilt after the activity is recreated.
	 */
	private int chooserType;
	/**
	 * Path returned by the chooser manager's choose call; reinitializeImageChooser and
	 * reinitializeVideoChooser pass it back to the rebuilt manager.
	 */
	private String filePath;
	private LoadingDialog mLoadingDialog;
	/**
	 * Report status from the server. Null means not yet loaded; 'toRelease' and 'online' lock all
	 * editing actions, 'draft' allows sending and 'reject' shows the decline dialog.
	 */
	private String mStatus;
	/**
	 * CSS font-size keyword inserted into the description page; onCreate switches it to 'large' on
	 * tablets.
	 */
	private String textSize = "medium";

	@Override
	protected void onDestroy() {
		// Drops any queued status poll so videoStatusRunnable cannot call getVideoStatus after the
		// activity is destroyed.
		if (videoStatusHandler != null)
			videoStatusHandler.removeCallbacks(videoStatusRunnable);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Phones are locked to portrait and get the medium description font; tablets keep their
		// orientation and get the large one.
		if (!Utils.isTablet(getApplicationContext())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			textSize = "medium";
		} else
			textSize = "large";
		setContentView(R.layout.edit_review_activity);
		getWindow().setBackgroundDrawable(
				BitmapDrawableCache.get(R.drawable.background_dark,
						getApplicationContext()));

		isChanged = false;

		Intent intent = getIntent();
		// Gson returns null for a missing JSON extra, so each model is then rebuilt from a bare
		// id. getUserReview treats an empty id as a new review and loads nothing.
		mCampaign = new Gson().fromJson(intent.getStringExtra(CAMPAIGN),
				MyCampaign.class);
		mReport = new Gson().fromJson(intent.getStringExtra(REVIEW),
				UserReport.class);
		if (mCampaign == null) {
			mCampaign = new MyCampaign();
			mCampaign.setCampaignID(getIntent().getStringExtra("campaignID"));
		}
		if (mReport == null) {
			mReport = new UserReport();
			mReport.setId(getIntent().getStringExtra("reportID"));
		}

		init();
	}

	/**
	 * Binds the views, routes every button click to onClick, applies the Lato and icomoon fonts
	 * and finally schedules header sizing through adjustViews.
	 */
	private void init() {
		pager_btns_root = (LinearLayout) findViewById(R.id.pager_btns_root);
		main_btns_root = (LinearLayout) findViewById(R.id.main_btns_root);
		mDescTxt = (WebView) findViewById(R.id.er_desc_txt);
		// JavaScript is enabled, but the view is made non-clickable and non-focusable and only
		// ever shows the page built in getUserReview.
		mDescTxt.getSettings().setJavaScriptEnabled(true);
		mDescTxt.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mDescTxt.setScrollbarFadingEnabled(false);
		mDescTxt.setClickable(false);
		mDescTxt.setFocusable(false);
		mDescTxt.setFocusableInTouchMode(false);
		mDescTxt.setHorizontalScrollbarOverlay(false);
		mDescTxt.setHorizontalScrollBarEnabled(false);
		mTitleTxt = (TextView) findViewById(R.id.er_title_txt);
		mEditTxtBtn = (Button) findViewById(R.id.er_edit_text_btn);
		mBackgroundImageView = (ImageView) findViewById(R.id.er_image_view);
		mSendBtn = (Button) findViewById(R.id.er_send_btn);
		mPickImageBtn = (Button) findViewById(R.id.er_pick_img_btn);
		mPickVideoBtn = (Button) findViewById(R.id.er_pick_video_btn);
		mTrashBtn = (Button) findViewById(R.id.er_trash_btn);
		mTrashIcon = (TextView) findViewById(R.id.er_trash_icon);
		mBackBtn = (Button) findViewById(R.id.er_back_btn);
		mPagerImageBtn = (Button) findViewById(R.id.er_pager_img_btn);
		mPagerVideoBtn = (Button) findViewById(R.id.er_pager_video_btn);
		mPager = (ViewPager) findViewById(R.id.pager);
		er_misc_root = (RelativeLayout) findViewById(R.id.er_misc_root);

		mTrashBtn.setOnClickListener(this);
		mTrashIcon.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mPickImageBtn.setOnClickListener(this);
		mPickVideoBtn.setOnClickListener(this);
		mEditTxtBtn.setOnClickListener(this);
		mPagerImageBtn.setOnClickListener(this);
		mPagerVideoBtn.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);
		mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Black.ttf",
				getApplicationContext()));
		mSendBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf",
				getApplicationContext()));
		mTrashBtn.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
				getApplicationContext()));
		mPagerImageBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mTrashIcon.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mPagerVideoBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mEditTxtBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mPickImageBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mPickVideoBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));
		mBackBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getApplicationContext()));

		((TextView) findViewById(R.id.er_pic_ico)).setTypeface(FontHelper.get(
				"fonts/icomoon.ttf", getApplicationContext()));
		((TextView) findViewById(R.id.er_pic_num)).setTypeface(FontHelper.get(
				"fonts/Lato-Regular.ttf", getApplicationContext()));
		((TextView) findViewById(R.id.er_vid_ico)).setTypeface(FontHelper.get(
				"fonts/icomoon.ttf", getApplicationContext()));
		((TextView) findViewById(R.id.er_vid_num)).setTypeface(FontHelper.get(
				"fonts/Lato-Regular.ttf", getApplicationContext()));

		// Zero saturation renders the campaign title image in grayscale behind the header.
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		mBackgroundImageView.setColorFilter(filter);

		Configuration config = getResources().getConfiguration();
		adjustViews(config);
	}

	/**
	 * Sizing needs measured view sizes, which exist only after layout, so the work runs in a
	 * global layout listener. The listener removes itself first, so each call of adjustViews
	 * produces a single run.
	 */
	private void adjustViews(Configuration config) {
		mBackgroundImageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						Utils.removeOnGlobalLayoutListener(mBackgroundImageView,
								this);

						// On phones the header becomes a 4:3 box: width 1080 px gives height 810
						// px. The pager and the spacer become 810 px minus the action bar height,
						// so the pager ends above the action bar. The black overlay shares the
						// image's params.
						if (!Utils.isTablet(getApplicationContext())) {
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBackgroundImageView
									.getLayoutParams();

							mImageWidth = mBackgroundImageView.getWidth();
							mImageHeight = (int) (mImageWidth * 0.75f);

							params.width = mImageWidth;
							params.height = mImageHeight;
							mBackgroundImageView.setLayoutParams(params);
							findViewById(R.id.black).setLayoutParams(params);

							RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mPager
									.getLayoutParams();
							pagerParams.width = mImageWidth;
							pagerParams.height = mImageHeight
									- getResources()
											.getDimensionPixelSize(
													R.dimen.actionbar_height);
							mPager.setLayoutParams(pagerParams);

							int padding = mImageHeight
									- getResources()
											.getDimensionPixelSize(
													R.dimen.actionbar_height);
							View empty = findViewById(R.id.empty);
							LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) empty
									.getLayoutParams();
							params1.height = padding;
							empty.setLayoutParams(params1);
						} else {
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBackgroundImageView
									.getLayoutParams();

							mImageWidth = mBackgroundImageView.getWidth();

							findViewById(R.id.black).setLayoutParams(params);

							RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mPager
									.getLayoutParams();
							pagerParams.width = mBackgroundImageView.getWidth();
							pagerParams.height = mBackgroundImageView
									.getHeight()
									- getResources()
											.getDimensionPixelSize(
													R.dimen.actionbar_height);
							mPager.setLayoutParams(pagerParams);

							View empty = findViewById(R.id.empty);
							LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) empty
									.getLayoutParams();
							params1.height = pagerParams.height;
							empty.setLayoutParams(params1);
						}

						// Until the server answers, the status is treated as 'toRelease'.
						// showMainHeader therefore hides the main buttons, and every editing
						// handler returns early.
						mStatus = "toRelease";

						showMainHeader(mStatus);

						// The report fetch has to wait until this point because it sends the
						// measured width as the requested image size.
						getUserReview(mImageWidth);
					}
				});

	}

	/**
	 * Loads the report from the server and rebuilds the screen for its status. For a new review
	 * (empty campaign or report id) it only logs and returns, leaving mStatus as set by the
	 * caller.
	 */
	private void getUserReview(final int w) {
		Prefs prefs = Prefs.get(getApplicationContext());
		String accessToken = prefs.getAccessToken();
		String mCampaignId = mCampaign.getCampaignID();
		String mReportId = mReport.getId();
		if (TextUtils.isEmpty(mCampaignId) || TextUtils.isEmpty(mReportId)) {
			Utils.LOG_E("Is new review.");
			return;
		}

		GetUserReportListener listener = new GetUserReportListener() {

			@Override
			public void onSuccess(UserReport report) {
				// A missing report restarts the app from its launch activity with CLEAR_TOP and
				// closes this screen; a missing status does the same, since no layout can be
				// chosen without one.
				if (report == null) {
					Intent i = getBaseContext().getPackageManager()
							.getLaunchIntentForPackage(
									getBaseContext().getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					return;
				}

				// mReport is replaced by a copy built from the response, so the title, text and
				// ids used by later uploads and sends come from the server.
				mReport = new UserReport(report);
				mStatus = mReport.getStatus();
				if (mStatus == null) {
					Intent i = getBaseContext().getPackageManager()
							.getLaunchIntentForPackage(
									getBaseContext().getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					return;
				}

				// Send button by status. 'draft' gives an active green send button; 'reject' and
				// 'toRelease' get their own backgrounds with -1 dp bottom, left and right margins,
				// and 'toRelease' is disabled. Any other status, such as 'online', becomes a blue
				// share button. Margins are set in every branch because the same params object is
				// reused on each reload.
				if (mStatus.equalsIgnoreCase("draft")) {
					mSendBtn.setText(R.string.absenden);
					mSendBtn.setTextColor(getResources().getColor(R.color.white));
					mSendBtn.setBackgroundResource(R.drawable.btn_flat_main_green);
					mSendBtn.setClickable(true);
					mSendBtn.setFocusable(true);
					mSendBtn.setEnabled(true);
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mSendBtn.getLayoutParams();
					p.topMargin = 0;
					p.bottomMargin = 0;
					p.leftMargin = 0;
					p.rightMargin = 0;
					mSendBtn.setLayoutParams(p);
					mSendBtn.setVisibility(View.VISIBLE);
				} else if (mStatus.equalsIgnoreCase("reject")) {
					mSendBtn.setText(R.string.abgelehnt);
					mSendBtn.setTextColor(getResources().getColor(R.color.red));
					mSendBtn.setBackgroundResource(R.drawable.btn_abgelehnt);
					mSendBtn.setClickable(true);
					mSendBtn.setFocusable(true);
					mSendBtn.setEnabled(true);
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mSendBtn.getLayoutParams();
					int dp = (int) Utils.convertDpToPixel(-1, getApplicationContext());
					p.topMargin = 0;
					p.bottomMargin = dp;
					p.leftMargin = dp;
					p.rightMargin = dp;
					mSendBtn.setLayoutParams(p);
					mSendBtn.setVisibility(View.VISIBLE);
				} else if (mStatus.equalsIgnoreCase("toRelease")) {
					mSendBtn.setText(R.string.wird_gepr_f);
					mSendBtn.setTextColor(getResources().getColor(R.color.my_campaing_reviews_gray_color));
					mSendBtn.setBackgroundResource(R.drawable.btn_gepruft);
					mSendBtn.setClickable(false);
					mSendBtn.setFocusable(false);
					mSendBtn.setEnabled(false);
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mSendBtn.getLayoutParams();
					int dp = (int) Utils.convertDpToPixel(-1, getApplicationContext());
					p.topMargin = 0;
					p.bottomMargin = dp;
					p.leftMargin = dp;
					p.rightMargin = dp;
					mSendBtn.setLayoutParams(p);
					mSendBtn.setVisibility(View.VISIBLE);
				} else {
					mSendBtn.setText(getString(R.string.teilen));
					mSendBtn.setTextColor(getResources().getColor(R.color.white));
					mSendBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
					mSendBtn.setClickable(true);
					mSendBtn.setFocusable(true);
					mSendBtn.setEnabled(true);
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mSendBtn.getLayoutParams();
					p.topMargin = 0;
					p.bottomMargin = 0;
					p.leftMargin = 0;
					p.rightMargin = 0;
					mSendBtn.setLayoutParams(p);
					mSendBtn.setVisibility(View.VISIBLE);
				}

				// With any image or a video, the pager is shown and video polling starts;
				// getVideoStatus returns at once when the URL is empty.
				if (report.getImages().size() > 0 || !TextUtils.isEmpty(report.getVideo())) {
					showViewPager(report.getImages(), report.getVideo());
					mVideoId = report.getVideo();
					getVideoStatus(mVideoId);
				} else {
					showMainHeader(mStatus);
				}

				// The video button is enabled only when the report has no video; updateVideoStatus
				// can enable it again later, depending on the video's processing status.
				if (TextUtils.isEmpty(report.getVideo())) {
					mPagerVideoBtn.setEnabled(true);
					mPagerVideoBtn.setClickable(true);
					mPagerVideoBtn.setActivated(true);
					mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
					mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
				} else {
					mPagerVideoBtn.setEnabled(false);
					mPagerVideoBtn.setClickable(false);
					mPagerVideoBtn.setActivated(false);
					mPagerVideoBtn.setTextColor(getResources().getColor(R.color.half_white));
					mPagerVideoBtn.setBackgroundColor(getResources().getColor(R.color.main_blue_dark));
				}

				if (report.getTitle() != null) {
					mReport.setTitle(report.getTitle());
					// The title is decoded from HTML to plain text and then passed through
					// Utils.removeTags before display.
					mTitleTxt.setText(Utils.removeTags(Html.fromHtml(report.getTitle()).toString()));
				}

				if (report.getText() != null) {
					mReport.setText(report.getText());

					// Builds a full page so the text gets the bundled font face, a gray color and
					// the size from textSize.
					String htmlHead = "<html><head>"
							+ "<style type=\"text/css\">@font-face {font-family: MyFont;"
							+ "src: url(\"file:///android_asset/fonts/Lato-Regular123.ttf\")}"
							+ "body {leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" text-align: left; width: 99%; height: auto; font-family: MyFont; color:#a4aeb4; font-size: "
							+ textSize + ";}"
							+ "</style></head><body>";
					String htmlTail = "</body></html>";
					// the decoded text is plain text, so escape it before it goes into the page
					String html = TextUtils.htmlEncode(Html.fromHtml(report.getText()).toString());
					String myHtmlString = htmlHead + html + htmlTail;
					mDescTxt.loadDataWithBaseURL(null, myHtmlString, "text/html",
							"UTF-8", null);
				}

				if (report.getPreviewImage() != null) {
					mReport.setPreviewImage(report.getPreviewImage());
				}

				// Editable statuses show the trash and edit controls over the campaign title
				// image. The image is cached in memory and on disk and falls back to the dark
				// background on an empty URL, on failure and while loading.
				if (!mStatus.equalsIgnoreCase("toRelease")
						&& !mStatus.equalsIgnoreCase("online")) {
					findViewById(R.id.er_trash_root).setVisibility(View.VISIBLE);
					mEditTxtBtn.setVisibility(View.VISIBLE);
					if (mCampaign.getTitleImage() != null) {
						DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
								.cacheInMemory(true).cacheOnDisk(true)
								.showImageForEmptyUri(R.drawable.background_dark)
								.showImageOnFail(R.drawable.background_dark)
								.showImageOnLoading(R.drawable.background_dark)
								.build();
						ImageLoader.getInstance().displayImage(mCampaign
								.getTitleImage(), mBackgroundImageView, displayImageOptions);

						findViewById(R.id.black).setVisibility(View.VISIBLE);
					} else {
						mBackgroundImageView.setImageResource(R.drawable.background_dark);
						findViewById(R.id.black).setVisibility(View.INVISIBLE);
					}
				} else {
					// 'toRelease' and 'online' get a read-only layout with no overlay, pager
					// buttons, edit, trash or main buttons. er_misc_root is pushed down to the
					// image height minus the action bar, and the pager is stretched to the full
					// image height.
					mBackgroundImageView.setImageResource(R.drawable.background_dark);
					findViewById(R.id.black).setVisibility(View.INVISIBLE);
					findViewById(R.id.pager_btns_root).setVisibility(View.INVISIBLE);
					er_misc_root.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams miscParams = (RelativeLayout.LayoutParams)er_misc_root.getLayoutParams();
					miscParams.topMargin = mBackgroundImageView.getHeight() -
							getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
					er_misc_root.setLayoutParams(miscParams);

					mEditTxtBtn.setVisibility(View.GONE);
					findViewById(R.id.er_trash_root).setVisibility(View.GONE);

					RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mPager
							.getLayoutParams();
					pagerParams.width = mBackgroundImageView.getWidth();
					pagerParams.height = mBackgroundImageView
							.getHeight();
					mPager.setLayoutParams(pagerParams);

					View empty = findViewById(R.id.empty);
					LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) empty
							.getLayoutParams();
					params1.height = pagerParams.height;
					empty.setLayoutParams(params1);

					main_btns_root.setVisibility(View.GONE);

				}

				// The declined dialog shows the server's review message; a failure to show it, for
				// example after state was saved, is only logged.
				if (mStatus.equalsIgnoreCase("reject")) {
					try {
						ReportDeclinedDialog declined = ReportDeclinedDialog
								.newInstance(
										mReport.getReviewMessage());
						declined.show(getFragmentManager(),
								"declinedDialog");
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (mStatus.equalsIgnoreCase("online")) {
					try {
						ReportAbgenomenDialog reportAbgenomenDialog = ReportAbgenomenDialog
								.newInstance();
						reportAbgenomenDialog.show(getFragmentManager(),
								"ReportAbgenomenDialog");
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
			public void onFailure(String msg) {
				// A failed load also restarts the app from its launch activity and closes this
				// screen.
				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(
								getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();

			}

		};
		MyTestApi.get().getUserReport(accessToken, mCampaignId, mReportId, w,
				w, listener);

	}

	/**
	 * Asks the server for the processing status of the video id taken from the URL. Empty answers
	 * and failures change nothing and queue nothing, so polling stops until a later call
	 * reschedules it.
	 */
	private void getVideoStatus(String videoUrl) {
		if (TextUtils.isEmpty(videoUrl)) {
			return;
		}

		VideoStatusListener callback = new VideoStatusListener() {

			@Override
			public void onVideoStatusSuccess(String videoStatus) {
				if (!TextUtils.isEmpty(videoStatus)) {
					updateVideoStatus(videoStatus);
				}
			}

			@Override
			public void onVideoStatusFailure() {

			}

		};
		Prefs prefs = Prefs.get(getApplicationContext());
		String accessToken = prefs.getAccessToken();
		MyTestApi.get().getVideoStatus(accessToken,
				Utils.getVideoId(videoUrl), callback);
	}

	/**
	 * Maps a video status to the video button. 'processed' and 'uploaded' disable adding a video;
	 * every other value enables it, including 'deleted', 'failed', 'rejected' and unknown ones.
	 */
	private void updateVideoStatus(String videoStatus) {
		if (TextUtils.isEmpty(videoStatus)) {
			mPagerVideoBtn.setEnabled(true);
			mPagerVideoBtn.setClickable(true);
			mPagerVideoBtn.setActivated(true);
			mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
			mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
		} else {
			if (videoStatus.equalsIgnoreCase("processed")) {
				mPagerVideoBtn.setEnabled(false);
				mPagerVideoBtn.setClickable(false);
				mPagerVideoBtn.setActivated(false);
				mPagerVideoBtn.setTextColor(getResources().getColor(R.color.half_white));
				mPagerVideoBtn.setBackgroundColor(getResources()
						.getColor(R.color.main_blue_dark));
			} else if (videoStatus.equalsIgnoreCase("uploaded")) {
				mPagerVideoBtn.setEnabled(false);
				mPagerVideoBtn.setClickable(false);
				mPagerVideoBtn.setActivated(false);
				mPagerVideoBtn.setTextColor(getResources().getColor(R.color.half_white));
				mPagerVideoBtn.setBackgroundColor(getResources()
						.getColor(R.color.main_blue_dark));
			} else if (videoStatus.equalsIgnoreCase("deleted")) {
				mPagerVideoBtn.setEnabled(true);
				mPagerVideoBtn.setClickable(true);
				mPagerVideoBtn.setActivated(true);
				mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
				mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
			} else if (videoStatus.equalsIgnoreCase("failed")) {
				mPagerVideoBtn.setEnabled(true);
				mPagerVideoBtn.setClickable(true);
				mPagerVideoBtn.setActivated(true);
				mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
				mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
			} else if (videoStatus.equalsIgnoreCase("rejected")) {
				mPagerVideoBtn.setEnabled(true);
				mPagerVideoBtn.setClickable(true);
				mPagerVideoBtn.setActivated(true);
				mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
				mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
			} else {
				mPagerVideoBtn.setEnabled(true);
				mPagerVideoBtn.setClickable(true);
				mPagerVideoBtn.setActivated(true);
				mPagerVideoBtn.setTextColor(getResources().getColorStateList(R.color.pager_btn_txt_states));
				mPagerVideoBtn.setBackgroundResource(R.drawable.btn_flat_main_blue);
			}
			// Polling only continues while the status is "uploaded" and the screen is not being
			// left. Every other status cancels the pending poll. Removing the callback first keeps
			// at most one poll queued, even when a response arrives while another poll is still
			// scheduled.
			if (videoStatus.equalsIgnoreCase("uploaded") && !isFinishing()) {
				videoStatusHandler.removeCallbacks(videoStatusRunnable);
				videoStatusHandler.postDelayed(videoStatusRunnable,
						VIDEO_STATUS_DELAY);
			} else {
				videoStatusHandler.removeCallbacks(videoStatusRunnable);
			}
			// An adapter is only told about a status that differs, ignoring case, so identical
			// poll results do not rebuild the pager pages.
			if (Utils.isTablet(getApplicationContext())) {
				if (mTabletAdapter != null && !mTabletAdapter.getVideoStatus().equalsIgnoreCase(videoStatus)) {
					mTabletAdapter.setVideoStatus(videoStatus);
					mTabletAdapter.notifyDataSetChanged();
				}
			} else {
				if (mAdapter != null && !mAdapter.getVideoStatus().equalsIgnoreCase(videoStatus)) {
					mAdapter.setVideoStatus(videoStatus);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Created in a field initializer, so while the activity is constructed on the main thread; a
	 * Handler built without a looper argument binds to that thread's looper, so polls run there.
	 */
	private final VideoStatusHandler videoStatusHandler = new VideoStatusHandler(this);
	private final Runnable videoStatusRunnable = new Runnable() {
		@Override
		public void run() {
			getVideoStatus(mVideoId);
		}
	};

	/**
	 * Holds the activity only through a weak reference; it serves to post and cancel
	 * videoStatusRunnable.
	 */
	private static class VideoStatusHandler extends Handler {

		private final WeakReference<EditReviewActivity> mActivity;

		public VideoStatusHandler(EditReviewActivity activity) {
			mActivity = new WeakReference<EditReviewActivity>(activity);
		}
	}

	/**
	 * Delay between status polls in milliseconds, i.e. twenty seconds.
	 */
	private static final int VIDEO_STATUS_DELAY = 20000;

	/**
	 * Header without media: hides the pager, its buttons and the misc row, and shows the image
	 * with its overlay. A null status leaves main_btns_root as it was, and locked statuses hide
	 * it.
	 */
	private void showMainHeader(String status) {
		mPager.setVisibility(View.INVISIBLE);
		pager_btns_root.setVisibility(View.GONE);
		er_misc_root.setVisibility(View.GONE);
		mBackgroundImageView.setVisibility(View.VISIBLE);

		findViewById(R.id.black).setVisibility(View.VISIBLE);
		if (status != null) {
			if (!status.equalsIgnoreCase("toRelease") && !status.equalsIgnoreCase("online")) {

				main_btns_root.setVisibility(View.VISIBLE);
			} else {
				main_btns_root.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Changes the list it is given: a video adds an item at index 0 that carries only the video
	 * URL. The image counter is set before that insert, so four images plus a video show 4 and 1,
	 * while the pager gets five items with the video first.
	 */
	private void showViewPager(ArrayList<UserReportImage> list, String video) {
		mPager.setVisibility(View.VISIBLE);
		pager_btns_root.setVisibility(View.VISIBLE);
		mBackgroundImageView.setVisibility(View.VISIBLE);
		er_misc_root.setVisibility(View.VISIBLE);

		findViewById(R.id.black).setVisibility(View.VISIBLE);
		main_btns_root.setVisibility(View.GONE);

		((TextView) findViewById(R.id.er_pic_num)).setText(String.valueOf(list
				.size()));
		if (!TextUtils.isEmpty(video)) {
			((TextView) findViewById(R.id.er_vid_num)).setText(String
					.valueOf(1));
			UserReportImage videoItem = new UserReportImage();
			videoItem.setVideoURL(video);
			list.add(0, videoItem);
		} else {
			((TextView) findViewById(R.id.er_vid_num)).setText(String
					.valueOf(0));
		}
		// Tablets show the items in groups built by parseImagesForTablet; phones show one item per
		// page.
		if (Utils.isTablet(getApplicationContext())) {
			mTabletAdapter = new ImageSlideTabletAdapter(getApplicationContext(), parseImagesForTablet(list));
			mTabletAdapter.setListener(this);
			mPager.setAdapter(mTabletAdapter);
		} else {
			mAdapter = new ImageSlideAdapter(getApplicationContext(), list);
			mAdapter.setListener(this);
			mPager.setAdapter(mAdapter);
		}
	}

	// groups the images into pages of up to three items each
	private ArrayList<ImageSlideTabletAdapter.ImageItemHolder> parseImagesForTablet(ArrayList<UserReportImage> list) {
		// Example: 7 items give pages of 3, 3 and 1; 5 give 3 and 2; 0 give an empty list. Each
		// pass advances i by the number of items it used, and the last branch matches whenever i <
		// count, so the loop always ends.
		int count = list.size();
		ArrayList<ImageSlideTabletAdapter.ImageItemHolder> holders = new ArrayList<ImageSlideTabletAdapter.ImageItemHolder>();
		for (int i = 0; i < count;) {
			if (i + 2 < count) {
				ImageSlideTabletAdapter.ImageItemHolder item = new ImageSlideTabletAdapter.ImageItemHolder();
				item.setFirstItem(list.get(i));
				item.setSecondItem(list.get(i + 1));
				item.setThirdItem(list.get(i + 2));
				holders.add(item);
				i = i + 3;
			} else if (i + 1 < count) {
				ImageSlideTabletAdapter.ImageItemHolder item = new ImageSlideTabletAdapter.ImageItemHolder();
				item.setFirstItem(list.get(i));
				item.setSecondItem(list.get(i + 1));
				holders.add(item);
				i = i + 2;
			} else if (i < count) {
				ImageSlideTabletAdapter.ImageItemHolder item = new ImageSlideTabletAdapter.ImageItemHolder();
				item.setFirstItem(list.get(i));
				holders.add(item);
				i++;
			}
		}
		return holders;
	}

	/**
	 * A failure to show the dialog, such as after the state was saved, is only logged.
	 */
	private void showImagePickDialog() {
		try {
			ImagePickDialog dialog = ImagePickDialog.newInstance();
			dialog.show(getFragmentManager(), "ImagePickDialog");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showVideoPickDialog() {
		try {
			VideoPickerDialog dialog = VideoPickerDialog.newInstance();
			dialog.show(getFragmentManager(), "VideoPickerDialog");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks are refused while the report is not loaded (null status) or is locked in 'toRelease'
	 * or 'online'. The same guard appears in onCamera, onClick, onVideoGallery and onVideoCamera.
	 */
	@Override
	public void onGallery() {
		if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
		return;
		chooseImage();
	}

	@Override
	public void onCamera() {
		if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
		return;
		takePicture();
	}

	@Override
	public void onClick(View v) {
		// In each case the guard's break leaves the switch, so the dialog or launch after it is
		// skipped for locked or unloaded reports.
		switch (v.getId()) {
		case R.id.er_pick_img_btn:
		case R.id.er_pager_img_btn:
			if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
			break;
			showImagePickDialog();
			break;
		case R.id.er_pick_video_btn:
		case R.id.er_pager_video_btn:
			if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
			break;
			showVideoPickDialog();
			break;
		// Send reacts only to 'draft', with a confirm dialog that leads to
		// onSendReportPositiveButtonClicked, and to 'online', with the share dialog. 'reject',
		// 'toRelease', a null status and any other status do nothing.
		case R.id.er_send_btn:
			if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("reject"))
			break;
			if (mStatus.equalsIgnoreCase("draft")) {
				try {
					SendReportDialog sendReportDialog = SendReportDialog
							.newInstance();
					sendReportDialog.show(getFragmentManager(),
							"sendReportDIalog");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mStatus.equalsIgnoreCase("online")) {
				try {
					ShareDialog dialog = ShareDialog.newInstance();
					dialog.show(getFragmentManager(), "sharedialog");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.er_edit_text_btn:
			if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
			break;
			// WriteReviewActivity gets the ids and an edit flag; request code 4000 makes
			// onActivityResult reload the report on RESULT_OK.
			Intent intent = new Intent(this, WriteReviewActivity.class);
			intent.putExtra("CAMPAIGN_ID", mCampaign.getCampaignID());
			intent.putExtra("REVIEW_ID", mReport.getId());
			intent.putExtra("EDIT_REPORT", true);
			startActivityForResult(intent, 4000);
			overridePendingTransition(R.anim.anim_activity_left_in,
					R.anim.anim_activity_left_out);
			break;
		case R.id.er_trash_icon:
		case R.id.er_trash_btn:
			if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
				break;
			try {
				DeleteReportDialog dialog = DeleteReportDialog.newInstance();
				dialog.show(getFragmentManager(), "delete_dialog");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case R.id.er_back_btn:
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in,
					R.anim.anim_activity_right_out);
			break;

		default:
			break;
		}

	}

	/**
	 * Starts the picker with request code 291 and keeps chooserType and filePath, so
	 * onActivityResult can rebuild the manager if the activity was recreated meanwhile. The result
	 * reaches onImageChosen through submit.
	 */
	private void chooseImage() {
		chooserType = 291;
		imageChooserManager = new ImageChooserManager(this,
				291, "mytest_files", false);
		imageChooserManager.setImageChooserListener(this);
		try {
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as chooseImage, used by onCamera, but with request code 294.
	 */
	private void takePicture() {
		chooserType = 294;
		imageChooserManager = new ImageChooserManager(this,
				294, "mytest_files", false);
		imageChooserManager.setImageChooserListener(this);
		try {
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooser errors are shown as a long toast; the toast is posted to the UI thread.
	 */
	@Override
	public void onError(final String reason) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), reason,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The chosen file is decoded and saved by DecodeAndSaveBitmapTask before upload, with a
	 * loading dialog shown while the task runs; a null image only shows a toast.
	 */
	@Override
	public void onImageChosen(final ChosenImage image) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (image != null) {
					DecodeAndSaveBitmapTask task = new DecodeAndSaveBitmapTask(
							getApplicationContext(),
							image.getFilePathOriginal(), 768);

					task.setListener(new DecodeAndSaveBitmapTask.DecodeAndSaveBitmapTaskListener() {
						@Override
						public void onTaskStarted() {
							try {
								mLoadingDialog = LoadingDialog.create();
								mLoadingDialog.show(getFragmentManager(),
										"loading_dialog123");
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (NullPointerException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onImageSaved(String filePath) {
							try {
								if (mLoadingDialog != null)
									mLoadingDialog.dismissAllowingStateLoss();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (NullPointerException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// An empty saved path falls back to the original file, so the upload
							// still starts; otherwise the newly saved file is used. Both paths
							// mark the report changed and wait for the FIRST_IMAGE result.
							if (TextUtils.isEmpty(filePath)) {
								Uri imageUri = Uri.fromFile(new File(image.getFilePathOriginal()));

								isChanged = true;

								Intent intent = new Intent(
										EditReviewActivity.this,
										UploadImageActivity.class);
								intent.setData(imageUri);
								intent.putExtra("path",
										image.getFilePathOriginal());
								intent.putExtra("title", mReport.getTitle());
								intent.putExtra("text", mReport.getText());
								intent.putExtra("campaignId",
										mCampaign.getCampaignID());
								intent.putExtra("reportId", mReport.getId());
								startActivityForResult(intent, FIRST_IMAGE);
								overridePendingTransition(
										R.anim.anim_activity_left_in,
										R.anim.anim_activity_left_out);
							} else {
								Uri imageUri = Uri.fromFile(new File(
										filePath));

								isChanged = true;

								Intent intent = new Intent(
										EditReviewActivity.this,
										UploadImageActivity.class);
								intent.setData(imageUri);
								intent.putExtra("path", filePath);
								intent.putExtra("title", mReport.getTitle());
								intent.putExtra("text", mReport.getText());
								intent.putExtra("campaignId",
										mCampaign.getCampaignID());
								intent.putExtra("reportId", mReport.getId());
								startActivityForResult(intent, FIRST_IMAGE);
								overridePendingTransition(
										R.anim.anim_activity_left_in,
										R.anim.anim_activity_left_out);
							}
						}
					});

					task.execute();

				} else {
					Toast.makeText(getApplicationContext(),
							"This image could not be processed.",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Routes results by request code and ignores anything other than RESULT_OK. If the activity
	 * was recreated while a chooser was open, the manager field is null and is rebuilt from the
	 * saved chooserType and filePath before submit.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK
				&& (requestCode == 291 || requestCode == 294)) {
			if (imageChooserManager == null) {
				reinitializeImageChooser();
			}
			imageChooserManager.submit(requestCode, data);
		} else if (resultCode == RESULT_OK
				&& (requestCode == 292 || requestCode == 295)) {
			if (videoChooserManager == null) {
				reinitializeVideoChooser();
			}
			videoChooserManager.submit(requestCode, data);
		} else if (resultCode == RESULT_OK
				&& requestCode == 1230) {
				// The file picker's Uri is resolved to a path with FileUtils and sent to
				// UploadImageActivity as both the image path and the video path, with the Uri
				// itself as a string.
				final Uri uri = data.getData();
				if (uri != null) {
			        String path = FileUtils.getPath(EditReviewActivity.this, uri);

					isChanged = true;

					Intent intent = new Intent(EditReviewActivity.this,
							UploadImageActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("video_path", path);
					intent.putExtra("title", mReport.getTitle());
					intent.putExtra("text", mReport.getText());
					intent.putExtra("campaignId", mCampaign.getCampaignID());
					intent.putExtra("reportId", mReport.getId());
					intent.putExtra("uri", uri.toString());
					startActivityForResult(intent, FIRST_IMAGE);
					overridePendingTransition(R.anim.anim_activity_left_in,
							R.anim.anim_activity_left_out);
			}
		} else if (resultCode == RESULT_OK && requestCode == 4000) {
			// Text edits, photo edits and uploads all end the same way: mark the report changed
			// and reload it with the last measured width, which onRestoreInstanceState keeps
			// across recreation.
			isChanged = true;
			getUserReview(mImageWidth);
		} else if (resultCode == RESULT_OK && requestCode == EDIT_IMAGE) {
			isChanged = true;
			getUserReview(mImageWidth);
		} else if (resultCode == RESULT_OK && requestCode == FIRST_IMAGE) {
			isChanged = true;
			getUserReview(mImageWidth);
		}

	}

	/**
	 * Rebuilds the image chooser after recreation with the saved request code and path, so submit
	 * can finish the pending pick.
	 */
	private void reinitializeImageChooser() {
		imageChooserManager = new ImageChooserManager(this, chooserType,
				"mytest_files", false);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(filePath);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so that a pending chooser result, and the report reload in onActivityResult, still
		// work after the activity is recreated.
		outState.putInt("chooser_type", chooserType);
		outState.putString("media_path", filePath);
		outState.putInt("mImageWidth", mImageWidth);
		super.onSaveInstanceState(outState);
	}

	private void reinitializeVideoChooser() {
		videoChooserManager = new VideoChooserManager(this, chooserType,
				"mytest_files", false);
		videoChooserManager.setVideoChooserListener(this);
		videoChooserManager.reinitialize(filePath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("chooser_type")) {
				chooserType = savedInstanceState.getInt("chooser_type");
			}
			if (savedInstanceState.containsKey("media_path")) {
				filePath = savedInstanceState.getString("media_path");
			}

			if (savedInstanceState.containsKey("mImageWidth")) {
				mImageWidth = savedInstanceState.getInt("mImageWidth");
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Deletes the report on the server. Only success closes the screen. A failure leaves the
	 * screen open and shows why.
	 */
	public void DeleteReport() {
		DeleteReportListener listener = new DeleteReportListener() {

			@Override
			public void onSuccess(String msg) {
				// Deleting counts as a change, so finish returns RESULT_OK and sets the Prefs flag
				// for the caller.
				isChanged = true;
				finish();
				overridePendingTransition(R.anim.anim_activity_right_in,
						R.anim.anim_activity_right_out);
			}

			@Override
			public void onFailure(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}

		};
		Prefs prefs = Prefs.get(getApplicationContext());
		String accessToken = prefs.getAccessToken();
		String mCampaignId = mCampaign.getCampaignID();
		String mReportId = mReport.getId();
		MyTestApi.get().deleteReport(accessToken, mCampaignId, mReportId,
				listener);
	}

	/**
	 * Opens one pager item in EditPhotoActivity. A video item (non-empty video URL) uses the
	 * report's video title as its description, and an image uses its own title. Nothing opens
	 * before the status is loaded.
	 */
	@Override
	public void onImageClick(UserReportImage image) {
		if (mStatus == null || image == null)
			return;

		Intent intent = new Intent(this, EditPhotoActivity.class);
		if (TextUtils.isEmpty(image.getVideoURL())) {
			intent.putExtra("desc", image.getTitle());
		} else {
			intent.putExtra("desc", mReport.getVideotitle());
		}

		intent.putExtra("url", image.getOriginalURL());
		intent.putExtra("video_path", image.getVideoURL());
		intent.putExtra("campaignId", mCampaign.getCampaignID());
		intent.putExtra("reportId", mReport.getId());
		intent.putExtra("title", mReport.getTitle());
		intent.putExtra("text", mReport.getText());
		intent.putExtra("status", mStatus);
		startActivityForResult(intent, EDIT_IMAGE);
		overridePendingTransition(R.anim.anim_activity_left_in,
				R.anim.anim_activity_left_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in,
				R.anim.anim_activity_right_out);
	}

	/**
	 * Every exit path goes through here. The caller always receives 'isReportDeleted' set to
	 * isChanged, plus RESULT_OK and the Prefs changed flag when something changed, otherwise
	 * RESULT_CANCELED.
	 */
	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("isReportDeleted", isChanged);
		if (isChanged) {
			Prefs.get(getApplicationContext()).setChanged(isChanged);
			setResult(RESULT_OK, data);
		} else
			setResult(RESULT_CANCELED, data);
		super.finish();
	}

	/**
	 * Runs after the user confirms the delete dialog.
	 */
	@Override
	public void onDeleteReportPositiveButtonClicked() {
		DeleteReport();
	}

	/**
	 * Starts the video chooser with request code 292 and stores chooserType and filePath for
	 * reinitializeVideoChooser.
	 */
	public void captureVideo() {
		chooserType = 292;
		videoChooserManager = new VideoChooserManager(this,
				292, "mytest_files");
		videoChooserManager.setVideoChooserListener(this);
		try {
			filePath = videoChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a system chooser over FileUtils' get-content intent; the picked file returns through
	 * onActivityResult with request code 1230.
	 */
	public void pickVideo() {
		Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(),
				"Select a file");
		startActivityForResult(intent, 1230);
	}

	@Override
	public void onVideoGallery() {
		if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
			return;
		pickVideo();
	}

	@Override
	public void onVideoCamera() {
		if (mStatus == null || mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online"))
		return;
		captureVideo();
	}

	/**
	 * The chosen video's thumbnail is sent as the upload path and the video file as video_path; a
	 * null video does nothing.
	 */
	@Override
	public void onVideoChosen(final ChosenVideo video) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (video != null) {

					isChanged = true;

					Intent intent = new Intent(EditReviewActivity.this,
							UploadImageActivity.class);
					intent.putExtra("path", video.getThumbnailPath());
					intent.putExtra("video_path", video.getVideoFilePath());
					intent.putExtra("title", mReport.getTitle());
					intent.putExtra("text", mReport.getText());
					intent.putExtra("campaignId", mCampaign.getCampaignID());
					intent.putExtra("reportId", mReport.getId());
					startActivityForResult(intent, FIRST_IMAGE);
					overridePendingTransition(R.anim.anim_activity_left_in,
							R.anim.anim_activity_left_out);
				}
			}
		});
	}

	/**
	 * Submits the report with status 'toRelease'. The text is decoded from HTML, and any literal
	 * '<br />' left after decoding, for example from an escaped tag, becomes a newline. The answer
	 * arrives in onSuccess or onFailure.
	 */
	@Override
	public void onSendReportPositiveButtonClicked() {
		String title = mReport.getTitle();
		String text = Html.fromHtml(mReport.getText()).toString();
		text = text.replaceAll("<br />", "\n");
		Prefs prefs = Prefs.get(getApplicationContext());
		String accessToken = prefs.getAccessToken();
		MyTestApi.get().writeReview(accessToken, mCampaign.getCampaignID(),
				mReport.getId(), "toRelease", title, text, null, null, null, null,
				null, null, this);
	}

	/**
	 * The report was sent: mark it changed and show the sent dialog, whose confirmation arrives in
	 * onReportSentSuccessClick.
	 */
	@Override
	public void onSuccess(String msg, String id) {
		isChanged=true;
		ReportSentDialog dialog = ReportSentDialog.newInstance();
		try {
			dialog.show(getFragmentManager(), "ReportSentDialog");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed send also closes the screen with isChanged set, so the caller reloads; no message
	 * is shown here.
	 */
	@Override
	public void onFailure(String msg) {
		isChanged = true;
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in,
				R.anim.anim_activity_right_out);
	}

	/**
	 * After sending, the Facebook dialog appears only when the stored user data has facebook
	 * connect equal to 'true', ignoring case. Missing data, any other value, or a failure to show
	 * the dialog closes the screen instead.
	 */
	@Override
	public void onReportSentSuccessClick() {
		UserData userData = Prefs.get(getApplicationContext()).getUserData();
		if (userData == null || userData.getFacebookConnect() == null) {
			isChanged = true;
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in,
					R.anim.anim_activity_right_out);
			return;
		}

		if (userData.getFacebookConnect().equalsIgnoreCase("true")) {
			try {
				ReportSentFacebookDialog dialog = ReportSentFacebookDialog
						.newInstance();
				dialog.show(getFragmentManager(), "ReportSentFacebookDialog");
			} catch (IllegalStateException e) {
				e.printStackTrace();
				isChanged = true;
				finish();
				overridePendingTransition(R.anim.anim_activity_right_in,
						R.anim.anim_activity_right_out);
			}

		} else {
			isChanged = true;
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in,
					R.anim.anim_activity_right_out);
		}
	}

	/**
	 * The server is asked to allow the post for this report, and the screen closes without waiting
	 * for a reply.
	 */
	@Override
	public void onFbOK() {
		Prefs prefs = Prefs.get(getApplicationContext());
		String accessToken = prefs.getAccessToken();
		MyTestApi.get().allowFacebookPost(accessToken, mCampaign.getCampaignID(), mReport.getId());
		isChanged = true;
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in,
				R.anim.anim_activity_right_out);
	}

	@Override
	public void onFbNO() {
		isChanged = true;
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in,
				R.anim.anim_activity_right_out);
	}

	/**
	 * Dismissing the declined dialog needs no action; the screen stays open.
	 */
	@Override
	public void onReportDeclinedOKClick() {

	}

	/**
	 * Shares the report URL as plain text with apps whose package or activity name, lower-cased,
	 * contains nameApp, so nameApp must be lower case. With no match, 'facebook' opens the
	 * Facebook web sharer page and other names show a toast. If no app handles plain-text sends at
	 * all, nothing happens.
	 */
	private void share(String nameApp){
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
				targetedShare.setType("text/plain");
				if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || info.activityInfo.name.toLowerCase().contains(nameApp)) {
					targetedShare.putExtra(Intent.EXTRA_TEXT, mReport.getUrl());
					targetedShare.setPackage(info.activityInfo.packageName);
					targetedShareIntents.add(targetedShare);
				}
			}
			if(targetedShareIntents.size()>0) {
				// remove(0) makes the first match the chooser's main intent and takes it out of
				// the list, so it is not offered again among the initial intents.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
				this.startActivity(chooserIntent);
			} else {
				if(nameApp.equalsIgnoreCase("facebook")){
					String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+mReport.getUrl();
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
					startActivity(intent);
				}else
					Toast.makeText(this, "You do not have that application installed!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onFacebook() {
		share("facebook");
	}

	@Override
	public void onTwitter() {
		// 'twit' matches any sharing app whose package or activity name contains that substring.
		share("twit");
	}
}
