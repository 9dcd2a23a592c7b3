/*
 * A WebView that runs page scripts and keeps DOM storage on. Its plain WebViewClient makes
 * followed links load inside this view.
 */
package com.garvebex.schoolpapercommunication.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载H5页面的WebView：开启JS，链接在本控件内打开
 */
public class MyWebview extends WebView {

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
