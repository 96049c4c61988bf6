/*
 * Builds a half-screen-wide landscape ad card with a 16:9 ratio from a NativeAdDelegate. onInit
 * binds views and wires the close and reward buttons; onFinish2 fills and sizes the card and
 * collects clickViews; setAdListener binds them. Video material inflates a stub lazily and lays a
 * mask of the same size over it. Vertical media are centred in the frame, and a vertical image
 * keeps the card height while wrapping its width. After the texts are filled, a title of two
 * characters or fewer gets a fixed suffix appended.
 */
package com.evveza.sea.ad.screen.commerce;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

import java.util.HashMap;

public abstract class MixtureAdTemplate<T extends NativeAdDelegate> extends NativeAdView2<T> {
    public int cardWidth = 0;
    public int cardHeight = 0;
    public ViewGroup rootLayout;
    public View closeLayout;
    public View closeButton;
    public AppCompatImageView imageView;
    public View videoView;
    ViewStub videoStub;
    /**
     * Overlay sized to the video card and made visible only on the video path; it serves as an
     * extra click target.
     */
    View videoMask;
    protected ViewGroup cardLayout;
    public View feedView;
    public AppCompatImageView logoImage;
    public AppCompatImageView iconImage;
    public AppCompatImageView pendantImage;
    public TextView descText;
    public TextView titleText;
    public TextView ecomText;
    public ViewGroup shakeGroup;
    public ShakeViewWithoutSensor shakeView;
    public TextView shakeTip;
    ViewGroup maskLayout;

    public MixtureAdTemplate(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onInit() {
        rootLayout = (ViewGroup) findView(R.id.ad_mix_screen_mixture_across_root);
        closeLayout = findView(R.id.ad_mix_screen_mixture_across_close_layout);

        closeButton = findView(R.id.ad_mix_screen_mixture_across_close);
        closeButton.setOnClickListener(this::onCloseClick);
        // The reward entry shows only when site 14 is enabled and within its limit and no valid
        // fault-tolerant record exists; the "show" event is tracked only then.
        int rewardSwitchEnabled = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14) ? 1 : 0;
        ReaderAdInfo feedRewardFaultTolerant = AdStateStore.getValidFaultTolerantRecord();
        boolean showRewardVideo = rewardSwitchEnabled == 1 && feedRewardFaultTolerant == null;
        TextView tvRewardVideo = (TextView) findView(R.id.ad_mix_screen_mixture_across_reward_video);
        tvRewardVideo.setVisibility(showRewardVideo ? View.VISIBLE : View.GONE);
        if (showRewardVideo) AdManager.trackEventData("12-66-1",
                "show", new HashMap<>());
        tvRewardVideo.setOnClickListener(this::onRewardClick);
        imageView = (AppCompatImageView) findView(R.id.ad_mix_screen_mixture_across_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_screen_mixture_across_video_stub);
        // The video layout must be set before getContainer inflates the stub, or the subclass's
        // layout would not be the one used.
        videoStub.setLayoutResource(getVideoLayoutRes());
        videoMask = findView(R.id.ad_mix_screen_mixture_across_video_mask);
        descText = (TextView) findView(R.id.ad_mix_screen_mixture_across_desc);
        logoImage = (AppCompatImageView) findView(R.id.ad_mix_screen_mixture_across_logo);
        cardLayout = (ViewGroup) findView(R.id.ad_mix_screen_mixture_across_card);
        iconImage = (AppCompatImageView) findView(R.id.ad_mix_screen_mixture_across_icon);
        titleText = (TextView) findView(R.id.ad_mix_screen_mixture_across_title);
        maskLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_across_mask);
        pendantImage = (AppCompatImageView) findView(R.id.ad_mix_screen_mixture_across_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_screen_mixture_across_ecom);
        shakeGroup = (ViewGroup) findView(R.id.ad_mix_screen_mixture_across_shake_group);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_mixture_across_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_mixture_across_shake_tip);
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    private void onRewardClick(View v) {
        // Refreshes the ad, then tracks "click" under the same key as "show".
        nativeAd.refresh();
        AdManager.trackEventData("12-66-1",
                "click", new HashMap<>());
    }

    @Override
    public void onFinish2() {
        logoImage.setBackgroundResource(getLogoRes());
        clickViews.add(rootLayout);
        clickViews.add(contentView);
        clickViews.add(logoImage);
        // Landscape card. Example: 540 - 81 = 459 px wide gives 459 * 9 / 16 = 4131 / 16 = 258 px
        // high, with the fraction truncated.
        cardWidth = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        cardHeight = cardWidth * 9 / 16;
        if (nativeAd.getInfo().getMaterial() == 2){
            // 视频素材
            getContainer();
            // Vertical video gets the same landscape box as other video, only centred within its
            // parent.
            if (nativeAd.isVertical()) {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(cardWidth, cardHeight);
                fl.gravity = Gravity.CENTER;
                videoView.setLayoutParams(fl);
            }else
                videoView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, cardHeight));
            // The mask takes the card size so it covers the video area, whatever the video's
            // gravity.
            videoMask.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, cardHeight));
            videoMask.setVisibility(View.VISIBLE);
            clickViews.add(videoView);
            clickViews.add(videoMask);
            clickViews.add(videoMask);
        }else {
            // 图片素材
            if (nativeAd.isVertical()) {
                // A vertical image keeps the card height and wraps its width, centred, so it is
                // not stretched to the landscape width.
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cardHeight);
                fl.gravity = Gravity.CENTER;
                imageView.setLayoutParams(fl);
            }else
                imageView.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, cardHeight));
            // Only the first URL is loaded, passing R.mipmap.yyad_default_screen to the loader.
            if (nativeAd.getImageUrls()!= null && nativeAd.getImageUrls().size()>0)
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            clickViews.add(imageView);
            clickViews.add(imageView);
        }

        //若可见，放在最后
        if (nativeAd.getChildrenIndex() == 0) {
            // Only child index 0 shows the close layout; bringToFront draws it above its siblings,
            // so media or mask views do not hide it.
            closeLayout.setVisibility(View.VISIBLE);
            closeLayout.bringToFront();
        }

        String desc = nativeAd.getDescription();
        String title = nativeAd.getTitle();
        // Two entries set title and description, and one entry sets the title and hides the
        // description; other lengths change neither view.
        String[] texts = AdTextUtils.buildTitleDescWithHint(getContext(), title, desc, 0);
        clickViews.add(titleText);
        if (texts.length == 2) {
            descText.setText(texts[1]);
            titleText.setText(texts[0]);
            clickViews.add(descText);
        } else if (texts.length == 1) {
            descText.setVisibility(View.GONE);
            titleText.setText(texts[0]);
        }

        // Reads back the displayed title. Example: "AB" (length 2) or an empty title gets the
        // suffix; "ABC" is left as is.
        String s = titleText.getText().toString();
        if (s.length() <= 2) {
            String newS = s + " 支持正版阅读";
            titleText.setText(newS);
        }

        // 标签
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            // A label URL takes priority; otherwise the getIconRes resource becomes the
            // background.
            YYImageUtil.loadImage(getContext(), nativeAd.getImageUrl(), iconImage);
        } else
            iconImage.setBackgroundResource(getIconRes());
        clickViews.add(iconImage);

        // feed标签
        feedView = nativeAd.createAdView(getContext());
        // createAdView may return null; only a non-null view is stretched over the card and made
        // clickable.
        if (feedView != null) {
            feedView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            cardLayout.addView(feedView);
            clickViews.add(feedView);
        }

        // logo
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
            clickViews.add(logoImage);
        } else {
            // Without an icon URL the bitmap from loadIcon is used; if it is null the logo keeps
            // the getLogoRes background set earlier.
            Bitmap iconRaw = nativeAd.loadIcon(getContext());
            if (iconRaw != null) {
                logoImage.setImageBitmap(iconRaw);
                clickViews.add(logoImage);
            }
        }

        // Adds whichever text view is visible, checking the title before the description.
        if (titleText.getVisibility() == View.VISIBLE) {
            clickViews.add(titleText);
        } else if (descText.getVisibility() == View.VISIBLE) {
            clickViews.add(descText);
        }
    }

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, so the first result is cached and returned on
        // every later call.
        if (videoView == null)
            videoView = videoStub.inflate();
        return videoView;
    }

    @Override
    public void setMode(int skinType) {
    }

    @Override
    public void setAdListener(ResponseCallback callback) {
        // videoView stays null unless getContainer ran, which onFinish2 does only for material 2.
        nativeAd.bindViews(contentView, videoView, null, clickViews, creativeViews, directDownloadViews, callback);
    }
}
