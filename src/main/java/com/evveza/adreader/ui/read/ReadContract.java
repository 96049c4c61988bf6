/*
 * Groups the view and presenter interfaces of a reading screen. The view receives coin option
 * beans keyed by string, or an error code and message. The presenter exposes openUrl and cancel.
 */
package com.evveza.adreader.ui.read;

import android.content.Context;

import com.evveza.common.base.BaseContractView;

import java.util.HashMap;

public class ReadContract {

    interface View2 extends BaseContractView<Presenter> {

        void showCoinOptions(HashMap<String, com.evveza.adreader.ui.read.tip.ExitTipBean> hashMap);

        void loadError(int errorCode, String errorMsg);
    }

    interface Presenter {

        void openUrl(Context context, String url);

        void cancel();
    }

}
