/*
 * Gson model of an assemble config that groups several AssembleItem cards under one display name.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.annotations.SerializedName

class AssembleRank(
        @field:SerializedName("id") var id: Int,
        @field:SerializedName("type") var type: Int,
        @field:SerializedName("displayName") var disName: String,
        @field:SerializedName("choice") var choice: Int,
        @field:SerializedName("list") var list: MutableList<AssembleItem>?
) {

    /**
     * Prints the size of the list rather than its items, or null when there is no list; the label
     * reads AssembleConfigBean.
     */
    override fun toString(): String =
            "AssembleConfigBean(id=" + id + ", type=" + type + ", disName='" + disName + "', choice=" + choice + ", list=" + list?.size + ')'

}
