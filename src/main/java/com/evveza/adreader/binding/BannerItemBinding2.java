/*
 * Wraps the single image view of the module_book_classify_item_type_banner_item layout, rooted at
 * a RelativeLayout. The inflate overloads delegate to bind, which looks up banner_item_img and
 * either returns a binding or throws a NullPointerException naming that id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYImageView;

/**
 * 书籍分类页 banner 条目的视图绑定
 */
public final class BannerItemBinding2 implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final YYImageView bannerItemImg;

    private BannerItemBinding2(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull YYImageView bannerItemImg) {
        this.rootView = rootView;
        this.bannerItemImg = bannerItemImg;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BannerItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BannerItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies LayoutParams; attaching is done separately so bind
        // always receives the item root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.module_book_classify_item_type_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BannerItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        missingId: {
            id = R.id.banner_item_img;
            YYImageView bannerItemImg = rootView.findViewById(id);
            if (bannerItemImg == null) {
                break missingId;
            }

            // With a single lookup, the only id this method can report as missing is
            // banner_item_img; the cast requires the item root to be a RelativeLayout.
            return new BannerItemBinding2((RelativeLayout) rootView, bannerItemImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
