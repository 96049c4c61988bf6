package com.evveza.sea.ad.core.view.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.container.NativeViewBase;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

/**
 * Base view of an ad group, the counterpart of NativeAdView2 for several ads: the layout is
 * inflated on the handler and the listener gets the group once initViews has found its slots.
 * Subclasses give the slot of each child index.
 */
public abstract class AdGroupView extends NativeViewBase implements AdGroup {
    public final List<TemplateRenderer> responses;
    public ResponseCallback adListener;
    public int skinTheme;

    /**
     * With a null context nothing is inflated and the listener is never called.
     */
    public AdGroupView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        this.responses = responses;
        if (context == null) {
            return;
        }
        YYHandler.getInstance().weakHandler.post(() -> initView(context, listener));
    }

    private void initView(Context context, AdGroupListener listener) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initController();
        onInit();
        listener.onGroupReady(this);
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    protected abstract ViewGroup createContainer(int childrenIndex);

    public abstract AdRemoveCoverView getRemoveCoverView();

    public abstract void releaseViews();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void onInit() {
        initViews();
    }

    @Override
    public void onFinish() {
        releaseViews();
    }

    @Override
    public void render() {
        for (int i = 0; i < responses.size(); i++) {
            TemplateRenderer ad = responses.get(i);
            ad.setChildrenIndex(i);
            ViewGroup adView = ad.createView(getContext());
            if (adView != null) {
                createContainer(i).addView(adView);
            }
        }
        onRender();
    }

    @Override
    public String getGroupId() {
        StringBuilder ids = new StringBuilder();
        for (TemplateRenderer ad : responses) {
            ids.append(ad.getInfo().getRequestId());
        }
        return YYUtils.md5(ids.toString());
    }

    @Override
    public boolean isDownloading() {
        for (TemplateRenderer ad : responses) {
            if (ad.getInfo().getAdState().status == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMode(int skinTheme) {
        this.skinTheme = skinTheme;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        this.adListener = listener;
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
        container.addView(contentView);
    }

    @Override
    public int getState() {
        return position;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isAttached() {
        return container != null;
    }

    @Override
    public void setClickable(boolean clickable, int level) {
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroy() {
        releaseViews();
        for (TemplateRenderer ad : responses) {
            ad.reset();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * The first ad of the group.
     */
    @Override
    public TemplateRenderer getNativeAd() {
        return responses.isEmpty() ? null : responses.get(0);
    }

    @Override
    public void setOffset(int position) {
        this.position = position;
    }

    @Override
    public AdRemoveCoverView getCover() {
        return getRemoveCoverView();
    }

    @Override
    public int getAdType() {
        TemplateRenderer ad = getNativeAd();
        return ad == null ? 0 : ad.getInfo().getAdType();
    }
}
