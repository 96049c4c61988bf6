package com.evveza.adreader.share

import com.google.gson.annotations.SerializedName

/**
 * 分享的内容
 */
class ShareContent(
    @SerializedName("bookId") var bookId: Int,
    @SerializedName("title") var title: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("description") var desc: String
)
