package unnamed

import android.app.Activity
import io.reactivex.schedulers.Schedulers

/**
 * The route data retry handler of the booking and flight status screens: when one of them starts
 * while the airport store is still empty (the start-up routes download failed or has not run), the
 * routes are downloaded again through [getAirportsUseCase], which fills [baAirportsSqliteDb].
 * Only one download runs at a time. register, attach and checkRouteData are the names the screens
 * call it by.
 */
class AirportsRepository(
    private val getAirportsUseCase: AirportsSource,
    private val baAirportsSqliteDb: AirportRepository,
) {
    private var download: io.reactivex.disposables.Disposable? = null

    fun checkRouteData(activity: Activity) {
        if (!baAirportsSqliteDb.getAllAirports().isNullOrEmpty()) return
        if (download?.isDisposed == false) return
        AppLogger.logger.log("No route data on %s, downloading routes again", activity.javaClass.simpleName)
        download = getAirportsUseCase.getAirports()
            .filter { it.status == "SUCCESS" || it.status == "ERROR" }
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribe({ resource ->
                AppLogger.logger.log("Route data retry finished: %s, %s airports", resource.status, resource.data?.size)
            }) { e ->
                ErrorLogger.logException(e)
            }
    }

    fun register(activity: Activity) = checkRouteData(activity)

    fun attach(activity: Activity) = checkRouteData(activity)
}
