/*
 * Gson model of one book in an assemble list; the JSON key selectItemId fills id.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleBookBean(
    @field:SerializedName("selectItemId") var id: Int,
    @field:SerializedName("bookId") var bookId: Int,
    @field:SerializedName("bookName") var bookName: String,
    @field:SerializedName("bookPic") var bookPic: String
)
