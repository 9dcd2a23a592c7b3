/*
 * Builds one Retrofit client for the school web API, with Gson parsing and RxJava2 call adapters,
 * and hands out its HttpService. Callers compose their request Flowables with applaySchedulers,
 * which unwraps the common BaseResponse envelope and sets which threads run the request and the
 * callbacks.
 */
package com.garvebex.schoolpapercommunication.http;

import com.garvebex.schoolpapercommunication.base.BaseResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit网络请求管理
 */
public class HttpManger {
    // 与 CommonValue.Url_tongbuketang 同一服务器
    private static final String BASE_URL = "http://www.campus-portal.example:8089/web_api/";
    private static HttpManger instance;
    private final HttpService httpService;

    private HttpManger() {
        // Built once in the private constructor, so all callers share the same service proxy;
        // Retrofit rejects a base URL that does not end in '/'.
        httpService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    public static synchronized HttpManger getInstance() {
        if (instance == null) {
            instance = new HttpManger();
        }
        return instance;
    }

    public HttpService getHttpServier() {
        return httpService;
    }

    /**
     * 子线程请求、主线程回调；code为"0"时取出result，否则以msg报错
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> applaySchedulers() {
        return new FlowableTransformer<BaseResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseResponse<T>> upstream) {
                // subscribeOn runs the request on the io scheduler; observeOn delivers results and
                // errors on the main thread.
                return upstream.map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) throws Exception {
                        // equals is called on the constant, so a null code counts as a failure
                        // instead of throwing.
                        if (!CommonValue.SUCCESS.equals(response.getCode())) {
                            // The exception reaches the subscriber's onError, with the server's
                            // msg as its message.
                            throw new Exception(response.getMsg());
                        }
                        return response.getResult();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
