/*
 * Defines the two-way contract between the welfare-centre screen and its presenter. The presenter
 * loads welfare data and the TTS button setting, then reports back through the view's display,
 * error and visibility callbacks.
 */
package com.evveza.adreader.ui.main.personal;

import android.content.Context;

import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.common.base.BaseContractView;

public interface WelfareContract {
    interface View2 extends BaseContractView<Presenter> {

        //展示福利中心的数据
        void showWelfareData(WelfareData data);

        //加载数据错误
        void loadError(int code, String msg);

        Context getContext();
        /**
         * 用于控制 TTS 按钮的显示与隐藏。
         * @param visible     true 显示，false 隐藏
         */
        void setTtsButtonVisible(boolean visible);//导听按钮

    }

    interface Presenter {

        //获取福利中心的数据
        void loadWelfareData();

        void loadTtsConfig() ;

        void cancel();

    }

}
