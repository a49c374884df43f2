package unnamed

import android.widget.ImageView
import com.ba.mobile.enums.ImageSizeEnum

/**
 * A city background image to load into a view: the city code, the image size, and whether it is
 * shown blurred (isCached), with the blur radius (scale) and whether it is fitted to the view
 * (isFinished).
 */
class CityImageRequest @JvmOverloads constructor(
    val cityCode: String?,
    imageSize: ImageSizeEnum,
    val imageView: ImageView?,
    private val blurred: Boolean = false,
) {
    val size: ImageSizeEnum = imageSize

    var scale: Float = BlurTransformation.DEFAULT_RADIUS

    var isFinished: Boolean = false
        private set

    fun isCached(): Boolean = blurred

    fun markFinished() {
        isFinished = true
    }
}
