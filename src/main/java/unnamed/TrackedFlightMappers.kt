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
    fallbackSalesPageURL = fallbackSalesPageURL,
    countdownDays = countdownDays,
    backgroundImage = backgroundImage,
    layout = layout,
    countdownTitle = countdownTitle
)
