/*
 * Runs real calls through a copy of AppModule's Retrofit against a local mock server and checks
 * the Accept-Language header, body parsing, logging and the 204 rewrite.
 */
package com.jalrevio.app

import java.util.Locale
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.Call
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {

    /**
     * text reads the body as a String; item parses it as JSON into Item.
     */
    interface Backend {
        @GET("text")
        fun text(): Call<String>

        @GET("item")
        fun item(): Call<Item>
    }

    /**
     * name is nullable so that an empty JSON object still parses, leaving name null.
     */
    class Item(val name: String?)

    private val server = MockWebServer()
    /**
     * newBuilder keeps the app's client and converters and changes only the base URL.
     */
    private val backend = AppModule.provideRetrofit().newBuilder()
        .baseUrl(server.url("/"))
        .build()
        .create(Backend::class.java)
    /**
     * Saved so tearDown can restore it after a test changes it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        server.shutdown()
    }

    @Test
    fun acceptLanguageFollowsDefaultLocaleAtCallTime() {
        server.enqueue(MockResponse().setBody("a"))
        server.enqueue(MockResponse().setBody("b"))
        // The header is read at each call, giving pt-BR first and en second.
        Locale.setDefault(Locale("pt", "BR"))
        backend.text().execute()
        Locale.setDefault(Locale.ENGLISH)
        backend.text().execute()
        assertEquals("pt-BR", server.takeRequest().getHeader("Accept-Language"))
        assertEquals("en", server.takeRequest().getHeader("Accept-Language"))
    }

    @Test
    fun bodiesParseAsPlainTextOrLenientJson() {
        server.enqueue(MockResponse().setBody("plain \"text\""))
        // The unquoted key is not strict JSON, so it only parses if the converter is lenient.
        server.enqueue(MockResponse().setBody("{name: \"Ana\"}"))
        // The quotes survive, so String bodies skip JSON parsing.
        assertEquals("plain \"text\"", backend.text().execute().body())
        assertEquals("Ana", backend.item().execute().body()!!.name)
    }

    @Test
    fun releaseBuildLogsNoBodies() {
        val logged = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) {
                logged.append(record.message)
            }

            override fun flush() {}

            override fun close() {}
        }
        // OkHttp's platform logging uses the java.util.logging logger of this name, so a logged
        // body would reach the handler.
        val logger = Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        logger.addHandler(handler)
        server.enqueue(MockResponse().setBody("child record"))
        backend.text().execute()
        logger.removeHandler(handler)
        assertFalse(logged.contains("child record"))
    }

    @Test
    fun noContentGivesEmptyObject() {
        server.enqueue(MockResponse().setResponseCode(204))
        val response = backend.item().execute()
        // The 204 arrives as 200 with "{}", so body() is an Item whose name is null.
        assertEquals(200, response.code())
        assertNull(response.body()!!.name)
    }

}
