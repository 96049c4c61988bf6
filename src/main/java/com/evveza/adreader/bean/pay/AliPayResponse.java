package com.evveza.adreader.bean.pay;

/**
 * The result string of an Alipay app payment, parsed: the trade answer and its signature.
 */
public class AliPayResponse {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;
    private String sign;
    private String sign_type;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private String code;
        private String msg;
        private String out_trade_no;
        private String trade_no;
        private String total_amount;

        public String getMsg() {
            return msg;
        }
    }
}
