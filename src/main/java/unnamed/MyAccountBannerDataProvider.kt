package unnamed

/**
 * The my-account banner source that MyAccountBannerRepository implements; each call builds the
 * banner again from the remote config.
 */
interface MyAccountBannerDataProvider {
    fun getMyAccountBanner(): MyAccountBanner
}
