/*
 * Holds typed references to ten child views of the activity_new_user_raffle layout and its
 * RelativeLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind, which can also be called directly on a tree that
 * already exists. bind resolves every child by ID and constructs the object only when all of them
 * are found. Callers then read the public final fields and use getRoot as the view to display.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.adreader.view.banner.BannerPager;

public final class ActivityNewUserRaffleBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind fills it by casting the passed root, so a root of another
     * class throws ClassCastException.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final BannerPager bpLines;
    @androidx.annotation.NonNull
    public final RaffleButtonView btnAction;
    @androidx.annotation.NonNull
    public final ImageView ivBack;
    @androidx.annotation.NonNull
    public final View listMask;
    @androidx.annotation.NonNull
    public final NewUserRaffleView raffleView;
    @androidx.annotation.NonNull
    public final RelativeLayout rlRaffleRecord;
    @androidx.annotation.NonNull
    public final RelativeLayout rlTitle;
    @androidx.annotation.NonNull
    public final NestedScrollView slMain;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvRuler;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, with bind as its only caller, so every field ends up holding a view that a lookup
     * actually returned.
     */
    private ActivityNewUserRaffleBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull BannerPager bpLines, @androidx.annotation.NonNull RaffleButtonView btnAction, @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull View listMask, @androidx.annotation.NonNull NewUserRaffleView raffleView, @androidx.annotation.NonNull RelativeLayout rlRaffleRecord, @androidx.annotation.NonNull RelativeLayout rlTitle, @androidx.annotation.NonNull NestedScrollView slMain, @androidx.annotation.NonNull AppCompatTextView tvRuler, @androidx.annotation.NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bpLines = bpLines;
        this.btnAction = btnAction;
        this.ivBack = ivBack;
        this.listMask = listMask;
        this.raffleView = raffleView;
        this.rlRaffleRecord = rlRaffleRecord;
        this.rlTitle = rlTitle;
        this.slMain = slMain;
        this.tvRuler = tvRuler;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityNewUserRaffleBinding bind(@androidx.annotation.NonNull View rootView) {
        // Reassigned before each lookup, so after a failed null check it still holds the ID that
        // was not found, which the error path below reports.
        int id;
        id = R.id.bp_lines;
        // Lookups run in a fixed order and stop at the first null, so only the earliest missing ID
        // is reported. A view of the wrong class under this ID throws ClassCastException instead.
        BannerPager bpLines = (BannerPager)rootView.findViewById(id);
        if (bpLines != null) {
            id = R.id.btn_action;
            RaffleButtonView btnAction = (RaffleButtonView)rootView.findViewById(id);
            if (btnAction != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView)rootView.findViewById(id);
                if (ivBack != null) {
                    id = R.id.list_mask;
                    // No cast because the field is a plain View, so any view class under list_mask
                    // is accepted.
                    View listMask = rootView.findViewById(id);
                    if (listMask != null) {
                        id = R.id.raffle_view;
                        NewUserRaffleView raffleView = (NewUserRaffleView)rootView.findViewById(id);
                        if (raffleView != null) {
                            id = R.id.rl_raffle_record;
                            RelativeLayout rlRaffleRecord = (RelativeLayout)rootView.findViewById(id);
                            if (rlRaffleRecord != null) {
                                id = R.id.rl_title;
                                RelativeLayout rlTitle = (RelativeLayout)rootView.findViewById(id);
                                if (rlTitle != null) {
                                    id = R.id.sl_main;
                                    NestedScrollView slMain = (NestedScrollView)rootView.findViewById(id);
                                    if (slMain != null) {
                                        id = R.id.tv_ruler;
                                        AppCompatTextView tvRuler = (AppCompatTextView)rootView.findViewById(id);
                                        if (tvRuler != null) {
                                            id = R.id.tv_title;
                                            AppCompatTextView tvTitle = (AppCompatTextView)rootView.findViewById(id);
                                            if (tvTitle != null) {
                                                return new ActivityNewUserRaffleBinding((RelativeLayout) rootView, bpLines, btnAction, ivBack, listMask, raffleView, rlRaffleRecord, rlTitle, slMain, tvRuler, tvTitle);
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
        // Example: if rl_title is absent, the six earlier lookups succeed and id still equals
        // R.id.rl_title. sl_main and the later IDs are never searched, and the message ends with
        // the resource name getResourceName builds for rl_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ActivityNewUserRaffleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build LayoutParams for the root, so its layout_
        // attributes are dropped.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityNewUserRaffleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get LayoutParams from parent while
        // inflate still returns the root itself, which bind needs. Attaching here would return the
        // parent instead.
        View root = inflater.inflate(R.layout.activity_new_user_raffle, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
