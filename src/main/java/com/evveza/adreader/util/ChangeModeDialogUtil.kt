/*
 * Shows a confirm dialog that suggests switching from basic mode to full mode, then logs a
 * "59-4-1" show event. The dialog does not close on an outside touch, and its button texts are in
 * the Bundle. A flag in the companion object is shared by every caller and blocks later calls
 * until setChangeModeDialogShown(false) clears it.
 */
package com.evveza.adreader.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.dialog.ConfirmDialog

/**
 * 模式切换弹窗工具类
 * 提供模式切换弹窗的显示和状态管理功能
 */
class ChangeModeDialogUtil {
    
    companion object {
        /**
         * Kept only in memory, so it starts as false again in each new process.
         */
        private var changeModeDialogShown = false
        
        /**
         * 获取模式切换弹窗显示状态
         */
        fun isChangeModeDialogShown(): Boolean {
            return changeModeDialogShown
        }
        
        /**
         * 设置模式切换弹窗显示状态
         * @param shown 是否已显示
         */
        fun setChangeModeDialogShown(shown: Boolean) {
            changeModeDialogShown = shown
        }
        
        /**
         * 显示模式切换弹窗
         */
        @JvmStatic
        fun showChangeModeDialog(fragmentManager: FragmentManager) {
            // 检查是否已经显示过弹窗，避免重复显示
            if (isChangeModeDialogShown()) return

            val dialog = Bundle().apply {
                putString("title", "温馨提示")
                putString("content", "您当前处于基础模式，暂不支持该功能，建议您切换到完整版体验")
                putString("okbtn", "切换到完整版模式")
                putString("cancle", "继续使用基础模式")
                putBoolean("isCancleOutside", false)
                putBoolean("isNeedClose", true)
                putString("tag", "tag_change_mode_normal")
            }
            
            // 显示弹窗
            ConfirmDialog.newInstance(dialog).show(fragmentManager, "changeModeDialog")
            
            // 标记弹窗已显示，避免重复显示
            setChangeModeDialogShown(true)

            BiStoreEngine.getInstance().logEvent("59-4-1", "show", HashMap())
        }
    }
}
