/*
 * Gson model of one assemble card; a non-empty imageUrl makes AssembleAdapter show that image
 * instead of the books in list.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleItem(
    @field:SerializedName("id") var id: Int,
    @field:SerializedName("listType") var listType: Int,
    @field:SerializedName("displayName") var disName: String,
    @field:SerializedName("type") var type: Int,
    @field:SerializedName("imageUrl") var imageUrl: String,
    @field:SerializedName("list") var list: List<AssembleBookBean>?
)
