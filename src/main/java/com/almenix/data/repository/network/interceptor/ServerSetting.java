package com.almenix.data.repository.network.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points the app at another server: the system property almenix.server
 * (for example http://127.0.0.1:8080). When it is given, every call keeps its path and goes to
 * that scheme, host and port instead of the one the code names; without it the code's URLs stay.
 */
public final class ServerSetting implements Interceptor {

    public static final String PROPERTY = "almenix.server";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.parse(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
