/*
 * Binds the chapter_unlock_free layout, whose root is a LinearLayout, to eleven public fields plus
 * the private root. inflate creates the tree, and bind checks ten child IDs in order before
 * building the immutable instance. The same root object is exposed twice, through getRoot and
 * through freeRootContainer, so changes made through either affect one view. The children include
 * a CardView, a RelativeLayout group and several TextView and ImageView children, and all of them
 * must exist for bind to succeed.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ChapterUnlockFreeBinding implements ViewBinding {
    /**
     * The layout root; bind stores this same object in freeRootContainer as well.
     */
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final CardView autoPlayContainer;

    @androidx.annotation.NonNull
    public final TextView freeBookAutoCancel;

    @androidx.annotation.NonNull
    public final TextView freeBookAutoText;

    @androidx.annotation.NonNull
    public final ImageView freeBookPayTipImg;

    @androidx.annotation.NonNull
    public final TextView freeBookPayTipReward;

    @androidx.annotation.NonNull
    public final TextView freeBookPayTipText;

    @androidx.annotation.NonNull
    public final ImageView freeBookPayTipTextLeft;

    @androidx.annotation.NonNull
    public final ImageView freeBookPayTipTextRight;

    @androidx.annotation.NonNull
    public final RelativeLayout freeBookPayingGroup;

    @androidx.annotation.NonNull
    public final TextView freeBookVip;

    /**
     * Not looked up by ID: bind assigns rootView itself, so this is always the same object as
     * root.
     */
    @androidx.annotation.NonNull
    public final LinearLayout freeRootContainer;

    /**
     * Private; only bind calls it, and every argument has already passed a null check.
     */
    private ChapterUnlockFreeBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull CardView autoPlayContainer, @androidx.annotation.NonNull TextView freeBookAutoCancel, @androidx.annotation.NonNull TextView freeBookAutoText, @androidx.annotation.NonNull ImageView freeBookPayTipImg, @androidx.annotation.NonNull TextView freeBookPayTipReward, @androidx.annotation.NonNull TextView freeBookPayTipText, @androidx.annotation.NonNull ImageView freeBookPayTipTextLeft, @androidx.annotation.NonNull ImageView freeBookPayTipTextRight, @androidx.annotation.NonNull RelativeLayout freeBookPayingGroup, @androidx.annotation.NonNull TextView freeBookVip, @androidx.annotation.NonNull LinearLayout freeRootContainer) {
        this.root = root;
        this.autoPlayContainer = autoPlayContainer;
        this.freeBookAutoCancel = freeBookAutoCancel;
        this.freeBookAutoText = freeBookAutoText;
        this.freeBookPayTipImg = freeBookPayTipImg;
        this.freeBookPayTipReward = freeBookPayTipReward;
        this.freeBookPayTipText = freeBookPayTipText;
        this.freeBookPayTipTextLeft = freeBookPayTipTextLeft;
        this.freeBookPayTipTextRight = freeBookPayTipTextRight;
        this.freeBookPayingGroup = freeBookPayingGroup;
        this.freeBookVip = freeBookVip;
        this.freeRootContainer = freeRootContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockFreeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the ID being looked up, so a miss anywhere among the ten nested checks can still
        // be named after control leaves the block.
        int id;
        missingId: {
            // Lookups go from auto_play_container to free_book_vip and stop at the first null. For
            // example, if free_book_pay_tip_reward is absent, the fifth check fails with id still
            // set to it, and the remaining five IDs are never searched.
            id = R.id.auto_play_container;
            CardView autoPlayContainer = (CardView) rootView.findViewById(id);
            if (autoPlayContainer != null) {
                id = R.id.free_book_auto_cancel;
                TextView freeBookAutoCancel = (TextView) rootView.findViewById(id);
                if (freeBookAutoCancel != null) {
                    id = R.id.free_book_auto_text;
                    TextView freeBookAutoText = (TextView) rootView.findViewById(id);
                    if (freeBookAutoText != null) {
                        id = R.id.free_book_pay_tip_img;
                        ImageView freeBookPayTipImg = (ImageView) rootView.findViewById(id);
                        if (freeBookPayTipImg != null) {
                            id = R.id.free_book_pay_tip_reward;
                            TextView freeBookPayTipReward = (TextView) rootView.findViewById(id);
                            if (freeBookPayTipReward != null) {
                                id = R.id.free_book_pay_tip_text;
                                TextView freeBookPayTipText = (TextView) rootView.findViewById(id);
                                if (freeBookPayTipText != null) {
                                    id = R.id.free_book_pay_tip_text_left;
                                    ImageView freeBookPayTipTextLeft = (ImageView) rootView.findViewById(id);
                                    if (freeBookPayTipTextLeft != null) {
                                        id = R.id.free_book_pay_tip_text_right;
                                        ImageView freeBookPayTipTextRight = (ImageView) rootView.findViewById(id);
                                        if (freeBookPayTipTextRight != null) {
                                            id = R.id.free_book_paying_group;
                                            // findViewById returns a plain View, so a view under
                                            // this ID that is not a RelativeLayout throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            RelativeLayout freeBookPayingGroup = (RelativeLayout) rootView.findViewById(id);
                                            if (freeBookPayingGroup != null) {
                                                id = R.id.free_book_vip;
                                                TextView freeBookVip = (TextView) rootView.findViewById(id);
                                                if (freeBookVip != null) {
                                                    // The root doubles as freeRootContainer. This cast,
                                                    // like the one in the constructor call, throws
                                                    // ClassCastException unless the layout root is a
                                                    // LinearLayout.
                                                    LinearLayout freeRootContainer = (LinearLayout) rootView;
                                                    return new ChapterUnlockFreeBinding((LinearLayout) rootView, autoPlayContainer, freeBookAutoCancel, freeBookAutoText, freeBookPayTipImg, freeBookPayTipReward, freeBookPayTipText, freeBookPayTipTextLeft, freeBookPayTipTextRight, freeBookPayingGroup, freeBookVip, freeRootContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup returned null, since every successful path returns above.
            break missingId;
        }
        // Converts the failing numeric ID into its resource name, such as one ending in
        // id/free_book_vip, for the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockFreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChapterUnlockFreeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the layout's own root; parent only
        // informs its layout parameters.
        View root = inflater.inflate(R.layout.chapter_unlock_free, parent, false);
        // parent must be non-null here. Because addView runs before bind, a bind failure leaves
        // the new view already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
