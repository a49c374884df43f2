package com.solretix.internal;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public final class ByteLengths {

    private static final long maxMemory = Runtime.getRuntime().maxMemory();

    /**
     * Returns the number of bytes needed to encode the given length: one byte up to 127,
     * otherwise one byte plus the bytes of the value.
     */
    public static int intLength(
            int length) {
        // Negative lengths and those up to 127 take one byte. For example, 200 takes 2 bytes and
        // 300 takes 3.
        int count = 1;
        if (length > 127) {
            int size = 1;
            // An unsigned shift counts the value's bytes, one per 8 bits.
            while ((length >>>= 0x08) != 0x00) {
                size++;
            }
            for (int i = (size - 1) * 8; i >= 0x00; i -= 8) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a limit on the number of bytes that can be read from the given stream.
     */
    public static int availableBytes(
            final InputStream in) {
        final int off;
        // Streams that know their exact remaining length answer first. Otherwise the result falls
        // back to the heap limit, capped at Integer.MAX_VALUE.
        if (in instanceof LengthAwareStream) {
            return ((LengthAwareStream)in).getRemaining();
        }
        if (in instanceof BoundedStream) {
            return ((BoundedStream)in).limit;
        }
        if (in instanceof ByteArrayInputStream) {
            return ((ByteArrayInputStream)in).available();
        }

        if (in instanceof FileInputStream) {
            try {
                final FileChannel channel = ((FileInputStream)in).getChannel();
                final long size = channel != null ? channel.size() : Integer.MAX_VALUE;
                // Sizes at or above Integer.MAX_VALUE, and any IOException, fall through to the
                // heap limit.
                if (size < Integer.MAX_VALUE) {
                    return (int)size;
                }
            } catch (final IOException e) {
                // ignore
            }
        }

        if (maxMemory > Integer.MAX_VALUE) {
            off = Integer.MAX_VALUE;
        } else {
            off = (int)maxMemory;
        }

        return off;
    }

    /**
     * Returns the number of bytes used to encode the given number as a tag: one byte below 31,
     * otherwise one byte plus its base-128 octets.
     *
     * @param length the number to encode.
     * @return the number of bytes required to encode it.
     */
    public static int encodedLength(
            int length) throws IOException {
        // Numbers below 31 fit in the first byte. For example, 31 to 127 take 2 bytes and 200
        // takes 3 (two base-128 octets).
        if (length >= 0x1f) {
            if (length < 128) {
                return 2;
            }
            // Five octets cover any int, since 5 × 7 = 35 bits.
            final byte[] octets = new byte[5];
            int count = octets.length;
            octets[--count] = (byte)(length & 0x7f);
            do {
                octets[--count] = (byte)((length >>= 7) | 0x80);
            } while (length > 0x7f);
            return 1 + (octets.length - count);
        }
        return 1;
    }
}
