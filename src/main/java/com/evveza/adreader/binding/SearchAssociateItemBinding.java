/*
 * Binds module_view_holder_search_associate, whose YYRelativeLayout root holds a type icon and
 * three text views, into public fields. inflate builds the tree and bind resolves the four
 * children by id; the last id ends in 0 while its field name drops it. Any missing child ends
 * binding with a NullPointerException naming its id, and a root of another type fails the final
 * cast.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class SearchAssociateItemBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final YYRelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageTypeIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSearchGoRead;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSearchStyle;

    @androidx.annotation.NonNull
    public final AppCompatTextView vhSearchAssociateText;

    /**
     * Three parameters are AppCompatTextView, so only their position ties each to its field; the
     * call in bind must keep this order.
     */
    private SearchAssociateItemBinding(@androidx.annotation.NonNull YYRelativeLayout rootView,
            @androidx.annotation.NonNull ImageView imageTypeIcon,
            @androidx.annotation.NonNull AppCompatTextView tvSearchGoRead,
            @androidx.annotation.NonNull AppCompatTextView tvSearchStyle,
            @androidx.annotation.NonNull AppCompatTextView vhSearchAssociateText0) {
        this.rootView = rootView;
        this.imageTypeIcon = imageTypeIcon;
        this.tvSearchGoRead = tvSearchGoRead;
        this.tvSearchStyle = tvSearchStyle;
        this.vhSearchAssociateText = vhSearchAssociateText0;
    }

    @androidx.annotation.NonNull
    @Override
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchAssociateItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller decides where the root goes and with what layout
        // params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchAssociateItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, which keeps the YYRelativeLayout root as the returned view
        // for bind to cast.
        View root = inflater.inflate(R.layout.module_view_holder_search_associate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchAssociateItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // The icon is checked first and vh_search_associate_text0 last; the first null leaves the
        // block with id naming that view.
        missingId: {
            id = R.id.image_type_icon;
            ImageView imageTypeIcon = rootView.findViewById(id);
            if (imageTypeIcon == null) {
                break missingId;
            }

            id = R.id.tv_search_go_read;
            AppCompatTextView tvSearchGoRead = rootView.findViewById(id);
            if (tvSearchGoRead == null) {
                break missingId;
            }

            id = R.id.tv_search_style;
            AppCompatTextView tvSearchStyle = rootView.findViewById(id);
            if (tvSearchStyle == null) {
                break missingId;
            }

            // The id keeps its trailing 0 while the local and the field drop it.
            id = R.id.vh_search_associate_text0;
            AppCompatTextView vhSearchAssociateText = rootView.findViewById(id);
            if (vhSearchAssociateText == null) {
                break missingId;
            }

            // Reached only when all four children exist; the cast requires the layout root to be a
            // YYRelativeLayout.
            return new SearchAssociateItemBinding((YYRelativeLayout) rootView, imageTypeIcon,
                    tvSearchGoRead, tvSearchStyle, vhSearchAssociateText);
        }
        // The message uses the resource name, for example one ending in id/tv_search_style when
        // only that text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
