/*
 * Posts a coin exchange as a form request and reports the outcome to an optional
 * CoinExchangeCallback. submitExchange hands ApiEngine an ExchangeCallback that carries the
 * exchanger and the value, and that callback reads the listener back through getListener. A zero
 * response code starts an account info request and posts the success callback to the UI thread
 * through YYHandler. A nonzero code or a transport failure calls onExchangeFailure directly with
 * the message.
 */
package com.evveza.adreader.ui.read

import android.content.Context
import com.evveza.adreader.service.api.UserApi
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.common.YYHandler
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse

class CoinExchanger(private val listener: CoinExchangeCallback?) {

    fun getListener(): CoinExchangeCallback? {
        return listener
    }

    fun submitExchange(context: Context, id: String, levelId: String, value: Int, kind: Int) {
        val params = HashMap<String, String>()
        params["id"] = id
        // The kind argument picks the source code: 1, 2, 6 and 7 each map to a fixed string, and
        // any other kind sends the form with no source entry at all.
        when (kind) {
            1 -> {
                params["source"] = "22"
            }
            2 -> {
                params["source"] = "21"
            }
            6 -> {
                params["source"] = "32"
            }
            7 -> {
                params["source"] = "33"
            }
            else -> {
            }
        }
        params["levelId"] = levelId
        // The URL is built from an empty map, so id, source and levelId travel only in the form
        // body.
        val url = ActionUrl.getUrl(context, 102, HashMap())
        ApiEngine.postFormASync(context, url, params, ExchangeCallback(context, this, value),
                null, false)
    }

    interface CoinExchangeCallback {
        fun onExchangeSuccess(message: String, value: Int)
        fun onExchangeFailure(message: String)
    }

    class ExchangeCallback internal constructor(private val ctx: Context, private val exchanger: CoinExchanger,
                                   private val value: Int) : ApiListener {


        private fun notifyExchangeSuccess(exchanger: CoinExchanger, value: Int) {
            val listener = exchanger.getListener()
            listener?.onExchangeSuccess("兑换成功", value)
        }

        override fun onResponse(response: ApiResponse) {
            if (response.code == 0) {
                UserApi.instance().getUserAccountInfo(ctx, null, 34)
                YYHandler.getInstance().runOnUi { notifyExchangeSuccess(exchanger, value) }
            } else {
                val listener = exchanger.getListener()
                listener?.onExchangeFailure(response.msg)
            }
        }

        override fun onFailure(code: Int, message: String) {
            val listener = exchanger.getListener()
            listener?.onExchangeFailure(message)
        }
    }
}
