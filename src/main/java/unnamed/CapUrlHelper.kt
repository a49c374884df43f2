package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.BritishAirwaysApplication
import java.util.Locale

@StabilityInferred(parameters = 1)
object CapUrlHelper {

    @JvmStatic
    fun getCapUrl(): String {
        val rawCapUrl = BritishAirwaysApplication.getInstance().environmentManager.apiHost
        // The case check uses Locale.ROOT so device locale rules cannot change it. Any value
        // starting with "http", including "https", is returned unchanged.
        if (!rawCapUrl.lowercase(Locale.ROOT).startsWith("http")) {
            AppLogger.log("Missing protocol on cap url, setting to: https://%s", rawCapUrl)
            // Otherwise the value is prefixed with https.
            return "https://$rawCapUrl"
        }
        return rawCapUrl
    }

    @JvmStatic
    fun isCapEnabled(): Boolean {
        return BritishAirwaysApplication.getInstance().environmentManager.isCapEnabled
    }
}
