/*
 * An immutable event payload that pairs an integer type with an integer value, for posting through
 * an event bus.
 */
package com.solrebex.mytoolslibrary.utils;

/**
 * EventBus事件：type见Utils.EVENT_*，value为附带的值
 */
public class EventFilter {

    private final int type;
    private final int value;

    public EventFilter(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
