/*
 * Pairs a presenter that loads or cancels paged matrix ad lists with a view that receives either
 * the parsed response or an error code and message.
 */
package com.evveza.adreader.matrixads;

import com.evveza.adreader.matrixads.model.MatrixResponse;
import com.evveza.common.base.BaseContractView;

public interface MatrixContract {

    interface Presenter {

        void cancel();

        void loadAds(int channelPos, int page, int psize);
    }

    interface View2 extends BaseContractView<Presenter> {
        void loadSuccess(MatrixResponse response);

        void loadError(int code, String msg);
    }
}
