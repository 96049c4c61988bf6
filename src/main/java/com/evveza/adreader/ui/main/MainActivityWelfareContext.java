/*
 * Adapts MainActivity to the SignResultView contract. Each delivered sign result is handed to
 * SevenSignLoader.fetchSignData together with this adapter, and the activity serves as the
 * Context.
 */
package com.evveza.adreader.ui.main;

import android.content.Context;

import com.evveza.adreader.ui.main.welfare.SevenSignLoader;
import com.evveza.adreader.ui.main.welfare.SignResultView;
import com.evveza.common.Result;

public final class MainActivityWelfareContext implements SignResultView {
    public final MainActivity activity;

    public MainActivityWelfareContext(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverSignData(Result data) {
        SevenSignLoader.fetchSignData(this, data);
    }

    @Override
    public final Context getContext() {
        MainActivity activity = this.activity;
        // The return value is ignored; the activity itself is returned.
        activity.getContextSelf();
        return activity;
    }
}
