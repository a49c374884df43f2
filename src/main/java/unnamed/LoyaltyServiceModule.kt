package unnamed

import retrofit2.Retrofit

/**
 * Provides the loyalty accounts service (ComponentFactory4): Retrofit builds it from the
 * interface's annotations, as the application component does.
 */
object LoyaltyServiceModule {

    fun provideLoyaltyService(retrofit: Retrofit): LoyaltyService =
        retrofit.create(LoyaltyService::class.java)
}
