package unnamed;

/**
 * The upgrade asked for in a search; it travels with each selected flight of a booking request.
 */
public class UpgradeOption {
}
