/*
 * Binds a plain-string row that the list shows between file rows as an age header, such as within
 * a day; the text is shown exactly as given.
 */
package com.evveza.adreader.ui.localTxt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;

public class TimeHeaderViewHolder extends BaseViewHolder<String> {
    private TextView timeView;

    public TimeHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.holder_local_txt_time);
    }

    @Override
    public void onBindViewHolder(String time) {
        timeView.setText(time);
    }

    @Override
    protected void initView() {
        timeView = itemView.findViewById(R.id.text_time);
    }
}
