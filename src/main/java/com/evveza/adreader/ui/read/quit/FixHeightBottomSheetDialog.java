/*
 * Bottom-sheet dialog that opens at the full height of its content. The setContentView overrides
 * remember the view, and onStart sets the sheet's peek height to the content's measured height and
 * pins the sheet to the top of its container. adjustHeight returns early when no view has come
 * through these overrides.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FixHeightBottomSheetDialog extends BottomSheetDialog {
    private View contentView;

    public FixHeightBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public FixHeightBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    private void adjustHeight() {
        if (contentView == null) {
            return;
        }
        // The parent is the container that carries the BottomSheetBehavior.
        // BottomSheetBehavior.from throws if the parent has no such behavior.
        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the content reports its natural
        // height. For example, if its children add up to 480 px, the peek height becomes 480 px
        // and the whole content shows without dragging.
        contentView.measure(0, 0);
        behavior.setPeekHeight(contentView.getMeasuredHeight());
        // 内容高度设定好后，调整大小
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustHeight();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
    }
}
