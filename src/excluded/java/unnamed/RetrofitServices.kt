package unnamed

abstract class RetrofitServices {

    companion object {
        /**
         * Builds the PaidSeatApi through the supplied RetrofitClient's create.
         */
        fun createUpcomingFlightsService(retrofit: RetrofitClient): PaidSeatApi =
            retrofit.create(PaidSeatApi::class.java)
    }
}
