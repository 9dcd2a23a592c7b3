/*
 * Thin static wrappers over the default EventBus instance.
 */
package com.garvebex.schoolpapercommunication.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus事件总线
 */
public class BusUtil {

    public static void register(Object subscriber) {
        // Skips subscribers that are already registered, since EventBus rejects a second
        // registration of the same object.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
