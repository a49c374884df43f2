/*
 * Loads city and contextual images through an OkHttp client with a disk cache, installing the
 * configured loader as the global ImageLoader instance while it is being constructed. Each load
 * method builds a URL with buildImageUrl (or takes one), asks the global loader for a request, and
 * switches it to offline-only fetching when isOfflineModeActive holds. It can then add a
 * placeholder, blur or fit before fetching or drawing into a view. Results go back through
 * listener callbacks, activity dispatch calls or a resumed coroutine, and failures go to the
 * exception logger. The load methods read the global loader, so they rely on the constructor
 * having installed it first.
 */
package unnamed

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.activity.launch.NextFlightBackgroundImageView
import com.ba.mobile.enums.ImageSizeEnum
import com.ba.mobile.enums.UrlEnum
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

class CachedImageLoader(
    context: Context,
    private val settingsDataHelper: FeatureStore,
    private val connectivityRepository: StatefulItem,
    private val exceptionLoggerV2: Logger2
) {
    // Entry point used to obtain the injected instance
    interface ImageLoaderProvider {
        fun getImageLoader(): CachedImageLoader
    }

    companion object {
        @JvmStatic
        fun getInstance(): CachedImageLoader {
            // The Kotlin lazy default is synchronized, so the component lookup runs once and every
            // later call returns the same object.
            return instanceLazy.value
        }

        private val instanceLazy = lazy { createInstance() }
        private fun createInstance(): CachedImageLoader {
            return ComponentFactory3.get(
                BritishAirwaysApplication.getInstance().getApplicationContext(),
                CachedImageLoader.ImageLoaderProvider::class.java
            ).getImageLoader()
        }
    }

    /**
     * This must stay declared above the init block, because init reads cache; Kotlin runs
     * initializers in source order, so a later declaration would still be null there.
     */
    private val lazyCache = lazy { createDiskCache(context) }

    init {
        // The client rewrites each response's caching header and stores bodies in the lazily
        // created disk cache. Its first access here creates the cache directory object.
        try {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain: Interceptor.Chain ->
                    cacheControlInterceptor(
                        chain
                    )
                }
                .cache(cache)
                .build()
            // Debug indicators and logging are both switched on only when
            // AppInfo.isOverrideEnabled() returns true.
            val imageLoader = ImageLoader.Builder(context)
                .setDebug(AppInfo.isOverrideEnabled())
                .setLoggingEnabled(AppInfo.isOverrideEnabled())
                .downloader(OkHttp3Downloader(client))
                .build()
            ImageLoader.setInstance(imageLoader)
        } catch (e: IllegalStateException) {
            exceptionLoggerV2.logException(e)
        }
    }

    fun loadContextualImage(
        contextualImage: CityImageRequest,
        imageLoaderListener: ImageLoadListener?
    ) {
        // The cityCode!! throws NullPointerException when the request has no city code. The
        // isCached() result is passed in the isBlurred position.
        loadCityImage(
            contextualImage.cityCode!!,
            contextualImage.size,
            contextualImage.isCached(),
            imageLoaderListener
        )
    }

    fun loadCityImage(
        cityCode: String, imageSize: ImageSizeEnum, isBlurred: Boolean,
        listener: ImageLoadListener?
    ) {
        val url = getInstance().buildImageUrl(cityCode, imageSize)
        loadImage(url, isBlurred, listener)
    }

    /**
     * Uses fetch, which has no target view, so the image is only loaded into the cache. The
     * listener gets the url and true on success, or false after the error is logged.
     */
    fun loadImage(url: String, isBlurred: Boolean, listener: ImageLoadListener?) {
        val requestCreator = ImageLoader.getInstance().load(url)

        if (isOfflineModeActive) {
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
        }
        if (isBlurred) {
            requestCreator.transform(BlurTransformation())
        }
        requestCreator.fetch(object : CompletionCallback {
            override fun onSuccess() {
                listener?.onImageLoaded(url, true)
            }

            override fun onFailure(e: Exception) {
                exceptionLoggerV2.logException(e)
                listener?.onImageLoaded(url, false)
            }

        })
    }

    /**
     * Removes every entry from the disk cache shared with the HTTP client. An IOException is
     * logged and the method returns normally.
     */
    fun clearCache() {
        try {
            cache.evictAll()
        } catch (e: IOException) {
            exceptionLoggerV2.logException(e)
        }
    }

    /**
     * For city code "LHR", a size short name "s" and an abbreviation "x", this gives
     * <base>/lhr/s/android-lhr-s-x-1.jpg. The code is lowercased with the root locale.
     */
    fun buildImageUrl(cityCode: String, imageSize: ImageSizeEnum): String {
        return UrlEnum.IMAGE_DOWNLOAD.getUrl() +
                "/" + cityCode.lowercase(
            Locale.ROOT
        ) +
                "/" + imageSize.shortName + "/android-" +
                cityCode.lowercase(Locale.ROOT) + "-" + imageSize.shortName + "-" +
                StringUtils2.getScreenResolution()
                    .getAbbr() + "-1.jpg"
    }

    val cache: Cache
        get() = lazyCache.value

    /**
     * True only when the offline setting is on and the connectivity state is anything other than
     * NON_MOBILE. When true, requests read from cache without using the network.
     */
    val isOfflineModeActive: Boolean
        get() = settingsDataHelper.isOfflineEnabled() && connectivityRepository.getState() != unnamed.NetworkType.NON_MOBILE

    /**
     * The activity is told through dispatchFlag(true) only on success. A failure is only logged,
     * and a null activity is skipped.
     */
    fun loadImageInto(url: String, activity: MyActivity?, imageView: ImageView) {
        val requestCreator = ImageLoader.getInstance().load(url)

        if (isOfflineModeActive) {
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
        }
        requestCreator.into(imageView, object : CompletionCallback {
            override fun onSuccess() {
                if (activity != null) {
                    activity.dispatchFlag(true)
                }
            }

            override fun onFailure(e: Exception) {
                exceptionLoggerV2.logException(e)
            }
        })
    }

    fun loadFullScreenImage(
        imageCode: String?, activity: MyActivity?, imageView: ImageView?,
        placeholderImage: Int, isBlurred: Boolean
    ) {
        // A null or empty code returns without loading anything.
        if (imageCode != null && imageCode.isNotEmpty()) {
            val url = buildImageUrl(imageCode, ImageSizeEnum.FULL_SCREEN)
            val requestCreator = ImageLoader.getInstance().load(url)

            if (isOfflineModeActive) {
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            }
            // Zero or negative values mean no placeholder is set.
            if (placeholderImage > 0) {
                requestCreator.placeholder(placeholderImage)
            }
            // The blurred branch has no callback, so the activity gets no dispatchEvent in that
            // case. The plain branch reports the code with true or false.
            if (isBlurred) {
                requestCreator.transform(BlurTransformation(15f)).into(imageView)
            } else {
                requestCreator.into(imageView, object : CompletionCallback {
                    override fun onSuccess() {
                        if (activity != null) {
                            activity.dispatchEvent(imageCode, true)
                        }
                    }

                    override fun onFailure(e: Exception) {
                        exceptionLoggerV2.logException(e)
                        if (activity != null) {
                            activity.dispatchEvent(imageCode, false)
                        }
                    }
                })
            }
        }
    }

    suspend fun loadBackgroundImage(
        cityCode: String, imageView: NextFlightBackgroundImageView,
        isBlurred: Boolean, @DrawableRes fallback: Int
    ) {
        // Throws IllegalArgumentException when no drawable is given, because the fallback serves
        // as both placeholder and error image.
        require(fallback != View.NO_ID)
        // Suspends until the view callback fires. On failure the coroutine resumes with the
        // exception, so the caller sees it thrown from this call.
        return suspendCoroutine<Unit> { continuation ->
            val requestCreator =
                ImageLoader.getInstance().load(this.buildImageUrl(cityCode, ImageSizeEnum.FULL_SCREEN))
            if (this.isOfflineModeActive) {
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            }
            requestCreator.placeholder(fallback)
            requestCreator.error(fallback)
            if (isBlurred) {
                requestCreator.transform(BlurTransformation(15f)).into(imageView)
            }
            requestCreator.into(imageView, object : CompletionCallback {
                override fun onSuccess() {
                    AppLogger.log("Background image successfully loaded %s", cityCode)
                    continuation.resumeWith(kotlin.Result.success(Unit))
                }

                override fun onFailure(e: Exception) {
                    exceptionLoggerV2.logException(e)
                    continuation.resumeWith(kotlin.Result.failure<Unit>(e))
                }
            })
        }
    }

    fun loadImageForContext(image: CityImageRequest) {
        // Without a city code no URL can be built, so the request is dropped silently.
        if (image.cityCode == null) {
            return
        }
        applyContextualImage(
            image,
            buildImageUrl(image.cityCode, image.size)
        )
    }

    fun applyContextualImage(contextualImage: CityImageRequest, url: String) {
        // Nothing loads when the request has no view. The placeholder is the size's default
        // non-blurred drawable.
        if (contextualImage.imageView != null) {
            val requestCreator = ImageLoader.getInstance().load(url)
                .placeholder(
                    ImageSizeEnum.getDefaultEnumImage(
                        contextualImage.size,
                        false
                    )
                )

            if (isOfflineModeActive) {
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            }
            // Blur strength comes from the request's scale, and fit() resizes to the view bounds
            // only when isFinished is set.
            if (contextualImage.isCached()) {
                requestCreator.transform(BlurTransformation(contextualImage.scale))
            }
            if (contextualImage.isFinished) {
                requestCreator.fit()
            }
            requestCreator.into(contextualImage.imageView)
        }
    }

}

// Marks every image response as cacheable for 90 days
@Throws(IOException::class)
private fun cacheControlInterceptor(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    // header() replaces any Cache-Control the server sent, so the client's cache follows this
    // value instead.
    return response.newBuilder()
        .header("Cache-Control", "max-age=7776000")
        .build()
}

private fun createDiskCache(context: Context): Cache {
    // Lives under the app's cache directory, which the platform may clear. The size limit is
    // Int.MAX_VALUE bytes, about 2 GiB, widened to Long.
    val cacheDir: File = File(context.cacheDir, "app_picasso_images")
    return Cache(cacheDir, Int.MAX_VALUE.toLong())
}
