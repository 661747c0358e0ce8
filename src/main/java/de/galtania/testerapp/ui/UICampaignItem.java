/*
 * A compound list item for one Campaign. init inflates ui_campaign_item into this layout, caches
 * its child views and assigns Lato fonts. set then fills the title, the description and the time
 * left until the end date, loads the title image and routes clicks to a CampaignsClickListener.
 */
package de.galtania.testerapp.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.listeners.CampaignsClickListener;
import de.galtania.testerapp.model.Campaign;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.ISO8601;
import de.galtania.testerapp.utils.Utils;

import java.text.ParseException;

public class UICampaignItem extends LinearLayout {
	private TextView mTitleTxt;
	private TextView mDescTxt;
	private ImageView mImageView;
	private Button mBewerbenBtn;
	private TextView mTimeTxt;

	public UICampaignItem(Context context) {
		super(context);
		init(context);
	}

	public UICampaignItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UICampaignItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.ui_campaign_item, this,
				true);
		mTitleTxt = (TextView) findViewById(R.id.cc_txt_title);
		mDescTxt = (TextView) findViewById(R.id.cc_txt_desc);
		mImageView = (ImageView) findViewById(R.id.cc_image);
		mBewerbenBtn = (Button) findViewById(R.id.cc_btn_bewerben);
		mTimeTxt = (TextView) findViewById(R.id.cc_txt_time);
		
		mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Black.ttf",
				getContext().getApplicationContext()));
		mBewerbenBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf",
				getContext().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
				getContext().getApplicationContext()));
		mTimeTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf",
				getContext().getApplicationContext()));

	}

	/**
	 * Call only after construction. stringToFormat must take three integer arguments (days, hours,
	 * minutes) and may contain HTML, since the result goes through Html.fromHtml.
	 */
	public void set(final Campaign c, int w, long millis, String stringToFormat, final CampaignsClickListener listener) {
		mTitleTxt.setText(c.getTitle());
		mDescTxt.setText(c.getDescription());
		long endDateMillis;
		try {
			endDateMillis = ISO8601.toCalendarMyTestDate(c.getEndDate()).getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparseable end date is treated as ten seconds after millis, which formats as 0
			// days, 0 hours and 0 minutes.
			endDateMillis = millis + 10000;
		}
		// remaining time until the end date in days, hours and minutes
		long diff = endDateMillis - millis;
		// Example: a diff of 93,784,000 ms gives minutes 1563 % 60 = 3, hours 26 % 24 = 2 and days
		// 1. Past the end date the diff is negative, and Java's truncating division and remainder
		// make each part zero or negative.
		int minutes = (int) (diff/(60*1000)%60);
		int hours = (int) (diff/(60*60*1000)%24);
		int days = (int) (diff/(1000*60*60*24));
		
		String text = String.format(stringToFormat, days, hours, minutes);
		mTimeTxt.setText(Html.fromHtml(text));
		// The button passes the application URL to onBewerbenClick, and a click elsewhere on the
		// item passes the campaign URL to onItemClick; with a null listener, neither click does
		// anything.
		mBewerbenBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null)
					listener.onBewerbenClick(c.getUrlApplication());
			}
		});
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null)
					listener.onItemClick(c.getUrlCampaign());
			}
		};
		setFocusable(true);
		setClickable(true);
		setOnClickListener(onClickListener);
		if (c.getTitleImage() != null)
			ImageLoader.getInstance().displayImage(c.getTitleImage(),
					mImageView, Utils.displayImageOptions);
	}

}
