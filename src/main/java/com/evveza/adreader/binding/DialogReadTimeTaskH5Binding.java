/*
 * Gives typed access to the three child views of the dialog_read_time_task_h5 layout under its
 * RelativeLayout root. Both inflate overloads end in bind. bind requires all three IDs to be found
 * and otherwise throws with the name of the first one absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class DialogReadTimeTaskH5Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView readTimeClose;

    /**
     * Plain View type, so bind accepts any view class under read_time_mask.
     */
    @androidx.annotation.NonNull
    public final View readTimeMask;

    @androidx.annotation.NonNull
    public final YYWebViewGroup readTimeWebview;

    private DialogReadTimeTaskH5Binding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView readTimeClose, @androidx.annotation.NonNull View readTimeMask,
            @androidx.annotation.NonNull YYWebViewGroup readTimeWebview) {
        this.rootView = rootView;
        this.readTimeClose = readTimeClose;
        this.readTimeMask = readTimeMask;
        this.readTimeWebview = readTimeWebview;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogReadTimeTaskH5Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. Inflation itself passes false, so that
     * bind receives the layout root rather than parent.
     */
    @androidx.annotation.NonNull
    public static DialogReadTimeTaskH5Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_read_time_task_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogReadTimeTaskH5Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Checks run in the order close, mask, webview; the first null one breaks out with id
        // naming it.
        missingId: {
            id = R.id.read_time_close;
            ImageView readTimeClose = rootView.findViewById(id);
            if (readTimeClose == null) {
                break missingId;
            }
            id = R.id.read_time_mask;
            View readTimeMask = rootView.findViewById(id);
            if (readTimeMask == null) {
                break missingId;
            }
            id = R.id.read_time_webview;
            // The cast to YYWebViewGroup happens on assignment, so another class under this ID
            // throws ClassCastException rather than reaching the null check.
            YYWebViewGroup readTimeWebview = rootView.findViewById(id);
            if (readTimeWebview == null) {
                break missingId;
            }
            return new DialogReadTimeTaskH5Binding((RelativeLayout) rootView, readTimeClose,
                    readTimeMask, readTimeWebview);
        }
        // Reached only after a break. For example, with read_time_close and read_time_mask found
        // but read_time_webview absent, the message ends with the full resource name of
        // R.id.read_time_webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
