/*
 * Adds request headers and decides whether a 403 response should be retried, doing either only
 * while isTravelAdvisoryShown is true. attachHeaders adds a fixed mobile header in debug or test
 * builds, plus a sensor-data header for URLs the UrlHandler accepts. shouldRetryResponse parses
 * the 403 body as JSON or XML, hands its code and title to trackAction, and asks for a retry
 * whenever no exception is thrown.
 */
package com.ba.mobile.common.botmanager

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import org.simpleframework.xml.core.Persister
import unnamed.AppLogger
import unnamed.BookingPreferences
import unnamed.BuildFlags
import unnamed.JsonParser
import unnamed.HeaderInterceptor
import unnamed.HeaderSetter
import unnamed.StringDecryptor
import unnamed.UrlHandler

class BotManagerSecureHeaderManager(
    private val featureFlags: BookingPreferences,
    private val protectedUrlPathList: UrlHandler,
    private val trackAction: (String) -> Unit,
    private val getSensorData: () -> String = {
        StringDecryptor.getToken()
    }
) : HeaderInterceptor {

    override fun attachHeaders(url: String, headerWrapper: HeaderSetter) {
        with(featureFlags) {
            if (isTravelAdvisoryShown()) {
                if (isSecureHeaderEnabled()) {
                    headerWrapper.setHeader("x-ba-mobile-header","Android-BA2Go")
                }
                // A URL the handler rejects gets no sensor header, but it may still carry the
                // mobile header set above.
                val canHandle = protectedUrlPathList.canHandleUrl(url)
                if (canHandle) {
                    headerWrapper.setHeader("X-acf-sensor-data", getSensorData())
                    AppLogger.i("Adding header X-acf-sensor-data to $url")
                } else {
                    AppLogger.i("Skipping $url")
                }
            }
        }
    }

    override fun shouldRetryResponse(
        requestUrl: String,
        responseCode: Int,
        responseBody: String?,
        isJson: Boolean,
    ): Boolean {
        // Only a 403 that has a body is examined; any other code, a null body or the flag being
        // off gives false without parsing.
        return if (featureFlags.isTravelAdvisoryShown() && responseCode == 403 && responseBody != null) {
            try {
                if (isJson) {
                    val securityErrorJson = JsonParser.fromJson(Gson(), responseBody, SecurityErrorJson::class.java)
                    val code = securityErrorJson?.error?.code
                    val title = securityErrorJson?.error?.title
                    reportSecurityError(code, title, requestUrl)
                } else {
                    val serializer = Persister()
                    val securityErrorXml = serializer.read(SecurityErrorXml::class.java, responseBody)
                    reportSecurityError(securityErrorXml.code, securityErrorXml.title, requestUrl)
                }
                // A retry is requested even when code or title is missing and nothing was tracked;
                // only an exception thrown while parsing or tracking gives false.
                true
            } catch (e: Exception) {
                AppLogger.d(e)
                false
            }
        } else {
            false
        }
    }

    @VisibleForTesting
    fun isSecureHeaderEnabled() = BuildFlags.isDebugBuild || BuildFlags.isTestBuild

    // Tracks nothing unless both values are present; for example, code A1, title Blocked and url
    // /booking send A1:Blocked:/booking.
    fun reportSecurityError(code: String?, title: String?, url: String) {
        if (code != null && title != null) {
            trackAction("$code:$title:$url")
        }
    }

    // With strict = false, unknown elements under the error root are ignored, and each field stays
    // null when its element is absent.
    @Root(name = "error", strict = false)
    class SecurityErrorXml {
        @get:Element(name = "code", required = false)
        @set:Element(name = "code", required = false)
        var code: String? = null

        @get:Element(name = "title", required = false)
        @set:Element(name = "title", required = false)
        var title: String? = null
    }

    class SecurityErrorJson {
        @SerializedName("error")
        var error: Error? = null
            private set

        class Error {
            @SerializedName("code")
            var code: String? = null
                private set

            @SerializedName("title")
            var title: String? = null
                private set
        }
    }
}
