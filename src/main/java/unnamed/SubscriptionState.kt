package unnamed

/** Whether a store's flows have a collector, as DelayingSubscribedCounter reports it. */
enum class SubscriptionState {
    Subscribed,
    Unsubscribed,
}
