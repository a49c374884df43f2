package unnamed

import io.reactivex.Observable
import okhttp3.RequestBody

interface ResultFlowSource {
    /**
     * Implementations expose their results as an Observable of RequestBody values.
     */
    val results: Observable<RequestBody>
}
