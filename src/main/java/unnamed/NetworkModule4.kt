/*
 * Factory functions that assemble the OkHttp and Retrofit pieces for two client families.
 * Interceptors are created first, then added to a caller-supplied builder, and that builder is
 * finally passed to one of the Retrofit factories, which enable TLS 1.2, build the client and
 * attach a converter. The XML and Gson variants differ only in the header content type and the
 * converter factory.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import android.app.Application
import android.content.res.Resources
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object NetworkModule4 {
    /**
     * The host-selection interceptor gets the resources and the environment config it needs to
     * choose a host.
     */
    fun createCapHostSelectionInterceptor(resources: Resources, environmentManager: ApiConfig2): CapHostSelectionInterceptor {
        return CapHostSelectionInterceptor(
            resources,
            environmentManager
        )
    }

    /**
     * Header interceptor for the JSON family; it differs from the XML one only by its content type
     * string.
     */
    fun createCapHeaderInterceptor(applicationContext: Application): UserAgentInterceptor {
        return UserAgentInterceptor(applicationContext, "application/json")
    }


    fun addCapInterceptors(
        defaultBuilder: OkHttpClient.Builder,
        capHostSelectionInterceptor: CapHostSelectionInterceptor,
        capHeaderInterceptor: UserAgentInterceptor,
        botManagerInterceptor: Interceptor
    ): OkHttpClient.Builder {
        // apply changes the builder that was passed in and returns it, so the caller's builder now
        // holds these interceptors. OkHttp runs application interceptors in the order they were
        // added, so host selection runs before the headers and the bot manager.
        return defaultBuilder.apply {
            addInterceptor(capHostSelectionInterceptor)
            addInterceptor(capHeaderInterceptor)
            addInterceptor(botManagerInterceptor)
        }
    }

    /**
     * The header parameter is a plain Interceptor so that the XML header interceptor from
     * createXmlHeaderInterceptor can be passed in.
     */
    fun addCapXmlInterceptors(
        defaultBuilder: OkHttpClient.Builder,
        capHostSelectionInterceptor: CapHostSelectionInterceptor,
        capHeaderInterceptor: Interceptor,
        botManagerInterceptor: Interceptor
    ): OkHttpClient.Builder {
        return defaultBuilder.apply {
            addInterceptor(capHostSelectionInterceptor)
            addInterceptor(capHeaderInterceptor)
            addInterceptor(botManagerInterceptor)
        }
    }

    fun createXmlRetrofit(
        environmentManager: ApiConfig2,
        builder: OkHttpClient.Builder,
        xmlConverterFactory: Converter.Factory
    ): Retrofit {
        // The client is built only after TLS 1.2 is enabled on the builder, so any later change to
        // the builder does not affect this Retrofit.
        val ei = builder.enableTls12().build()

        // The base URL comes from userPoolId; Retrofit rejects a base URL whose path does not end
        // in a slash.
        return Retrofit.Builder()
            .client(ei)
            .baseUrl(environmentManager.userPoolId)
            .addConverterFactory(xmlConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun addOAuthInterceptors(
        defaultBuilder: OkHttpClient.Builder,
        oAuthHeaderInterceptor: OAuthInterceptor,
        botManagerInterceptor: Interceptor
    ): OkHttpClient.Builder {
        // apply here also mutates the given builder, adding the OAuth header before the bot
        // manager.
        return defaultBuilder.apply {
            addInterceptor(oAuthHeaderInterceptor)
            addInterceptor(botManagerInterceptor)
        }
    }

    fun createGsonRetrofit(
        environmentManager: ApiConfig2,
        builder: OkHttpClient.Builder,
        gsonConverterFactory: Converter.Factory
    ): Retrofit {

        // Same build steps as createXmlRetrofit; only the converter factory passed in differs.
        val ei = builder.enableTls12().build()

        return Retrofit.Builder()
            .client(ei)
            .baseUrl(environmentManager.userPoolId)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    /**
     * Returned as a plain Interceptor so that it fits the header parameter of
     * addCapXmlInterceptors.
     */
    fun createXmlHeaderInterceptor(applicationContext: Application): Interceptor {
        return UserAgentInterceptor(applicationContext, "application/xml;charset=UTF-8")
    }

}
