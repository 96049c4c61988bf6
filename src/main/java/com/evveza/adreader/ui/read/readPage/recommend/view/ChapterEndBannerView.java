/*
 * Shows a chapter-end banner with a title, a description and an image, all taken from the config
 * given to setBannerCfg. A tap on the image logs a click event with the book id and trace. Then,
 * only when the view's context is a ReadActivity, it opens the banner's jump url with a freshly
 * built trace. applyTheme recolors the two texts by skin number and shows a mask for skin 6.
 * setBookId and setTrace must be called before a tap for the event to carry those values.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ImageUtils.ImageLoader;

import java.util.HashMap;

public class ChapterEndBannerView extends FrameLayout {

    ConstraintLayout container;
    TextView titleView;
    TextView describeView;
    ImageView maskView;
    ImageView imageView;

    int skinTheme;
    int textColor;
    boolean isNight;
    int bookId;
    String trace;
    /**
     * Stays null until setBannerCfg receives a non-null config, and a tap before then does
     * nothing.
     */
    public ChapterEndTaskCfg.DataBean bannerCfg;

    public ChapterEndBannerView(Context context) {
        super(context);
    }

    public ChapterEndBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_chapter_end_banner, this);
        container = (ConstraintLayout) findViewById(R.id.read_chapter_end_banner_contianer);
        titleView = (TextView) findViewById(R.id.read_chapter_end_banner_title);
        describeView = (TextView) findViewById(R.id.read_chapter_end_banner_describe);
        imageView = (ImageView) findViewById(R.id.read_chapter_end_banner_img);
        maskView = (ImageView) findViewById(R.id.read_chapter_end_banner_mask);

        // The click listener sits on the image view alone.
        imageView.setOnClickListener(this::onBannerClick);
    }

    private void onBannerClick(View view) {
        if (bannerCfg == null) {
            return;
        }
        // The click is logged before the context check, so it is recorded even when no jump
        // follows.
        BiStoreEngine.getInstance().logEvent("12-50-1", "click", 
                BiStoreEngine.getInstance().buildParamsWithArgs(bookId, trace, new HashMap<>()));
        if (!(getContext() instanceof ReadActivity)) {
            return;
        }
        ReadActivity readActivity = (ReadActivity) getContext();
        // The jump gets its own trace, built from the event id and the book id. It is separate
        // from the trace field used in the log above.
        String rTrace = BiStoreEngine.getInstance().buildTraceWithArgs("", "12-50-1", bookId + "", new HashMap<>());
        AppHelper.jumpToUrl(readActivity, bannerCfg.bannerJumpUrl, "", rTrace);
    }

    public void applyTheme(int skinTheme, int textColor, boolean isNight) {
        // All three theme inputs are stored, but the colors below depend on skinTheme alone.
        this.skinTheme = skinTheme;
        this.textColor = textColor;
        this.isNight = isNight;
        try {
            // The mask is hidden first, so switching away from skin 6 removes it.
            maskView.setVisibility(GONE);
            // Both colors start at 0, so a skin number outside 1 to 8 sets both texts to fully
            // transparent.
            int titleColor = 0;
            int describeColor = 0;
            if (skinTheme == 2 || skinTheme == 7) {
                titleColor = 0xff462e0c;
                describeColor = 0xff716145;
            } else if (skinTheme == 3) {
                titleColor = 0xff222222;
                describeColor = 0xff666666;
            } else if (skinTheme == 1) {
                titleColor = 0xff262c1f;
                describeColor = 0xff4e5744;
            } else if (skinTheme == 4 || skinTheme == 8) {
                titleColor = 0xff4d1a23;
                describeColor = 0xff9f5f57;
            } else if (skinTheme == 5) {
                titleColor = 0xffb4a79f;
                describeColor = 0xff988d88;
            } else if (skinTheme == 6) {
                maskView.setVisibility(VISIBLE);
                titleColor = 0xff707070;
                describeColor = 0xff565656;
            }
            
            titleView.setTextColor(titleColor);
            describeView.setTextColor(describeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerCfg(ChapterEndTaskCfg.DataBean bannerCfg) {
        // A null config is ignored, and the texts, image and jump target from the previous config
        // stay.
        if (bannerCfg == null) {
            return;
        }
        this.bannerCfg = bannerCfg;
        titleView.setText(bannerCfg.bannerTitle);
        describeView.setText(bannerCfg.bannerDesc);
        ImageLoader.loadUrl(imageView, bannerCfg.bannerImageUrl, 4);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
