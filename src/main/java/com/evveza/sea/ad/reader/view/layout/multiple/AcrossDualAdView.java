/*
 * Shows two ad renderers in the yyad_rpc_across_dual layout, putting child index 0 in the top
 * container and each other index in the bottom one. initViews stores the remove cover view, and
 * getRemoveCoverView hands back that same field. getLayout reports the fixed code 404.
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

public class AcrossDualAdView extends AdGroupView {

    /**
     * Stays null until initViews runs, so getRemoveCoverView returns null before that.
     */
    AdRemoveCoverView removeCoverView;

    public AcrossDualAdView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        super(context, responses, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yyad_rpc_across_dual;
    }


    @Override
    public void initViews() {
        removeCoverView = findView(R.id.yyad_screen_across_dual_remove_cover);
    }

    @Override
    protected ViewGroup createContainer(int childrenIndex) {
        if (childrenIndex == 0) {
            return findView(R.id.yyad_screen_across_dual_top);
        }
        // Index 1, any larger index and any negative index all fall through to the bottom
        // container.
        return findView(R.id.yyad_screen_across_dual_bottom);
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
        return 404;
    }
}
