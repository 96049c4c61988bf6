package com.evveza.adreader.service.event

/**
 * 空event
 */
class BlankEvent
