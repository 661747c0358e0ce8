/*
 * A row inside UIMyCampaignItemView that shows either an entry for adding a report or the state of
 * one existing report. init inflates ui_my_campaign_item_review_row into this layout, caches the
 * child views and sets default fonts. set then arranges the same views in one of two ways,
 * depending on whether a preview is given. Clicks on the content root go to a
 * UserReviewsItemListener. The preview image loads through ImageLoader, and a fallback icon
 * appears if loading fails or is cancelled.
 */
package de.galtania.testerapp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.listeners.UserReviewsItemListener;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserReportPreview;
import de.galtania.testerapp.ui.widgets.RoundedImageView;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Utils;

/**
 * @description row view that shows the status of one of my reviews.
 */

public class UIMyCampaignReviewItemRow extends LinearLayout {

	private TextView mTitleTxt, mDescTxt, mArrowTxt;
	private RoundedImageView mImageView;
	/**
	 * These are alternative icons: every branch of set that touches them leaves at most one
	 * visible.
	 */
	private Button mEmptyBtn, mPicBtn;
	/**
	 * The content root, which receives the row's click handler.
	 */
	private RelativeLayout mRoot;

	public UIMyCampaignReviewItemRow(Context context) {
		super(context);
		init(context);
	}

	public UIMyCampaignReviewItemRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UIMyCampaignReviewItemRow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.ui_my_campaign_item_review_row, this, true);
		mTitleTxt = (TextView) findViewById(R.id.mcr_txt1);
		mDescTxt = (TextView) findViewById(R.id.mcr_txt2);
		mArrowTxt = (TextView) findViewById(R.id.mcr_txt_arrow_right);
		mImageView = (RoundedImageView) findViewById(R.id.mcr_img);
		mEmptyBtn = (Button) findViewById(R.id.mcr_plus_btn);
		mPicBtn = (Button) findViewById(R.id.mcr_cam_btn);
		mRoot = (RelativeLayout) findViewById(R.id.mcr_content_root);

		mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf",
				getContext().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf",
				getContext().getApplicationContext()));
		// The two buttons and the arrow get icomoon.ttf, while set later replaces the title font
		// depending on the row type.
		mEmptyBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getContext().getApplicationContext()));
		mArrowTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getContext().getApplicationContext()));
		mPicBtn.setTypeface(FontHelper.get("fonts/icomoon.ttf",
				getContext().getApplicationContext()));

	}

	/**
	 * @description set the data to the view, which is report review for certain
	 *              campaign.
	 * @param c
	 *            - the campaign the row belongs to
	 * @param preview
	 *            - the report preview, or null for an "add report" row
	 * @param listener
	 *            - click listener the campaign or review.
	 */
	public void set(final MyCampaign c, final UserReportPreview preview,
			final UserReviewsItemListener listener) {
		// A null preview makes this the add-report row: a gray regular title, no description, and
		// a click that reports only the campaign through onEmptyReviewClick.
		if (preview == null) {
			mTitleTxt.setText(R.string.testbericht_hinzuf_gen);
			mTitleTxt
					.setTextColor(getContext().getResources().getColor(
							R.color.my_campaing_reviews_gray_color));
			mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
					getContext().getApplicationContext()));
			mDescTxt.setVisibility(View.GONE);
			mRoot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onEmptyReviewClick(c);
				}
			});
			// hide picture icon and show empty icon for testberichte
			mPicBtn.setVisibility(View.GONE);
			mEmptyBtn.setVisibility(View.VISIBLE);
		} else {
			mTitleTxt.setText(preview.getTitle());
			mTitleTxt
					.setTextColor(getContext().getResources().getColor(
							R.color.dark_gray_letter));
			mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf",
					getContext().getApplicationContext()));

			String status = preview.getStatus();

			// With a null status only the title is set; the description, the click handler and the
			// icons keep whatever the layout gives them.
			if (status != null) {
				Utils.LOG_E("STATUS : " + status);
				// Status strings are compared ignoring case: draft, reject and toRelease each get
				// their own text and color, and any other value, including an empty one, is shown
				// with R.string.freigegeben in main_green.
				if (status.equalsIgnoreCase("draft")) {
					mDescTxt.setText(R.string.entwurf);
					mDescTxt.setTextColor(getContext().getResources().getColor(
							R.color.main_blue));
				} else if (status.equalsIgnoreCase("reject")) {
					mDescTxt.setText(R.string.abgelehnt);
					mDescTxt.setTextColor(getContext().getResources().getColor(
							R.color.red));
				} else if (status.equalsIgnoreCase("toRelease")) {
					mDescTxt.setText(R.string.wird_gepr_f);
					mDescTxt.setTextColor(getContext().getResources().getColor(
							R.color.my_campaing_reviews_gray_color));
				} else {
					mDescTxt.setText(R.string.freigegeben);
					mDescTxt.setTextColor(getContext().getResources().getColor(
							R.color.main_green));
				}

				// Passes both the campaign and this preview, unlike the add-report row, which
				// passes only the campaign.
				mRoot.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onItemReviewClick(c, preview);
					}
				});

				Utils.LOG_E(preview.toString());

				// A non-empty URL starts loading into mImageView; if loading fails or is
				// cancelled, the callbacks bring back the picture icon, and with no URL the
				// picture icon shows at once.
				if (!TextUtils.isEmpty(preview.getPreviewImage())) {
					// hide both icons, the preview image is shown instead
					mEmptyBtn.setVisibility(View.GONE);
					mPicBtn.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(
							preview.getPreviewImage(), mImageView,
							Utils.displayImageOptions,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view,
											failReason);
									mPicBtn.setVisibility(View.VISIBLE);
									mEmptyBtn.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
									super.onLoadingCancelled(imageUri, view);
									mPicBtn.setVisibility(View.VISIBLE);
									mEmptyBtn.setVisibility(View.GONE);
									
								}
							});
				} else {
					mPicBtn.setVisibility(View.VISIBLE);
					mEmptyBtn.setVisibility(View.GONE);
				}
			}
		}
	}

}
