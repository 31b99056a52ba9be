/*
 * OkHttp interceptor that forwards each request and logs the status code. On a 401 it posts an
 * IntValue(401) on the default EventBus so subscribers can react, then returns the response.
 */
package com.almenix.data.repository.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import com.almenix.model2.IntValue;

public final class UnauthorizedInterceptor implements Interceptor {

    private final String logTag = UnauthorizedInterceptor.class.getSimpleName();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // Copies the request with the same headers, method and body before proceeding down the
        // chain.
        Request.Builder newRequest = request.newBuilder().headers(request.headers()).method(request.method(), request.body());
        okhttp3.Response response = chain.proceed(newRequest.build());
        Log.d(logTag, "Code : " + response.code());

        // Default EventBus subscribers are called on the posting thread, which here is the network
        // thread running this call.
        if (response.code() == 401) {
            // Let subscribers know the session is no longer authorized
            EventBus.getDefault().post(new IntValue(401));
            // The rebuilt response keeps the same headers, body and 401 code.
            response = response.newBuilder().headers(response.headers()).body(response.body()).code(401).build();
        }
        return response;
    }

}
