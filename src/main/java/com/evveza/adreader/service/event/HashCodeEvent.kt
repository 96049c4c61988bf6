/*
 * Immutable event carrying one integer hash code as its payload.
 */
package com.evveza.adreader.service.event

class HashCodeEvent(val hashCode: Int)
