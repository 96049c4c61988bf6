/*
 * Callback that receives a color, as a string, through one method.
 */
package com.evveza.common.util

interface ColorByUrlListener {
    fun onGetColor(color: String)
}
