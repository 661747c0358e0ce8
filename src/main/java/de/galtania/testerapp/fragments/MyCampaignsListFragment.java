/*
 * Shows the user's own campaigns with their reviews and reports how many there are to the host
 * activity through MyCampaignsCountListener. The host must implement that interface. It also
 * receives clicks on the empty view's button. A reload asks MyTestApi for the campaigns using the
 * stored token and the width and height held in Prefs. Reloads happen when the activity is
 * created, on a pull, on resume when Prefs reports a change, and after a review screen returns
 * RESULT_OK. The result goes to onSuccess or onFailure. Both replace the adapter, report a count
 * and end the spinner, and a failure shows an empty list.
 */
package de.galtania.testerapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.galtania.testerapp.R;
import de.galtania.testerapp.activity.EditReviewActivity;
import de.galtania.testerapp.activity.WriteReviewActivity;
import de.galtania.testerapp.adapter.MyCampaignsListAdapter;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.GetMyCampaignsListener;
import de.galtania.testerapp.api.listeners.UserReviewsItemListener;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.UserReportPreview;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MyCampaignsListFragment extends Fragment implements GetMyCampaignsListener, View.OnClickListener, UserReviewsItemListener, OnRefreshListener {
	
	private ListView mListView;
	private MyCampaignsListAdapter mAdapter;
	private PullToRefreshLayout mPullToRefreshLayout;
	/**
	 * Set from the host activity in onAttach and used for both the count callback and the
	 * empty-state button.
	 */
	private MyCampaignsCountListener mListener;
	
	private View mEmptyView;
	
	@Override
	public void onRefreshStarted(View view) {
		
		// Unlike the other load paths this one has no try/catch, so a null activity here throws.
		if (Utils.checkInternetConnection(getActivity().getApplicationContext())) {
			
			int w = Prefs.get(getActivity()).getWidth();
			int h = Prefs.get(getActivity()).getHeight();
			MyTestApi.get().getMyCampaigns(Prefs.get(getActivity().getApplicationContext()).getAccessToken(), w, h, this);
		} else {
			Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
			// Offline, the spinner is stopped directly because no reply will come to stop it.
			mPullToRefreshLayout.setRefreshComplete();
		}
	}
	
	public static MyCampaignsListFragment newInstance() {
		
		MyCampaignsListFragment fragment = new MyCampaignsListFragment();
		return fragment;
	}
	
	/**
	 * The cast throws ClassCastException when the host activity does not implement
	 * MyCampaignsCountListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// REGISTER FOR EMPTY "BEWERBEN" CLICK AND COUNT CALLBACKS, also with each new activity that
		// a retained instance is attached to without a new onCreate
		mListener = (MyCampaignsCountListener) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Utils.isTablet(getActivity().getApplicationContext())) {
			setRetainInstance(true);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			// The changed flag in Prefs requests a reload on the next resume, for instance after a
			// review was edited.
			if (Prefs.get(getActivity().getApplicationContext()).isChanged()) {
				
				if (Utils.checkInternetConnection(getActivity().getApplicationContext())) {
					
					// The flag is cleared only when a request is actually sent, so while offline
					// it stays set and a later resume tries again.
					Prefs.get(getActivity().getApplicationContext()).setChanged(false);
					
					int w = Prefs.get(getActivity()).getWidth();
					int h = Prefs.get(getActivity()).getHeight();
					String accessToken = Prefs.get(getActivity().getApplicationContext()).getAccessToken();
					MyTestApi.get().getMyCampaigns(accessToken, w, h, this);
					
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		try {
			// The first load. Offline it only shows a toast and leaves the list without an
			// adapter.
			if (Utils.checkInternetConnection(getActivity().getApplicationContext())) {
				
				int w = Prefs.get(getActivity()).getWidth();
				int h = Prefs.get(getActivity()).getHeight();
				MyTestApi.get().getMyCampaigns(Prefs.get(getActivity().getApplicationContext()).getAccessToken(), w, h, this);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.campaigns_list_fragment, container, false);
		
		// EMPTY VIEW
		mEmptyView = inflater.inflate(R.layout.my_campaigns_empty_view, null);
		
		((TextView) mEmptyView.findViewById(R.id.empty_ico)).setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		((TextView) mEmptyView.findViewById(R.id.empty_txt1)).setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		((TextView) mEmptyView.findViewById(R.id.empty_txt2)).setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		
		// The button is wired here because the empty view is inflated here, before onViewCreated
		// attaches it.
		Button mEmptyBewerbenBtn = (Button) mEmptyView.findViewById(R.id.empty_bewerben_btn);
		mEmptyBewerbenBtn.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		mEmptyBewerbenBtn.setOnClickListener(this);
		
		// HIDE THIS BUTTON ON TABLETS
		if (Utils.isTablet(getActivity().getApplicationContext())) {
			// INVISIBLE keeps the button's space in the layout, so the empty view looks the same
			// on tablets without it.
			mEmptyBewerbenBtn.setVisibility(View.INVISIBLE);
		} else {
			mEmptyBewerbenBtn.setVisibility(View.VISIBLE);
		}
		
		// PULL TO REFRESH
		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
		
		// Now setup the PullToRefreshLayout
		ActionBarPullToRefresh.from(getActivity())
		// Mark All Children as pullable
		.allChildrenArePullable()
		// Set the OnRefreshListener
		.listener(this)
		// Finally commit the setup to our PullToRefreshLayout
		.setup(mPullToRefreshLayout);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mListView = (ListView) view.findViewById(R.id.campaigns_listview);
		
		// EMPTY VIEW
		ViewGroup viewGroup = (ViewGroup) mListView.getParent();
		// The empty view sits in the list's parent, and setEmptyView switches between them by
		// adapter row count.
		viewGroup.addView(mEmptyView);
		
		mListView.setEmptyView(mEmptyView);
	}
	
	@Override
	public void onSuccess(ArrayList<MyCampaign> campaigns) {
		try {
			// The list and the count are updated only while attached with a view; otherwise only
			// the spinner is handled.
			if (getActivity() != null && mListView != null) {
				mAdapter = new MyCampaignsListAdapter(getActivity(), campaigns);
				mAdapter.setUserReviewsListener(this);
				mListView.setAdapter(mAdapter);
				
				if (mListener != null) {
					// A null list is reported as 0, so the host always gets a number.
					mListener.onMyCampaignsSet((campaigns != null) ? campaigns.size() : 0);
				}
			}
			
			if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
				mPullToRefreshLayout.setRefreshComplete();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(String error) {
		
		try {
			// On failure the list is replaced with an empty adapter so the empty view appears and
			// the host's count drops to 0, rather than keeping stale rows.
			if (getActivity() != null && mListView != null) {
				Utils.LOG_E("ERROR");
				
				ArrayList<MyCampaign> campaigns = new ArrayList<MyCampaign>();
				
				mAdapter = new MyCampaignsListAdapter(getActivity().getApplicationContext(), campaigns);
				mAdapter.setUserReviewsListener(this);
				mListView.setAdapter(mAdapter);
				
				if (mListener != null) {
					mListener.onMyCampaignsSet(0);
				}
			}
			
			// Ends a running pull on both success and failure paths so the spinner cannot stay
			// stuck.
			if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
				mPullToRefreshLayout.setRefreshComplete();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This is the only view registered with this listener: the button inside the empty
			// view.
			case R.id.empty_bewerben_btn:
				if (mListener != null) {
					mListener.onEmptyBewerbenClick();
				}
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 4000 is the request code used for both the write-review and the edit-review screens, so
		// either one returning OK triggers a reload.
		if (requestCode == 4000) {
			
			if (resultCode == Activity.RESULT_OK) {
				Utils.LOG_E("NEW REPORT ADDED");
				
				int w = Prefs.get(getActivity()).getWidth();
				int h = Prefs.get(getActivity()).getHeight();
				String accessToken = Prefs.get(getActivity().getApplicationContext()).getAccessToken();
				MyTestApi.get().getMyCampaigns(accessToken, w, h, this);
			} else {
				// CANCELED
				Utils.LOG_E("NEW REPORT CANCELED");
			}
		}
	}
	
	@Override
	public void onEmptyReviewClick(MyCampaign c) {
		if (c != null) {
			// A null campaign is ignored. Otherwise only its ID is passed to the write screen.
			Intent intent = new Intent(getActivity(), WriteReviewActivity.class);
			intent.putExtra("CAMPAIGN_ID", c.getCampaignID());
			// Started from the fragment so that the result comes back to this fragment's
			// onActivityResult.
			startActivityForResult(intent, 4000);
			getActivity().overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
		}
	}
	
	@Override
	public void onItemClick(String url) {
		Utils.LOG_E(url);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
	}
	
	@Override
	public void onItemReviewClick(MyCampaign c, UserReportPreview preview) {
		
		Intent intent = new Intent(getActivity(), EditReviewActivity.class);
		// The campaign and the review preview travel as Gson JSON strings under the CAMPAIGN and
		// REVIEW keys, which the edit screen has to parse back.
		intent.putExtra("CAMPAIGN", new Gson().toJson(c));
		intent.putExtra("REVIEW", new Gson().toJson(preview));
		startActivityForResult(intent, 4000);
		getActivity().overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
	}
	
	/**
	 * The host activity implements this interface. It gets the campaign count after every load or
	 * failure, and the tap on the empty view's button.
	 */
	public interface MyCampaignsCountListener {
		public void onMyCampaignsSet(int count);
		
		public void onEmptyBewerbenClick();
	}
}
