/*
 * Declares a form-encoded POST search call whose full URL is passed on each call. It sends the
 * readerBookId and data fields and returns a nullable envelope around the search data.
 */
package com.evveza.adreader.network

import com.evveza.adreader.bean.ApiResponse
import com.evveza.adreader.ui.search.model.SearchResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface SearchApi {
    @FormUrlEncoded
    @POST
    suspend fun searchIndex(
        @Url url: String,
        @Field("readerBookId") readerBookId: Int,
        @Field("data") data: String
    ): ApiResponse<SearchResponse.SearchData?>?
}
