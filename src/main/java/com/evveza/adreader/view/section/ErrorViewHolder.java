/*
 * Holds the foot row's text view and sets its text colour to the theme colour while the foot is in
 * the error state, and to the other colour resource otherwise.
 */
package com.evveza.adreader.view.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

public class ErrorViewHolder extends RecyclerView.ViewHolder {
    public ErrorViewHolder(View itemView, @IdRes int titleId) {
        super(itemView);
        // titleId must name a TextView inside itemView.
        this.titleView = itemView.findViewById(titleId);
    }

    protected TextView titleView;

    public void setTitle(String title, boolean showError) {
        this.titleView.setText(title);
        if (showError)
            this.titleView.setTextColor(this.titleView.getContext().getResources().getColor(R.color.color_theme));
        else
            this.titleView.setTextColor(this.titleView.getContext().getResources().getColor(R.color.black666));
    }
}
