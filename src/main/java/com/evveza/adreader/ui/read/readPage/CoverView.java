package com.evveza.adreader.ui.read.readPage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;

import java.util.HashMap;

public class CoverView extends RelativeLayout {

    private ListenButtonListener listener;
    private AppCompatImageView topLogo;
    private AppCompatImageView middleLogo;
    private AppCompatImageView bottomLogo;
    private ImageView ttsIcon;
    private View bottomShadowView;
    private int skin;
    private int pageMode = 0;
    /**
     * Set by cancelAutoHide; once true, bringToFront stops scheduling the 3 s hide, though
     * startAutoHide does not check it.
     */
    private boolean autoHideDisabled;
    @SuppressLint("HandlerLeak")
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && ttsIcon != null) {
                ttsIcon.setVisibility(GONE);
            }
        }
    };
    private int bookId;
    private String trace;
    /**
     * Makes the show event fire at most once per CoverView instance.
     */
    private boolean showReported;

    /**
     * Only the attribute constructor inflates the layout and looks up the child views; after this
     * one they all stay null.
     */
    public CoverView(Context context) {
        super(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Context must implement ListenButtonListener, otherwise this cast throws
        // ClassCastException during inflation.
        listener = (ListenButtonListener) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.book_cover_for_reader, this);
        bottomShadowView = findViewById(R.id.iv_bottom_shadow);
        topLogo = (AppCompatImageView) findViewById(R.id.iv_top);
        middleLogo = (AppCompatImageView) findViewById(R.id.iv_middle);
        bottomLogo = (AppCompatImageView) findViewById(R.id.iv_bottom);
        ttsIcon = (ImageView) findViewById(R.id.iv_tts);
        ttsIcon.setOnClickListener(view -> onTtsClicked(view));
    }

    private boolean isFreePeriodActive() {
        // True while the current time is before the stored end timestamp in milliseconds; a stored
        // time in the past, or 0, gives false.
        long freeEndMs = SettingsStore.getTtsRewardVideoViewTime();
        return System.currentTimeMillis() < freeEndMs;
    }

    private void onTtsClicked(View view) {
        // Drops rapid repeat taps as judged by ClickUtil before the listener is notified and the
        // click is logged.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (listener != null) {
            listener.clickListenButton();
        }
        BiStoreEngine.getInstance().logEvent("12-19-1", "click", new HashMap<>());
    }

    private void updateSkinLogos(int pageMode, int skin) {
        final int top;
        final int middle;
        final int bottom;
        // Only skins 7 and 8 have logo artwork; every other skin leaves all three ids at 0, which
        // hides all three logos below.
        if (skin == 7) {
            top = R.mipmap.skin_angle_read_left_top_logo;
            middle = R.mipmap.skin_angle_read_middle_logo;
            bottom = R.mipmap.skin_angle_read_bottom_logo;
        } else if (skin == 8) {
            top = R.mipmap.skin_plum_blossom_read_left_top_logo;
            middle = R.mipmap.skin_plum_blossom_read_middle_logo;
            bottom = R.mipmap.skin_plum_blossom_read_bottom_logo;
        } else {
            top = 0;
            middle = 0;
            bottom = 0;
        }

        // Page mode 4 suppresses the top and bottom logos but still shows the middle one; setting
        // a null bitmap drops the previous image from the view.
        if (top > 0 && pageMode != 4) {
            topLogo.setImageResource(top);
            topLogo.setVisibility(VISIBLE);
        } else {
            topLogo.setImageBitmap(null);
            topLogo.setVisibility(GONE);
        }

        if (middle > 0) {
            middleLogo.setImageResource(middle);
            middleLogo.setVisibility(VISIBLE);
        } else {
            middleLogo.setImageBitmap(null);
            middleLogo.setVisibility(GONE);
        }

        if (bottom > 0 && pageMode != 4) {
            bottomLogo.setImageResource(bottom);
            bottomLogo.setVisibility(VISIBLE);
        } else {
            bottomLogo.setImageBitmap(null);
            bottomLogo.setVisibility(GONE);
        }
    }

    @Override
    public void bringToFront() {
        super.bringToFront();
        if (!showReported) {
            BiStoreEngine.getInstance().logEvent("12-19-1", "show", new HashMap<>());
            showReported = true;
        }
        if (autoHideDisabled) {
            return;
        }
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void cancelAutoHide() {
        autoHideDisabled = true;
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    public void hideTtsIcon() {
        ttsIcon.setVisibility(GONE);
    }

    public void bindBook(BookShelfItem book, int scrollMode) {
        // A null book leaves the view as it was.
        if (book == null) {
            return;
        }
        // Any exception in the steps below is printed and the remaining steps are skipped, leaving
        // the view only partly updated.
        try {
            bookId = book.getBookId();
            ImageView cover_iv = (ImageView) findViewById(R.id.iv_cover);
            String coverUrl = book.getBookCover();
            RequestOptions cover_options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(2.0F)))
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover);

            // URLs ending in .gif decode as ARGB_8888; anything else, including an empty or null
            // URL, decodes as RGB_565, which uses 2 bytes per pixel instead of 4.
            RequestBuilder<Drawable> request = Glide.with(bottomShadowView)
                    .load(coverUrl)
                    .format(!TextUtils.isEmpty(coverUrl) && coverUrl.endsWith(".gif") ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565);
            request.apply(cover_options).transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The bottom shadow appears only once a cover image has loaded;
                            // returning false from both callbacks lets Glide still put the loaded
                            // image or the error drawable into the target.
                            bottomShadowView.setVisibility(VISIBLE);
                            return false;
                        }
                    }).into(cover_iv);

            TextView name_tv = (TextView) findViewById(R.id.tv_bookname);
            TextView author_tv = (TextView) findViewById(R.id.tv_book_author);
            TextView copyRight_tv = (TextView) findViewById(R.id.tv_copyright);
            TextView adultTip_tv = (TextView) findViewById(R.id.tv_adult_tip);
            ConstraintLayout copyRight_layout = (ConstraintLayout) findViewById(R.id.rl_copyright);
            TextView statement_tv = (TextView) findViewById(R.id.tv_statement);
            name_tv.setText(book.getBookName());
            author_tv.setText(book.getAuthor());
            View coverBg = findViewById(R.id.rl_cover_bg);

            int bookNameColor;
            int authorNameColor;
            int strokeColor;
            int icon;
            // Skins 2 and 7 use the parchment drawable as background, and the others set a solid
            // color. An unlisted skin gets 0 for every color and icon, which means a fully
            // transparent background, transparent text and no TTS image.
            if (skin == 2 || skin == 7) {
                setBackgroundResource(R.drawable.parchment);
                strokeColor = 0xFFE9DBB9;
                bookNameColor = 0xFF462E0C;
                authorNameColor = 0xFFB9A685;
                icon = R.drawable.vector_tts_icon_parchment;
            } else {
                int backgroundColor;
                if (skin == 3) {
                    backgroundColor = 0xFFF6F6F6;
                    strokeColor = 0xFFE5E5E5;
                    bookNameColor = 0xFF222222;
                    authorNameColor = 0xFF9F9F9F;
                    icon = R.drawable.vector_tts_icon_gray;
                } else if (skin == 1) {
                    backgroundColor = 0xFFD7E3CB;
                    strokeColor = 0xFFCCDABE;
                    bookNameColor = 0xFF262C1F;
                    authorNameColor = 0xFF80867A;
                    icon = R.drawable.vector_tts_icon_green;
                } else if (skin == 4 || skin == 8) {
                    backgroundColor = 0xFFFDE4E1;
                    strokeColor = 0xFFF8D7D3;
                    bookNameColor = 0xFF68222E;
                    authorNameColor = 0xFFBF948E;
                    icon = R.drawable.vector_tts_icon_pink;
                } else if (skin == 5) {
                    backgroundColor = 0xFF2E2620;
                    strokeColor = 0xFF433E3B;
                    bookNameColor = 0xFFB4A79F;
                    authorNameColor = 0xFF68605B;
                    icon = R.drawable.vector_tts_icon_brown;
                } else if (skin == 6) {
                    backgroundColor = 0xFF161616;
                    strokeColor = 0xFF232323;
                    bookNameColor = 0xFF707070;
                    authorNameColor = 0xFF3A3A3A;
                    icon = R.drawable.vector_tts_icon_night;
                } else {
                    backgroundColor = 0;
                    strokeColor = 0;
                    bookNameColor = 0;
                    authorNameColor = 0;
                    icon = 0;
                }
                setBackgroundColor(backgroundColor);
            }
            name_tv.setTextColor(bookNameColor);
            author_tv.setTextColor(bookNameColor);
            adultTip_tv.setTextColor(authorNameColor);
            copyRight_tv.setTextColor(authorNameColor);
            statement_tv.setTextColor(authorNameColor);
            ttsIcon.setImageResource(icon);
            ((GradientDrawable) coverBg.getBackground()).setStroke(YYUtils.dip2px(getContext(), 1.0F), strokeColor);
            ((GradientDrawable) copyRight_layout.getBackground()).setStroke(YYUtils.dip2px(getContext(), 1.0F), strokeColor);
            View icon_mask = findViewById(R.id.mask_icon);
            View cover_mask = findViewById(R.id.mask_cover);


            // Only skin 6 shows the masks over the cover and the icon.
            if (skin == 6) {
                icon_mask.setVisibility(VISIBLE);
                cover_mask.setVisibility(VISIBLE);
            } else {
                icon_mask.setVisibility(GONE);
                cover_mask.setVisibility(GONE);
            }

            String copyRightName = book.getCopyrightName();
            if (copyRightName != null && copyRightName.length() > 0) {
                copyRight_tv.setText("本书由" + copyRightName + "授权进行电子制作和发行");
                findViewById(R.id.rl_icon).setVisibility(VISIBLE);
                findViewById(R.id.rl_copyright).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.rl_icon).setVisibility(GONE);
                findViewById(R.id.rl_copyright).setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining; the logos refresh at once, but text and background colors change
     * only on the next bindBook.
     */
    public CoverView setSkin(int skin, int pageMode) {
        this.skin = skin;
        this.pageMode = pageMode;
        updateSkinLogos(pageMode, skin);
        return this;
    }

    public boolean isCoverVisible() {
        return getVisibility() == VISIBLE;
    }


    /**
     * Schedules the hide whatever autoHideDisabled says; repeated calls queue several hide
     * messages, and each one simply hides the button.
     */
    public void startAutoHide() {
        if (hideHandler != null) {
            hideHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public void setTtsButtonVisible(boolean visible) {
        if (ttsIcon != null) {
            ttsIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The exposure event fires only for a bound book (bookId > 0) that is being made visible,
        // and only when ClickUtil.isFastDoubleClick() returns true; short-circuit evaluation means
        // that call runs only after the first two checks pass.
        if (bookId > 0 && visibility == VISIBLE && ClickUtil.isFastDoubleClick()) {
            BiStoreEngine.getInstance().logEvent("12-26-2", "show", BiStoreEngine.getInstance().buildParams(bookId, trace, ""));
        }
    }

    public interface ListenButtonListener {
        void clickListenButton();
    }
}
