/*
 * Binds a tag-filter header: a title, a wrapping tag layout and a fold checkbox. The constructor
 * wires the checkbox and the layout's callbacks once, and each forwards its event to the condition
 * callback, which is only known after bindTags sets it; until then the null checks drop the
 * events. Binding sets the title, shows or hides the tag area and hands the tags and selection map
 * to the layout.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.classify.ClassifyContract;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppHelper;

import java.util.HashMap;
import java.util.List;

class TagViewHolder extends RecyclerView.ViewHolder {

    protected AutoLineLayout tagLayout;
    CheckBox foldCheckBox;
    TextView tipsView;
    View tagLine;
    /**
     * Assigned in bindTags, not the constructor; each bind replaces it with the adapter's current
     * callback.
     */
    ClassifyContract.ConditionCallback listener;

    public TagViewHolder(View itemView) {
        super(itemView);
        tagLayout = itemView.findViewById(R.id.al_layout);
        tipsView = itemView.findViewById(R.id.tv_tag_tips);
        tagLine = itemView.findViewById(R.id.v_tag_line);
        foldCheckBox = (CheckBox) itemView.findViewById(R.id.cb_fold_tag);
        // Checking the box both changes the layout's state and reports the same boolean through
        // onLoadingState.
        foldCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (tagLayout != null) {
                tagLayout.setState(isChecked);
            }
            if (listener != null) {
                listener.onLoadingState(isChecked);
            }
        });
        tagLayout.setConfig(AppHelper.dp2px(20.0F), 2, new AutoLineLayout.TagCallback() {
            @Override
            public void onLimitNotice(String msg) {
                if (listener != null) {
                    // The incoming msg is not used; the limit-notice string resource is sent
                    // instead.
                    listener.onMessage(tagLayout.getContext().getResources().getString(R.string.classify_tag_limit_notice));
                }
            }

            @Override
            public void onSelectionChanged(HashMap selectInfos) {
                // The map from the layout is passed on unchanged.
                if (listener != null) listener.onParamsChanged(selectInfos);
            }

            @Override
            public void onStateChanged(boolean isShowing, int lineCount) {
                if (listener != null) {
                    listener.onFilterResult(isShowing, lineCount);
                }
            }

            @Override
            public void onMoreVisibility(boolean hasHiddenTag, int rest) {
                // Neither argument is read; the checkbox is shown on every call.
                foldCheckBox.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTagClicked(int line, boolean fold) {
                if (listener != null) {
                    listener.onTabChanged(line, fold);
                }
            }
        });
    }

    public void bindTags(List<BookClassifyBean.SecondTabConfig.TagBean> tagBeanList, ClassifyContract.ConditionCallback
            listener, HashMap selectRecord, String tagTitle) {
        tipsView.setText(tagTitle);
        this.listener = listener;
        // An empty list hides the tag area, and a non-empty list shows it again, so a reused holder
        // matches the tags it is bound with. setTags is still called with the null or empty
        // list.
        if (tagBeanList == null || tagBeanList.size() == 0) {
            tagLine.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLine.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
        }
        tagLayout.setTags(tagBeanList, selectRecord);
    }
}
