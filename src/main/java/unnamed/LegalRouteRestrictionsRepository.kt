/*
 * Exposes legal route restrictions, read from the remote config source, as an Observable set up by
 * observableConfigurer.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import io.reactivex.Observable

class LegalRouteRestrictionsRepository(
    private val observableConfigurer: ObservableConfigurer,
    private val appDataFirebaseRepository: RemoteConfigSource,
) : LegalRouteRestrictionsService {

    override val restrictions: Observable<LegalRouteRestrictions>
        get() {
            return observableConfigurer.configureObservable(
                Observable.create { emitter ->
                    emitter.onNext(appDataFirebaseRepository.getLegalRouteRestrictions()!!)
                    emitter.onComplete()
                }
            )
        }
}
