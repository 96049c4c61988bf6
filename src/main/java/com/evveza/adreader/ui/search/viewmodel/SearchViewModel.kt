/*
 * Loads the search landing page: a background task picks the book id and exposure data and signs
 * the request URL, then a coroutine calls SearchApi and publishes the outcome through three
 * LiveData fields. Observers see searchResult on success and isEmpty when the server returns code
 * 0 without data. On any failure, isLoading is set to true.
 */
package com.evveza.adreader.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.ui.search.api.SearchApi
import com.evveza.adreader.ui.search.model.SearchResponse
import com.evveza.adreader.util.config.ExposureStats
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import com.evveza.data.database.AppDatabase
import kotlinx.coroutines.launch

class SearchViewModel: ViewModel() {
    companion object {
        const val TAG = "SearchViewModel"
    }
    private var searchApi = SearchApi()
    val searchResult = MutableLiveData<SearchResponse.SearchData>()
    val isLoading = MutableLiveData<Boolean>(false)
    val isEmpty = MutableLiveData<Boolean>(false)

    fun requestSearchPage() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(object :
            PriorityRunnable(Priority.HIGH) {
            override fun run() {
                // Stays 0 when no history row is found, and that 0 is still sent to the server.
                var bookId = 0
                val readerBook = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9)
                if (readerBook != null) {
                    bookId = readerBook.bookId
                }
                val exposeJson = ExposureStats.instance.getExposeJsonByType("8002")
                val tags = mapOf("readerBookId" to bookId.toString(), "data" to exposeJson)
                val url = ActionUrl.signUrl(EvveZaApplication.getContext(), "https://reader-api.example/goway/goread/app/search/v4/index", tags)
                // Launching in viewModelScope ties the network call to the ViewModel, so it is
                // cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    val response =  searchApi.requestSearch(url, bookId, exposeJson)
                    // Null here covers exceptions and nonzero codes alike, since SearchApi returns
                    // null in each of those cases.
                    if (response == null) {
                        isLoading.postValue(true)
                    } else if (response.code == 0 && response.data == null) {
                        isEmpty.postValue(true)
                    } else if (response.code == 0 && response.data != null) {
                        searchResult.postValue(response.data)
                    }
                }

            }
        })

    }
}
