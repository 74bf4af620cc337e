/*
 * Mutable event holder for a server answer: type tells which request it answers and data holds the
 * raw response text, both public fields.
 */
package com.qualetra.app.event;

/**
 * EventBus event carrying a server answer as text: the version check or a store barcode result.
 */
public class DataEvent {

    public enum DataEventType {
        TYPE_GET_VERSION,
        TYPE_GET_BARCODE_SSF,
        TYPE_GET_BARCODE_BEANPOLE,
        TYPE_GET_BARCODE_8SEC,
        TYPE_USE_BARCODE_SSF,
        TYPE_USE_BARCODE_BEANPOLE,
        TYPE_USE_BARCODE_8SEC
    }

    public DataEventType type;
    public String data;

    public DataEvent(DataEventType type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        // Used for logging; a null data prints as "null".
        return "DataEvent {type=" + type + ", data=" + data + "}";
    }
}
