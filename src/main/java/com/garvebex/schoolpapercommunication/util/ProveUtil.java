/*
 * Small checks: network presence, a one-second double-click guard shared by all callers, and a
 * mobile-number pattern.
 */
package com.garvebex.schoolpapercommunication.util;

/**
 * 校验工具
 */
public class ProveUtil {
    private static long lastClickTime;

    public static boolean IfHasNet() {
        return NetworkUtil.isConnected();
    }

    /**
     * 一秒内重复点击
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 1000;
        // The timestamp is updated on every call, fast or not, so clicks every 900 ms keep
        // returning true; the very first call returns false.
        lastClickTime = time;
        return fast;
    }

    /**
     * 是否为手机号码
     */
    public static boolean isMobile(String number) {
        // Accepts exactly 11 digits: 1, then a digit from 3 to 9, then nine more; null yields
        // false.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
