/*
 * Custom row view for a profile settings list that inflates its own layout, shows an icon glyph
 * and a title from string resources, and reports taps along with the row's position. Callers fill
 * the row with set and attach a listener with setClickListener. The click handler reads the
 * position stored by the latest set call, not the one current when the listener was attached.
 */
package de.galtania.testerapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.galtania.testerapp.R;
import de.galtania.testerapp.utils.FontHelper;

public class UIMyProfileListItemView extends LinearLayout {

    private TextView mIconTxt;
    private TextView mTitleTxt;
    private RelativeLayout mRoot;
    /**
     * Position last passed to set; it is read when the row is tapped, so a reused row reports
     * whatever position it was most recently bound to.
     */
    private int mPosition;
    private UIMyProfileListItemViewListener mListener;

    public UIMyProfileListItemView(Context context) {
        super(context);
        init(context);
    }

    public UIMyProfileListItemView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public UIMyProfileListItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children its descendants, which the
        // findViewById lookups below depend on.
        inflater.inflate(R.layout.my_profile_settings_item_row, this, true);
        mIconTxt = (TextView) findViewById(R.id.settings_row_icon_txt);
        mTitleTxt = (TextView) findViewById(R.id.settings_row_txt);
        mRoot = (RelativeLayout) findViewById(R.id.my_profile_item_root);

        // Font loading is skipped in the layout editor preview, where the default typeface is
        // shown instead.
        if(!isInEditMode()) {
            mTitleTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getContext().getApplicationContext()));
            mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getContext().getApplicationContext()));
        }
    }

    public void set(int position, int iconRes, int titleRes) {
        mPosition = position;
        mIconTxt.setText(iconRes);
        mTitleTxt.setText(titleRes);
    }

    public void setClickListener(final UIMyProfileListItemViewListener listener) {
        View.OnClickListener buttonClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPressed(mPosition);
                }
            }
        };
        mRoot.setClickable(true);
        mRoot.setOnClickListener(buttonClickListener);

    }

    public interface UIMyProfileListItemViewListener {
        public void onPressed(int position);
    }

}
