/*
 * Adds one photo or video with a caption to a report. onCreate reads "path" and "video_path" from
 * the intent and decides whether there is an image to show. upload() hides the check button and
 * then calls either MyTestApi.writeReview (photo) or UploadService (video). Both paths end in
 * onSuccess, which finishes with isSuccess set, or onFailure, which shows the error and restores
 * the button. uploadReceiver turns UploadService events into progress updates and these same two
 * callbacks, but it is registered only between onResume and onPause. finish() turns isSuccess into
 * the activity result.
 */
package de.galtania.testerapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.model.VideoFileUpload;
import de.galtania.testerapp.uploadservice.AbstractUploadServiceReceiver;
import de.galtania.testerapp.uploadservice.UploadService;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Shows a new photo (or a new video's thumbnail) with a caption field. The check button uploads
 * it to the report: a photo through writeReview, a video through UploadService. The screen
 * returns RESULT_OK only after a successful upload.
 */
public class UploadImageActivity extends YouTubeBaseActivity implements OnClickListener, NewReportListener {

	private ImageView mImageView;
	private EditText mEditText;
	private Button mCheckBtn, mCrossBtn;
	private ProgressBar progressBar1, progressBar2;
	/**
	 * File path of the image to show: the photo, or a video's thumbnail.
	 */
	private String mPath;
	/**
	 * Empty for a photo; when set, upload() takes the UploadService path.
	 */
	private String mVideoPath;
	/**
	 * Set only by onSuccess and read by finish() to pick the result code.
	 */
	private boolean isSuccess = false;

	private final AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {

		@Override
		public void onProgress(String uploadId, int progress) {
			// The first progress event switches the second bar to a determinate 0–100 bar, so a
			// progress of 42 fills 42 percent.
			progressBar2.setVisibility(View.VISIBLE);
			progressBar2.setIndeterminate(false);
			progressBar2.setMax(100);
			progressBar2.setProgress(progress);
		}

		@Override
		public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
			// Any 2xx code counts as success, for example 201; a 404 goes to onFailure with
			// errorText's reading of the body.
			if (serverResponseCode >= 200 && serverResponseCode < 300) {
				// No report id comes with this path, so onSuccess gets null for it.
				UploadImageActivity.this.onSuccess(serverResponseMessage, null);
			} else {
				onFailure(errorText(serverResponseMessage));
			}
		}

		@Override
		public void onError(String uploadId, Exception exception) {
			// onFailure(null) hides the progress and restores the button without showing a toast.
			if (exception == null) {
				onFailure(null);
			} else {
				// toString() is the fallback because it always includes the exception class name.
				onFailure(exception.getMessage() != null ? exception.getMessage() : exception.toString());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!Utils.isTablet(getApplicationContext())) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.upload_image_activity);

		getWindow().setBackgroundDrawableResource(R.drawable.background_dark);

		mImageView = (ImageView) findViewById(R.id.up_imageview);
		mEditText = (EditText) findViewById(R.id.up_edittext);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		mCheckBtn = (Button) findViewById(R.id.wr_check_btn);
		mCrossBtn = (Button) findViewById(R.id.wr_cross_btn);

		mCheckBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
		mCrossBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf", getApplicationContext()));
		mCheckBtn.setText(R.string.icon_check);
		mCrossBtn.setText(R.string.icon_cross);
		mCheckBtn.setOnClickListener(this);
		mCrossBtn.setOnClickListener(this);

		// This screen only uses the ImageView, so both video views stay hidden.
		findViewById(R.id.up_youtubeview).setVisibility(View.GONE);
		findViewById(R.id.up_videoview).setVisibility(View.GONE);

		mPath = getIntent().getStringExtra("path");
		mVideoPath = getIntent().getStringExtra("video_path");

		// A video shows its thumbnail when it has one; a picked video's "path" is the video file
		// itself, which is no image.
		if (!TextUtils.isEmpty(mPath) && (TextUtils.isEmpty(mVideoPath) || !mPath.equals(mVideoPath))) {
			mImageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("file://" + mPath, mImageView, Utils.displayImageOptions);
		} else {
			mImageView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		uploadReceiver.register(this);
	}

	@Override
	protected void onPause() {
		uploadReceiver.unregister(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wr_check_btn:
			upload();
			break;

		case R.id.wr_cross_btn:
			cancel();
			break;
		}
	}

	private void upload() {
		Intent intent = getIntent();
		String accessToken = Prefs.get(getApplicationContext()).getAccessToken();
		String title = intent.getStringExtra("title");
		String text = intent.getStringExtra("text");
		// The "text" extra holds HTML, which is reduced to plain text, e.g. "<b>Good</b>" becomes
		// "Good"; a missing extra becomes "".
		String description = text == null ? "" : Html.fromHtml(text).toString();
		String campaignId = intent.getStringExtra("campaignId");
		String reportId = intent.getStringExtra("reportId");
		String caption = mEditText.getText().toString();

		// While the upload runs the button is disabled; cross and back wait for it.
		mCheckBtn.setClickable(false);
		mCheckBtn.setEnabled(false);
		mCheckBtn.setActivated(false);
		progressBar1.setVisibility(View.VISIBLE);
		mCheckBtn.setVisibility(View.GONE);

		// A photo is sent with writeReview as a "draft", with the caption as its imageTitle.
		if (TextUtils.isEmpty(mVideoPath)) {
			MyTestApi.get().writeReview(accessToken, campaignId, reportId, "draft", title, description, new File(mPath),
					null, null, caption, null, null, this);
		} else {
			VideoFileUpload upload = new VideoFileUpload();
			upload.setCampaignId(campaignId);
			upload.setFilePath(mVideoPath);
			String name = new File(mVideoPath).getName();
			// The extension is taken after the last dot: "clip.mp4" gives "mp4", and a name
			// without a dot gives the whole name.
			upload.setExtension(name.substring(name.lastIndexOf('.') + 1));
			upload.setVideoTitle(caption);
			upload.setAccessToken(accessToken);
			upload.setStatus("draft");
			upload.setTitle(title);
			upload.setText(description);
			upload.setReportId(reportId);
			// The result arrives later through uploadReceiver, not through a return value.
			UploadService.startUpload(this, upload);
		}
	}

	private void cancel() {
		// isClickable is false from upload() until onFailure, so during an upload this does
		// nothing; a success finishes the activity from onSuccess instead.
		if (mCheckBtn.isClickable()) {
			isSuccess = false;
			finish();
			overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through cancel() so that, like the cross button, it is ignored while an upload
		// is running.
		cancel();
	}

	@Override
	public void onSuccess(String message, String reportId) {
		Utils.LOG_E(message);
		progressBar1.setVisibility(View.GONE);
		isSuccess = true;
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

	@Override
	public void onFailure(String errorMessage) {
		Utils.LOG_E(errorMessage);
		// A null or empty message shows no toast; the button is restored either way.
		if (!TextUtils.isEmpty(errorMessage)) {
			Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
		progressBar1.setVisibility(View.GONE);
		progressBar2.setVisibility(View.GONE);
		// Undoes every button change made in upload(), so the user can retry.
		mCheckBtn.setVisibility(View.VISIBLE);
		mCheckBtn.setClickable(true);
		mCheckBtn.setEnabled(true);
		mCheckBtn.setActivated(true);
	}

	/**
	 * The server answers an error as {"error":"..."}; anything else is shown as it came.
	 */
	private static String errorText(String response) {
		if (response == null) {
			return null;
		}
		try {
			// {"error":"x"} gives "x", {"msg":"x"} gives the whole text, and text that is not
			// JSON, such as "Bad gateway", is returned by the catch below.
			return new JSONObject(response).optString("error", response);
		} catch (JSONException e) {
			return response;
		}
	}

	/**
	 * Every exit passes through here: RESULT_OK only after a successful upload.
	 */
	@Override
	public void finish() {
		Intent resultIntent = new Intent();
		// The extra is always present, so the caller can read it for both result codes.
		resultIntent.putExtra("isSuccess", isSuccess);
		if (isSuccess) {
			setResult(RESULT_OK, resultIntent);
		} else {
			setResult(RESULT_CANCELED, resultIntent);
		}
		super.finish();
	}

}
