/*
 * Binds one speed label into the shared option row with a multiplier suffix, and styles it through
 * the presenter given by the adapter.
 */
package com.evveza.adreader.speech.speed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.speech.timing.OptionPresenter;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class SpeedViewHolder extends RecyclerAdapter.ViewHolder<String> {
    private ConstraintLayout root;
    private TextView text;
    private FrameLayout line;

    public SpeedViewHolder(View view) {
        super(view);

        root = view.findViewById(R.id.item_speech_timing_root);
        text = view.findViewById(R.id.item_speech_timing_tv);
        line = view.findViewById(R.id.item_speech_timing_line);
    }

    @Override
    protected void onBind(String data, int pos, Context mContext, IBaseListener mPresenter) {
        // Empty data or a missing presenter, context or resources skips binding entirely.
        if (TextUtils.isEmpty(data) || mPresenter == null || mContext == null || mContext.getResources() == null) {
            return;
        }
        // Example: "1.5" displays as "1.5倍".
        text.setText(data + "倍");
        // The presenter must implement OptionPresenter or this cast throws; SpeedDialog passes
        // itself.
        OptionPresenter presenter = (OptionPresenter) mPresenter;
        // The stored selection gets the light background and theme text colour; every other row is
        // reset, so a recycled row loses an earlier highlight.
        if (presenter.getSelectedIndex() == pos) {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.color_F9F9F9));
            text.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        } else {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.color_transparent));
            text.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
        // The divider is hidden only on the last row: with seven options, position 6.
        if (pos == presenter.getOptionCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
