/*
 * Binds R.layout.module_view_holder_search_recom_four. It holds four numbered sets of an ImageView
 * cover, a text field and a YYLinearLayout, plus a header title, a header tip and two plain View
 * fields. Both inflate methods hand the inflated view to bind, which resolves all sixteen child
 * IDs in sequence and builds the binding only when every one is present. An absent ID ends the
 * chain with a NullPointerException carrying that ID's resource name. The YYConstraintLayout root
 * is exposed through getRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYConstraintLayout;
import com.evveza.adreader.view.YYLinearLayout;

public final class SearchRecomFourHolderBinding implements ViewBinding {
    @NonNull
    private final YYConstraintLayout rootView;

    /**
     * This field is typed only as View, so callers get no subclass API, and its lookup succeeds
     * whatever View subclass carries the ID.
     */
    @NonNull
    public final View ivBottomShadow1;

    /**
     * Indices 0 to 3 follow the numeric suffixes of the IDs rank_with_bg_auth_0 to
     * rank_with_bg_auth_3 that bind resolves into these fields.
     */
    @NonNull
    public final AppCompatTextView rankWithBgAuth0;

    @NonNull
    public final AppCompatTextView rankWithBgAuth1;

    @NonNull
    public final AppCompatTextView rankWithBgAuth2;

    @NonNull
    public final AppCompatTextView rankWithBgAuth3;

    /**
     * Indices 0 to 3 follow the IDs rank_with_bg_cover_0 to rank_with_bg_cover_3.
     */
    @NonNull
    public final ImageView rankWithBgCover0;

    @NonNull
    public final ImageView rankWithBgCover1;

    @NonNull
    public final ImageView rankWithBgCover2;

    @NonNull
    public final ImageView rankWithBgCover3;

    @NonNull
    public final AppCompatTextView vhSearchHeaderTip;

    @NonNull
    public final AppCompatTextView vhSearchHeaderTitle;

    /**
     * Indices 0 to 3 follow the IDs vh_search_layout_0 to vh_search_layout_3.
     */
    @NonNull
    public final YYLinearLayout vhSearchLayout0;

    @NonNull
    public final YYLinearLayout vhSearchLayout1;

    @NonNull
    public final YYLinearLayout vhSearchLayout2;

    @NonNull
    public final YYLinearLayout vhSearchLayout3;

    /**
     * Like ivBottomShadow1, this field is plain View. bind resolves it last, so it is reported
     * only when all fifteen earlier lookups succeeded.
     */
    @NonNull
    public final View viewLine;

    /**
     * The constructor is private, so instances come only from bind, which passes sixteen non-null
     * children in declaration order. Argument order must match the parameter list: many parameters
     * share a type, and a swap would still compile.
     */
    private SearchRecomFourHolderBinding(@NonNull YYConstraintLayout rootView,
                                         @NonNull View ivBottomShadow1,
                                         @NonNull AppCompatTextView rankWithBgAuth0,
                                         @NonNull AppCompatTextView rankWithBgAuth1,
                                         @NonNull AppCompatTextView rankWithBgAuth2,
                                         @NonNull AppCompatTextView rankWithBgAuth3,
                                         @NonNull ImageView rankWithBgCover0,
                                         @NonNull ImageView rankWithBgCover1,
                                         @NonNull ImageView rankWithBgCover2,
                                         @NonNull ImageView rankWithBgCover3,
                                         @NonNull AppCompatTextView vhSearchHeaderTip,
                                         @NonNull AppCompatTextView vhSearchHeaderTitle,
                                         @NonNull YYLinearLayout vhSearchLayout0,
                                         @NonNull YYLinearLayout vhSearchLayout1,
                                         @NonNull YYLinearLayout vhSearchLayout2,
                                         @NonNull YYLinearLayout vhSearchLayout3,
                                         @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivBottomShadow1 = ivBottomShadow1;
        this.rankWithBgAuth0 = rankWithBgAuth0;
        this.rankWithBgAuth1 = rankWithBgAuth1;
        this.rankWithBgAuth2 = rankWithBgAuth2;
        this.rankWithBgAuth3 = rankWithBgAuth3;
        this.rankWithBgCover0 = rankWithBgCover0;
        this.rankWithBgCover1 = rankWithBgCover1;
        this.rankWithBgCover2 = rankWithBgCover2;
        this.rankWithBgCover3 = rankWithBgCover3;
        this.vhSearchHeaderTip = vhSearchHeaderTip;
        this.vhSearchHeaderTitle = vhSearchHeaderTitle;
        this.vhSearchLayout0 = vhSearchLayout0;
        this.vhSearchLayout1 = vhSearchLayout1;
        this.vhSearchLayout2 = vhSearchLayout2;
        this.vhSearchLayout3 = vhSearchLayout3;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public YYConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRecomFourHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SearchRecomFourHolderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Attach false lets parent shape the root's layout params without adding it. The addView
        // below attaches it and needs a non-null parent.
        View view = inflater.inflate(R.layout.module_view_holder_search_recom_four, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchRecomFourHolderBinding bind(@NonNull View rootView) {
        int id;
        // The sixteen checks nest one inside another, and each assigns id first. Breaking out at
        // any depth therefore leaves id on the lookup that failed.
        missingId: {
            id = R.id.iv_bottom_shadow1;
            // A View target accepts any class, so this lookup can fail only by absence, never by
            // cast, unlike the typed lookups below.
            View ivBottomShadow1 = rootView.findViewById(id);
            if (ivBottomShadow1 != null) {
                id = R.id.rank_with_bg_auth_0;
                AppCompatTextView rankWithBgAuth0 = rootView.findViewById(id);
                if (rankWithBgAuth0 != null) {
                    id = R.id.rank_with_bg_auth_1;
                    AppCompatTextView rankWithBgAuth1 = rootView.findViewById(id);
                    if (rankWithBgAuth1 != null) {
                        id = R.id.rank_with_bg_auth_2;
                        AppCompatTextView rankWithBgAuth2 = rootView.findViewById(id);
                        if (rankWithBgAuth2 != null) {
                            id = R.id.rank_with_bg_auth_3;
                            AppCompatTextView rankWithBgAuth3 = rootView.findViewById(id);
                            if (rankWithBgAuth3 != null) {
                                // Example: if all four auth texts are found but
                                // rank_with_bg_cover_0 is missing, control falls from this level
                                // straight to the throw. id still equals
                                // R.id.rank_with_bg_cover_0, and none of the ten later IDs is
                                // checked.
                                id = R.id.rank_with_bg_cover_0;
                                ImageView rankWithBgCover0 = rootView.findViewById(id);
                                if (rankWithBgCover0 != null) {
                                    id = R.id.rank_with_bg_cover_1;
                                    ImageView rankWithBgCover1 = rootView.findViewById(id);
                                    if (rankWithBgCover1 != null) {
                                        id = R.id.rank_with_bg_cover_2;
                                        ImageView rankWithBgCover2 = rootView.findViewById(id);
                                        if (rankWithBgCover2 != null) {
                                            id = R.id.rank_with_bg_cover_3;
                                            ImageView rankWithBgCover3 = rootView.findViewById(id);
                                            if (rankWithBgCover3 != null) {
                                                id = R.id.vh_search_header_tip;
                                                AppCompatTextView vhSearchHeaderTip = rootView.findViewById(id);
                                                if (vhSearchHeaderTip != null) {
                                                    id = R.id.vh_search_header_title;
                                                    AppCompatTextView vhSearchHeaderTitle = rootView.findViewById(id);
                                                    if (vhSearchHeaderTitle != null) {
                                                        // This lookup is typed as YYLinearLayout, so a view
                                                        // of another class at this ID throws
                                                        // ClassCastException on assignment rather than
                                                        // reaching the missing-ID message.
                                                        id = R.id.vh_search_layout_0;
                                                        YYLinearLayout vhSearchLayout0 = rootView.findViewById(id);
                                                        if (vhSearchLayout0 != null) {
                                                            id = R.id.vh_search_layout_1;
                                                            YYLinearLayout vhSearchLayout1 = rootView.findViewById(id);
                                                            if (vhSearchLayout1 != null) {
                                                                id = R.id.vh_search_layout_2;
                                                                YYLinearLayout vhSearchLayout2 = rootView.findViewById(id);
                                                                if (vhSearchLayout2 != null) {
                                                                    id = R.id.vh_search_layout_3;
                                                                    YYLinearLayout vhSearchLayout3 = rootView.findViewById(id);
                                                                    if (vhSearchLayout3 != null) {
                                                                        id = R.id.view_line;
                                                                        View viewLine = rootView.findViewById(id);
                                                                        if (viewLine != null) {
                                                                            // The root cast requires the layout's outer element
                                                                            // to be a YYConstraintLayout, and the arguments here
                                                                            // follow the constructor's parameter order exactly.
                                                                            return new SearchRecomFourHolderBinding((YYConstraintLayout) rootView, ivBottomShadow1, rankWithBgAuth0, rankWithBgAuth1, rankWithBgAuth2, rankWithBgAuth3, rankWithBgCover0, rankWithBgCover1, rankWithBgCover2, rankWithBgCover3, vhSearchHeaderTip, vhSearchHeaderTitle, vhSearchLayout0, vhSearchLayout1, vhSearchLayout2, vhSearchLayout3, viewLine);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached by falling out of the labeled block from any of the sixteen failed
        // checks. getResourceName turns the stored id into the package:type/entry name placed in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
