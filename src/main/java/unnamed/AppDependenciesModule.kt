/*
 * Builds the app's objects by hand. Each provide method constructs a new implementation from the
 * dependencies passed in and keeps nothing itself. Three chains share the remote config source.
 * Legal-route restrictions run from service to repository to the view model factory, which also
 * takes both rules engines. Terms-and-conditions acceptance runs from Room database to DAO,
 * repository and use case. Protected URL paths run from DAO to repository to checker. The caller
 * must feed each step's result into the next, so calls follow these chains in order.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.ba.mobile.common.remoteconfig.protectedurlpaths.database.ProtectedPathDatabase
import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase
import com.ba.mobile.common.remoteconfig.termsandconditions.repository.TermsAndConditionsRepositoryImpl

class AppDependenciesModule {

    fun provideLegalRouteRepository(
        observableConfigurer: ObservableConfigurer,
        dataStoreManagerBlocking: DataStoreManagerBlocking,
        legalRouteRestrictionsService: LegalRouteRestrictionsService
    ): LegalRouteRestrictionsSource2 = LegalRouteRestrictionsSourceImpl(
        observableConfigurer, dataStoreManagerBlocking, legalRouteRestrictionsService
    )

    fun provideLegalRouteRulesEngine(): LegalRouteRestrictionChecker = LegalRouteRestrictionFilter()

    fun provideLegalRouteRestrictionsService(
        observableConfigurer: ObservableConfigurer,
        appDataFirebaseRepository: RemoteConfigSource
    ): LegalRouteRestrictionsService =
        LegalRouteRestrictionsRepository(observableConfigurer, appDataFirebaseRepository)

    fun provideRouteRestrictionsChecker(
        repository: LegalRouteRestrictionsSource2,
        legalRouteRestrictionsRulesEngine: LegalRouteRestrictionChecker,
        routeRestrictionRulesEngine: RouteRestrictionRulesEngine,
        observableConfigurer: ObservableConfigurer
    ): RestrictionsViewModelFactory = RestrictionsViewModelFactory(
        repository,
        legalRouteRestrictionsRulesEngine,
        routeRestrictionRulesEngine,
        observableConfigurer
    )

    fun provideProtectedPathListChecker(
        protectedUrlPathListRepository: UriProvider2
    ): UrlHandler =
        ProtectedUrlPathListImpl(protectedUrlPathListRepository)

    /**
     * The same AirportRepository is also needed by provideTermsAndConditionsUseCase.
     */
    fun provideRouteRestrictionRulesEngine(baAirportsSqliteDb: AirportRepository): RouteRestrictionRulesEngine =
        RouteRestrictionRulesEngineImpl(baAirportsSqliteDb)


    fun provideTermsAndConditionsAcceptanceDao(
        termsAndConditionsAcceptanceDatabase: TermsAndConditionsAcceptanceDatabase
    ): TermsAndConditionsDao = termsAndConditionsAcceptanceDatabase.getTermsAndConditionsDao()

    /**
     * Each call builds a new Room database object on the file named
     * terms-and-conditions-acceptance-db, so the caller should keep one instance and pass it to
     * provideTermsAndConditionsAcceptanceDao.
     */
    fun provideTermsAndConditionsDatabase(
        context: Context,
    ): TermsAndConditionsAcceptanceDatabase = Room.databaseBuilder(
        context,
        TermsAndConditionsAcceptanceDatabase::class.java,
        "terms-and-conditions-acceptance-db"
    ).build()

    /**
     * The result is typed as PassengerNamesSource, which is the type
     * provideTermsAndConditionsUseCase takes.
     */
    fun provideTermsAndConditionsRepository(
        termsAndConditionsAcceptanceDao: TermsAndConditionsDao,
        appDataFirebaseRepository: RemoteConfigSource,
    ): PassengerNamesSource = TermsAndConditionsRepositoryImpl(termsAndConditionsAcceptanceDao, appDataFirebaseRepository)

    fun provideTermsAndConditionsUseCase(
        termsAndConditionsRepository: PassengerNamesSource,
        baAirportsSqliteDb: AirportRepository,
        featureFlags: FeatureFlags,
    ): FlightSegmentValidator =
        TermsAndConditionsAcceptanceUseCaseImpl(termsAndConditionsRepository, baAirportsSqliteDb, featureFlags)


    /**
     * This database is obtained through ProtectedPathDatabase.getInstance rather than built with
     * Room here, unlike the terms database.
     */
    fun provideProtectedPathDao(
        context: Context,
    ): ProtectedPathDao =
        ProtectedPathDatabase.getInstance(context).getProtectedPathDao()

    fun provideProtectedUrlPathListRepository(
        protectedPathDao: ProtectedPathDao,
        appDataFirebaseRepository: RemoteConfigSource,
    ): UriProvider2 = ProtectedUrlPathListRepositoryImpl(protectedPathDao, appDataFirebaseRepository)

}
