/*
 * A tab item that shows one of three layouts chosen by tabType: a small icon with title, a large
 * icon without title, or an animation. The constructor takes type, icons, title and notice text
 * from XML attributes. bindTabConfig and bindTabData later replace these with URLs and a
 * description, and may change the type. setChecked reads the fields those methods write. It then
 * either drives the animation view or swaps the visible icon between normal and focus sources,
 * choosing the large or small view by whether the title is empty.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.ui.main.widget.AnimationTabView;
import com.evveza.adreader.util.ImageUtils.ImageLoader;

public class ToolBar extends YYRelativeLayout {
    private ImageView normalImageView;
    private ImageView bigImageView;
    private TextView titleView;
    private ImageView redDotView;
    private TextView noticeView;
    private AnimationTabView animationView;
    /**
     * Written by the bind methods; setChecked falls back to these URLs when no resource id
     * (normal) or no bitmap or resource id (focus) is available.
     */
    private String normalImageUrl;
    private String focusImageUrl;

    /**
     * Read from XML; 0 means none, and setChecked prefers these ids over the URLs.
     */
    private @DrawableRes
    int normalResId;
    private @DrawableRes
    int focusResId;


    private String title;
    //0：普通图片        1：大图片     2:动画
    final int typeNormal = 0;
    final int typeImage = 1;
    final int typeLottie = 2;
    int tabType;
    /**
     * Set only by bindTabConfig; setChecked checks its lottieFile to decide whether selection goes
     * to the animation view.
     */
    AppBasicInfo.TabConfListBean tabConfig;

    /**
     * Filled by a Glide callback after a focus URL is bound, and null until the download
     * completes; an earlier setChecked(true) falls back to focusResId or to loading the URL.
     */
    private Bitmap focusBitmap;


    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by position in R.styleable.ToolBar, so reordering that styleable changes
        // the indices used below; the array is recycled once reading is done.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tool_bar, this);

        normalImageView = (ImageView) findViewById(R.id.tool_bar_img);
        bigImageView = (ImageView) findViewById(R.id.tool_bar_img_big);
        titleView = (TextView) findViewById(R.id.tool_bar_title);
        redDotView = (ImageView) findViewById(R.id.tool_bar_reddot);
        noticeView = (TextView) findViewById(R.id.tool_bar_notice);
        animationView = (AnimationTabView) findViewById(R.id.tool_bar_anima_img);

        // Index 0 is the normal icon and 1 the focus icon; both default to 0 when absent.
        normalResId = ta.getResourceId(0, 0);
        focusResId = ta.getResourceId(1, 0);
        //动画脚本
        String url3 = ta.getString(2);
        //标题
        title = ta.getString(5);
        //类型
        tabType = ta.getInt(3, 0);
        //文字提醒
        String txt4 = ta.getString(4);
        normalImageView.setImageResource(normalResId);
        // Both icon views get the normal icon, so either non-animation type starts with a picture.
        bigImageView.setImageResource(normalResId);
        titleView.setText(title);
        // The notice is hidden unless XML supplies non-empty text.
        setNoticeVisiblity(GONE);
        if (!TextUtils.isEmpty(txt4)) {
            setNoticeVisiblity(VISIBLE);
            noticeView.setText(txt4);
        }

        ta.recycle();
        // Runs after tabType has been read, so the views matching the XML type are shown.
        updateVisibilityByType();
        // The animation script is applied only for the animation type and only when it is
        // non-empty.
        if (tabType == typeLottie && (!TextUtils.isEmpty(url3))) {
            animationView.setAnimation(url3);
        }
    }

    /**
     * The title is hidden only for the large-image type; the animation type keeps it visible.
     */
    private void updateVisibilityByType() {
        if (tabType == typeNormal) {
            normalImageView.setVisibility(VISIBLE);
            animationView.setVisibility(GONE);
            bigImageView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        } else if (tabType == typeImage) {
            normalImageView.setVisibility(GONE);
            animationView.setVisibility(GONE);
            bigImageView.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
        } else {
            normalImageView.setVisibility(GONE);
            animationView.setVisibility(VISIBLE);
            bigImageView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches to the normal layout only if another type is active, sets the small icon, and
     * returns this for chaining.
     */
    public ToolBar showNormalImage(int resId) {
        if (tabType != typeNormal) {
            tabType = typeNormal;
            updateVisibilityByType();
        }
        normalImageView.setImageResource(resId);

        return this;
    }

    /**
     * Order of precedence: a non-empty lottieFile selects the animation type; otherwise an empty
     * description selects the large-image type and a non-empty one the normal type. A non-empty
     * localLottiName overrides all of this at the end. For example, with lottieFile empty and
     * description "Home", the type becomes normal and imageUrl loads into normalImageView.
     */
    public void bindTabConfig(AppBasicInfo.TabConfListBean tabConfig, String localLottiName) {
        this.tabConfig = tabConfig;
        this.normalImageUrl = tabConfig.imageUrl;
        this.focusImageUrl = tabConfig.focusImageUrl;
        this.title = tabConfig.description;
        if (!TextUtils.isEmpty(tabConfig.lottieFile)) {
            tabType = typeLottie;
            normalImageView.setVisibility(GONE);
            bigImageView.setVisibility(GONE);
            animationView.setVisibility(VISIBLE);
            animationView.setAnimationFromUrl(tabConfig.lottieFile);
        } else {
            // Preloading the focus bitmap lets a later setChecked(true) swap it in without waiting
            // for a download.
            if (!TextUtils.isEmpty(focusImageUrl)) {
                Glide.with(getContext())
                        .asBitmap().format(DecodeFormat.PREFER_RGB_565)
                        .load(focusImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                focusBitmap = resource;
                            }
                        });
            }
            if (TextUtils.isEmpty(title)) {
                tabType = typeImage;
                normalImageView.setVisibility(GONE);
                bigImageView.setVisibility(VISIBLE);
                animationView.setVisibility(GONE);
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    ImageLoader.loadImage(getContext(), normalImageUrl, bigImageView);
                }
            } else {
                tabType = typeNormal;
                normalImageView.setVisibility(VISIBLE);
                bigImageView.setVisibility(GONE);
                animationView.setVisibility(GONE);
                if (!TextUtils.isEmpty(normalImageUrl)) {
                    ImageLoader.loadImage(getContext(), normalImageUrl, normalImageView);
                }
            }
        }
        // Title visibility is decided after the branches above and replaces whatever they set.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        // setLottieFileName runs updateVisibilityByType with the animation type, which makes the
        // title view visible again even when the description was empty.
        if(!TextUtils.isEmpty(localLottiName)){
            tabType = typeLottie;
            setLottieFileName(localLottiName);
        }
    }

    /**
     * Unlike bindTabConfig, this changes tabType only through showNormalImage and never touches
     * title visibility, only its text. With an empty title and an empty normalUrl, no image is
     * loaded.
     */
    public void bindTabData(String normalUrl,String focusUrl,String detail,int defaultResId){
        normalImageUrl = normalUrl;
        focusImageUrl = focusUrl;
        title = detail;
        if (!TextUtils.isEmpty(focusUrl)) {
            Glide.with(getContext())
                    .asBitmap().format(DecodeFormat.PREFER_RGB_565)
                    .load(focusUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            focusBitmap = resource;
                        }
                    });
        }
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(normalUrl)) {
                //大图
                normalImageView.setVisibility(GONE);
                bigImageView.setVisibility(VISIBLE);
                ImageLoader.loadImage(getContext(), normalUrl, bigImageView);
            }
        }else{
            if(!TextUtils.isEmpty(normalUrl)){
                //普通图片
                normalImageView.setVisibility(VISIBLE);
                bigImageView.setVisibility(GONE);
                ImageLoader.loadImage(getContext(), normalUrl, normalImageView);
            }
        }
        // With neither URL, defaultResId is shown and the layout switches to normal, even when the
        // title is empty.
        if(TextUtils.isEmpty(normalUrl)&&TextUtils.isEmpty(focusUrl)){
            //设置默认图片
            showNormalImage(defaultResId);
        }
        titleView.setText(title);
    }

    public ToolBar setTitleResource(@StringRes int resId) {
        titleView.setText(resId);
        return this;
    }

    public ToolBar setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public ToolBar setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * Selection goes to the animation view when tabConfig has a lottieFile or tabType is
     * animation. Otherwise both image views get the selected state, and the image in the active
     * view is replaced: the large view when the title is empty, the small one otherwise.
     */
    public void setChecked(boolean isSelect) {
        titleView.setSelected(isSelect);
        boolean useLocalLottiSource = tabConfig != null && (!TextUtils.isEmpty(tabConfig.lottieFile));
        if (useLocalLottiSource||(tabType == typeLottie)) {
            animationView.setChecked(isSelect);
        } else {
            normalImageView.setSelected(isSelect);
            bigImageView.setSelected(isSelect);
            if (isSelect) {
                // Focus sources are tried in this order: downloaded focusBitmap, then focusResId,
                // then loading focusImageUrl. With neither a focus URL nor a focus id, the image
                // is left as is.
                if (!TextUtils.isEmpty(focusImageUrl) || focusResId != 0) {
                    if (TextUtils.isEmpty(title)) {
                        //大图
                        if (focusBitmap != null) {
                            bigImageView.setImageBitmap(focusBitmap);
                        } else if (focusResId != 0) {
                            bigImageView.setImageResource(focusResId);
                        } else {
                            ImageLoader.showImage(bigImageView, focusImageUrl);
                        }
                    } else {
                        if (focusBitmap != null) {
                            normalImageView.setImageBitmap(focusBitmap);
                        } else if (focusResId != 0) {
                            normalImageView.setImageResource(focusResId);
                        } else {
                            ImageLoader.showImage(normalImageView, focusImageUrl);
                        }
                    }
                }
            }else{
                // Deselection prefers normalResId over normalImageUrl; when neither is set, the
                // image shown is left unchanged.
                if(normalResId != 0){
                    if (TextUtils.isEmpty(title)) {
                        //大图
                        bigImageView.setImageResource(normalResId);
                    } else {
                        normalImageView.setImageResource(normalResId);
                    }
                }else if (!TextUtils.isEmpty(normalImageUrl)) {
                    if (TextUtils.isEmpty(title)) {
                        //大图
                        ImageLoader.showImage(bigImageView, normalImageUrl);
                    } else {
                        ImageLoader.showImage(normalImageView, normalImageUrl);
                    }
                }
            }
        }
    }

    /**
     * Throws RuntimeException on a null or empty name. Visibility follows the current tabType, so
     * callers set the animation type first, as bindTabConfig does.
     */
    public void setLottieFileName(String lottieFileName) {
        if(TextUtils.isEmpty(lottieFileName)){
            throw new RuntimeException(" chose_img_index is animation not support img");
        }
        updateVisibilityByType();
        animationView.setAnimation(lottieFileName);
    }


    public void setNoticeText(String text) {
        noticeView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setNoticeVisiblity(int visiblity) {
        noticeView.setVisibility(visiblity);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRedDotVisibility(int visibility) {
        redDotView.setVisibility(visibility);
    }
}
