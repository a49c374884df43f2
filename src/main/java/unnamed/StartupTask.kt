package unnamed

import com.ba.mobile.BritishAirwaysApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The older home screen's start: when the screen opens before the app's start-up steps have run
 * (the splash screen runs them), it runs them (AppInitializer), off the main thread.
 */
class StartupTask {

    /** Implemented by the application component. */
    interface Holder {
        fun getAppInitializer(): AppInitializer
    }

    private companion object {
        val starting = AtomicBoolean(false)
    }

    fun run() {
        if (!BritishAirwaysApplication.isInitialised && starting.compareAndSet(false, true)) {
            val context = BritishAirwaysApplication.getInstance().applicationContext
            val appInitializer = ComponentFactory3.getEntryPoint(context, Holder::class.java).getAppInitializer()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    appInitializer.initialize()
                    BritishAirwaysApplication.isInitialised = true
                } finally {
                    starting.set(false)
                }
            }
        }
    }
}
