/*
 * Contract for a view that can hand sign data to a caller through a Result callback.
 */
package com.evveza.adreader.ui.main.welfare;

import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;
import com.evveza.sea.ad.bean.sign.SignData;

public interface SignResultView extends YLSupporter {
    void deliverSignData(Result<SignData> callback);
}
