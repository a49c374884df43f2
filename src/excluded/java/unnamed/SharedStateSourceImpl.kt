/*
 * Exposes state by handing SsoApi's token retrieval result to the observable configurer on each
 * call.
 */
package unnamed

class SharedStateSourceImpl(
    private val ssoApi: SsoApi,
    private val observableConfigurer: ObservableConfigurer
) : SharedStateSource {

    override fun getState(): Observable2<qm5> {
        return observableConfigurer.configureObservable(ssoApi.retrieveSsoToken())
    }
}
