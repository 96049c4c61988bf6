/*
 * Renders a section title with the same decoration on both sides. Highlighted rows get a tinted
 * background that fades once the view is animated. Every other row, and a highlighted row after
 * its fade, gets the plain background.
 */
package com.evveza.adreader.ui.main.bookclassify.holder;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class ClassifyTitleViewHolder extends BaseViewHolder {
    private TextView titleText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View backgroundView;

    public ClassifyTitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        titleText = rootView.findViewById(R.id.classify_item_title);
        leftIcon = rootView.findViewById(R.id.classify_item_left_img);
        rightIcon = rootView.findViewById(R.id.classify_item_right_img);
        backgroundView = rootView.findViewById(R.id.bg_v);
    }

    @Override
    public void renderView(Object objectData, ViewHolderListener listener) {
        super.renderView(objectData, listener);
        ClassifyItemData data = (ClassifyItemData) objectData;
        if (data == null) return;
        titleText.setText(data.title);
        leftIcon.setImageResource(R.drawable.vector_classify_title_adorn);
        rightIcon.setImageResource(R.drawable.vector_classify_title_adorn);
        // Alpha goes from 1 to 0 over 1000 ms. A repeat count of 1 plays it twice, about 2000 ms
        // in all, before the end callback fires.
        if (data.highlighted) {
            backgroundView.setBackgroundResource(R.drawable.bg_ffeeee_4dp);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(1000);
            animation.setRepeatCount(1);

            backgroundView.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the fade ends, the tint is replaced so the row does not keep it.
                    backgroundView.setBackgroundResource(R.drawable.bg_ffffff);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Set on every plain bind, because a reused view may still carry the tinted background
            // from a highlighted row.
            backgroundView.setBackgroundResource(R.drawable.bg_ffffff);
        }
    }
}
