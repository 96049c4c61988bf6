/*
 * Binds the views of the module_fragment_book_classify_new layout to typed fields so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child views by id in a fixed order. Only when every one is found does it
 * call the private constructor, which stores them in final fields; the first missing id aborts
 * with a NullPointerException naming that id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.ui.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances exist only through bind, since the constructor is private, so every public field of a
 * built binding refers to a view that was under the root when bind ran.
 */
public final class BookClassifyBinding2 implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same view object handed to bind, cast to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;

    @androidx.annotation.NonNull
    public final BannerPager banner;

    @androidx.annotation.NonNull
    public final ConstraintLayout bannerCl;

    /**
     * Typed with the imported com.evveza.common.ui.YYImageView, while the three fields that spell
     * out com.evveza.adreader.view.YYImageView use the other class of the same simple name; the
     * import list alone decides which one an unqualified YYImageView means here.
     */
    @androidx.annotation.NonNull
    public final YYImageView bannerDefaultIv;

    @androidx.annotation.NonNull
    public final BannerIndicator bannerIndicator;

    @androidx.annotation.NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifyFloatingClose;

    @androidx.annotation.NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon;

    @androidx.annotation.NonNull
    public final FrameLayout bookClassifyFloatingIconGroup;

    @androidx.annotation.NonNull
    public final MagicIndicator bookClassifyMagicIndicator;

    @androidx.annotation.NonNull
    public final com.evveza.adreader.view.YYImageView bookClassifySearch;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookClassifyTv;

    @androidx.annotation.NonNull
    public final AutoViewPager bookClassifyViewPager;

    @androidx.annotation.NonNull
    public final CollapsingToolbarLayout collapsing;

    @androidx.annotation.NonNull
    public final View headBgV;

    @androidx.annotation.NonNull
    public final ImageView loadingImg;

    /**
     * Takes one argument per field in the same order as bind passes them; adding a view to the
     * layout needs a matching parameter, field, assignment and lookup in bind.
     */
    private BookClassifyBinding2(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppBarLayout appBarLayout,
            @androidx.annotation.NonNull BannerPager banner,
            @androidx.annotation.NonNull ConstraintLayout bannerCl,
            @androidx.annotation.NonNull YYImageView bannerDefaultIv,
            @androidx.annotation.NonNull BannerIndicator bannerIndicator,
            @androidx.annotation.NonNull com.evveza.adreader.view.YYImageView bookClassifyFloatingClose,
            @androidx.annotation.NonNull com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon,
            @androidx.annotation.NonNull FrameLayout bookClassifyFloatingIconGroup,
            @androidx.annotation.NonNull MagicIndicator bookClassifyMagicIndicator,
            @androidx.annotation.NonNull com.evveza.adreader.view.YYImageView bookClassifySearch,
            @androidx.annotation.NonNull AppCompatTextView bookClassifyTv,
            @androidx.annotation.NonNull AutoViewPager bookClassifyViewPager,
            @androidx.annotation.NonNull CollapsingToolbarLayout collapsing,
            @androidx.annotation.NonNull View headBgV,
            @androidx.annotation.NonNull ImageView loadingImg) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.bannerCl = bannerCl;
        this.bannerDefaultIv = bannerDefaultIv;
        this.bannerIndicator = bannerIndicator;
        this.bookClassifyFloatingClose = bookClassifyFloatingClose;
        this.bookClassifyFloatingIcon = bookClassifyFloatingIcon;
        this.bookClassifyFloatingIconGroup = bookClassifyFloatingIconGroup;
        this.bookClassifyMagicIndicator = bookClassifyMagicIndicator;
        this.bookClassifySearch = bookClassifySearch;
        this.bookClassifyTv = bookClassifyTv;
        this.bookClassifyViewPager = bookClassifyViewPager;
        this.collapsing = collapsing;
        this.headBgV = headBgV;
        this.loadingImg = loadingImg;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent the root gets no layout
     * parameters from a container, and the caller must attach it.
     */
    @androidx.annotation.NonNull
    public static BookClassifyBinding2 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the code calls parent.addView
     * on it directly and a null parent there throws a NullPointerException.
     */
    @androidx.annotation.NonNull
    public static BookClassifyBinding2 inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still handing over parent lets the inflater build layout parameters
        // for the root from parent without attaching it. Attachment, if wanted, happens in the
        // next step, so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.module_fragment_book_classify_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookClassifyBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return and falls through to the throw
        // below, with id still holding the id just looked up. For example, if banner_cl is absent,
        // the first two lookups succeed, id is set to R.id.banner_cl, the lookup yields null and
        // the exception names that id; later ids are not checked.
        missingId: {
            id = R.id.app_bar_layout;
            // findViewById searches rootView and its descendants, so a view with this id anywhere
            // in the tree passes the check. The view must also be of the declared type, or the
            // assignment fails with a ClassCastException.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.banner;
            BannerPager banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.banner_cl;
            ConstraintLayout bannerCl = rootView.findViewById(id);
            if (bannerCl == null) {
                break missingId;
            }
            id = R.id.banner_default_iv;
            YYImageView bannerDefaultIv = rootView.findViewById(id);
            if (bannerDefaultIv == null) {
                break missingId;
            }
            id = R.id.banner_indicator;
            BannerIndicator bannerIndicator = rootView.findViewById(id);
            if (bannerIndicator == null) {
                break missingId;
            }
            id = R.id.book_classify_floating_close;
            com.evveza.adreader.view.YYImageView bookClassifyFloatingClose = rootView.findViewById(id);
            if (bookClassifyFloatingClose == null) {
                break missingId;
            }
            id = R.id.book_classify_floating_icon;
            com.evveza.adreader.view.YYImageView bookClassifyFloatingIcon = rootView.findViewById(id);
            if (bookClassifyFloatingIcon == null) {
                break missingId;
            }
            id = R.id.book_classify_floating_icon_group;
            FrameLayout bookClassifyFloatingIconGroup = rootView.findViewById(id);
            if (bookClassifyFloatingIconGroup == null) {
                break missingId;
            }
            id = R.id.book_classify_magic_indicator;
            MagicIndicator bookClassifyMagicIndicator = rootView.findViewById(id);
            if (bookClassifyMagicIndicator == null) {
                break missingId;
            }
            id = R.id.book_classify_search;
            com.evveza.adreader.view.YYImageView bookClassifySearch = rootView.findViewById(id);
            if (bookClassifySearch == null) {
                break missingId;
            }
            id = R.id.book_classify_tv;
            AppCompatTextView bookClassifyTv = rootView.findViewById(id);
            if (bookClassifyTv == null) {
                break missingId;
            }
            id = R.id.book_classify_view_pager;
            AutoViewPager bookClassifyViewPager = rootView.findViewById(id);
            if (bookClassifyViewPager == null) {
                break missingId;
            }
            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = rootView.findViewById(id);
            if (collapsing == null) {
                break missingId;
            }
            id = R.id.head_bg_v;
            View headBgV = rootView.findViewById(id);
            if (headBgV == null) {
                break missingId;
            }
            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups returned non-null; the cast requires the
            // bound root to be a ConstraintLayout and throws a ClassCastException for any other
            // root type.
            return new BookClassifyBinding2((ConstraintLayout) rootView, appBarLayout, banner,
                    bannerCl, bannerDefaultIv, bannerIndicator, bookClassifyFloatingClose,
                    bookClassifyFloatingIcon, bookClassifyFloatingIconGroup,
                    bookClassifyMagicIndicator, bookClassifySearch, bookClassifyTv,
                    bookClassifyViewPager, collapsing, headBgV, loadingImg);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message shows the id as written in the layout instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
