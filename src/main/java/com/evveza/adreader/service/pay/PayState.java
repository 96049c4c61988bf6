package com.evveza.adreader.service.pay;

/**
 * The steps of a Google Play payment flow, in the order GooglePay runs them; getStep() names the
 * step in the log.
 */
public enum PayState {
    PARAM_CHECK("参数校验"),
    CREATE_CLIENT("创建支付客户端"),
    START_CONNECT("连接支付服务"),
    QUERY_PURCHASES("查询已购商品"),
    GET_PRODUCT_DETAIL("获取商品详情"),
    LAUNCH_BILL_FLOW("拉起支付"),
    CONFIRM_PURCHASE_STATE("确认购买状态"),
    NOTIFY_SERVER("通知服务端"),
    COMPLETE("完成");

    private final String step;

    PayState(String step) {
        this.step = step;
    }

    public String getStep() {
        return name() + " " + step;
    }
}
