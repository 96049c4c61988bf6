/*
 * Maps the fragment_book_rank_list_new layout onto a binding with its root ConstraintLayout and
 * twelve child views. These include a NoScrollViewPager, a MagicIndicator from the magicindicator
 * library and several YYImageView instances from this app's view package. inflate parses the
 * layout and calls bind. bind walks the ids in order and builds the binding only if each lookup
 * returns a view, otherwise it throws naming the first absent id. Callers then read the public
 * final fields directly and use getRoot as the fragment's view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.NoScrollViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The class is final and its constructor private, so bind is the only path to an instance and
 * every instance has passed the full set of lookups.
 */
public final class FragmentBookRankListNewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * This YYImageView comes from com.evveza.adreader.view, so the layout must declare that same
     * class for the lookup in bind to succeed without a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final YYImageView floatingClose;

    @androidx.annotation.NonNull
    public final YYImageView floatingIcon;

    @androidx.annotation.NonNull
    public final FrameLayout floatingIconGroup;

    @androidx.annotation.NonNull
    public final ImageView listNewBack;

    @androidx.annotation.NonNull
    public final YYImageView listNewSearch;

    @androidx.annotation.NonNull
    public final FrameLayout listNewTopLayout;

    @androidx.annotation.NonNull
    public final NoScrollViewPager listNewViewPager;

    @androidx.annotation.NonNull
    public final TextView rankListTitleTv;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Declared as plain View, so this lookup accepts any widget type with the statusbar_root id.
     */
    @androidx.annotation.NonNull
    public final View statusbarRoot;

    @androidx.annotation.NonNull
    public final ConstraintLayout titleRoot;

    /**
     * Stores the references bind already checked; no validation of its own is done here.
     */
    private FragmentBookRankListNewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull YYImageView floatingClose,
            @androidx.annotation.NonNull YYImageView floatingIcon,
            @androidx.annotation.NonNull FrameLayout floatingIconGroup,
            @androidx.annotation.NonNull ImageView listNewBack,
            @androidx.annotation.NonNull YYImageView listNewSearch,
            @androidx.annotation.NonNull FrameLayout listNewTopLayout,
            @androidx.annotation.NonNull NoScrollViewPager listNewViewPager,
            @androidx.annotation.NonNull TextView rankListTitleTv, @androidx.annotation.NonNull ImageView loadingImg,
            @androidx.annotation.NonNull MagicIndicator magicIndicator,
            @androidx.annotation.NonNull View statusbarRoot,
            @androidx.annotation.NonNull ConstraintLayout titleRoot) {
        this.rootView = rootView;
        this.floatingClose = floatingClose;
        this.floatingIcon = floatingIcon;
        this.floatingIconGroup = floatingIconGroup;
        this.listNewBack = listNewBack;
        this.listNewSearch = listNewSearch;
        this.listNewTopLayout = listNewTopLayout;
        this.listNewViewPager = listNewViewPager;
        this.rankListTitleTv = rankListTitleTv;
        this.loadingImg = loadingImg;
        this.magicIndicator = magicIndicator;
        this.statusbarRoot = statusbarRoot;
        this.titleRoot = titleRoot;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, which is the top-level view of the
        // inflated tree.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBookRankListNewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout_* attributes are not applied at
        // inflation. A caller that adds the view later supplies its own params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookRankListNewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params here; addView below attaches it. Calling
        // with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_book_rank_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBookRankListNewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The order of these steps decides which id is reported. If both
            // book_rank_floating_close and title_root are missing, the exception names
            // book_rank_floating_close because it is checked first.
            id = R.id.book_rank_floating_close;
            YYImageView floatingClose = rootView.findViewById(id);
            if (floatingClose == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon;
            YYImageView floatingIcon = rootView.findViewById(id);
            if (floatingIcon == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon_group;
            FrameLayout floatingIconGroup = rootView.findViewById(id);
            if (floatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_back;
            ImageView listNewBack = rootView.findViewById(id);
            if (listNewBack == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_search;
            YYImageView listNewSearch = rootView.findViewById(id);
            if (listNewSearch == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_top_layout;
            FrameLayout listNewTopLayout = rootView.findViewById(id);
            if (listNewTopLayout == null) {
                break missingId;
            }

            id = R.id.book_rank_list_new_view_pager;
            // findViewById's result is cast to NoScrollViewPager on assignment, so a plain
            // ViewPager under this id in the layout throws ClassCastException instead of breaking
            // out.
            NoScrollViewPager listNewViewPager = rootView.findViewById(id);
            if (listNewViewPager == null) {
                break missingId;
            }

            id = R.id.frag_rank_list_title_tv;
            TextView rankListTitleTv = rootView.findViewById(id);
            if (rankListTitleTv == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            // MagicIndicator is the library's own class, so the layout must use that class for
            // this id.
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.statusbar_root;
            View statusbarRoot = rootView.findViewById(id);
            if (statusbarRoot == null) {
                break missingId;
            }

            id = R.id.title_root;
            ConstraintLayout titleRoot = rootView.findViewById(id);
            if (titleRoot == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; it runs
            // only after all twelve lookups passed.
            return new FragmentBookRankListNewBinding((ConstraintLayout) rootView, floatingClose, floatingIcon,
                    floatingIconGroup, listNewBack, listNewSearch, listNewTopLayout, listNewViewPager,
                    rankListTitleTv, loadingImg, magicIndicator, statusbarRoot, titleRoot);
        }
        // Only a break reaches here, so id holds the failed lookup. getResourceName turns it into
        // <package>:id/<entry>, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
