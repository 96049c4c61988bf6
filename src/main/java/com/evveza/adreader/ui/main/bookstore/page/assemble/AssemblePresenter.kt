/*
 * Loads a bookstore channel's blocks by posting a form request and passes the parsed ranks back to
 * a view on the UI thread. loadPage requests one page of one block, and loadFirstPage requests a
 * channel-wide list with block id 0. Both may add exposure and shelf data, then go through
 * requestData. A response with code 0 is parsed into AssembleRank sections. Code 11 is passed on
 * as an empty result; other codes and failures become onNotify calls. Only the most recent
 * request's tag is kept, for cancel.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.reflect.TypeToken
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.download.BookShelfManager
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.config.ExposureStats
import com.evveza.common.YYHandler
import com.evveza.common.YYLog
import com.evveza.common.http.HttpEngine
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.data.AppState
import java.lang.reflect.Type

class AssemblePresenter(var view: AssembleCallbacks.AssembleView?) : AssembleCallbacks.AssembleLoader {
    /**
     * Overwritten by every request, so cancel only reaches the latest one.
     */
    var requestTag = ""

    /**
     * ok is true when the server answered but there was nothing usable, and false when the request
     * failed. With no view, nothing is sent.
     */
    private fun notifyView(isRefresh: Boolean, blockId: Int, ok: Boolean) {
        val callView: AssembleCallbacks.AssembleView = view ?: return
        YYHandler.getInstance().runOnUi {
            callView.onNotify(isRefresh, blockId, ok)
        }
    }

    /**
     * Refresh results go to showConfigs as a whole. A page result goes to showRanks with only the
     * section whose id equals blockId; a missing section or a null list becomes an empty list.
     */
    private fun deliverResult(isRefresh: Boolean, blockId: Int, data: List<AssembleRank>) {
        val callView = view ?: return
        if (isRefresh) {
            YYHandler.getInstance().runOnUi { callView.showConfigs(data) }
            return
        }
        val section = data.firstOrNull { blockId == it.id }
        if (section != null) {
            val items = section.list
            YYHandler.getInstance().runOnUi {
                callView.showRanks(blockId, if (items == null || items.size == 0) ArrayList() else items)
            }
        } else {
            YYHandler.getInstance().runOnUi {
                callView.showRanks(blockId, ArrayList())
            }
        }
    }

    private fun requestData(isRefresh: Boolean, blockId: Int, map: HashMap<String, String>) {
        val url: String = ActionUrl.getUrl(EvveZaApplication.getContext(), 97, map)
        // The parameter map's string form is used as the tag, so two requests with equal
        // parameters share a tag.
        val tag = map.toString()
        requestTag = tag
        ApiEngine.postFormASyncWithTag(tag, url, map, object : ApiListener {
            override fun onResponse(response: ApiResponse) {
                if (response.code == 0) {
                    val type: Type = object : TypeToken<List<AssembleRank?>?>() {}.type
                    // An empty parsed list is reported as a notify with ok true, not passed to
                    // deliverResult.
                    val data = AppHelper.convertToType(response.data, type) as List<AssembleRank>
                    if (data.isEmpty()) {
                        YYLog.logD("assemblePresenter", " gson is Error")
                        notifyView(isRefresh, blockId, true)
                    } else {
                        deliverResult(isRefresh, blockId, data)
                    }
                } else if (response.code == 11) {
                    // Code 11 counts as a valid empty result. A page load gets an empty showRanks,
                    // and a refresh gets an empty showConfigs.
                    deliverResult(isRefresh, blockId, ArrayList())
                } else {
                    YYLog.logD("assemblePresenter", " gson is empty")
                    notifyView(isRefresh, blockId, true)
                }
            }

            override fun onFailure(code: Int, message: String) {
                YYLog.logD("assemble", "presenter load error code=" + code + " message=" + message)
                notifyView(isRefresh, blockId, false)
            }
        }, true)
    }

    override fun loadPage(channelId: Int, blockId: Int, page: Int) {
        val requestParams: HashMap<String, String> = HashMap()
        requestParams["chanId"] = "" + channelId
        requestParams["blockId"] = "" + blockId
        requestParams["page"] = "" + page
        YYLog.logD(
            "assemblePresenter",
            "blockId=$blockId page=$page"
        )
        // With the report switch at 1 the exposure data and shelf book ids are sent; otherwise neither key is
        // present.
        if (AppState.AppChannel.reportSwitch == 1) {
            requestParams["data"] = ExposureStats.instance.bkStoreExposeJson
            // Shelf book ids are joined with commas and the trailing comma is removed, so ids 3
            // and 8 become "3,8". An empty shelf sends an empty string.
            if (BookShelfManager.getInstance().nonAdBookIds.size > 0) {
                val sb = StringBuilder()
                for (id in BookShelfManager.getInstance().nonAdBookIds) {
                    sb.append("$id")
                    sb.append(",")
                }
                sb.deleteCharAt(sb.length - 1)
                requestParams["shelfBIds"] = sb.toString()
            } else {
                requestParams["shelfBIds"] = ""
            }
        }
        requestData(false, blockId, requestParams)
    }

    /**
     * Builds the same parameters as loadPage, but with block id 0 and page 1, and marks the result
     * as a refresh so the whole list goes to showConfigs.
     */
    override fun loadFirstPage(channelId: Int) {
        val requestParams: HashMap<String, String> = HashMap()
        requestParams["chanId"] = "" + channelId
        requestParams["blockId"] = "0"
        requestParams["page"] = "1"
        if (AppState.AppChannel.reportSwitch == 1) {
            requestParams["data"] = ExposureStats.instance.bkStoreExposeJson
            if (BookShelfManager.getInstance().nonAdBookIds.size > 0) {
                val sb = StringBuilder()
                for (id in BookShelfManager.getInstance().nonAdBookIds) {
                    sb.append("$id")
                    sb.append(",")
                }
                sb.deleteCharAt(sb.length - 1)
                requestParams["shelfBIds"] = sb.toString()
            } else {
                requestParams["shelfBIds"] = ""
            }
        }
        requestData(true, 0, requestParams)
    }

    override fun cancel() {
        // The tag starts as an empty string, so cancel does nothing until a request has been made.
        if (requestTag.isNullOrEmpty() == false) {
            HttpEngine.getInstance().cancel(requestTag)
        }
    }
}
