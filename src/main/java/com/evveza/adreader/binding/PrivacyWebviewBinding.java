/*
 * Binds R.layout.activity_privacy_webview, whose LinearLayout root holds one WebView found once by
 * ID. The inflate methods pass the view to bind, which returns the binding or throws a
 * NullPointerException naming the webview ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PrivacyWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webview;

    private PrivacyWebviewBinding(@NonNull LinearLayout rootView,
                                  @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PrivacyWebviewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // With attach false, parent only supplies layout params; attachment happens in addView
        // below and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_privacy_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrivacyWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview != null) {
                return new PrivacyWebviewBinding((LinearLayout) rootView, webview);
            }
        }
        // There is only one lookup, so this path always reports R.id.webview. getResourceName
        // turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
