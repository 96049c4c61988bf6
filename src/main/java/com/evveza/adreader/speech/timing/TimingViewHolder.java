/*
 * Binds one timer option into the shared row layout, labelling 0 as off and other values in
 * minutes, and highlights it through the presenter given by the adapter.
 */
package com.evveza.adreader.speech.timing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class TimingViewHolder extends RecyclerAdapter.ViewHolder<String> {
    private ConstraintLayout root;
    private TextView text;
    private FrameLayout line;

    public TimingViewHolder(View view) {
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
        // Example: "0" reads "不开启" and "30" reads "30分钟".
        if ("0".equals(data)) {
            text.setText("不开启");
        } else {
            text.setText(data + "分钟");
        }
        // The cast requires the adapter's presenter to implement OptionPresenter, as TimingDialog
        // does.
        OptionPresenter presenter = (OptionPresenter) mPresenter;
        // Each bind sets both colours for selected and unselected rows, so a recycled row loses an
        // earlier highlight.
        if (presenter.getSelectedIndex() == pos) {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.color_F9F9F9));
            text.setTextColor(mContext.getResources().getColor(R.color.color_theme));
        } else {
            root.setBackgroundColor(mContext.getResources().getColor(R.color.color_transparent));
            text.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
        // The divider is hidden on the last row only; with five options that is position 4.
        if (pos == presenter.getOptionCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
