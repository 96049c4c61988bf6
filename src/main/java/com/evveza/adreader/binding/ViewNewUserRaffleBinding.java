/*
 * Binds the view_new_user_raffle layout: a RelativeLayout root with two ImageViews (bg1, bg2) and
 * eight RaffleItemView children named item1 to item4 and item6 to item9. bind looks up each child
 * in that order and constructs the object only when all ten are present. The inflate overloads
 * create the tree and delegate to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.NewUserReffle.RaffleItemView;

public final class ViewNewUserRaffleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView bg1;
    @androidx.annotation.NonNull
    public final ImageView bg2;
    /**
     * The item fields are separate fields, not an array, so code iterating over them must list
     * each one itself.
     */
    @androidx.annotation.NonNull
    public final RaffleItemView item1;
    @androidx.annotation.NonNull
    public final RaffleItemView item2;
    @androidx.annotation.NonNull
    public final RaffleItemView item3;
    @androidx.annotation.NonNull
    public final RaffleItemView item4;
    /**
     * There is no item5 field: numbering jumps from item4 to item6, so code mapping an index to
     * these fields cannot assume a contiguous run.
     */
    @androidx.annotation.NonNull
    public final RaffleItemView item6;
    @androidx.annotation.NonNull
    public final RaffleItemView item7;
    @androidx.annotation.NonNull
    public final RaffleItemView item8;
    @androidx.annotation.NonNull
    public final RaffleItemView item9;

    /**
     * Private, and bind is its only caller, so all ten fields hold views that were found.
     */
    private ViewNewUserRaffleBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView bg1, @androidx.annotation.NonNull ImageView bg2, @androidx.annotation.NonNull RaffleItemView item1, @androidx.annotation.NonNull RaffleItemView item2, @androidx.annotation.NonNull RaffleItemView item3, @androidx.annotation.NonNull RaffleItemView item4, @androidx.annotation.NonNull RaffleItemView item6, @androidx.annotation.NonNull RaffleItemView item7, @androidx.annotation.NonNull RaffleItemView item8, @androidx.annotation.NonNull RaffleItemView item9) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.item9 = item9;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewNewUserRaffleBinding bind(@androidx.annotation.NonNull View rootView) {
        // Reassigned before each lookup so the throw below can name the ID that failed.
        int id;
        id = R.id.bg_1;
        ImageView bg1 = (ImageView)rootView.findViewById(id);
        if (bg1 != null) {
            id = R.id.bg_2;
            ImageView bg2 = (ImageView)rootView.findViewById(id);
            if (bg2 != null) {
                id = R.id.item1;
                // A view under item1 that is not a RaffleItemView throws ClassCastException rather
                // than reaching the null check.
                RaffleItemView item1 = (RaffleItemView)rootView.findViewById(id);
                if (item1 != null) {
                    id = R.id.item2;
                    RaffleItemView item2 = (RaffleItemView)rootView.findViewById(id);
                    if (item2 != null) {
                        id = R.id.item3;
                        RaffleItemView item3 = (RaffleItemView)rootView.findViewById(id);
                        if (item3 != null) {
                            id = R.id.item4;
                            RaffleItemView item4 = (RaffleItemView)rootView.findViewById(id);
                            if (item4 != null) {
                                // Follows item4 directly. No item5 ID is looked up, so the layout
                                // binds whether or not it contains one.
                                id = R.id.item6;
                                RaffleItemView item6 = (RaffleItemView)rootView.findViewById(id);
                                if (item6 != null) {
                                    id = R.id.item7;
                                    RaffleItemView item7 = (RaffleItemView)rootView.findViewById(id);
                                    if (item7 != null) {
                                        id = R.id.item8;
                                        RaffleItemView item8 = (RaffleItemView)rootView.findViewById(id);
                                        if (item8 != null) {
                                            id = R.id.item9;
                                            RaffleItemView item9 = (RaffleItemView)rootView.findViewById(id);
                                            if (item9 != null) {
                                                // The root is cast to RelativeLayout only here,
                                                // after every child was found.
                                                return new ViewNewUserRaffleBinding((RelativeLayout) rootView, bg1, bg2, item1, item2, item3, item4, item6, item7, item8, item9);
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
        // Example: if item7 is missing, the seven lookups bg_1 through item6 succeed and id equals
        // R.id.item7. item8 and item9 are never searched, and the message ends with item7's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ViewNewUserRaffleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are ignored during inflation.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewNewUserRaffleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root for bind rather than parent.
        View root = inflater.inflate(R.layout.view_new_user_raffle, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since it is dereferenced whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }
}
