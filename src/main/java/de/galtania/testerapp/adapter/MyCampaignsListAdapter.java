/*
 * Supplies list rows for a user's campaigns, reusing each row's view through a holder stored in
 * its tag. Each row's custom view receives the campaign, a precomputed image width, one shared
 * current time, a format string resource and the optional listener.
 */
package de.galtania.testerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.listeners.UserReviewsItemListener;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.ui.UIMyCampaignItemView;
import de.galtania.testerapp.utils.ISO8601;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

public class MyCampaignsListAdapter  extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Width for row images: the screen width minus the pixels for 32 dp; for example, a 1080 px
     * screen where 32 dp is 96 px gives 984.
     */
    private int imageWidth = 0;
    private ArrayList<MyCampaign> campaigns;
    private UserReviewsItemListener mListener;
    /**
     * Captured once in the constructor, so every row measures against the same instant, which does
     * not advance while this adapter lives.
     */
    private final long nowMillis;
    private final String stringToFormat;


    public void setUserReviewsListener(UserReviewsItemListener mListener){
        this.mListener = mListener;
    }

    public MyCampaignsListAdapter(final Context context, ArrayList<MyCampaign> campaigns){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageWidth = (int) (Utils.getScreenWidth(context)- Utils.convertDpToPixel(32, context));
        this.campaigns = campaigns;
        nowMillis = ISO8601.getCurrentTimeInMillis();
        stringToFormat = context.getResources().getString(R.string.mein_time);
    }

    @Override
    public int getCount() {
        return campaigns != null ? campaigns.size() : 0;
    }

    @Override
    public MyCampaign getItem(int position) {
        // Returns null when there is no list, and getView then skips binding.
        return campaigns != null ? campaigns.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    static class ViewHolder {
        public UIMyCampaignItemView campaignItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for a new row; later calls reuse convertView and take the holder from
            // its tag instead of searching the view tree again.
            convertView = mInflater.inflate(R.layout.my_campaigns_list_row, null);
            holder.campaignItem = (UIMyCampaignItemView) convertView.findViewById(R.id.my_campaign_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCampaign c = getItem(position);
        // set runs on every bind, for reused rows too, so a recycled row is refreshed with the
        // campaign at this position.
        if (c != null){
           holder.campaignItem.set(c,imageWidth,nowMillis, stringToFormat, mListener);
        }
        return convertView;
    }
}
