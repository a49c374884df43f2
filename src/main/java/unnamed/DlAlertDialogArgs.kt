/*
 * Holds the navigation arguments for an alert dialog and converts them to and from a Bundle under
 * fixed string keys. fromBundle reads exactly the keys that toBundle writes, so the two
 * round-trip.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class DlAlertDialogArgs(
    val description: String? = null,
    val heading: String? = null,
    val primaryButton: String? = null,
    val secondaryButton: String? = null,
    val imageButton: Int = 0,
    val requestCode: Int = 0) : NavArgs {



    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DlAlertDialogArgs {
            // Sets the class loader on the bundle before any value is read, so values are read
            // with this class's loader.
            bundle.setClassLoader(DlAlertDialogArgs::class.java.classLoader)
            // A missing key yields null for the strings and 0 for the ints, the same as the
            // constructor defaults. A key stored with a null string also reads back as null.
            return DlAlertDialogArgs(
                    description = if (bundle.containsKey("description")) bundle.getString("description") else null,
                    heading = if (bundle.containsKey("heading")) bundle.getString("heading") else null,
                    primaryButton = if (bundle.containsKey("primaryButton")) bundle.getString("primaryButton") else null,
                    secondaryButton = if (bundle.containsKey("secondaryButton")) bundle.getString("secondaryButton") else null,
                    imageButton = if (bundle.containsKey("imageButton")) bundle.getInt("imageButton") else 0,
                    requestCode = if (bundle.containsKey("requestCode")) bundle.getInt("requestCode") else 0)
        }
    }

    /**
     * Every field is written, nulls included, so fromBundle on the result gives an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("description", this.description)
        result.putString("heading", this.heading)
        result.putString("primaryButton", this.primaryButton)
        result.putString("secondaryButton", this.secondaryButton)
        result.putInt("imageButton", this.imageButton)
        result.putInt("requestCode", this.requestCode)
        return result
    }
}
