/*
 * Immutable event carrying one state string as its only payload.
 */
package com.evveza.adreader.service.event

class IflyEvent(val state: String)
