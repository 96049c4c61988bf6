/*
 * Holds a section header's text view; the three-argument constructor also sets its left padding.
 */
package com.evveza.adreader.view.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppHelper;

public class SectionItemViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleView;

    public SectionItemViewHolder(View itemView, @IdRes int titleId) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public SectionItemViewHolder(View itemView, @IdRes int titleId,int libR) {
        this(itemView, titleId);
        // libR is in dp and is converted to pixels; a negative value or a missing text view leaves
        // the padding unchanged, and the other three sides keep their values.
        if (titleView!=null&&libR>=0){
            titleView.setPadding(AppHelper.dpToPxInt(libR),titleView.getPaddingTop(),titleView.getPaddingRight(),
                    titleView.getPaddingBottom());
        }
    }
}
