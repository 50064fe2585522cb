/*
 * Caches one Retrofit per host type, each with its own OkHttpClient. The client's interceptor
 * rewrites hard-coded hosts through HostType.mapUrl before each request is sent. Callers reach a
 * Retrofit through getInstance(hostType).getRetrofit().
 */
package com.example.hxy_baseproject.http;

import android.util.SparseArray;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 每个HostType一个Retrofit: base URL来自HostType.getHost, 回复用Gson转换, 接口返回rx.Observable。
 * 写死主机的URL经HostType.mapUrl转到对应的服务器。
 */
public class RetrofitManager {

    private static final SparseArray<RetrofitManager> managers = new SparseArray<>();

    private final Retrofit retrofit;

    private RetrofitManager(int hostType) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    String mapped = HostType.mapUrl(url);
                    // A URL that mapUrl leaves unchanged keeps the original request; only a
                    // changed URL builds a new one.
                    if (!mapped.equals(url)) {
                        request = request.newBuilder().url(mapped).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(HostType.getHost(hostType))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized because SparseArray is not thread-safe, and so that two first calls for one
     * type cannot build two clients. hostType must be one of the HostType constants, since getHost
     * indexes a fixed array of names.
     */
    public static synchronized RetrofitManager getInstance(int hostType) {
        RetrofitManager manager = managers.get(hostType);
        if (manager == null) {
            manager = new RetrofitManager(hostType);
            managers.put(hostType, manager);
        }
        return manager;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
