/*
 * Shows the list of available campaigns inside a pull-to-refresh layout and opens a campaign's URL
 * in another app when it is tapped. Each load goes through refreshCampaigns, which checks
 * connectivity and asks MyTestApi for campaigns using the stored token and the width and height
 * held in Prefs. The reply comes back to onSuccess or onFailure, which swap in a new adapter and
 * stop the spinner. Loads start when the activity is created, on a pull, and on resume if the last
 * successful load is at least 30 seconds old. The lastLoadSeconds timestamp ties these paths
 * together.
 */
package de.galtania.testerapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.galtania.testerapp.R;
import de.galtania.testerapp.adapter.CampaignsListAdapter;
import de.galtania.testerapp.api.MyTestApi;
import de.galtania.testerapp.api.listeners.CampaignsClickListener;
import de.galtania.testerapp.api.listeners.GetCampaignsListener;
import de.galtania.testerapp.model.Campaign;
import de.galtania.testerapp.utils.FontHelper;
import de.galtania.testerapp.utils.Prefs;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class CampaignsListFragment extends Fragment implements GetCampaignsListener, CampaignsClickListener, OnRefreshListener {
	
	private ListView mListView;
	
	private CampaignsListAdapter mAdapter;
	
	private PullToRefreshLayout mPullToRefreshLayout;
	
	/**
	 * Inflated with no parent in onCreateView and attached next to the list in onViewCreated, so
	 * onCreateView must run first; the ListView shows it only while its adapter has no rows.
	 */
	private View mEmptyView;
	
	/**
	 * Time of the last successful load in seconds, 0 if none.
	 */
	private int lastLoadSeconds;
	
	public static CampaignsListFragment newInstance() {
		CampaignsListFragment fragment = new CampaignsListFragment();
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// onCreate runs once per instance, so on tablets the retained fragment keeps its timestamp
		// across rotations.
		lastLoadSeconds = 0;
		
		// On tablets a retained instance survives configuration changes, which keeps its fields
		// while its views are rebuilt.
		if (Utils.isTablet(getActivity().getApplicationContext())) {
			setRetainInstance(true);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.campaigns_list_fragment, container, false);
		
		mEmptyView = inflater.inflate(R.layout.campaigns_empty_view, null);
		
		((TextView) mEmptyView.findViewById(R.id.kommende_empty_ico)).setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		((TextView) mEmptyView.findViewById(R.id.kommende_empty_txt2)).setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		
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
		
		// The empty view is added to the list's own parent so that it occupies the same area the
		// list would fill.
		ViewGroup viewGroup = (ViewGroup) mListView.getParent();
		
		viewGroup.addView(mEmptyView);
		
		mListView.setEmptyView(mEmptyView);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs each time the host activity is created, so a retained instance also reloads after a
		// rotation.
		refreshCampaigns();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// REFRESH ON RESUME IF THE LAST LOAD IS AT LEAST 30 SECONDS OLD
		int current = (int) (System.currentTimeMillis() / 1000L);
		
		// The first test skips this until one load has succeeded. For example, a load at 1000 s
		// followed by a resume at 1029 s gives 29 and no reload; a resume at 1030 s gives 30 and
		// reloads.
		if (lastLoadSeconds > 0 && (current - lastLoadSeconds) >= 30) {
			// Cleared before the request, so later resumes start no further loads until a success
			// sets it again; after a failure it stays 0.
			lastLoadSeconds = 0;
			refreshCampaigns();
		}
	}
	
	@Override
	public void onSuccess(ArrayList<Campaign> campaigns) {
		try {
			// The reply can arrive after the fragment is detached or its view is gone; then the
			// list is left alone, but the timestamp below is still set.
			if (getActivity() != null && mListView != null) {
				mAdapter = new CampaignsListAdapter(getActivity(), campaigns);
				mAdapter.setCampaignsClickListener(this);
				mListView.setAdapter(mAdapter);
			}
			
			// Only a pull starts the spinner, so loads from lifecycle callbacks find it idle and
			// this step does nothing for them.
			if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
				mPullToRefreshLayout.setRefreshComplete();
			}
			
			// Whole seconds since the epoch, which is the value onResume compares against.
			lastLoadSeconds = (int) (System.currentTimeMillis() / 1000L);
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
		// The error text is ignored; the list keeps whatever it showed before.
		if (mPullToRefreshLayout != null && mPullToRefreshLayout.isRefreshing()) {
			mPullToRefreshLayout.setRefreshComplete();
		}
	}
	
	@Override
	public void onBewerbenClick(String url) {
		// The URL is opened by whichever app handles ACTION_VIEW for it. The same flow is used for
		// the apply button and for a tap on the row.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
	}
	
	@Override
	public void onItemClick(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.anim_activity_left_in, R.anim.anim_activity_left_out);
	}
	
	@Override
	public void onRefreshStarted(View view) {
		refreshCampaigns();
	}
	
	private void refreshCampaigns() {
		try {
			// A failed connection check shows a toast, sends no request and stops a running
			// pull-to-refresh spinner.
			if (Utils.checkInternetConnection(getActivity().getApplicationContext())) {
				// The reply is delivered to this fragment's onSuccess or onFailure.
				Prefs prefs = Prefs.get(getActivity().getApplicationContext());
				int w = prefs.getWidth();
				int h = prefs.getHeight();
				String accessToken = prefs.getAccessToken();
				MyTestApi.get().getCampaigns(accessToken, w, h, this);
			} else {
				Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
				// Called with null only to end a pull-to-refresh spinner that may be running.
				onFailure(null);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
