/*
 * A bookshelf guide overlay that shows tip images until its confirm button is tapped. That tap
 * hides the view, stores the guide-seen flag in SettingsStore and calls the registered
 * GuideViewListener, while setTips chooses which tips show.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;

public class BookShelfGuideView extends LinearLayout {
    private static final String TAG = "BookShelfGuideView";

    /**
     * Inflates nothing, so the tip fields stay null and setTips does nothing for a view built this
     * way.
     */
    public BookShelfGuideView(final Context context) {
        super(context);
    }

    public BookShelfGuideView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bookshelf_guide, this);

        findViewById(R.id.bt_known).setOnClickListener(this::onKnownClicked);
        // An empty click listener makes the overlay consume taps, so they do not reach views
        // behind it.
        setOnClickListener((v) -> {
            // not do anything
        });
        leftTip = findViewById(R.id.iv_tip_cloudy_bookshelf_left);
        rightTip = findViewById(R.id.iv_tip_right);
        changeListTip = findViewById(R.id.iv_tip_change_list);
    }

    private ImageView leftTip;
    private ImageView rightTip;
    private ImageView changeListTip;



    private void onKnownClicked(View v) {
        setVisibility(GONE);
        SettingsStore.setCloudyGuide(true);
        if (guideListener != null) {
            guideListener.onKnown();
        }
    }

    public interface GuideViewListener{
        void onKnown();
    }
    private GuideViewListener guideListener;
    public void setGuideViewListener(GuideViewListener listener){
        this.guideListener =listener;
    }

    /**
     * true shows only the right tip; false shows the left and change-list tips and hides the right
     * one.
     */
    public void setTips(boolean isShowGame){
        if (leftTip == null || rightTip == null || changeListTip == null){
            return;
        }
        if (isShowGame){
            leftTip.setVisibility(GONE);
            changeListTip.setVisibility(GONE);
            rightTip.setVisibility(VISIBLE);
        }else {
            leftTip.setVisibility(VISIBLE);
            changeListTip.setVisibility(VISIBLE);
            rightTip.setVisibility(GONE);
        }

    }
}
