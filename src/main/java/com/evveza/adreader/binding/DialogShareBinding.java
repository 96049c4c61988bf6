/*
 * Binds the dialog_share layout to twenty typed fields. bind looks up each child view by ID under
 * a root that must be a ConstraintLayout, and the two inflate overloads inflate the layout and
 * hand the result to bind. Each lookup runs only after the previous one succeeded. The first ID
 * that yields null is named in a NullPointerException, and no binding is built. Once built, every
 * field is final and refers to a view inside the hierarchy that getRoot returns.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogShareBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than plain View.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the ID cl_top anywhere under the root, because findViewById searches the whole
     * subtree and not only direct children.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout clTop;

    /**
     * Looked up from g_top and cast to the ConstraintLayout Group class. A view of another type
     * under that ID fails the cast in bind with ClassCastException instead of producing the
     * missing-view error.
     */
    @androidx.annotation.NonNull
    public final Group gTop;

    @androidx.annotation.NonNull
    public final ImageView ivBookCover;

    @androidx.annotation.NonNull
    public final ImageView ivPic;

    @androidx.annotation.NonNull
    public final ImageView ivPicSideCover;

    /**
     * Typed as plain View, so bind looks it up without a cast and accepts any view class under the
     * line ID.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvClose;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDetail;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvName;

    /**
     * Despite the tv prefix, this field is an ImageView, matching the cast in bind. The
     * AppCompatTextView with the Tv suffix is a separate field. The same split holds for
     * tvShareQqZone, tvShareWxFriend and tvShareWxZone.
     */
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

    /**
     * The upper-case TV suffix mirrors the ID tv_share_wx_friend_TV, while the other three share
     * labels end in Tv. Renaming the layout ID means changing the R.id reference in bind to match.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareWxFriendTV;

    @androidx.annotation.NonNull
    public final ImageView tvShareWxZone;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvShareWxZoneTv;

    /**
     * Also a plain View, taken from webview_mask with no cast.
     */
    @androidx.annotation.NonNull
    public final View webviewMask;

    /**
     * Private, so instances come only from bind, which passes each view after checking it is
     * non-null. The arguments are stored as given, in the same order as the fields.
     */
    private DialogShareBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout clTop, @androidx.annotation.NonNull Group gTop,
            @androidx.annotation.NonNull ImageView ivBookCover, @androidx.annotation.NonNull ImageView ivPic,
            @androidx.annotation.NonNull ImageView ivPicSideCover, @androidx.annotation.NonNull View line,
            @androidx.annotation.NonNull AppCompatTextView tvAuthor,
            @androidx.annotation.NonNull AppCompatTextView tvBookName,
            @androidx.annotation.NonNull AppCompatTextView tvClose,
            @androidx.annotation.NonNull AppCompatTextView tvDetail,
            @androidx.annotation.NonNull AppCompatTextView tvName,
            @androidx.annotation.NonNull ImageView tvShareQqFriend,
            @androidx.annotation.NonNull AppCompatTextView tvShareQqFriendTv,
            @androidx.annotation.NonNull ImageView tvShareQqZone,
            @androidx.annotation.NonNull AppCompatTextView tvShareQqZoneTv,
            @androidx.annotation.NonNull ImageView tvShareWxFriend,
            @androidx.annotation.NonNull AppCompatTextView tvShareWxFriendTV,
            @androidx.annotation.NonNull ImageView tvShareWxZone,
            @androidx.annotation.NonNull AppCompatTextView tvShareWxZoneTv,
            @androidx.annotation.NonNull View webviewMask) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.gTop = gTop;
        this.ivBookCover = ivBookCover;
        this.ivPic = ivPic;
        this.ivPicSideCover = ivPicSideCover;
        this.line = line;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvClose = tvClose;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.tvShareQqFriend = tvShareQqFriend;
        this.tvShareQqFriendTv = tvShareQqFriendTv;
        this.tvShareQqZone = tvShareQqZone;
        this.tvShareQqZoneTv = tvShareQqZoneTv;
        this.tvShareWxFriend = tvShareWxFriend;
        this.tvShareWxFriendTV = tvShareWxFriendTV;
        this.tvShareWxZone = tvShareWxZone;
        this.tvShareWxZoneTv = tvShareWxZoneTv;
        this.webviewMask = webviewMask;
    }

    @androidx.annotation.NonNull
    public static DialogShareBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step overwrites it before calling
        // findViewById, so when the chain stops at a null, it still names the view that was
        // missing.
        int id;
        id = R.id.cl_top;
        // The order of the lookups decides which ID the error reports. For example, if both iv_pic
        // and tv_name are absent, the chain stops at iv_pic and tv_name is never searched.
        ConstraintLayout clTop = (ConstraintLayout)rootView.findViewById(id);
        if (clTop != null) {
            id = R.id.g_top;
            Group gTop = (Group)rootView.findViewById(id);
            if (gTop != null) {
                id = R.id.iv_book_cover;
                ImageView ivBookCover = (ImageView)rootView.findViewById(id);
                if (ivBookCover != null) {
                    id = R.id.iv_pic;
                    ImageView ivPic = (ImageView)rootView.findViewById(id);
                    if (ivPic != null) {
                        id = R.id.iv_pic_side_cover;
                        ImageView ivPicSideCover = (ImageView)rootView.findViewById(id);
                        if (ivPicSideCover != null) {
                            id = R.id.line;
                            // No cast is needed here because the field is a plain View.
                            View line = rootView.findViewById(id);
                            if (line != null) {
                                id = R.id.tv_author;
                                AppCompatTextView tvAuthor = (AppCompatTextView)rootView.findViewById(id);
                                if (tvAuthor != null) {
                                    id = R.id.tv_book_name;
                                    AppCompatTextView tvBookName = (AppCompatTextView)rootView.findViewById(id);
                                    if (tvBookName != null) {
                                        id = R.id.tv_close;
                                        AppCompatTextView tvClose = (AppCompatTextView)rootView.findViewById(id);
                                        if (tvClose != null) {
                                            id = R.id.tv_detail;
                                            AppCompatTextView tvDetail = (AppCompatTextView)rootView.findViewById(id);
                                            if (tvDetail != null) {
                                                id = R.id.tv_name;
                                                AppCompatTextView tvName = (AppCompatTextView)rootView.findViewById(id);
                                                if (tvName != null) {
                                                    id = R.id.tv_share_qq_friend;
                                                    ImageView tvShareQqFriend = (ImageView)rootView.findViewById(id);
                                                    if (tvShareQqFriend != null) {
                                                        id = R.id.tv_share_qq_friend_tv;
                                                        AppCompatTextView tvShareQqFriendTv = (AppCompatTextView)rootView.findViewById(id);
                                                        if (tvShareQqFriendTv != null) {
                                                            id = R.id.tv_share_qq_zone;
                                                            ImageView tvShareQqZone = (ImageView)rootView.findViewById(id);
                                                            if (tvShareQqZone != null) {
                                                                id = R.id.tv_share_qq_zone_tv;
                                                                AppCompatTextView tvShareQqZoneTv = (AppCompatTextView)rootView.findViewById(id);
                                                                if (tvShareQqZoneTv != null) {
                                                                    id = R.id.tv_share_wx_friend;
                                                                    ImageView tvShareWxFriend = (ImageView)rootView.findViewById(id);
                                                                    if (tvShareWxFriend != null) {
                                                                        id = R.id.tv_share_wx_friend_TV;
                                                                        AppCompatTextView tvShareWxFriendTV = (AppCompatTextView)rootView.findViewById(id);
                                                                        if (tvShareWxFriendTV != null) {
                                                                            id = R.id.tv_share_wx_zone;
                                                                            ImageView tvShareWxZone = (ImageView)rootView.findViewById(id);
                                                                            if (tvShareWxZone != null) {
                                                                                id = R.id.tv_share_wx_zone_tv;
                                                                                AppCompatTextView tvShareWxZoneTv = (AppCompatTextView)rootView.findViewById(id);
                                                                                if (tvShareWxZoneTv != null) {
                                                                                    id = R.id.webview_mask;
                                                                                    View webviewMask = rootView.findViewById(id);
                                                                                    if (webviewMask != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The root is cast last, so a root that is not a
                                                                                        // ConstraintLayout passes every child lookup and
                                                                                        // then fails here with ClassCastException.
                                                                                        return new DialogShareBinding((ConstraintLayout)rootView, clTop, gTop, ivBookCover, ivPic, ivPicSideCover, line, tvAuthor, tvBookName, tvClose, tvDetail, tvName, tvShareQqFriend, tvShareQqFriendTv, tvShareQqZone, tvShareQqZoneTv, tvShareWxFriend, tvShareWxFriendTV, tvShareWxZone, tvShareWxZoneTv, webviewMask);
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
                }
            }
        }
        // Any null falls through to here. getResourceName turns the saved id into its full
        // resource name for the message, and the exception is thrown instead of returning a
        // partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @androidx.annotation.NonNull
    public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that LayoutInflater returns the inflated root itself
        // rather than parent. Passing parent still lets the inflater build layout params suited to
        // that container.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        // Attaching is done by hand afterwards. parent is nullable in the signature, but if
        // attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root the binding was built from; every public field refers to a view
        // inside it.
        return rootView;
    }
}
