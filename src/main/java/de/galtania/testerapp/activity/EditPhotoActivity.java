/*
 * Shows one media item of a report, either an image loaded by URL or a YouTube video, under an
 * editable caption, and lets the user delete the item or save a changed caption as a draft through
 * MyTestApi. onCreate reads the intent extras (desc, status, url or video_path) and wires the
 * views; a text watcher switches isDelete and the check button icon between trash and check.
 * onClick either opens DeleteImageDialog, whose positive callback sends the delete request, or
 * sends the caption change directly. onSuccess and onFailure restore the button, and finish
 * reports isSuccess to the caller. Items with status toRelease or online are read only, and the
 * video player hides caption and buttons while fullscreen.
 */
package de.galtania.testerapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.dialogs.DeleteImageDialog;
import de.galtania.testerapp.dialogs.DeleteImageDialog.DeleteImageDialogListener;
import de.galtania.testerapp.model.ImageChange;
import de.galtania.testerapp.model.ImageDelete;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.SoftKeyboardUtil;
import de.galtania.testerapp.utils.SoftKeyboardUtil.OnSoftKeyBoardHideListener;
import de.galtania.testerapp.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener, API result listener, YouTube initialization listener and
 * delete dialog listener, so `this` is passed as the callback to each of them.
 */
public class EditPhotoActivity extends YouTubeBaseActivity implements OnClickListener, NewReportListener,
		YouTubePlayer.OnInitializedListener, DeleteImageDialogListener {

	private YouTubePlayerView mYoutubeView;
	private ImageView mImageView;
	private VideoView mVideoView;
	private EditText mEditText;
	private String mVideoPath;
	private Button mCheckBtn, mCrossBtn;
	private RelativeLayout mRoot;
	/**
	 * Written into the result intent by finish(); only onSuccess sets it true, and every cancel,
	 * back and failure path sets it false.
	 */
	private boolean isSuccess = false;

	private ProgressBar progressBar1, progressBar2;
	private String bildName;
	/**
	 * Replaced in onCreate by the status extra; the values toRelease and online, in any letter
	 * case, make the screen read only.
	 */
	private String mStatus = "draft";
	/**
	 * Kept current by the SoftKeyboardUtil observer; each exit and request path hides the keyboard
	 * only while this is true.
	 */
	private boolean isKeyboardVisible = false;

	// Used for fullscreen youtube video playing
	private static final int RECOVERY_DIALOG_REQUEST = 1;
	private static final String YoutubeDeveloperKey = "YOUR_DEVELOPER_KEY_GOES_HERE";
	/**
	 * Decides in onInitializationSuccess whether FULLSCREEN_FLAG_ALLOW_ORIENTATION_CHANGE is added
	 * to the player's fullscreen flags.
	 */
	private boolean mAutoRotation = false;
	/**
	 * Set only on a fresh (not restored) initialization and null before it, which is why
	 * onConfigurationChanged checks it before use.
	 */
	private YouTubePlayer mYoutubePlayer;
	/**
	 * Shown while the player is fullscreen, in place of the hidden caption and buttons.
	 */
	private View black;

	/**
	 * From API 9 the sensor variant lets the device use either portrait direction; older releases
	 * fall back to plain portrait.
	 */
	@SuppressLint("InlinedApi")
	private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	@SuppressLint("InlinedApi")
	private static final int LANDSCAPE_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only non-tablets are locked to portrait here; on tablets no orientation is requested at
		// this point.
		if (!Utils.isTablet(getApplicationContext())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Detect if Accelerometer is enabled on the device in order to rotate
		// the video in fullscreen
		mAutoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		mAutoRotation = true;
		setContentView(R.layout.upload_image_activity);

		getWindow().setBackgroundDrawableResource(R.drawable.background_dark);

		// The screen starts in delete mode, so the check button shows the trash icon until the
		// caption differs from the original.
		isDelete = true;

		black = findViewById(R.id.black_v);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

		mYoutubeView = (YouTubePlayerView) findViewById(R.id.up_youtubeview);
		mImageView = (ImageView) findViewById(R.id.up_imageview);
		mVideoView = (VideoView) findViewById(R.id.up_videoview);
		mEditText = (EditText) findViewById(R.id.up_edittext);

		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		mCheckBtn = (Button) findViewById(R.id.wr_check_btn);
		mCrossBtn = (Button) findViewById(R.id.wr_cross_btn);

		mRoot = (RelativeLayout) findViewById(R.id.up_root);

		mCheckBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
		mCrossBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));

		// The check button starts enabled; the read-only branch below hides and disables it again.
		mCheckBtn.setClickable(true);
		mCheckBtn.setEnabled(true);
		mCheckBtn.setActivated(true);
		mCheckBtn.setVisibility(View.VISIBLE);
		mCheckBtn.setText(R.string.icon_trash);

		mCheckBtn.setOnClickListener(this);
		mCrossBtn.setOnClickListener(this);

		// Records keyboard visibility so the exit and request paths know whether to hide it first.
		SoftKeyboardUtil.observeSoftKeyBoard(EditPhotoActivity.this, new OnSoftKeyBoardHideListener() {
			@Override
			public void onSoftKeyBoardVisible(boolean visible) {
				isKeyboardVisible = visible;
				Utils.LOG_E("IS VISIBLE " + isKeyboardVisible);
			}
		});

		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Unchanged caption means the button deletes, otherwise it saves
				String text = mEditText.getText().toString();
				// The listener is added before originalCaption is read from the intent, so edits
				// made while it is still null leave isDelete and the button unchanged.
				if (text != null && originalCaption != null) {
					if (text.equals(originalCaption)) {
						isDelete = true;
						mCheckBtn.setText(R.string.icon_trash);

					} else {
						isDelete = false;
						mCheckBtn.setText(R.string.icon_check);
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Setting the text here fires onTextChanged; the text then equals originalCaption, so
		// isDelete stays true and the button keeps the trash icon. Without a "desc" extra the
		// caption starts empty.
		originalCaption = getIntent().getStringExtra("desc");
		if (originalCaption == null)
			originalCaption = "";

		if (originalCaption != null) {
			mEditText.setText(originalCaption);
		} else {
			mEditText.setText("");
		}

		// Without a status extra the screen closes before any media is loaded; finish() then
		// returns RESULT_CANCELED because isSuccess is still false.
		mStatus = getIntent().getStringExtra("status");
		if (mStatus == null) {
			finish();
			return;
		}
		// Read-only mode: the caption can't be edited and the check button is gone, and because
		// the button is then not clickable it also stays hidden after leaving fullscreen.
		if (mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online")) {
			mEditText.setVisibility(View.VISIBLE);
			mEditText.setFocusable(false);
			mEditText.setClickable(false);
			mEditText.setEnabled(false);
			mEditText.setHint("");
			mEditText.setActivated(false);
			mCheckBtn.setClickable(false);
			mCheckBtn.setEnabled(false);
			mCheckBtn.setActivated(false);
			mCheckBtn.setVisibility(View.GONE);
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

		mVideoPath = getIntent().getStringExtra("video_path");
		// A missing or empty video_path selects image mode; otherwise the YouTube player is used.
		if (TextUtils.isEmpty(mVideoPath)) {
			mImageView.setVisibility(View.VISIBLE);
			mVideoView.setVisibility(View.GONE);
			mYoutubeView.setVisibility(View.GONE);

			String url = getIntent().getStringExtra("url");
			// The spinner is shown before loading starts, and each of the three loader callbacks
			// (cancelled, failed, complete) hides it again.
			progressBar2.setVisibility(View.VISIBLE);
			if (url != null && mImageView != null) {
				ImageLoader.getInstance().displayImage(url, mImageView, Utils.displayImageOptions,
						new SimpleImageLoadingListener() {

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								super.onLoadingCancelled(imageUri, view);
								progressBar2.setVisibility(View.GONE);

							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								super.onLoadingFailed(imageUri, view, failReason);
								progressBar2.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view, loadedImage);
								progressBar2.setVisibility(View.GONE);
							}

						});
				String[] urls = url.split("/");
				bildName = urls[urls.length - 1];
				Utils.LOG_E(bildName);
			}
		} else {
			try {
				mImageView.setVisibility(View.GONE);
				mVideoView.setVisibility(View.GONE);
				mYoutubeView.setVisibility(View.VISIBLE);
				// Initialization runs asynchronously; the video is loaded only later in
				// onInitializationSuccess.
				mYoutubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Caption from the intent, or "" when absent; the text watcher compares the current caption
	 * with it to choose between delete and save.
	 */
	private String originalCaption;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wr_check_btn:
			if (isKeyboardVisible) {
				InputMethodManager inputManager = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
			Prefs pr = Prefs.get(getApplicationContext());
			String accessToken = pr.getAccessToken();
			Intent intent = getIntent();
			String title = intent.getStringExtra("title");
			// Html.fromHtml turns the report text back into plain text before it is sent again as
			// the description.
			String description = Html.fromHtml(intent.getStringExtra("text")).toString();
			String campaignId = intent.getStringExtra("campaignId");
			String pageId = intent.getStringExtra("reportId");

			// The button is disabled and replaced by the spinner while the dialog or request is
			// pending; its clickable state serves as the "nothing pending" flag read by the cross
			// button, back and fullscreen exit, and is restored by onSuccess, onFailure and
			// onDeleteImageCancelClicked.
			mCheckBtn.setClickable(false);
			mCheckBtn.setEnabled(false);
			mCheckBtn.setActivated(false);
			progressBar1.setVisibility(View.VISIBLE);
			mCheckBtn.setVisibility(View.GONE);

			// Four cases from isDelete and the media type: delete an image (dialog type 0), delete
			// a video (dialog type 1), change an image caption through ImageChange with bildName,
			// or change a video caption through the caption argument; both saves use status draft.
			if (isDelete && TextUtils.isEmpty(mVideoPath)) {
				showDeleteImageDialog(0);
			} else if (isDelete && !TextUtils.isEmpty(mVideoPath)) {
				showDeleteImageDialog(1);

			} else if (!isDelete && TextUtils.isEmpty(mVideoPath)) {
				ImageChange change = new ImageChange();
				String caption = mEditText.getText().toString();
				if (TextUtils.isEmpty(caption)) {
					caption = "";
				}
				change.setPath(bildName);

				change.setTitle(caption);
				MyTestApi.get().writeReview(accessToken, campaignId, pageId, "draft", title, description, null,
						change, null, null, null, null, this);
			} else {

				String caption = mEditText.getText().toString();

				if (TextUtils.isEmpty(caption)) {
					caption = "";
				}
				MyTestApi.get().writeReview(accessToken, campaignId, pageId, "draft", title, description, null, null,
						null, null, null, caption, this);

			}
			break;

		case R.id.wr_cross_btn:

			if (isKeyboardVisible) {
				InputMethodManager inputManager = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			}
			// Read-only items can always be closed; otherwise the cross only closes while no
			// dialog or request is pending, i.e. while the check button is clickable.
			if (mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online")) {
				isSuccess = false;
				finish();
				overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
			} else {

				if (mCheckBtn.isClickable()) {
					isSuccess = false;
					finish();

					overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
				}
			}
			break;
		}

	}

	private boolean isDelete;

	/**
	 * Any exception thrown while showing the dialog is only printed, and the method returns
	 * normally.
	 */
	private void showDeleteImageDialog(int type) {

		try {
			DeleteImageDialog dialog = DeleteImageDialog.newInstance(type);
			dialog.show(getFragmentManager(), "deleteImageDialog");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		// Same rule as the cross button: with a dialog or request pending, back does nothing at
		// all.
		if (isKeyboardVisible) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}
		if (mStatus.equalsIgnoreCase("toRelease") || mStatus.equalsIgnoreCase("online")) {
			super.onBackPressed();
			isSuccess = false;
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
		} else if (mCheckBtn.isClickable()) {
			super.onBackPressed();
			isSuccess = false;
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
		}

	}

	@Override
	public void onSuccess(String message, String reportId) {

		Utils.LOG_E(message);
		if (isKeyboardVisible) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}
		progressBar1.setVisibility(View.GONE);
		mCheckBtn.setVisibility(View.VISIBLE);
		mCheckBtn.setClickable(true);
		mCheckBtn.setEnabled(true);
		mCheckBtn.setActivated(true);
		isSuccess = true;
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);

	}

	@Override
	public void onFailure(String errorMessage) {
		Utils.LOG_E(errorMessage);
		if (isKeyboardVisible) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}
		progressBar1.setVisibility(View.GONE);
		mCheckBtn.setVisibility(View.VISIBLE);
		mCheckBtn.setClickable(true);
		mCheckBtn.setEnabled(true);
		mCheckBtn.setActivated(true);
		// isSuccess stays false here, so closing the screen later still reports RESULT_CANCELED.
		isSuccess = false;
		// A failed request keeps the screen open with the caption, so the user can try again.
		Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();

	}

	@Override
	public void finish() {

		Intent resultIntent = new Intent();
		resultIntent.putExtra("isSuccess", isSuccess);
		if (isSuccess) {
			setResult(RESULT_OK, resultIntent);
		} else {
			setResult(RESULT_CANCELED, resultIntent);
		}

		super.finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the result belongs to RECOVERY_DIALOG_REQUEST, the player is initialized again with
		// this activity as the listener.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return mYoutubeView;
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its earlier setup; only a fresh initialization registers the
		// fullscreen listener and loads the video.
		if (!wasRestored) {

			mYoutubePlayer = player;

			// Specify that we want to handle fullscreen behavior ourselves.
			player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {

				@Override
				public void onFullscreen(boolean isFullscreen) {
					// In fullscreen the caption and buttons are hidden behind the black view;
					// leaving fullscreen shows them again, the check button only while it can
					// be clicked (not read only, no request pending).
					if (isFullscreen) {
						setRequestedOrientation(LANDSCAPE_ORIENTATION);
						Log.i("TAG", "YT Player in fullscreen");

						mEditText.setVisibility(View.GONE);
						mCheckBtn.setVisibility(View.GONE);
						mCrossBtn.setVisibility(View.GONE);

						black.setVisibility(View.VISIBLE);

					} else {
						setRequestedOrientation(PORTRAIT_ORIENTATION);
						Log.i("TAG", "YT Player NOT in fullscreen");

						mEditText.setVisibility(View.VISIBLE);
						mCheckBtn.setVisibility(mCheckBtn.isClickable() ? View.VISIBLE : View.GONE);
						mCrossBtn.setVisibility(View.VISIBLE);

						black.setVisibility(View.GONE);

					}
				}
			});

			// Enable the fullscreen on the player, depending on rotation mode
			if (mAutoRotation) {
				// Fullscreen is forced in landscape and the player controls orientation and system
				// UI; with auto rotation it may also change orientation itself.
				player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
						| YouTubePlayer.FULLSCREEN_FLAG_ALLOW_ORIENTATION_CHANGE
						| YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
						| YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
			} else {
				player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
						| YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
						| YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
			}

			// Control the Orientation right from when video is initialized
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mYoutubePlayer.setFullscreen(true);
			} else {
				mYoutubePlayer.setFullscreen(false);
			}

			String videoId = "";
			String urlField = "/.*(?:youtu.be\\/|v\\/|u/\\w/|embed\\/|watch\\?.*&?v=)";
			Pattern pattern = Pattern.compile(urlField);
			Matcher matcher = pattern.matcher(mVideoPath);
			if (matcher.find()) {
				// Up to 11 characters right after the match are taken as the video id; if no prefix
				// matches, nothing is loaded.
				videoId = mVideoPath.substring(matcher.end(), Math.min(matcher.end() + 11, mVideoPath.length()));// video id
				mYoutubePlayer.loadVideo(videoId);
				mYoutubePlayer.play();
			}
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
	}

	/**
	 * Rotation only switches the player between fullscreen and normal; with no player yet only the
	 * window background is reset.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// In landscape the player goes fullscreen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setBackgroundDrawableResource(R.drawable.background_dark);
			if (mYoutubePlayer != null) {
				mYoutubePlayer.setFullscreen(true);
			}
		}

		// In portrait the player leaves fullscreen
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setBackgroundDrawableResource(R.drawable.background_dark);
			if (mYoutubePlayer != null) {
				mYoutubePlayer.setFullscreen(false);
			}
		}
	}

	@Override
	public void onDeleteImagePositiveButtonClicked() {

		if (isDelete && TextUtils.isEmpty(mVideoPath)) {
			String url = getIntent().getStringExtra("url");
			// Both loader caches are cleared and the URL's entries removed as well, so the deleted
			// image is not served from a cache afterwards.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();

			MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
			DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
			Prefs pr = Prefs.get(getApplicationContext());
			String accessToken = pr.getAccessToken();
			Intent intent = getIntent();
			String title = intent.getStringExtra("title");
			String description = Html.fromHtml(
					intent.getStringExtra("text")).toString();
			String campaignId = intent.getStringExtra("campaignId");
			String pageId = intent.getStringExtra("reportId");
			ImageDelete delete = new ImageDelete();
			delete.setPath(bildName);
			MyTestApi.get().writeReview(accessToken, campaignId, pageId, "draft", title, description, null, null,
					delete, null, null, null, this);
		} else if (isDelete && !TextUtils.isEmpty(mVideoPath)) {
			Prefs pr = Prefs.get(getApplicationContext());
			String accessToken = pr.getAccessToken();
			Intent intent = getIntent();
			String title = intent.getStringExtra("title");
			String description = Html.fromHtml(intent.getStringExtra("text"))
					.toString();
			String campaignId = intent.getStringExtra("campaignId");
			String pageId = intent.getStringExtra("reportId");

			// A video delete sends "delete" in that argument position instead of an ImageDelete
			// object.
			MyTestApi.get().writeReview(accessToken, campaignId, pageId, "draft", title, description, null, null,
					null, null, "delete", null, this);
		}
	}

	@Override
	public void onDeleteImageCancelClicked() {
		progressBar1.setVisibility(View.GONE);
		mCheckBtn.setVisibility(View.VISIBLE);
		mCheckBtn.setClickable(true);
		mCheckBtn.setEnabled(true);
		mCheckBtn.setActivated(true);
		isSuccess = false;

	}

}
