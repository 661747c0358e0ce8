/*
 * Feeds a list with campaign rows, each a UICampaignItem filled from one Campaign. Three values
 * are computed once in the constructor and passed to every row: the image width, the current time
 * and the R.string.noch format string. Rows are recycled through a ViewHolder kept in the view
 * tag, and the optional click listener is handed to the row each time it is bound.
 */
package de.galtania.testerapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.galtania.testerapp.R;
import de.galtania.testerapp.api.listeners.CampaignsClickListener;
import de.galtania.testerapp.model.Campaign;
import de.galtania.testerapp.ui.UICampaignItem;
import de.galtania.testerapp.utils.ISO8601;
import de.galtania.testerapp.utils.Utils;

import java.util.ArrayList;

public class CampaignsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<Campaign> campaigns;
    private final String stringToFormat;
    /**
     * Read once at construction, so every row measures against the same instant and the value does
     * not advance while this adapter lives.
     */
    private final long nowMillis;
    private int imageWidth = 0;
    private CampaignsClickListener mListener;

    public void setCampaignsClickListener(CampaignsClickListener listener) {
        mListener = listener;
    }

    public CampaignsListAdapter(Context context,
                                ArrayList<Campaign> campaigns) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Screen width minus the pixel size of 32 dp; if 32 dp converts to 96 px on a 1080 px wide
        // screen, row images get 984 px.
        imageWidth = (int) (Utils.getScreenWidth(context) - Utils.convertDpToPixel(32, context));
        this.campaigns = campaigns;
        nowMillis = ISO8601.getCurrentTimeInMillis();
        this.stringToFormat = context.getResources().getString(R.string.noch);
    }

    @Override
    public int getCount() {
        return (campaigns != null) ? campaigns.size() : 0;
    }

    @Override
    public Campaign getItem(int position) {
        return (campaigns != null) ? campaigns.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.campaigns_list_item_row, null);

            holder.campaignItem = (UICampaignItem) convertView.findViewById(R.id.campaign_item);


            // remember the holder
            convertView.setTag(holder);
        } else {
            // Recycle existing view
            holder = (ViewHolder) convertView.getTag();
        }

        Campaign c = getItem(position);
        if (c != null) {
            // mListener is read at bind time, so rows bound before setCampaignsClickListener keep
            // the earlier listener until they are rebound.
            holder.campaignItem.set(c, imageWidth, nowMillis, stringToFormat, mListener);
        }

        return convertView;
    }

    static class ViewHolder {
        public UICampaignItem campaignItem;
    }
}
