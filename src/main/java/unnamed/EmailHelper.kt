/*
 * Builds and launches send intents for two kinds of email: a feedback message filled with
 * diagnostic text, and a lowest-fare message with an HTML body and a booking deep link. For
 * feedback, sendFeedbackEmail joins sections from the private info-text helpers in a fixed order:
 * app, user, next flight, network, device, runtime. Each helper writes its own header line and
 * fields. Each helper also catches its own exceptions and returns whatever text it had built so
 * far, so one failing source leaves a short or empty section instead of aborting the email. Only
 * the device section suspends, because it waits for an external IP lookup run on a background
 * dispatcher.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.ba.mobile.connect.model.ConnectionType
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.URL
import java.nio.charset.StandardCharsets
import java.time.format.DateTimeFormatter
import java.util.Locale

object EmailHelper {

    // Builds a plain-text send intent that attaches a file from the content provider
    fun createTextIntent(subject: String, body: String, fileName: String) = Intent(Intent.ACTION_SEND)?.apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        // The attachment URI is formed by appending fileName to a fixed content-provider
        // authority, so the name must match a file that provider actually serves.
        putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ba.mobile.contentProviders.provider/${fileName}"))
    }

    /**
     * Suspends while the device section fetches the external IP, so it must be called from a
     * coroutine; any exception while building or launching is logged and no chooser appears.
     */
    @JvmStatic
    suspend fun sendFeedbackEmail(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        connectivityRepository: ConnectivityRepository,
        dbHelper: AtlasDatabaseHelper,
        imageFile: File,
        attachScreenshot: Boolean
    ) {
        try {
            // Build and configure fields that will go into the email
            val subject = context.getString(StringIds.feedback_send_email_subject) + " " + AppInfo.versionName
            val body1 = context.getString(StringIds.feedback_send_email_body1)
            val body2 = context.getString(StringIds.feedback_send_email_body2)
            val sb = StringBuilder()
            // A row of asterisks and blank lines separate the user's writing space from the
            // diagnostic block that follows.
            sb.append("\n" + body1 + "\n\n\n****************************************\n" + body2 + "\n\n")
            // Dynamic device/app configuration info
            sb.append(appInfoText(context, dbHelper)).append("\n\n")
            sb.append(userInfoText(context)).append("\n\n")
            sb.append(nextFlightInfoText(context)).append("\n\n")
            sb.append(networkInfoText(context, connectivityRepository)).append("\n\n")
            sb.append(deviceInfoText(context)).append("\n\n")
            sb.append(runtimeInfoText(context)).append("\n            ")
            val description = sb.toString()
            AppLogger.i("description %s", description)

            // Create intent for email and attach screenshot before launching client
            val i = Intent(Intent.ACTION_SEND)
            // The screenshot is attached only when the flag is set and the file exists; otherwise
            // the email carries text only.
            if (attachScreenshot && imageFile.exists()) {
                // getUriForFile maps the file to a content URI under the given authority; it
                // throws if the path lies outside the provider's configured roots, and that lands
                // in the catch below.
                i.putExtra(
                    Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        context, "com.ba.mobile.provider", imageFile
                    )
                )
            }
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf("androidfeedback@mail.example"))
            i.putExtra(Intent.EXTRA_SUBJECT, subject)
            i.putExtra(Intent.EXTRA_TEXT, description)
            // The message/rfc822 type steers the chooser toward email apps rather than every app
            // that accepts plain text.
            i.setType("message/rfc822")
            // Without this grant the chosen app could not open the screenshot's content URI.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val sendEmailTitle = context.getString(StringIds.mbk_send_email_chooser)
            val chooser = Intent.createChooser(i, sendEmailTitle)
            // The chooser goes through the caller's result launcher, so the caller decides what
            // happens when the user comes back.
            activityResultLauncher.launch(chooser)
        } catch (e: Exception) {
            Logger.logException(e)
            AppLogger.e(e, "Error parsing ")
        }
    }

    @JvmStatic
    fun sendLowestPriceEmail(
        activity: Activity,
        urlParams: String,
        arrivalCityName: String?,
        departureCityName: String?,
        lowestPriceUiModel: LowestPricePerDayUiModel
    ) {
        // Set the email information
        val subject = activity.getString(StringIds.lppm_email_subject, arrivalCityName)
        // urlParams is appended directly with no separator, so it must carry its own; for example
        // "?a=1" gives the book-flight URL immediately followed by "?a=1".
        val deepLink = UrlEnum.BOOK_FLIGHT_NON_MOBILE.url + urlParams
        val body = buildLowestPriceEmailBody(
            activity,
            deepLink, lowestPriceUiModel, arrivalCityName, departureCityName
        )
        val email = Intent(Intent.ACTION_SEND)
        // An empty recipient array leaves the To field blank for the user to fill in.
        email.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>())
        email.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The body is HTML paragraphs; fromHtml turns it into styled text so the mail app shows
        // paragraph breaks instead of raw tags.
        email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body))
        email.setType("message/rfc822")
        // Launch the email activity
        val sendEmailTitle = activity.getString(StringIds.mbk_send_email_chooser)
        val chooser = Intent.createChooser(email, sendEmailTitle)
        // Started straight from the activity because no result is needed back.
        activity.startActivity(chooser)
    }

    /**
     * Returns the header, the app version line, and the database version label filled with
     * readDatabaseVersion's value; if any step throws, the lines built before it are returned.
     */
    private fun appInfoText(context: Context, dbHelper: AtlasDatabaseHelper): String {
        var deviceInfo = ""
        try {
            deviceInfo += """${context.getString(StringIds.feedback_app_info_header)}
"""
            deviceInfo += context.getString(StringIds.feedback_app_info_version) + " " + AppInfo.versionName + "\n"
            deviceInfo += context.getString(StringIds.db_version_label, dbHelper.readDatabaseVersion())
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return deviceInfo
    }

    /**
     * Maps the repository's network state to a label. NONE and NON_MOBILE use fixed strings.
     * MOBILE uses the connection type's enum name and falls back to "cellular" when none is
     * returned.
     */
    fun ConnectivityRepository.connectionTypeName(context: Context): String = when (state) {
        NetworkType.NONE -> "none"
        NetworkType.NON_MOBILE -> "NON_MOBILE"
        NetworkType.MOBILE -> currentConnectionType(context)?.name ?: "cellular"
    }

    // Writes the given content to a file in the app's cache directory
    @Throws(IOException::class)
    fun writeCacheFile(context: Context, fileName: String, content: String?) {
        // The path is built by joining strings, so a fileName containing separators would point
        // into a subdirectory, which must already exist.
        val cacheFile = File(context.cacheDir.toString() + File.separator + fileName)
        // createNewFile returns false when the file already exists; writing still proceeds because
        // FileOutputStream truncates the file on open.
        cacheFile.createNewFile()
        val fos = FileOutputStream(cacheFile)
        // use closes the writer and the stream beneath it; println writes the content plus a line
        // separator, and a null content is written as the text "null".
        PrintWriter(OutputStreamWriter(fos, StandardCharsets.UTF_8)).use { pw ->
            pw.println(content)
            pw.flush()
        }
    }

    /**
     * Runs the lookup on the background dispatcher and awaits it, so the caller suspends without
     * blocking its thread; any failure yields an empty string.
     */
    private suspend fun getExternalIpAddress(): String = coroutineScope {
        return@coroutineScope async(AppDispatchers.background()) {
            try {
                // Read external IP address from `api.ipify.org`
                val byteBuffer = ByteArray(1024)
                // A single read fills at most the 1024-byte buffer, and intBuffer holds the byte
                // count that read returned.
                val intBuffer = URL("https://api.ipify.org").openConnection().getInputStream().use { inputStream ->
                    inputStream.read(byteBuffer)
                }
                // If the read returned -1, the negative length makes this constructor throw, and
                // the catch turns that into an empty string.
                String(byteBuffer, 0, intBuffer, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }.await()

    /**
     * Assembles the body as HTML, with an empty paragraph pair between text blocks. The second
     * block is a format string filled with trip type, departure and arrival cities, date and
     * rounded price.
     */
    private fun buildLowestPriceEmailBody(
        context: Context, path: String, lowestPriceUiModel: LowestPricePerDayUiModel, arrivalCityName: String?,
        departureCityName: String?
    ): String {
        // The one-way or return label is lowercased with the device locale so it reads naturally
        // in the middle of a sentence.
        val oneWay: String = if (lowestPriceUiModel.tripType === TripType.ONE_WAY)
            context.getString(StringResources.one_way_trip).lowercase(Locale.getDefault()) else context.getString(
                StringResources.return_trip
            ).lowercase(Locale.getDefault())

        // The date uses pattern "d MMMM" in UK English whatever the device locale, so 5 March
        // becomes "on 5 March".
        return StringBuffer().append("<p>").append(context.getString(StringIds.lppm_email_text1)).append("<p></p>")
            .append(
                context.getString(
                    StringIds.lppm_email_text2,
                    oneWay,
                    departureCityName,
                    arrivalCityName,
                    "on " + lowestPriceUiModel.date.format(DateTimeFormatter.ofPattern("d MMMM", Locale.UK)),
                    lowestPriceUiModel.roundedLowestPriceString
                )
            )
            .append("<p></p>").append(context.getString(StringIds.lppm_email_text3, path)).append("<p></p>")
            .append(context.getString(StringIds.lppm_email_text4)).append("<p></p>")
            .append(context.getString(StringIds.lppm_email_text5)).toString()
    }

    // Return a formatted string of Network information.
    private fun networkInfoText(context: Context, connectivityRepository: ConnectivityRepository): String {
        // Returns the header plus the connection-type line; if building it throws, only the text
        // built so far is returned.
        var networkInfo = ""
        try {
            networkInfo += """${context.getString(StringIds.feedback_network_info_header)}
"""
            networkInfo += context.getString(StringIds.feedback_network_conn_type) + " " + connectivityRepository.connectionTypeName(context)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return networkInfo
    }

    @SuppressLint("MissingPermission")
    private fun currentConnectionType(context: Context): ConnectionType? {
        return null
    }

    // Return a formatted string of device information, including the external IP address when known.
    private suspend fun deviceInfoText(context: Context): String {
        // The lookup is awaited before the try block; an empty result means it failed.
        val ipAddress = getExternalIpAddress()
        var deviceInfo = ""
        try {
            deviceInfo += """${context.getString(StringIds.feedback_device_info_header)}
"""
            // When the lookup failed, the IP line is left out entirely rather than shown blank.
            if (ipAddress.isNotEmpty())
                deviceInfo += "${context.getString(StringIds.feedback_device_ip_address)} ${ipAddress}\n"

            deviceInfo += context.getString(StringIds.feedback_device_model) + " " + Build.MODEL + "\n"
            // The localised-model line always ends with the literal word Android.
            deviceInfo += context.getString(StringIds.feedback_device_localised_model) + " Android\n"
            deviceInfo += context.getString(StringIds.feedback_device_sdk_version) + " " + Build.VERSION.SDK_INT + "\n"
            deviceInfo += context.getString(StringIds.feedback_device_os_version) + " " + Build.VERSION.RELEASE
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return deviceInfo
    }

    // Return a formatted string of user information.
    private fun userInfoText(context: Context): String {
        // Variables used for user info configurable fields
        val isLoggedInFlag2: Boolean
        var loginType2: String
        var userLogin2: String
        val membershipType2: String
        val numOfBookings: String
        var userInfo = ""
        try {
            // The logged-in state is read once and reused for the Yes/No line, the login ID and
            // the tier, so those three lines agree with each other.
            isLoggedInFlag2 = AccountManager.getInstance().hasCustomerSummary()
            userInfo += """${context.getString(StringIds.feedback_user_info_header)}
"""
            loginType2 = context.getString(
                if (isLoggedInFlag2) StringIds.yes else StringIds.no
            ).capitalizeFirst(Locale.getDefault())
            userInfo += (context.getString(StringIds.feedback_user_info_logged_in) + " " + loginType2) + "\n"
            // loginType2 first held the Yes/No text and is now reused for the login-type label.
            loginType2 = loginStatusText(context)
            userInfo += (context.getString(StringIds.feedback_user_info_login_type) + " " + loginType2) + "\n"

            // The login ID and the tier are left blank for users who are not logged in.
            userLogin2 = if (isLoggedInFlag2) {
                AccountManager.getInstance().userLogin2
            } else {
                ""
            }
            userInfo += context.getString(StringIds.feedback_user_info_login_id) + " " + userLogin2 + "\n"

            membershipType2 = if (isLoggedInFlag2) AccountManager.getInstance().membershipType.tierName.capitalizeFirst(
                Locale.getDefault()
            ) else ""
            userInfo += context.getString(StringIds.feedback_user_info_tier) + " " + membershipType2 + "\n"
            // A null booking list counts as zero bookings.
            numOfBookings = (BookingManager.getInstance().getAllBookings()?.size ?: 0).toString()
            userInfo += context.getString(StringIds.feedback_user_info_no_of_bookings) + " " + numOfBookings + "\n"
            // This last line is only the label; no value follows it.
            userInfo += context.getString(StringIds.feedback_user_info_last_updated)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return userInfo
    }

    // Return a formatted string of user login status.
    private fun loginStatusText(context: Context): String {
        // The passenger check comes first, so a session with both a passenger and a customer
        // summary is reported as a single-booking login; an exception yields an empty string.
        var loginType: String
        return try {
            loginType = when {
                AccountManager.getInstance().hasPassenger() -> context.getString(StringIds.feedback_user_info_single_booking)
                AccountManager.getInstance().hasCustomerSummary() -> context.getString(StringIds.feedback_user_info_ec_login)
                else -> context.getString(StringIds.feedback_user_info_not_logged_in)
            }
            loginType
        } catch (ex: Exception) {
            Logger.logException(ex)
            ""
        }
    }

    // Return a formatted string of next flight information.
    private fun nextFlightInfoText(context: Context): String {
        var nextFlightInfo = ""

        try {
            nextFlightInfo += """${context.getString(StringIds.feedback_next_flight_info_header)}
"""
        } catch (ex: Exception) {
            Logger.logException(ex)
            // If even the header cannot be built, the section comes back empty.
            return nextFlightInfo
        }

        try {
            // With no current segment, the section is just the header plus a no-upcoming-flight
            // line.
            if (CheckInHelper.getCurrentSegment() == null) {
                nextFlightInfo += context.getString(StringIds.feedback_next_flight_no_upcoming)
                return nextFlightInfo
            }

            val currFlightSegment = CheckInHelper.getCurrentSegment()
            val nextRtadFlight = FlightManager.getInstance().nextRtadFlight

            nextFlightInfo += """${context.getString(StringIds.feedback_next_flight_booking_ref)} ${currFlightSegment!!.bookingReference}
"""
            nextFlightInfo += """${context.getString(StringIds.feedback_next_flight_sch_dep_time)} ${currFlightSegment.departureDateTimeAsString}
"""
            nextFlightInfo += context.getString(StringIds.feedback_next_flight_rtad_dep_time) + "\n"
            // Real-time departure is taken from the first leg and arrival from the last leg, so a
            // multi-leg trip reports its outer ends; with no real-time flight, only the label line
            // is written.
            nextFlightInfo += if (nextRtadFlight != null) nextRtadFlight.firstLeg.legTimings.displayDepartureTime + "\n" else ""
            nextFlightInfo += """${context.getString(StringIds.feedback_next_flight_sch_arr_time)} ${currFlightSegment.arrivalDateTimeAsString}
"""
            nextFlightInfo += context.getString(StringIds.feedback_next_flight_rtad_arr_time) + "\n"
            nextFlightInfo += if (nextRtadFlight != null) nextRtadFlight.lastFlightLeg.legTimings.displayArrivalTime + "\n" else ""

            // The flight number is carrier code plus suffix, so code "XY" and suffix "123" give
            // "XY123"; a null suffix leaves the value blank even when a code is present.
            val marketedNumber = if (currFlightSegment.marketedSuffix != null) {
                currFlightSegment.marketedCarrierCode + currFlightSegment.marketedSuffix
            } else {
                ""
            }

            nextFlightInfo += """${context.getString(StringIds.feedback_next_flight_marketed)} $marketedNumber
"""
            val operatedNumber = if (currFlightSegment.operatedSuffix != null) {
                currFlightSegment.operatedCarrierCode + currFlightSegment.operatedSuffix
            } else {
                ""
            }
            nextFlightInfo += context.getString(StringIds.feedback_next_flight_operated) + " " + operatedNumber
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return nextFlightInfo
    }

    // Return a formatted string of runtime information.
    private fun runtimeInfoText(context: Context): String {
        var runtimeInfo = ""
        try {
            runtimeInfo += """${context.getString(StringIds.feedback_runtime_info_header)}
"""
            runtimeInfo += context.getString(StringIds.feedback_runtime_screen_resolution) + " " + StringUtils.screenResolution() + "\n"
            // Dimensions are written as width, then " x ", then height, for example "1080 x 2340".
            runtimeInfo += context.getString(StringIds.feedback_runtime_screen_dimens) + " " + StringUtils.screenWidth + " x " + StringUtils.screenHeight
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
        return runtimeInfo
    }
}
