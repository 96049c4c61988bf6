/*
 * Immutable event holding a url and a show-or-hide flag.
 */
package com.evveza.adreader.service.event

class BenefitDialogEvent(val url: String, val isShow: Boolean)
