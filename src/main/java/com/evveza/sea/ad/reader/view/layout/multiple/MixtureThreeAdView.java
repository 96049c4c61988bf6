/*
 * Arranges three ad renderers in yyad_rpc_mixture_three: child index 0 goes to the single left
 * container and indexes 1 and 2 to the top and bottom containers on the right. initViews stores
 * the remove cover view that getRemoveCoverView returns, and getLayout reports the fixed code 406.
 */
package com.evveza.sea.ad.reader.view.layout.multiple;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.group.AdGroupListener;
import com.evveza.sea.ad.core.view.group.AdGroupView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

public class MixtureThreeAdView extends AdGroupView {

    /**
     * Set only by initViews; before that call getRemoveCoverView returns null.
     */
    AdRemoveCoverView removeCoverView;

    public MixtureThreeAdView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        super(context, responses, listener);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yyad_rpc_mixture_three;
    }

    @Override
    public void initViews() {
        removeCoverView = findView(R.id.yyad_screen_mixture_three_remove_cover);
    }

    @Override
    protected ViewGroup createContainer(int childrenIndex) {
        if (childrenIndex == 0) {
            return findView(R.id.yyad_screen_mixture_three_left);
        } else if (childrenIndex == 1) {
            return findView(R.id.yyad_screen_mixture_three_right_top);
        } else {
            return findView(R.id.yyad_screen_mixture_three_right_bottom);
        }
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayout() {
        return 406;
    }
}
