/*
 * Builds the sign-in view for the ad flow as a BookScreenSignView, marked as opened from a page.
 * When the ad bean is a SignData, it is passed on in the view's arguments.
 */
package com.evveza.adreader.activity;

import android.content.Context;
import android.os.Bundle;

import app.ad.flow.AdFlowCallback;
import app.ad.flow.AdViewFactory;
import ad.bidding.core.AdBase;
import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.sea.ad.bean.sign.SignData;

public class SignViewFactory implements AdViewFactory {
    @Override
    public AdFlowCallback create(Context context, AdBase bean) {
        BookScreenSignView view = new BookScreenSignView(context);
        view.setFromPage(true);
        // Any other bean type still returns a view, just without sign_data in its arguments.
        if (bean instanceof SignData) {
            SignData data = (SignData) bean;
            Bundle bundle = new Bundle();
            bundle.putSerializable("sign_data", data);
            view.setArguments(bundle);
        }
        return view;
    }
}
