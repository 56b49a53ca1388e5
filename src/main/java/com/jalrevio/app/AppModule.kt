/*
 * Hilt singleton module that builds one Retrofit client and derives three API interfaces and their
 * repositories from it. The OkHttp client carries a body logger, a per-request Accept-Language
 * header and NoContentInterceptor. Every API provider calls create on that same Retrofit, and each
 * repository provider wraps one of those API instances. The Application and the Prefs object are
 * also exposed for injection.
 */
package com.jalrevio.app

import android.app.Application
import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder
import com.jalrevio.core.Constants
import com.jalrevio.core.api.API
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.repository.KidsCheckinRepositoryImpl
import com.jalrevio.kids.data.repository.KidsCheckoutRepositoryImpl
import com.jalrevio.kids.data.repository.ManageFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterKidRepositoryImpl
import com.jalrevio.kids.ui.feature.checkin.domain.repository.KidsCheckinRepository
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository
import com.jalrevio.ministries.data.remote.Api
import com.jalrevio.ministries.data.repository.ministries.MinistriesRepository
import com.jalrevio.ministries.data.repository.ministries.MinistriesRepositoryImpl
import com.jalrevio.ministries.data.repository.socialproject.SocialProjectRepository
import com.jalrevio.ministries.data.repository.socialproject.SocialProjectRepositoryImpl
import com.jalrevio.webview.BuildConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.Locale

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Singleton scope builds this once, on first injection, so the whole app shares one OkHttp
     * client, its connection pool and its interceptor chain.
     */
    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        val logInterceptor = HttpLoggingInterceptor().apply {
            // Bodies carry personal data and tokens, so only debug builds log them.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        }

        val headerInterceptor: Interceptor =
            Interceptor { chain: Interceptor.Chain ->
                val originalRequest: Request = chain.request()
                // newBuilder copies the URL, method, body and headers; header() then replaces any
                // Accept-Language the caller already set instead of adding a second one.
                val builder: Request.Builder = originalRequest.newBuilder()
                // The locale is read on every request, so a change of device language applies to
                // the next call without rebuilding the client.
                val currentLocale = Locale.getDefault()
                val info = "Locale " +
                        "${currentLocale.language} / " +
                        "${currentLocale.displayLanguage} / " +
                        "${currentLocale.isO3Language} / " +
                        "$currentLocale"
                Log.d("API", info)
                // toLanguageTag() gives forms such as "pt-BR", or just "en" when no country is set.
                builder.header("Accept-Language", currentLocale.toLanguageTag())
                chain.proceed(builder.build())
            }

        // OkHttp runs application interceptors in the order added, so the logger sees each request
        // before Accept-Language is set, and sees the response only after the two later
        // interceptors have handled it.
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            addInterceptor(logInterceptor)
            addInterceptor(headerInterceptor)
            addInterceptor(NoContentInterceptor())
        }

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Retrofit asks converter factories in order. Scalars comes first, so a method declared to
        // return String or a primitive gets the raw body text, and every other type falls through
        // to Gson.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Constants.DOMAIN_URL)
            .client(httpClient.build())
            .build()
    }

    /**
     * Prefs is an object, so this returns its single instance; IgrejaApplication.onCreate calls
     * Prefs.init before any activity is created.
     */
    @Provides
    @Singleton
    fun providePreferences(): Prefs {
        return Prefs
    }

    /**
     * Every API provider calls create on the same Retrofit, so all three interfaces share one
     * client, base URL and converter chain.
     */
    @Provides
    @Singleton
    fun providesIgrejaApi(retrofit: Retrofit): API {
        return retrofit.create(API::class.java)
    }

    @Provides
    @Singleton
    fun provideKidsApi(retrofit: Retrofit): API_KIDS {
        return retrofit.create(API_KIDS::class.java)
    }

    @Provides
    @Singleton
    fun provideMinistriesApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }

    /**
     * Binds the Application as the injected Context, so singletons that take a Context hold one
     * that lives as long as the process, not as long as an activity.
     */
    @Provides
    @Singleton
    fun provideContext(app: Application): Context {
        return app
    }

    @Provides
    @Singleton
    fun provideBuildInfo(): BuildConfigInfo {
        return BuildConfigInfo("4.1.6", "com.jalrevio.luzjdamerica.go")
    }

    // Repositories

    @Provides
    @Singleton
    fun provideRepositoryRegisterFamily(api: API_KIDS): RegisterFamilyRepository {
        // The five kids repositories each wrap the single API_KIDS instance and are singletons
        // themselves.
        return RegisterFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryRegisterKid(api: API_KIDS): RegisterKidRepository {
        return RegisterKidRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryManageFamily(api: API_KIDS): ManageFamilyRepository {
        return ManageFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckin(api: API_KIDS): KidsCheckinRepository {
        return KidsCheckinRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckout(api: API_KIDS): KidsCheckoutRepository {
        return KidsCheckoutRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryMinistries(api: Api): MinistriesRepository {
        return MinistriesRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositorySocialProject(api: Api): SocialProjectRepository {
        return SocialProjectRepositoryImpl(api)
    }

}
