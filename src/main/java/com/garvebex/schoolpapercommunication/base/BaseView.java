/*
 * Calls every MVP screen offers its presenter: a Context, a loading indicator and an error
 * display.
 */
package com.garvebex.schoolpapercommunication.base;

import android.content.Context;

/**
 * MVP中View的基础接口
 */
public interface BaseView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
