/*
 * Marker event with no fields; receivers react to its type.
 */
package com.evveza.adreader.service.event;

public class ExitEvent {
}
