/*
 * Creates the Retrofit service lazily on first use and keeps it for every later call. The client
 * waits at most 15 s to connect and 30 s for each read.
 */
package com.drabeto.learncenter.net;

import com.drabeto.learncenter.common.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one IdeaApiService on Constant.BASE_URL: Gson reads the answers and each call is an
 * RxJava 2 Observable.
 */
public class IdeaApi {
    private static IdeaApiService apiService;

    /**
     * Synchronized so two threads making the first call at the same time cannot build two
     * services.
     */
    public static synchronized IdeaApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IdeaApiService.class);
        }
        return apiService;
    }
}
