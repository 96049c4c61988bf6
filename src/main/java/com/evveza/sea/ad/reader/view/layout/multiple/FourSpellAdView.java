/*
 * Lays out four ad renderers in a two-by-two grid from yyad_rpc_four_spell, with createContainer
 * mapping child indexes 0 to 3 onto top-left, top-right, bottom-left and bottom-right. No remove
 * cover is kept, so getRemoveCoverView returns null, and getLayout reports the fixed code 416.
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

public class FourSpellAdView extends AdGroupView {

    public FourSpellAdView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        super(context, responses, listener);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yyad_rpc_four_spell;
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
        // Indexes are tested in order; only 0, 1 and 2 have their own branches.
        if (childrenIndex == 0) {
            return findView(R.id.yyad_rpc_four_spell_top_left);
        } else if (childrenIndex == 1) {
            return findView(R.id.yyad_rpc_four_spell_top_right);
        } else if (childrenIndex == 2) {
            return findView(R.id.yyad_rpc_four_spell_bottom_left);
        }else {
            return findView(R.id.yyad_rpc_four_spell_bottom_right);
        }
    }

    @Override
    public int getLayout() {
        return 416;
    }

}
