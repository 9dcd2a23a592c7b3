// Stand-in for Umeng's MobclickAgent: page statistics, which go nowhere here.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
