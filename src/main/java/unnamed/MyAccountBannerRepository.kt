/*
 * Builds a MyAccountBanner from the remote config source on every request, through
 * getMyAccountBanner and through the ValueProvider2 payload. Nothing is cached, so each payload
 * read fetches again.
 */
package unnamed

class MyAccountBannerRepository(
    private val appDataFirebaseRepository: RemoteConfigSource
): MyAccountBannerDataProvider, ValueProvider2 {

    // MyAccountBannerViewModel reads the banner as the ValueProvider2 payload.
    override val payload: MyAccountBanner
        get() = getMyAccountBanner()

    override fun getMyAccountBanner(): MyAccountBanner {
        // Throws NullPointerException when the source returns no banner.
        val myAccountBanner = appDataFirebaseRepository.getMyAccountBanner()!!

        // Copies each translation field by field: language, title, message and primary label.
        val translations =
            myAccountBanner.translations.map { MyAccountBannerTranslation(it.language, it.title, it.message, it.primaryLabel) }

        val startDate = myAccountBanner.startDate
        val endDate = myAccountBanner.endDate
        val primaryLinkUrl = myAccountBanner.primaryLinkUrl
        val isDismissible = myAccountBanner.isDismissible

        return MyAccountBanner(
            translations,
            startDate,
            endDate,
            primaryLinkUrl,
            isDismissible
        )
    }
}
