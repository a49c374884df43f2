/*
 * Defines two membership kinds as plain constants that carry no extra data.
 */
package unnamed

enum class GoldMembershipType {

    GoldForLife,
    GoldGuestListForLife,
}
