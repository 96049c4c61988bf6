/*
 * Binds the item_record_vip layout and exposes its root ConstraintLayout and four text views as
 * final fields. inflate creates the view tree without attaching it, adds it to the parent if
 * asked, and then calls bind. bind finds the four views by ID and either returns a fully filled
 * binding or throws, so a binding is never built with a view missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

/**
 * 布局对应的视图绑定类
 */
public final class ItemRecordVipBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * All four text views are looked up under the root, so each ID must be present somewhere in
     * the root's subtree, the root included.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvAmount;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvSource;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTime;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    private ItemRecordVipBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView tvAmount, @androidx.annotation.NonNull AppCompatTextView tvSource, @androidx.annotation.NonNull AppCompatTextView tvTime, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static ItemRecordVipBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups are nested, so each one runs only after the one before it succeeded. id
            // is reassigned just before every lookup, so on failure it names the first missing
            // view. For example, if tv_time is absent, tv_amount and tv_source are found, id is
            // left at R.id.tv_time, and tv_title is never searched.
            id = R.id.tv_amount;
            AppCompatTextView tvAmount = rootView.findViewById(R.id.tv_amount);
            if (tvAmount != null) {
                id = R.id.tv_source;
                AppCompatTextView tvSource = rootView.findViewById(R.id.tv_source);
                if (tvSource != null) {
                    id = R.id.tv_time;
                    AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
                    if (tvTime != null) {
                        id = R.id.tv_title;
                        AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            return new ItemRecordVipBinding((ConstraintLayout) rootView, tvAmount, tvSource, tvTime, tvTitle);
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this point. The numeric ID is turned into its resource name,
        // of the form package:id/tv_time, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ItemRecordVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static ItemRecordVipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_record_vip, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
