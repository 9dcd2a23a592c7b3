/*
 * Passes each item an RxJava stream emits to onSucced, logs each error and shows it as a short
 * toast, and does nothing on completion.
 */
package com.garvebex.schoolpapercommunication.base;

import android.util.Log;
import android.widget.Toast;

import com.garvebex.schoolpapercommunication.MyAplication;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 网络请求的订阅者：成功时回调onSucced，失败时提示错误信息
 */
public abstract class DefaultSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSucced(t);
    }

    public abstract void onSucced(T t);

    @Override
    public void onError(Throwable t) {
        Log.e("DefaultSubscriber", "onError: " + t.getMessage());
        // Uses the application context because the subscriber has no screen; Toast needs a thread
        // with a Looper, so errors must arrive on the main thread.
        Toast.makeText(MyAplication.getAppContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
