package com.garvebex.schoolpapercommunication.base;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 网络请求的订阅者：成功时回调onSucced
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
    }

    @Override
    public void onComplete() {
    }
}
