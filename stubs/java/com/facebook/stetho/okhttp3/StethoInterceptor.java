package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp network interceptor (a debugging bridge to Chrome's developer
 * tools, not served here): it passes each request on unchanged.
 */
public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Records nothing for Chrome's developer tools, while Stetho's interceptor reports each
        // request and response there.
        return chain.proceed(chain.request());
    }
}
