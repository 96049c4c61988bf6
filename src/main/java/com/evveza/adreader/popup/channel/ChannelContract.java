package com.evveza.adreader.popup.channel;

import com.evveza.adreader.popup.channel.bean.BookStoreBean;
import com.evveza.common.base.BaseContractView;

/**
 * Description: 渠道页面请求
 */
public interface ChannelContract {

    /**
     * Channel page request; cancel drops the pending request started by loadChannel.
     */
    interface Presenter {

        void loadChannel(int channelId);

        void cancel();

    }

    /**
     * loadErrorNoNet is used for transport failures, loadErrorNoData for server codes other than 0
     * or an empty body.
     */
    interface View2 extends BaseContractView<Presenter> {

        void loadSuccess(BookStoreBean storeBean);

        void loadErrorNoData(int code, String msg);

        void loadErrorNoNet(int code, String msg);
    }

}
