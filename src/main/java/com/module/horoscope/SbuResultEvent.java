package com.module.horoscope;

/**
 * EventBus event of the subscription page: the entrance (scene) it was opened from and how it
 * ended, -1 after a purchase, 0 when it was closed.
 */
public class SbuResultEvent {
    private final String tag;
    private final int code;

    public SbuResultEvent(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }
}
