/*
 * Mutable holder for one tracking event. The four strings and the properties match the arguments
 * of TrackUtil.track, and each field stays null until its setter runs.
 */
package com.ralberix.shoppingguide.util.stat.track.event;

import java.util.Properties;

public class TrackEvent {
    private String eventType;
    private String eventName;
    private String eventPosition;
    private String contentType;
    /**
     * Properties is a Hashtable, so neither its keys nor its values may be null.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the stored object itself, so changes made to it reach this event.
     */
    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
