package unnamed

import io.reactivex.Observable
import okhttp3.RequestBody

interface SharedStateSource {
    /**
     * Callers observe RequestBody values through the returned Observable stream.
     */
    fun getState(): Observable<RequestBody>
}
