/*
 * Gson type token that converts award response data into WidgetAwardBean.
 */
package com.evveza.adreader.widget.desktop

import com.google.gson.reflect.TypeToken
import com.evveza.adreader.bean.app.WidgetAwardBean

class WidgetAwardTypeToken internal constructor(): TypeToken<WidgetAwardBean>()
