package com.evveza.common.ui.mvp;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * What a model or helper may ask of the side it works for: the context to run in.
 */
public interface YLSupporter {

    @Nullable
    Context getContext();
}
