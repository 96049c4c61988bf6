/*
 * Wraps the inflated dialog_share_detail_qr layout, whose root must be a ConstraintLayout. It
 * keeps references to twenty-six children found by id, plus clRoot, which is the root itself. The
 * children are a BookCoverWithTagView, a nested ConstraintLayout, a CardView, three
 * AppCompatImageViews, five ImageViews, twelve AppCompatTextViews and three plain Views that are
 * not cast. Both inflate overloads end in bind, which looks the children up in a fixed order and
 * either returns an instance with every field set or throws, naming the first child it could not
 * find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.BookCoverWithTagView;

public final class ShareDetailQrBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. getRoot returns it, and clRoot refers to
     * the same object.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final BookCoverWithTagView btCover;

    @androidx.annotation.NonNull
    public final ConstraintLayout clContentView;

    /**
     * Not looked up by id: bind stores the root here too, so clRoot and getRoot return one and the
     * same view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout clRoot;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivLogo;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivQr;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivSharePen;

    /**
     * Typed as plain View, so bind performs no cast and any view class with this id satisfies it;
     * the same holds for nightMask and vBottomBg.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final View nightMask;

    @androidx.annotation.NonNull
    public final CardView nsScroll;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvChapter;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvClose;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShare;

    /**
     * Typed ImageView despite the tv prefix; the AppCompatTextView beside it is the Tv-suffixed
     * field, and each of the five share entries follows this image-plus-text pairing.
     */
    @androidx.annotation.NonNull
    public final ImageView tvSharePhoneAlbum;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSharePhoneAlbumTv;

    @androidx.annotation.NonNull
    public final ImageView tvShareQqFriend;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareQqFriendTv;

    @androidx.annotation.NonNull
    public final ImageView tvShareQqZone;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareQqZoneTv;

    @androidx.annotation.NonNull
    public final ImageView tvShareWxFriend;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareWxFriendTv;

    @androidx.annotation.NonNull
    public final ImageView tvShareWxZone;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareWxZoneTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTips;

    @androidx.annotation.NonNull
    public final View vBottomBg;

    /**
     * Private, so instances come only from bind, after all twenty-six looked-up children have
     * passed their null checks.
     */
    private ShareDetailQrBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull BookCoverWithTagView btCover,
            @androidx.annotation.NonNull ConstraintLayout clContentView,
            @androidx.annotation.NonNull ConstraintLayout clRoot,
            @androidx.annotation.NonNull AppCompatImageView ivLogo,
            @androidx.annotation.NonNull AppCompatImageView ivQr,
            @androidx.annotation.NonNull AppCompatImageView ivSharePen,
            @androidx.annotation.NonNull View line,
            @androidx.annotation.NonNull View nightMask,
            @androidx.annotation.NonNull CardView nsScroll,
            @androidx.annotation.NonNull AppCompatTextView tvBookAuthor,
            @androidx.annotation.NonNull AppCompatTextView tvBookName,
            @androidx.annotation.NonNull AppCompatTextView tvChapter,
            @androidx.annotation.NonNull AppCompatTextView tvClose,
            @androidx.annotation.NonNull AppCompatTextView tvName,
            @androidx.annotation.NonNull AppCompatTextView tvShare,
            @androidx.annotation.NonNull ImageView tvSharePhoneAlbum,
            @androidx.annotation.NonNull AppCompatTextView tvSharePhoneAlbumTv,
            @androidx.annotation.NonNull ImageView tvShareQqFriend,
            @androidx.annotation.NonNull AppCompatTextView tvShareQqFriendTv,
            @androidx.annotation.NonNull ImageView tvShareQqZone,
            @androidx.annotation.NonNull AppCompatTextView tvShareQqZoneTv,
            @androidx.annotation.NonNull ImageView tvShareWxFriend,
            @androidx.annotation.NonNull AppCompatTextView tvShareWxFriendTv,
            @androidx.annotation.NonNull ImageView tvShareWxZone,
            @androidx.annotation.NonNull AppCompatTextView tvShareWxZoneTv,
            @androidx.annotation.NonNull AppCompatTextView tvTips,
            @androidx.annotation.NonNull View vBottomBg) {
        this.rootView = rootView;
        this.btCover = btCover;
        this.clContentView = clContentView;
        this.clRoot = clRoot;
        this.ivLogo = ivLogo;
        this.ivQr = ivQr;
        this.ivSharePen = ivSharePen;
        this.line = line;
        this.nightMask = nightMask;
        this.nsScroll = nsScroll;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.tvChapter = tvChapter;
        this.tvClose = tvClose;
        this.tvName = tvName;
        this.tvShare = tvShare;
        this.tvSharePhoneAlbum = tvSharePhoneAlbum;
        this.tvSharePhoneAlbumTv = tvSharePhoneAlbumTv;
        this.tvShareQqFriend = tvShareQqFriend;
        this.tvShareQqFriendTv = tvShareQqFriendTv;
        this.tvShareQqZone = tvShareQqZone;
        this.tvShareQqZoneTv = tvShareQqZoneTv;
        this.tvShareWxFriend = tvShareWxFriend;
        this.tvShareWxFriendTv = tvShareWxFriendTv;
        this.tvShareWxZone = tvShareWxZone;
        this.tvShareWxZoneTv = tvShareWxZoneTv;
        this.tvTips = tvTips;
        this.vBottomBg = vBottomBg;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShareDetailQrBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ShareDetailQrBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and parent only supplies layout params. Attaching happens
        // in the branch below, so bind receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_share_detail_qr, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ShareDetailQrBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, and a null result breaks out of this block, so the
        // statements after it report the first absent view in this order. If every view up to
        // tv_share is present but tv_share_phone_album is not, the message names
        // tv_share_phone_album.
        missingId: {
            id = R.id.bt_cover;
            // BookCoverWithTagView comes from this app's own view package. If the layout places a
            // different class under bt_cover, the cast throws ClassCastException instead of
            // reaching the missing-id message.
            BookCoverWithTagView btCover = (BookCoverWithTagView) rootView.findViewById(id);
            if (btCover == null) {
                break missingId;
            }

            id = R.id.cl_content_view;
            ConstraintLayout clContentView = (ConstraintLayout) rootView.findViewById(id);
            if (clContentView == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            // The three iv_ views are cast to AppCompatImageView, which is narrower than the
            // ImageView used for the share icons, so a plain ImageView under one of these ids
            // would fail the cast.
            AppCompatImageView ivLogo = (AppCompatImageView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_qr;
            AppCompatImageView ivQr = (AppCompatImageView) rootView.findViewById(id);
            if (ivQr == null) {
                break missingId;
            }

            id = R.id.iv_share_pen;
            AppCompatImageView ivSharePen = (AppCompatImageView) rootView.findViewById(id);
            if (ivSharePen == null) {
                break missingId;
            }

            id = R.id.line;
            // No cast: a plain View is all this field needs, so only absence, not type, can fail
            // this step.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.night_mask;
            // As with line, this is fetched uncast as a plain View, so only a missing id fails
            // here.
            View nightMask = rootView.findViewById(id);
            if (nightMask == null) {
                break missingId;
            }

            id = R.id.ns_scroll;
            // Looked up as a CardView, so the layout must put a CardView or a subclass under
            // ns_scroll.
            CardView nsScroll = (CardView) rootView.findViewById(id);
            if (nsScroll == null) {
                break missingId;
            }

            id = R.id.tv_book_author;
            // Every text id in this method is cast to AppCompatTextView; a plain TextView in the
            // layout under one of them throws ClassCastException rather than reaching the
            // missing-id message.
            AppCompatTextView tvBookAuthor = (AppCompatTextView) rootView.findViewById(id);
            if (tvBookAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = (AppCompatTextView) rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_chapter;
            AppCompatTextView tvChapter = (AppCompatTextView) rootView.findViewById(id);
            if (tvChapter == null) {
                break missingId;
            }

            id = R.id.tv_close;
            AppCompatTextView tvClose = (AppCompatTextView) rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AppCompatTextView tvShare = (AppCompatTextView) rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_share_phone_album;
            // The five share images are cast to ImageView, which also accepts AppCompatImageView
            // or any other ImageView subclass placed in the layout.
            ImageView tvSharePhoneAlbum = (ImageView) rootView.findViewById(id);
            if (tvSharePhoneAlbum == null) {
                break missingId;
            }

            id = R.id.tv_share_phone_album_tv;
            AppCompatTextView tvSharePhoneAlbumTv = (AppCompatTextView) rootView.findViewById(id);
            if (tvSharePhoneAlbumTv == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_friend;
            ImageView tvShareQqFriend = (ImageView) rootView.findViewById(id);
            if (tvShareQqFriend == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_friend_tv;
            AppCompatTextView tvShareQqFriendTv = (AppCompatTextView) rootView.findViewById(id);
            if (tvShareQqFriendTv == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_zone;
            ImageView tvShareQqZone = (ImageView) rootView.findViewById(id);
            if (tvShareQqZone == null) {
                break missingId;
            }

            id = R.id.tv_share_qq_zone_tv;
            AppCompatTextView tvShareQqZoneTv = (AppCompatTextView) rootView.findViewById(id);
            if (tvShareQqZoneTv == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_friend;
            ImageView tvShareWxFriend = (ImageView) rootView.findViewById(id);
            if (tvShareWxFriend == null) {
                break missingId;
            }

            // This id ends in uppercase _TV, while its four sibling text ids end in _tv. The
            // lookup depends on that exact spelling in the layout, and the field name does not
            // carry the uppercase.
            id = R.id.tv_share_wx_friend_TV;
            AppCompatTextView tvShareWxFriendTv = (AppCompatTextView) rootView.findViewById(id);
            if (tvShareWxFriendTv == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_zone;
            ImageView tvShareWxZone = (ImageView) rootView.findViewById(id);
            if (tvShareWxZone == null) {
                break missingId;
            }

            id = R.id.tv_share_wx_zone_tv;
            AppCompatTextView tvShareWxZoneTv = (AppCompatTextView) rootView.findViewById(id);
            if (tvShareWxZoneTv == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = (AppCompatTextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.v_bottom_bg;
            // vBottomBg is also kept uncast; any view class with the v_bottom_bg id passes, and it
            // is the last lookup before the return.
            View vBottomBg = rootView.findViewById(id);
            if (vBottomBg == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as clRoot, so both fields point to the one
            // ConstraintLayout.
            return new ShareDetailQrBinding((ConstraintLayout) rootView, btCover, clContentView,
                    (ConstraintLayout) rootView, ivLogo, ivQr, ivSharePen, line, nightMask,
                    nsScroll, tvBookAuthor, tvBookName, tvChapter, tvClose, tvName, tvShare,
                    tvSharePhoneAlbum, tvSharePhoneAlbumTv, tvShareQqFriend, tvShareQqFriendTv,
                    tvShareQqZone, tvShareQqZoneTv, tvShareWxFriend, tvShareWxFriendTv, tvShareWxZone,
                    tvShareWxZoneTv, tvTips, vBottomBg);
        }
        // getResourceName converts the failing id into its full resource name, so the
        // NullPointerException message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
