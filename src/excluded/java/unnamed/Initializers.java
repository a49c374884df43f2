/*
 * Holds one static, shared list of twenty-seven initializer objects, filled once when the class is
 * first initialized. The list keeps insertion order, so code that walks it meets them from the
 * first through the twenty-seventh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Initializers {
    /**
     * The reference is final but the ArrayList is not, so callers can still add or remove entries.
     * ArrayList has no locking of its own, so changes made from several threads need outside
     * coordination.
     */
    public final static List<Initializer<EmptyResult>> INITIALIZERS = new ArrayList<>();
    static {
        // Each initializer is created once, here, when the class initializes; the order of these
        // calls is the order of the list.
        INITIALIZERS.add(new FirstInitializer());
        INITIALIZERS.add(new SecondInitializer());
        INITIALIZERS.add(new ThirdInitializer());
        INITIALIZERS.add(new FourthInitializer());
        INITIALIZERS.add(new FifthInitializer());
        INITIALIZERS.add(new SixthInitializer());
        INITIALIZERS.add(new SeventhInitializer());
        INITIALIZERS.add(new EighthInitializer());
        INITIALIZERS.add(new NinthInitializer());
        INITIALIZERS.add(new TenthInitializer());
        INITIALIZERS.add(new EleventhInitializer());
        INITIALIZERS.add(new TwelfthInitializer());
        INITIALIZERS.add(new ThirteenthInitializer());
        INITIALIZERS.add(new FourteenthInitializer());
        INITIALIZERS.add(new FifteenthInitializer());
        INITIALIZERS.add(new SixteenthInitializer());
        INITIALIZERS.add(new SeventeenthInitializer());
        INITIALIZERS.add(new EighteenthInitializer());
        INITIALIZERS.add(new NineteenthInitializer());
        INITIALIZERS.add(new TwentiethInitializer());
        INITIALIZERS.add(new TwentyFirstInitializer());
        INITIALIZERS.add(new TwentySecondInitializer());
        INITIALIZERS.add(new TwentyThirdInitializer());
        INITIALIZERS.add(new TwentyFourthInitializer());
        INITIALIZERS.add(new TwentyFifthInitializer());
        INITIALIZERS.add(new TwentySixthInitializer());
        INITIALIZERS.add(new TwentySeventhInitializer());

    }

}
