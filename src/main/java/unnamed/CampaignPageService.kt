/*
 * Suspending fetch of a campaign page by URL and optional campaign name.
 */
package unnamed

interface CampaignPageService {
    suspend fun fetchCampaignPage(pageUrl: String, campaignName: String?): SalesHubResult
}
