/*
 * Supplies the boarding-pass data access object from the database through the module companion,
 * passing the result through the factory's requireNonNull.
 */
package unnamed;

import com.ba.mobile.flightbookings.boardingpass.data.database.BoardingPassDatabase;

public final class BoardingPassDaoProvider implements ProviderFactory5
{

    public static BoardingPassDao provideBoardingPassDao(final BoardingPassDatabase boardingPassDatabase) {
        return ProviderFactory5.requireNonNull(BoardingPassModule.Companion.provideProfileDao(boardingPassDatabase));
    }
}
