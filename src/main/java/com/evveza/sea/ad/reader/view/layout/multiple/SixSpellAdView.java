/*
 * Lays out six ad renderers in three rows of two from yyad_rpc_six_spell. createContainer maps
 * even child indexes to the left column and odd ones to the right: 0 and 1 go to the top row, 2
 * and 3 to the middle row, 4 and 5 to the bottom row. No remove cover is kept, so
 * getRemoveCoverView returns null, and getLayout reports the fixed code 417.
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

public class SixSpellAdView extends AdGroupView {

    public SixSpellAdView(Context context, List<TemplateRenderer> responses, AdGroupListener listener) {
        super(context, responses, listener);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yyad_rpc_six_spell;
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
        // Branches are checked in order from 0 to 4; each one returns at once.
        if (childrenIndex == 0) {
            return findView(R.id.yyad_rpc_six_spell_top_left);
        } else if (childrenIndex == 1) {
            return findView(R.id.yyad_rpc_six_spell_top_right);
        } else if (childrenIndex == 2) {
            return findView(R.id.yyad_rpc_six_spell_middle_left);
        } else if (childrenIndex == 3) {
            return findView(R.id.yyad_rpc_six_spell_middle_right);
        } else if (childrenIndex == 4) {
            return findView(R.id.yyad_rpc_six_spell_bottom_left);
        } else {
            return findView(R.id.yyad_rpc_six_spell_bottom_right);
        }
    }

    @Override
    public int getLayout() {
        return 417;
    }

}
