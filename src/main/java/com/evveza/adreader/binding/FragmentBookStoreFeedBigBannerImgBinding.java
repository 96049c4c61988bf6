/*
 * Binds the fragment_book_store_feed_big_banner_img layout, whose root is a LinearLayout, to seven
 * typed child views: two ImageViews and five AppCompatTextViews. inflate builds the tree and calls
 * bind. bind looks up each id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names it. Otherwise it passes all seven views to the private
 * constructor. The root is reachable only through getRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookStoreFeedBigBannerImgBinding implements ViewBinding {
    /**
     * Set once, from the cast rootView in bind, and never reassigned.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView bookStoreBigBannerUEye;
    @NonNull
    public final ImageView bookStoreFeedBigBannerImgCover;
    @NonNull
    public final AppCompatTextView bookStoreFeedBigBannerImgDes;
    @NonNull
    public final AppCompatTextView bookStoreFeedBigBannerImgTag1;
    @NonNull
    public final AppCompatTextView bookStoreFeedBigBannerImgTag2;
    @NonNull
    public final AppCompatTextView bookStoreFeedBigBannerImgTitle;
    @NonNull
    public final AppCompatTextView bookStoreFeedBigBannerImgUcount;

    private FragmentBookStoreFeedBigBannerImgBinding(@NonNull LinearLayout rootView,
                                                     @NonNull ImageView bookStoreBigBannerUEye,
                                                     @NonNull ImageView bookStoreFeedBigBannerImgCover,
                                                     @NonNull AppCompatTextView bookStoreFeedBigBannerImgDes,
                                                     @NonNull AppCompatTextView bookStoreFeedBigBannerImgTag1,
                                                     @NonNull AppCompatTextView bookStoreFeedBigBannerImgTag2,
                                                     @NonNull AppCompatTextView bookStoreFeedBigBannerImgTitle,
                                                     @NonNull AppCompatTextView bookStoreFeedBigBannerImgUcount) {
        this.root = rootView;
        this.bookStoreBigBannerUEye = bookStoreBigBannerUEye;
        this.bookStoreFeedBigBannerImgCover = bookStoreFeedBigBannerImgCover;
        this.bookStoreFeedBigBannerImgDes = bookStoreFeedBigBannerImgDes;
        this.bookStoreFeedBigBannerImgTag1 = bookStoreFeedBigBannerImgTag1;
        this.bookStoreFeedBigBannerImgTag2 = bookStoreFeedBigBannerImgTag2;
        this.bookStoreFeedBigBannerImgTitle = bookStoreFeedBigBannerImgTitle;
        this.bookStoreFeedBigBannerImgUcount = bookStoreFeedBigBannerImgUcount;
    }

    /**
     * Returns the LinearLayout type, so callers can use its LinearLayout methods without a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent and does not attach, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentBookStoreFeedBigBannerImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookStoreFeedBigBannerImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the result is the banner root and not parent. parent must
        // be non-null if attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_big_banner_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. That cast is made only at the constructor call, so a wrong
     * root type shows up as ClassCastException after all seven lookups succeed.
     */
    @NonNull
    public static FragmentBookStoreFeedBigBannerImgBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block and is reported.
        int id;
        // id tracks the current lookup, so a break leaves it pointing at the missing view. For
        // example, if the cover is found but the description is not, id holds
        // R.id.book_store_feed_big_banner_img_des.
        missingId:
        {
            id = R.id.book_store_big_banner_u_eye;
            // findViewById also matches rootView itself and any descendant. A view of the wrong
            // class under this id makes the cast throw ClassCastException.
            ImageView bookStoreBigBannerUEye = (ImageView) rootView.findViewById(id);
            if (bookStoreBigBannerUEye == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_cover;
            ImageView bookStoreFeedBigBannerImgCover = (ImageView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgCover == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_des;
            AppCompatTextView bookStoreFeedBigBannerImgDes = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgDes == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_tag1;
            AppCompatTextView bookStoreFeedBigBannerImgTag1 = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgTag1 == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_tag2;
            AppCompatTextView bookStoreFeedBigBannerImgTag2 = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgTag2 == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_title;
            AppCompatTextView bookStoreFeedBigBannerImgTitle = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgTitle == null) {
                break missingId;
            }

            id = R.id.book_store_feed_big_banner_img_ucount;
            AppCompatTextView bookStoreFeedBigBannerImgUcount = (AppCompatTextView) rootView.findViewById(id);
            if (bookStoreFeedBigBannerImgUcount == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The argument order must match the
            // constructor's parameter order.
            return new FragmentBookStoreFeedBigBannerImgBinding((LinearLayout) rootView, bookStoreBigBannerUEye,
                    bookStoreFeedBigBannerImgCover, bookStoreFeedBigBannerImgDes, bookStoreFeedBigBannerImgTag1,
                    bookStoreFeedBigBannerImgTag2, bookStoreFeedBigBannerImgTitle, bookStoreFeedBigBannerImgUcount);
        }
        // getResourceName gives the package:type/entry form of id, so the exception text names the
        // missing layout id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
