/*
 * Gives typed access to the seventeen child views of the activity_cloudy_bookshelf layout and to
 * its RelativeLayout root. bind resolves the children one at a time in a fixed order and builds an
 * instance only when all of them are found; otherwise it throws, naming the first ID it could not
 * find. inflate and inflateAndAttach inflate the layout and route through bind, so every instance
 * has passed the same checks. All fields are final, and every one but the root is public; getRoot
 * exposes the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class CloudyBookshelfBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonAddBookshelf;
    @androidx.annotation.NonNull
    public final ImageView ivBack;
    @androidx.annotation.NonNull
    public final ImageView ivDefault;
    @androidx.annotation.NonNull
    public final ImageView ivNotNet;
    /**
     * Declared as a plain View, so bind stores the lookup result without a cast and any view class
     * with the list_mask ID is accepted; viewTemp works the same way.
     */
    @androidx.annotation.NonNull
    public final View listMask;
    @androidx.annotation.NonNull
    public final ListView lvCloudyBookshelfList;
    /**
     * The view found under rank_list_refreshLayout must be a SmartRefreshLayout from the scwang
     * library, or the cast in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout rankListRefreshLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout rlDefault;
    @androidx.annotation.NonNull
    public final RelativeLayout rlEditMenu;
    @androidx.annotation.NonNull
    public final RelativeLayout rlNoNet;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvDelete;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvManage;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvNoNet;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvSelectedCount;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;
    @androidx.annotation.NonNull
    public final View viewTemp;
    @androidx.annotation.NonNull
    public final AppCompatTextView yixuan;

    /**
     * Private, so only bind builds instances. The parameter order matches both the field order and
     * the lookup order in bind, so adding or removing a view means changing all three together.
     */
    private CloudyBookshelfBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatButton buttonAddBookshelf, @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull ImageView ivDefault, @androidx.annotation.NonNull ImageView ivNotNet, @androidx.annotation.NonNull View listMask, @androidx.annotation.NonNull ListView lvCloudyBookshelfList, @androidx.annotation.NonNull SmartRefreshLayout rankListRefreshLayout, @androidx.annotation.NonNull RelativeLayout rlDefault, @androidx.annotation.NonNull RelativeLayout rlEditMenu, @androidx.annotation.NonNull RelativeLayout rlNoNet, @androidx.annotation.NonNull AppCompatTextView tvDelete, @androidx.annotation.NonNull AppCompatTextView tvManage, @androidx.annotation.NonNull AppCompatTextView tvNoNet, @androidx.annotation.NonNull AppCompatTextView tvSelectedCount, @androidx.annotation.NonNull AppCompatTextView tvTitle, @androidx.annotation.NonNull View viewTemp, @androidx.annotation.NonNull AppCompatTextView yixuan) {
        this.rootView = rootView;
        this.buttonAddBookshelf = buttonAddBookshelf;
        this.ivBack = ivBack;
        this.ivDefault = ivDefault;
        this.ivNotNet = ivNotNet;
        this.listMask = listMask;
        this.lvCloudyBookshelfList = lvCloudyBookshelfList;
        this.rankListRefreshLayout = rankListRefreshLayout;
        this.rlDefault = rlDefault;
        this.rlEditMenu = rlEditMenu;
        this.rlNoNet = rlNoNet;
        this.tvDelete = tvDelete;
        this.tvManage = tvManage;
        this.tvNoNet = tvNoNet;
        this.tvSelectedCount = tvSelectedCount;
        this.tvTitle = tvTitle;
        this.viewTemp = viewTemp;
        this.yixuan = yixuan;
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfBinding bind(@androidx.annotation.NonNull View rootView) {
        // i always holds the ID being looked up, and each nested if runs only when the previous
        // lookup succeeded. When one returns null, control falls out of every remaining if to the
        // throw with i unchanged. For example, if the first fourteen lookups succeed but tv_title
        // is missing, i is R.id.tv_title when the chain breaks, so the exception names tv_title
        // and later IDs such as view_temp are never looked up.
        int i = R.id.button_add_bookshelf;
        // Each cast assumes the layout declares that ID on the matching widget class; a mismatch
        // throws ClassCastException, not the missing-view exception.
        AppCompatButton appCompatButton = (AppCompatButton) rootView.findViewById(R.id.button_add_bookshelf);
        if (appCompatButton != null) {
            i = R.id.iv_back;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_back);
            if (imageView != null) {
                i = R.id.iv_default;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_default);
                if (imageView2 != null) {
                    i = R.id.iv_not_net;
                    ImageView imageView3 = (ImageView) rootView.findViewById(R.id.iv_not_net);
                    if (imageView3 != null) {
                        i = R.id.list_mask;
                        // findViewById already returns View, so the result is kept as is; a null
                        // still counts as missing and ends the chain.
                        View findViewById = rootView.findViewById(R.id.list_mask);
                        if (findViewById != null) {
                            i = R.id.lv_cloudy_bookshelf_list;
                            ListView listView = (ListView) rootView.findViewById(R.id.lv_cloudy_bookshelf_list);
                            if (listView != null) {
                                i = R.id.rank_list_refreshLayout;
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.rank_list_refreshLayout);
                                if (smartRefreshLayout != null) {
                                    i = R.id.rl_default;
                                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_default);
                                    if (relativeLayout != null) {
                                        i = R.id.rl_edit_menu;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl_edit_menu);
                                        if (relativeLayout2 != null) {
                                            i = R.id.rl_no_net;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.rl_no_net);
                                            if (relativeLayout3 != null) {
                                                i = R.id.tv_delete;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_delete);
                                                if (appCompatTextView != null) {
                                                    i = R.id.tv_manage;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) rootView.findViewById(R.id.tv_manage);
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.tv_no_net;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) rootView.findViewById(R.id.tv_no_net);
                                                        if (appCompatTextView3 != null) {
                                                            i = R.id.tv_selected_count;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) rootView.findViewById(R.id.tv_selected_count);
                                                            if (appCompatTextView4 != null) {
                                                                i = R.id.tv_title;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                                                                if (appCompatTextView5 != null) {
                                                                    i = R.id.view_temp;
                                                                    // Like list_mask, view_temp is kept as a plain View
                                                                    // with no cast, but it must still exist.
                                                                    View findViewById2 = rootView.findViewById(R.id.view_temp);
                                                                    if (findViewById2 != null) {
                                                                        i = R.id.yixuan;
                                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) rootView.findViewById(R.id.yixuan);
                                                                        if (appCompatTextView6 != null) {
                                                                            // Reached only with all seventeen lookups non-null.
                                                                            // The root is cast to RelativeLayout, so a root of
                                                                            // another class throws ClassCastException here.
                                                                            return new CloudyBookshelfBinding((RelativeLayout) rootView, appCompatButton, imageView, imageView2, imageView3, findViewById, listView, smartRefreshLayout, relativeLayout, relativeLayout2, relativeLayout3, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, findViewById2, appCompatTextView6);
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
        // Reached when the first null lookup ends the chain. getResourceName turns i into its
        // package-qualified resource name, and the failure is reported as a NullPointerException
        // rather than a dedicated exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is inflated without parent-derived layout
        // params.
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    @androidx.annotation.NonNull
    public static CloudyBookshelfBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the view is added only by the explicit addView
        // below, while passing the parent still lets the inflater build matching layout params. A
        // true attachToParent with a null parent throws on addView.
        View inflate = inflater.inflate(R.layout.activity_cloudy_bookshelf, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received and cast.
        return this.rootView;
    }
}
