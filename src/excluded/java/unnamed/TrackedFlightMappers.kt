package unnamed

/**
 * Maps a [SalesHubBanner] to a [SalesHubBannerEntity], leaving the entity id at its default.
 */
fun SalesHubBanner.toTrackedFlightEntity() = SalesHubBannerEntity(
    startDate = startDate,
    endDate = endDate,
    title = title,
    description = description,
    ctaText = ctaText,
    url = url,
    fallbackSalesPageUrl = fallbackSalesPageUrl,
    countdownDays = countdownDays,
    backgroundImageUrl = backgroundImage,
    layout = layout,
    countdownTitle = countdownTitle
)
