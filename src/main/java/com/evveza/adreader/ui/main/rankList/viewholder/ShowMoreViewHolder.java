/*
 * Renders a rank section's footer row from a RankListConfig2. When the name is "全部", the row
 * becomes a gray end message without an arrow. Otherwise it logs a show event, and on tap it logs
 * a click with the same parameters and signals the listener through onLongClick.
 */
package com.evveza.adreader.ui.main.rankList.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.rankList.model.RankListConfig2;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ShowMoreViewHolder extends BaseViewHolder {

    private static final String TAG = "ShowMoreBookViewHolder";
    private Activity activity;
    private View itemView;

    public ShowMoreViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        this.activity = activity;
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        itemView = rootView;
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        if (obj instanceof RankListConfig2) {
            RankListConfig2 rankListConfig2 = (RankListConfig2) obj;
            // Only this exact name switches the row to the end state; any other value, including
            // null, takes the branch that logs and reacts to taps.
            if ("全部".equals(rankListConfig2.name)) {
                TextView tvName = itemView.findViewById(R.id.item_vh_text);
                ImageView rightArrow = itemView.findViewById(R.id.right_arrow);
                rightArrow.setVisibility(View.GONE);
                tvName.setText("没有更多了");
                tvName.setTextColor(Color.GRAY);
            } else {
                // This anonymous HashMap is built once per bind and shared by the show and click
                // events, so both report the same type.
                Map<String, String> show_params = new HashMap<String, String>() {{
                    put("type", rankListConfig2.type + "");
                }};
                BiStoreEngine.getInstance().logEvent("44-1-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(rankListConfig2.configId, rankListConfig2.trace, show_params));

                itemView.setOnClickListener(v -> {
                    BiStoreEngine.getInstance().logEvent("44-1-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(rankListConfig2.configId, rankListConfig2.trace, show_params));
                    // The listener receives no data: both objects are null and the array holds a
                    // single null, so the receiver must act on the call itself.
                    listener.onLongClick(null, null, new Object[]{null});
                });
            }
        }
    }
}
