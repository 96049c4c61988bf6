/*
 * Binds the banner_item2 layout, whose root is a YYRelativeLayout, to typed fields for its ten
 * views. inflate builds the layout and passes it to bind. bind looks up each child by ID and
 * returns a filled instance when all are present; otherwise it throws, naming the first one
 * absent. The root is not looked up: the same object is stored both as rootView for getRoot and as
 * bookShelfTopBannerRoot.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class BannerItem2Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYRelativeLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout bookCoverBottomTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookCoverBottomTagText;

    @androidx.annotation.NonNull
    public final LinearLayout bookShelfBannerTopLine;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookShelfBannerTopScore;

    /**
     * Same object as rootView; bind takes it from the root argument instead of a child lookup.
     */
    @androidx.annotation.NonNull
    public final YYRelativeLayout bookShelfTopBannerRoot;

    @androidx.annotation.NonNull
    public final ImageView ivBookPic;

    @androidx.annotation.NonNull
    public final ImageView ivTag;

    @androidx.annotation.NonNull
    public final RelativeLayout rlBookPic;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvIntro;

    /**
     * Only bind calls this, passing references it has already checked for null.
     */
    private BannerItem2Binding(@androidx.annotation.NonNull YYRelativeLayout rootView,
            @androidx.annotation.NonNull FrameLayout bookCoverBottomTag,
            @androidx.annotation.NonNull AppCompatTextView bookCoverBottomTagText,
            @androidx.annotation.NonNull LinearLayout bookShelfBannerTopLine,
            @androidx.annotation.NonNull AppCompatTextView bookShelfBannerTopScore,
            @androidx.annotation.NonNull YYRelativeLayout bookShelfTopBannerRoot,
            @androidx.annotation.NonNull ImageView ivBookPic, @androidx.annotation.NonNull ImageView ivTag,
            @androidx.annotation.NonNull RelativeLayout rlBookPic,
            @androidx.annotation.NonNull AppCompatTextView tvBookName,
            @androidx.annotation.NonNull AppCompatTextView tvIntro) {
        this.rootView = rootView;
        this.bookCoverBottomTag = bookCoverBottomTag;
        this.bookCoverBottomTagText = bookCoverBottomTagText;
        this.bookShelfBannerTopLine = bookShelfBannerTopLine;
        this.bookShelfBannerTopScore = bookShelfBannerTopScore;
        this.bookShelfTopBannerRoot = bookShelfTopBannerRoot;
        this.ivBookPic = ivBookPic;
        this.ivTag = ivTag;
        this.rlBookPic = rlBookPic;
        this.tvBookName = tvBookName;
        this.tvIntro = tvIntro;
    }

    @Override
    @androidx.annotation.NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the root's layout_ attributes get no container to build params
     * from.
     */
    @androidx.annotation.NonNull
    public static BannerItem2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BannerItem2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params suited to parent and still
        // returns the inflated root, which bind needs. A true flag would make inflate return
        // parent instead.
        View root = inflater.inflate(R.layout.banner_item2, parent, false);
        // A true flag needs a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BannerItem2Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's ID. The
        // code after the block turns that ID into the error message.
        missingId: {
            id = R.id.book_cover_bottom_tag;
            FrameLayout bookCoverBottomTag = rootView.findViewById(id);
            if (bookCoverBottomTag == null) {
                break missingId;
            }
            id = R.id.book_cover_bottom_tag_text;
            AppCompatTextView bookCoverBottomTagText = rootView.findViewById(id);
            if (bookCoverBottomTagText == null) {
                break missingId;
            }
            id = R.id.book_shelf_banner_top_line;
            LinearLayout bookShelfBannerTopLine = rootView.findViewById(id);
            if (bookShelfBannerTopLine == null) {
                break missingId;
            }
            id = R.id.book_shelf_banner_top_score;
            AppCompatTextView bookShelfBannerTopScore = rootView.findViewById(id);
            if (bookShelfBannerTopScore == null) {
                break missingId;
            }

            // No null check is needed, since this is the argument itself. The cast throws
            // ClassCastException if the root is not a YYRelativeLayout. It runs after the first
            // four lookups and before the rest, so a wrong root class surfaces only when those
            // four views were found.
            YYRelativeLayout bookShelfTopBannerRoot = (YYRelativeLayout) rootView;

            id = R.id.iv_book_pic;
            ImageView ivBookPic = rootView.findViewById(id);
            if (ivBookPic == null) {
                break missingId;
            }
            id = R.id.iv_tag;
            ImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.rl_book_pic;
            RelativeLayout rlBookPic = rootView.findViewById(id);
            if (rlBookPic == null) {
                break missingId;
            }
            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }
            id = R.id.tv_intro;
            AppCompatTextView tvIntro = rootView.findViewById(id);
            if (tvIntro == null) {
                break missingId;
            }
            // This cast repeats the one above on the same object, so it cannot fail once bind gets
            // here.
            return new BannerItem2Binding((YYRelativeLayout) rootView, bookCoverBottomTag,
                    bookCoverBottomTagText, bookShelfBannerTopLine, bookShelfBannerTopScore,
                    bookShelfTopBannerRoot, ivBookPic, ivTag, rlBookPic, tvBookName, tvIntro);
        }
        // Example: if iv_tag is absent but every earlier view exists, id holds R.id.iv_tag here.
        // The NullPointerException message then ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
