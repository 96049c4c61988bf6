/*
 * Immutable event carrying three integers: type, dismissType and data.
 */
package com.evveza.adreader.service.event

class CoinExchangeEvent(
    val type: Int,
    val dismissType: Int,
    val data: Int
)
