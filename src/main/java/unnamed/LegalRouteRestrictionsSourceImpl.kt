package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import io.reactivex.Observable

/**
 * The legal route restrictions for the restriction checks: each subscription runs a
 * LegalRouteRestrictionsSource, which answers with the stored copy and then with the remote one,
 * and stores that for the next time.
 */
class LegalRouteRestrictionsSourceImpl(
    private val observableConfigurer: ObservableConfigurer,
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val legalRouteRestrictionsService: LegalRouteRestrictionsService,
) : LegalRouteRestrictionsSource2 {

    override fun getLegalRouteRestrictions(): Observable<Resource<LegalRouteRestrictions>> =
        Observable.create { emitter ->
            LegalRouteRestrictionsSource(emitter, observableConfigurer, dataStoreManagerBlocking, legalRouteRestrictionsService)
                .subscribe()
        }
}
