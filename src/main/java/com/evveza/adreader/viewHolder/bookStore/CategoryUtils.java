/*
 * Styles one of three adjacent category tabs as picked or not picked. position chooses the left,
 * center or right background, and pick switches between white bold text and normal text in the
 * black666 color.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evveza.adreader.R;

public class CategoryUtils {

    /**
     * Position codes accepted by changeCategory, numbered left to right from 0.
     */
    public interface CategoryPosition {
        int CATEGORY_LEFT = 0;
        int CATEGORY_CENTER = 1;
        int CATEGORY_RIGHT = 2;
    }

    public static void changeCategory(int position, TextView textView, boolean pick) {
        if (pick) {
            // A position outside 0–2 sets no background, but the text color and typeface still
            // change.
            if (position == CategoryPosition.CATEGORY_LEFT) {
                textView.setBackgroundResource(R.drawable.button_background_left_bottom_4dp);
            } else if (position == CategoryPosition.CATEGORY_CENTER) {
                textView.setBackgroundResource(R.drawable.button_background_1dp);
            } else if (position == CategoryPosition.CATEGORY_RIGHT){
                textView.setBackgroundResource(R.drawable.button_background_right_bottom_4dp);
            }
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            if (position == CategoryPosition.CATEGORY_LEFT) {
                textView.setBackgroundResource(R.drawable.book_store_header_lb_f2f2f2_4dp);
            } else if (position == CategoryPosition.CATEGORY_CENTER) {
                textView.setBackgroundResource(R.color.color_fff2f2f2);
            } else if (position == CategoryPosition.CATEGORY_RIGHT){
                textView.setBackgroundResource(R.drawable.book_store_header_rb_f2f2f2_4dp);
            }
            textView.setTypeface(Typeface.DEFAULT);
            // Unpicked text takes the black666 color from the text view's own resources, so picked
            // and unpicked states also differ in typeface.
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.black666));
        }
    }
}
