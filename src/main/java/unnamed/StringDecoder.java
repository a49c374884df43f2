package unnamed;

/**
 * The decoder through which the code reads the strings it keeps hidden. This build carries no
 * working decoder: each call fails plainly, naming what was asked.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        throw new UnsupportedOperationException("StringDecoder.decode: hidden strings are not decoded in this build");
    }

    public static String xorDecode(String encoded) {
        throw new UnsupportedOperationException("StringDecoder.xorDecode: hidden strings are not decoded in this build");
    }
}
