/*
 * Binds one TopOn test choice for the selection list: initView finds the icon and name views once,
 * and onBindViewHolder fills them from a ToponItemData and tints the row by its selected flag.
 */
package com.evveza.sea.ad.test;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.sea.ad.R;

public class ToponItemHolder extends BaseViewHolder<ToponItemData> {
    private ImageView iconView;
    private TextView nameView;

    public ToponItemHolder(Context context) {
        super(context, R.layout.debug_tp_select_item);
    }

    @Override
    public void onBindViewHolder(final ToponItemData data) {
        iconView.setImageResource(data.iconRes);
        nameView.setText(data.name);

        // Both branches set a colour, so a reused row never keeps the tint of an item it showed
        // before.
        itemView.setBackgroundColor(data.selected ? Color.parseColor("#33ff0000") : Color.parseColor("#33ffffff"));
    }

    @Override
    protected void initView() {
        iconView = itemView.findViewById(R.id.tp_test_icon);
        nameView = itemView.findViewById(R.id.tp_test_name);
    }
}
