package unnamed

/** The app's feature flags under the name the customer summary view injects. */
typealias FeatureFlagUtils = FeatureFlags
