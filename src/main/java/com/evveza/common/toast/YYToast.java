/*
 * Shows a centred custom toast built from a layout, with the message text passed through
 * LanguageUtil.getRealStr. The resource-id overload resolves the string and hands it to the String
 * overload, which does the inflating, optional night styling and display.
 */
package com.evveza.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evveza.common.R;
import com.evveza.common.util.LanguageUtil;

public class YYToast {

    public static void showToast(Context context, @StringRes int rsc, int duration, boolean isNight) {
        // A null context returns before resource lookup, so nothing is shown.
        if (context == null) {
            return;
        }
        showToast(context, context.getResources().getString(rsc), duration, isNight);
    }

    public static void showToast(Context context, String msg, int duration, boolean isNight) {
        if (context == null) {
            return;
        }

        View view;
        // Inflated without a parent because the view is handed straight to the Toast.
        view = LayoutInflater.from(context).inflate(R.layout.yy_common_view_toast, null);
        if (isNight) {
            // Night mode only swaps the root background; the message styling comes from the layout
            // unchanged.
            ViewGroup root = view.findViewById(R.id.module_view_toast_root);
            root.setBackgroundResource(R.drawable.yy_common_background_toast_night);
        }
        TextView textView = view.findViewById(R.id.module_view_toast_message);
        textView.setText(LanguageUtil.getRealStr(msg));
        Toast toast = new Toast(context);
        // Zero offsets keep the toast exactly at screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
