package unnamed

abstract class ServiceFactory3 {
    companion object {
        /**
         * Creates SeatUpgradeApi through the supplied RetrofitClient; no instance is cached here.
         */
        fun createService(retrofit: RetrofitClient): SeatUpgradeApi = retrofit.create(SeatUpgradeApi::class.java)
    }
}
