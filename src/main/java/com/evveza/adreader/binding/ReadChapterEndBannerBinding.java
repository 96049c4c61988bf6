/*
 * Wraps the read_chapter_end_banner layout and gives typed access to its description, image, mask
 * and title views. The root ConstraintLayout also serves as the container field. Both inflate
 * overloads end in bind, which casts the root first. It then looks up the four children in a fixed
 * order and throws naming the first one that is missing, so the container field and getRoot return
 * one and the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadChapterEndBannerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout readChapterEndBannerContainer;

    @androidx.annotation.NonNull
    public final AppCompatTextView readChapterEndBannerDescribe;

    @androidx.annotation.NonNull
    public final ImageView readChapterEndBannerImg;

    @androidx.annotation.NonNull
    public final ImageView readChapterEndBannerMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView readChapterEndBannerTitle;

    private ReadChapterEndBannerBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout readChapterEndBannerContianer, @androidx.annotation.NonNull AppCompatTextView readChapterEndBannerDescribe, @androidx.annotation.NonNull ImageView readChapterEndBannerImg, @androidx.annotation.NonNull ImageView readChapterEndBannerMask, @androidx.annotation.NonNull AppCompatTextView readChapterEndBannerTitle) {
        this.rootView = rootView;
        this.readChapterEndBannerContainer = readChapterEndBannerContianer;
        this.readChapterEndBannerDescribe = readChapterEndBannerDescribe;
        this.readChapterEndBannerImg = readChapterEndBannerImg;
        this.readChapterEndBannerMask = readChapterEndBannerMask;
        this.readChapterEndBannerTitle = readChapterEndBannerTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding bind(@androidx.annotation.NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails at once with
        // ClassCastException, before any missing child could be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i tracks the id of the current lookup. If, for example, the mask lookup returns null, i
        // still holds R.id.read_chapter_end_banner_mask and the exception names that id.
        int i = R.id.read_chapter_end_banner_describe;
        AppCompatTextView describeView = (AppCompatTextView) rootView.findViewById(R.id.read_chapter_end_banner_describe);
        if (describeView != null) {
            i = R.id.read_chapter_end_banner_img;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.read_chapter_end_banner_img);
            if (imageView != null) {
                i = R.id.read_chapter_end_banner_mask;
                ImageView maskView = (ImageView) rootView.findViewById(R.id.read_chapter_end_banner_mask);
                if (maskView != null) {
                    i = R.id.read_chapter_end_banner_title;
                    AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(R.id.read_chapter_end_banner_title);
                    if (titleView != null) {
                        // The root is passed twice, once as rootView and once as the container,
                        // which makes the two fields the same view.
                        return new ReadChapterEndBannerBinding((ConstraintLayout) rootView, constraintLayout, describeView, imageView, maskView, titleView);
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns i into a package:id/name
        // string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ReadChapterEndBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only contributes layout params; the explicit
        // addView below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.read_chapter_end_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
