/*
 * A compound list item that shows one MyCampaign with its report rows. init inflates
 * ui_my_campaign_item_view into this layout and caches the child views. set then fills the title
 * and description, formats the current day and the total day count of the campaign period, and
 * loads the title image. Finally it rebuilds the nested list of UIMyCampaignReviewItemRow views,
 * passing the UserReviewsItemListener down to each row.
 */
package de.galtania.testerapp.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.listeners.UserReviewsItemListener;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserReportPreview;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.ISO8601;
import de.galtania.testerapp.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class UIMyCampaignItemView extends LinearLayout {
	private TextView mTitleTxt;
	private TextView mDescTxt;
	private ImageView mImageView;
	private TextView mTimeTxt;
	private LinearLayout mReviewsRoot;

	public UIMyCampaignItemView(Context context) {
		super(context);
		init(context);
	}

	public UIMyCampaignItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UIMyCampaignItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ui_my_campaign_item_view,
				this, true);
		mTitleTxt = (TextView) findViewById(R.id.mcc_txt_title);
		mDescTxt = (TextView) findViewById(R.id.mcc_txt_desc);
		mImageView = (ImageView) findViewById(R.id.mcc_image);
		mTimeTxt = (TextView) findViewById(R.id.mcc_txt_time);
		mReviewsRoot = (LinearLayout) findViewById(R.id.mcc_review_list_root);

		mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Black.ttf",
				getContext().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
				getContext().getApplicationContext()));
		mTimeTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
				getContext().getApplicationContext()));

	}

	/**
	 * stringToFormat must take two integer arguments, the current day and the total days, and may
	 * contain HTML. c.getUserReportsPreview() must not be null.
	 */
	public void set(final MyCampaign c, int w, long millis,
			String stringToFormat, final UserReviewsItemListener listener) {
		mTitleTxt.setText(c.getTitle());
		mDescTxt.setText(c.getDescription());
		long endDateMillis;
		long startDateMillis;
		try {
			endDateMillis = ISO8601.toCalendarMyTestDate(c.getEndDate())
					.getTimeInMillis();
			startDateMillis = ISO8601.toCalendarMyTestDate(c.getStartDate())
					.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
			endDateMillis = millis + 10000;
			// If either date fails to parse, both are replaced by times 10 and 5 seconds after
			// millis, which gives 0 days elapsed of 0 days total.
			startDateMillis = millis + 5000;
		}

		// days
		long totalMillis = Math.abs((endDateMillis - startDateMillis));
		// Both spans use absolute values, so a time before the start date counts the days until
		// the start rather than giving a negative day.
		long elapsedMillis = Math.abs((millis - startDateMillis));
		// Example: a start of 0, an end of 864,000,000 ms and millis of 259,200,000 ms give
		// currentday 3 and totalDays 10; the division truncates, so partial days are dropped.
		final int currentday = (int) (elapsedMillis / (1000 * 60 * 60 * 24));
		final int totalDays = (int) (totalMillis / (1000 * 60 * 60 * 24));
		Utils.LOG_E("TAG "+currentday + " VON "+ totalDays);
		String text = String.format(stringToFormat, currentday, totalDays);
		mTimeTxt.setText(Html.fromHtml(text));
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onItemClick(c.getUrlCampaign());
			}
		};
		setFocusable(true);
		setClickable(true);
		setOnClickListener(onClickListener);
		if (c.getTitleImage() != null)
			ImageLoader.getInstance().displayImage(c.getTitleImage(),
					mImageView, Utils.displayImageOptions);

		// Rows from an earlier set call are removed first, so binding again does not stack them.
		mReviewsRoot.removeAllViews();
		// Both branches start with the same add-report row built with a null preview, so that row
		// always comes first; only the else branch then appends one row per preview, in list
		// order.
		if (c.getUserReportsPreview().isEmpty()) {
			UIMyCampaignReviewItemRow item = new UIMyCampaignReviewItemRow(
					getContext().getApplicationContext());
			item.set(c, null, listener);
			mReviewsRoot.addView(item);
		} else {
			// add items reviews
			UIMyCampaignReviewItemRow item = new UIMyCampaignReviewItemRow(
					getContext().getApplicationContext());
			item.set(c, null, listener);
			mReviewsRoot.addView(item);
			ArrayList<UserReportPreview> reports = c.getUserReportsPreview();
			for (UserReportPreview prev : reports) {
				UIMyCampaignReviewItemRow reportItem = new UIMyCampaignReviewItemRow(
						getContext().getApplicationContext());
				reportItem.set(c, prev, listener);
				mReviewsRoot.addView(reportItem);
			}
		}

	}
}
