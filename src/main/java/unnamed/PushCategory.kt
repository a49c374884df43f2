package unnamed

/**
 * The kinds of push message the app handles. type is the notificationType that a message carries
 * and the name under which the device registers for that kind.
 */
enum class PushCategory(val type: String) {
    BAGGAGE("Baggage"),
    MANUAL("Manual"),
    BANNER("Banner"),
    RIGHT_TO_FLY("RightToFly"),
}
