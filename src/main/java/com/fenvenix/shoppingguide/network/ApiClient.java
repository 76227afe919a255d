/*
 * Builds Retrofit services and runs their calls. create makes an ApiService that parses with Gson
 * and returns RxJava Observables. request subscribes to one of those Observables, unwraps the
 * BaseResponse and passes the data or the error to callbacks. logError supplies an error callback
 * that only logs, and baseUrl lets a JVM system property override the address the caller passes
 * in.
 */
package com.fenvenix.shoppingguide.network;

import com.fenvenix.shoppingguide.util.common.LogUtil;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端；系统属性 guide.api.base 可把代码里的服务器地址换成别的地址
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "guide.api.base";

    /**
     * Returns the property's value when it is set, otherwise the given address; Retrofit requires
     * the result to end in a slash.
     */
    public static String baseUrl(String baseUrl) {
        return System.getProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public static ApiService create(String baseUrl) {
        // Every call builds a new Retrofit instance and a new service proxy.
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * 在 io 线程请求，主线程交出 data；status 不为 1 时按错误处理
     */
    public static <T> void request(Observable<BaseResponse<T>> observable, Action1<T> onData, Action1<Throwable> onError) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BaseResponse<T>, T>() {
                    @Override
                    public T call(BaseResponse<T> response) {
                        if (response.getStatus() != 1) {
                            throw new IllegalStateException("status " + response.getStatus());
                        }
                        return response.getData();
                    }
                })
                .subscribe(onData, onError);
    }

    /**
     * 只记日志的错误处理
     */
    public static Action1<Throwable> logError(final String tag) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error(tag + "-->" + throwable);
            }
        };
    }
}
