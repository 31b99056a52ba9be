/*
 * Supplies Retrofit service proxies. createService shares one lazily built Retrofit and
 * OkHttpClient held in static fields, with 30-second timeouts and the unauthorized interceptor.
 * createApi builds a new client and Retrofit on every call, with 20-second timeouts, another base
 * URL and no unauthorized interceptor. Relative endpoint paths resolve against the chosen base
 * URL, while absolute mock URLs ignore it.
 */
package com.almenix.data.repository.network;

import java.util.concurrent.TimeUnit;

import com.almenix.data.repository.network.interceptor.ServerSetting;
import com.almenix.data.repository.network.interceptor.UnauthorizedInterceptor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    /**
     * Built on the first getRetrofit call and reused afterwards.
     */
    private static Retrofit retrofit;

    /**
     * The client behind the shared retrofit, assigned in the same first call.
     */
    private static OkHttpClient httpClient;


    public static Retrofit getRetrofit() {

        if (null == retrofit) {

            UnauthorizedInterceptor interceptor = new UnauthorizedInterceptor();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // Only the last setLevel counts, so logging is BASIC: request and response lines
            // without headers.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            Dispatcher dispatcher = new Dispatcher();
            // Enqueued calls through this client run one at a time; the rest wait in the
            // dispatcher queue.
            dispatcher.setMaxRequests(1);
            // Application interceptors run in the order added on the way out and in reverse on the
            // way back, so UnauthorizedInterceptor sees each response first.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ServerSetting())
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(interceptor)
                    .dispatcher(dispatcher)
                    .build();

            // A relative path like "wallets/cash/history" resolves to this base plus that path; an
            // absolute URL replaces it.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://services.appvendor.example/mobileappapi/v1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }

        return retrofit;
    }


    /**
     * Each call makes a new proxy, but all proxies share the single client and its one-request
     * dispatcher.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    public static <T> T createApi(Class<T> serviceClass) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        Dispatcher dispatcher = new Dispatcher();
        // This dispatcher belongs only to the client built in this call, so the one-at-a-time
        // limit holds per service, not across services.
        dispatcher.setMaxRequests(1);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ServerSetting())
                .addInterceptor(loggingInterceptor)
                .dispatcher(dispatcher)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://appvendor.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit.create(serviceClass);
    }


}
