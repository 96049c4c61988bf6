/*
 * Places two ad renderers side by side in the yyad_rpb_dual_banner layout by filling in
 * AdGroupView's hooks: getLayoutResId names the layout, and createContainer picks a slot per child
 * index. No remove cover is looked up here, so getRemoveCoverView returns null, and getLayout
 * reports the fixed code 302, which differs from every other layout class shown.
 */
package com.evveza.sea.ad.reader.view.layout.dualbanner;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.group.AdGroupListener;
import com.evveza.sea.ad.core.view.group.AdGroupView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

public class DualBannerAdView extends AdGroupView {

    public DualBannerAdView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        super(context, responses, listener);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yyad_rpb_dual_banner;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void releaseViews() {

    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }

    @Override
    protected ViewGroup createContainer(int childrenIndex) {
        // Only index 0 gets the left container; 1, any larger index and any negative index all get
        // the right one.
        if (childrenIndex == 0) {
            return findView(R.id.yyad_rpb_dual_banner_left);
        }
        return findView(R.id.yyad_rpb_dual_banner_right);
    }

    @Override
    public int getLayout() {
        return 302;
    }
}
