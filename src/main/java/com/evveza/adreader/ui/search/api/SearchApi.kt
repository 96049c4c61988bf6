/*
 * Runs the search request through the network service and turns any failure into null.
 */
package com.evveza.adreader.ui.search.api

import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.ApiResponse
import com.evveza.adreader.network.SearchApi as ISearchApi
import com.evveza.adreader.network.NetworkManager
import com.evveza.adreader.ui.search.model.SearchResponse
import com.evveza.adreader.view.ToastUtil

class SearchApi {
    companion object {
        const val TAG = "SearchApi"
    }

    suspend fun requestSearch(url: String, bookId: Int, data: String): ApiResponse<SearchResponse.SearchData?>? {
        try {
            val response = NetworkManager.createService(ISearchApi::class.java).searchIndex(url, bookId, data)
            if (response == null) {
                return null
            }
            // A nonzero code counts as failure; the server message, if present, is shown as a
            // toast before null is returned.
            if (response.code != 0) {
                if (!response.message.isNullOrEmpty()) {
                    ToastUtil.showToast(EvveZaApplication.getInstance(), response.message, 0)
                }
                return null
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
