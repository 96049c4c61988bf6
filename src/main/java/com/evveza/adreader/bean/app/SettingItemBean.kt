/*
 * Describes one settings row: its label, whether a spacer shows, a type code from the constants
 * below, and mutable state text and red-dot flag.
 */
package com.evveza.adreader.bean.app

data class SettingItemBean(
    val name: String,
    val isShowSpace: Boolean,
    val type: Int,
    var state: String = "",
    var isShowRedDot: Boolean = false
) {
    /**
     * The type codes are distinct integers covering 1 through 12.
     */
    companion object {
        const val TYPE_ABOUT = 12
        const val TYPE_ACCOUNT = 1
        const val TYPE_CHILD = 7
        const val TYPE_OTHER_INFO = 5
        const val TYPE_PERSONAL_INFO = 4
        const val TYPE_PERSONAL_RECOMMEND = 8
        const val TYPE_PRIVACY_POLICY = 3
        const val TYPE_PRIVACY_SETING = 9
        const val TYPE_TEEN = 10
        const val TYPE_USER_AGREEMENT = 6
        const val TYPE_VERSION = 11
        const val TYPE_WELFARE_EXC = 2
    }
}
