/*
 * Sits in an OkHttp client's interceptor chain and looks at each reply after the request has gone
 * through; the status code alone decides whether the reply is rewritten.
 */
package com.jalrevio.app

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Retrofit turns a 204 No Content reply into a null body, which a call declared to return an
 * object cannot take. The 204 is passed on as a 200 with an empty JSON object, so Gson gives an
 * empty object. Every other reply passes untouched.
 */
class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 204) {
            return response
        }
        // newBuilder keeps the original headers and request, so only the code and body change.
        return response.newBuilder()
            .code(200)
            .body("{}".toResponseBody("application/json".toMediaType()))
            .build()
    }

}
