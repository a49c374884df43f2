/*
 * Feeds legal route restrictions into a NetworkBoundResource. loadFromDb parses the JSON stored
 * under one key, and createNetworkCall uses the service's restrictions stream. convertLocalResult
 * saves its argument as JSON under the same key before emitting it, so a later loadFromDb returns
 * it. The converter passes items through unchanged, and init does nothing.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer

class LegalRouteRestrictionsSource(
    emitter: ObservableEmitter<Resource<LegalRouteRestrictions>>,
    private val observableConfigurer: ObservableConfigurer,
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val legalRouteRestrictionsService: LegalRouteRestrictionsService
) : NetworkBoundResource<LegalRouteRestrictions, LegalRouteRestrictions>(emitter, observableConfigurer) {

    companion object {
        private const val LEGAL_ROUTE_RESTRICTIONS = "LEGAL_ROUTE_RESTRICTIONS"
    }

    override fun loadFromDb(): Observable<LegalRouteRestrictions> {
        // With nothing stored, the default JSON parses to restrictions with an empty
        // restrictedRoutes list. Observable.just takes an already parsed value, so parsing happens
        // when loadFromDb is called, not on subscription.
        return observableConfigurer.configureObservable(
            Observable.just(
                JsonParser.fromJson<LegalRouteRestrictions>(
                    Gson(),
                    dataStoreManagerBlocking.getString(LEGAL_ROUTE_RESTRICTIONS, """{"restrictedRoutes":[]}"""),
                    LegalRouteRestrictions::class.java
                )
            )
        )
    }

    override fun createNetworkCall(): Observable<LegalRouteRestrictions> =
        legalRouteRestrictionsService.restrictions

    override fun getTag(): String =
        LegalRouteRestrictionsSource::class.java.simpleName

    override fun getConverter(): ObservableTransformer<LegalRouteRestrictions, LegalRouteRestrictions> = ObservableTransformer {
        it
    }
    override fun init() {
    }

    override fun convertLocalResult(result: LegalRouteRestrictions): Observable<LegalRouteRestrictions> {
        dataStoreManagerBlocking.putString(
            LEGAL_ROUTE_RESTRICTIONS,
            GsonBuilder().create().toJson(result)
        )
        return observableConfigurer.configureObservable(
            Observable.just(
                result
            )
        )
    }

    /**
     * Returning true requests a fetch for any cached value, empty or not.
     */
    override fun shouldFetch(localData: LegalRouteRestrictions): Boolean = true

}
