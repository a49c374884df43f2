/*
 * Wires the voucher feature by hand: a Retrofit API, a service built on it, a repository built on
 * the service and OAuth helpers, and a view-model factory built on the repository.
 */
package unnamed

import com.ba.mobile.BuildConfig
import retrofit2.Retrofit

object VoucherModule {

    fun createVoucherApi(retrofit: Retrofit): Itinerary2 = retrofit.create(Itinerary2::class.java)

    fun createVoucherService(voucherApi: Itinerary2, observableConfigurer: ObservableConfigurer): VoucherService {
        // With FEATURE_STUB set, the returned service is built without voucherApi, so the API is
        // passed in but not used.
        return if (BuildConfig.FEATURE_STUB) VoucherRepositoryImpl3(observableConfigurer)
        else VoucherRepositoryImpl2(voucherApi, observableConfigurer)
    }

    fun createVoucherRepository(
        observableConfigurer: ObservableConfigurer,
        voucherService: VoucherService,
        oAuthService: OAuthTokenProvider,
        oAuthResponseHandler: ContentProvider2
    ): VoucherRepository =
        VoucherRepositoryImpl(observableConfigurer, voucherService, oAuthService, oAuthResponseHandler)

    fun createVoucherInteractor(
        repository: VoucherRepository,
        observableConfigurer: ObservableConfigurer,
        errorHandler: ErrorMapper,
    ): VoucherViewModelFactory {
        return VoucherViewModelFactory(
            repository,
            observableConfigurer,
            errorHandler,
        )
    }
}
