/*
 * Event wrapping one JSEvent constant, whose string name is read through getName().
 */
package com.evveza.adreader.service.event;

public class JSMessageEvent {
    public enum JSEvent {
        /**
         * The single constant holds the name string that getName() returns.
         */
        UPDATE_NIGHT_MODE("js_update_night_event");

        private String name;

        JSEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private JSEvent event;

    public JSMessageEvent(JSEvent event) {
        this.event = event;
    }

    public JSEvent getEvent() {
        return event;
    }
}
