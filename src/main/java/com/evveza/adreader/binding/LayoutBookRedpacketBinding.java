/*
 * Gives typed access to the four views of the layout_book_redpacket layout under a
 * ConstraintLayout root: two YYImageView layers, a mask view and a number text. inflate builds the
 * tree and always ends in bind. bind looks up the four chapter_end_red_packet IDs in order and
 * returns the holder only if all exist; otherwise it throws, naming the first absent ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class LayoutBookRedpacketBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final YYImageView redPacketBg;

    @androidx.annotation.NonNull
    public final YYImageView redPacketIcon;

    @androidx.annotation.NonNull
    public final View redPacketMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView redPacketNumber;

    /**
     * redPacketBg and redPacketIcon share a type, so swapping their arguments in bind would
     * compile and bind each view to the other's field.
     */
    private LayoutBookRedpacketBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                       @androidx.annotation.NonNull YYImageView chapterEndRedPacketBg,
                                       @androidx.annotation.NonNull YYImageView chapterEndRedPacketIcon,
                                       @androidx.annotation.NonNull View chapterEndRedPacketMask,
                                       @androidx.annotation.NonNull AppCompatTextView chapterEndRedPacketNumber) {
        this.rootView = rootView;
        this.redPacketBg = chapterEndRedPacketBg;
        this.redPacketIcon = chapterEndRedPacketIcon;
        this.redPacketMask = chapterEndRedPacketMask;
        this.redPacketNumber = chapterEndRedPacketNumber;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutBookRedpacketBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot() to the page layout itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutBookRedpacketBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by addView, so the return value is the
        // inflated view. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_book_redpacket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutBookRedpacketBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// Breaking here leaves id at the ID whose view was not found; the throw after the block reads it.
missingId:
        {
            id = R.id.chapter_end_red_packet_bg;
            YYImageView redPacketBg = (YYImageView) rootView.findViewById(id);
            if (redPacketBg == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_icon;
            // Throws ClassCastException if the view at this ID exists but is not a YYImageView,
            // rather than taking the missing-view path.
            YYImageView redPacketIcon = (YYImageView) rootView.findViewById(id);
            if (redPacketIcon == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_mask;
            // Fetched as plain View, so any widget carrying this ID passes.
            View redPacketMask = rootView.findViewById(id);
            if (redPacketMask == null) {
                break missingId;
            }

            id = R.id.chapter_end_red_packet_number;
            AppCompatTextView redPacketNumber = (AppCompatTextView) rootView.findViewById(id);
            if (redPacketNumber == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the four children are passed in
            // constructor order.
            return new LayoutBookRedpacketBinding((ConstraintLayout) rootView, redPacketBg, redPacketIcon,
                    redPacketMask, redPacketNumber);
        }
        // Converts the failing integer ID into its resource name, so the exception names the first
        // missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
