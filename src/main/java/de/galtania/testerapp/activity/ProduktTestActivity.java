/*
 * Main campaign screen. A two-page ViewPager holds the user's own campaigns on page 0 and
 * CampaignsListFragment on page 1; two toggle buttons stay in sync with it through their activated
 * state. onCreate saves a card size to Prefs before building the views. Each onMyCampaignsSet call
 * jumps to page 1 when the count is zero, then loads the user data to show the profile picture. A
 * RESULT_OK from the profile screen logs out and returns to WelcomeActivity. As a
 * GetCampaignsListener it only logs successes, and it relaunches the app on failure.
 */
package de.galtania.testerapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetCampaignsListener;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.fragments.CampaignsListFragment;
import de.galtania.testerapp.fragments.MyCampaignsListFragment;
import de.galtania.testerapp.model.Campaign;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.utils.CircleImageView;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

public class ProduktTestActivity extends SensorbergActivity implements View.OnClickListener,GetCampaignsListener,MyCampaignsListFragment.MyCampaignsCountListener {

	private MyAdapter mAdapter;
	private ViewPager mViewPager;
	/**
	 * Tab buttons; exactly one is kept activated, matching the current pager page.
	 */
	private Button mMeineButton,mKommendeButton;
	
	private CircleImageView mProfileImageIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.produkt_test_activity);
		
		try{
			
			// Width is the screen width minus 80 dp, height a fixed 210 dp. For example, on a 1080
			// px screen where 80 dp is 240 px, the width is 840.
			int width = Utils.getScreenWidth(getApplicationContext()) - (int)Utils.convertDpToPixel(80, getApplicationContext());
			int height = (int)Utils.convertDpToPixel(210, getApplicationContext());
			
			// The size is stored before initViews. If anything here throws, the trace is printed
			// and the rest of the setup is skipped, leaving later fields null.
			Prefs.get(getApplicationContext()).saveWidthHeight(width,height);
			
			initViews();
			
		}catch (NullPointerException e) {
			e.printStackTrace();
		}catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void initViews() {
		
		mMeineButton=(Button)findViewById(R.id.pt_btn_meine);
		mKommendeButton=(Button)findViewById(R.id.pt_btn_kommende);
		mProfileImageIcon = (CircleImageView) findViewById(R.id.pt_profile_icon);
		
		((TextView) findViewById(R.id.pt_title_txt)).setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		mMeineButton.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		mKommendeButton.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getApplicationContext()));
		
		// Made clickable and focusable so the profile picture itself acts as a button.
		mProfileImageIcon.setClickable(true);
		mProfileImageIcon.setFocusable(true);
		
		mProfileImageIcon.setOnClickListener(this);
		mMeineButton.setOnClickListener(this);
		mKommendeButton.setOnClickListener(this);
		
		mMeineButton.setActivated(true);
		mKommendeButton.setActivated(false);
		
		mViewPager = (ViewPager)findViewById(R.id.pager);
		mAdapter = new MyAdapter(getSupportFragmentManager());

		mViewPager.setAdapter(mAdapter);       
		
		// The Meine button was activated just above, so this always opens page 0.
		if(mMeineButton.isActivated())
			mViewPager.setCurrentItem(0, true);
		else
			mViewPager.setCurrentItem(1, true);
		
		// Swipes update the buttons here. setCurrentItem calls from clicks also reach
		// onPageSelected, which sets the same state again.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				if(position == 0){
					mMeineButton.setActivated(true);
					mKommendeButton.setActivated(false);
				}
				else{
					mMeineButton.setActivated(false);
					mKommendeButton.setActivated(true);
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

				
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.pt_profile_icon:
			Intent profile=new Intent(this, MyProfileActivity.class);
			// Request code 2222 is the one onActivityResult checks for a logout result.
			startActivityForResult(profile,2222);
			overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
			break;
		case R.id.pt_btn_meine:
			
			// Tapping an already active tab does nothing; otherwise the tab states swap and the
			// pager moves to page 0.
			if(!mMeineButton.isActivated()){
				mMeineButton.setActivated(true);
				mKommendeButton.setActivated(false);
				mViewPager.setCurrentItem(0, true);
			}
			
			break;
		case R.id.pt_btn_kommende:
			
			if(!mKommendeButton.isActivated()){
				mMeineButton.setActivated(false);
				mKommendeButton.setActivated(true);
				mViewPager.setCurrentItem(1, true);
			}
			
			break;
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK from the profile screen logs out; any other result leaves the session in
		// place. CLEAR_TOP removes activities above WelcomeActivity if it is already in the task.
		if(requestCode==2222 && resultCode==Activity.RESULT_OK){
			
			Prefs.get(getApplicationContext()).logout();

			startActivity(new Intent(ProduktTestActivity.this,WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			finish();
			
		}
	}
	
	@Override
	public void onSuccess(ArrayList<Campaign> campaigns) {
		
		// Campaign results are only logged here.
		Utils.LOG_E(campaigns.toString());
		
	}

	@Override
	public void onFailure(String error) {
		
	      // Failure relaunches the app from its own launcher intent with CLEAR_TOP, then finishes
	      // this screen.
	      Intent i = getBaseContext().getPackageManager()
	      .getLaunchIntentForPackage( getBaseContext().getPackageName() );
	      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(i);
	      this.finish();
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

	@Override
	public void onMyCampaignsSet(int count) {
		
		Utils.LOG_E("onMyCampaignsSet "+count);
		
		// The null check covers initViews having thrown in onCreate. With zero own campaigns the
		// user is moved to the open campaigns on page 1.
		if(count == 0 && mViewPager != null)
			mViewPager.setCurrentItem(1, true);
		
		// Each call starts a new user-data request, so repeated count updates fetch the profile
		// again.
		getUserData();
		
	}
	
	private void getUserData(){
		
		// Uses the token saved by the login screen.
		String accessToken = Prefs.get(getApplicationContext()).getAccessToken();
		
		MyTestApi.get().getUserData(accessToken,new GetUserDataListener() {
			
			@Override
			public void onSuccess(UserData user) {
				
				// A null user is ignored. The placeholder is shown while loading, for an empty URL
				// and on failure, and the image is cached in memory and on disk.
				if(user != null){
					try{
						
						Prefs.get(getApplicationContext()).saveUserData(user);
						
						DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
								.showImageForEmptyUri(R.drawable.icn_platzhalter_big)
								.showImageOnFail(R.drawable.icn_platzhalter_big)
								.showImageOnLoading(R.drawable.icn_platzhalter_big)
								.build();
						
						ImageLoader.getInstance().displayImage(user.getProfilepicture(), mProfileImageIcon, displayImageOptions);
						
					}catch (NullPointerException e) {
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
			
			@Override
			public void onFailure(String msg) {
				
				
			}
		});
		
	}
	
	@Override
	public void onEmptyBewerbenClick() {
		// Moves to the open campaigns page; this does nothing if the pager was never created.
		if(mViewPager != null)
			mViewPager.setCurrentItem(1, true);
	}
	
	/**
	 * Static, so the adapter holds no reference to the activity. FragmentStatePagerAdapter may
	 * destroy pages and ask getItem again, so each call returns a new fragment.
	 */
	static class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gives the user's own campaigns; every other position gives
			// CampaignsListFragment.
			if(position == 0)
				return MyCampaignsListFragment.newInstance();
			else
				return CampaignsListFragment.newInstance();
		}
	}
	
}
