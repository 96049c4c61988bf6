/*
 * Contract between a screen and its presenter: the screen builds its root view, initialises it,
 * and reports whether it is shown and which context it uses.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

public interface YLBaseUI {

    void initView(View root);

    View onCreateContentView(LayoutInflater inflater);

    boolean isShow();

    @Nullable
    Context getContext();
}
