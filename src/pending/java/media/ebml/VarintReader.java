package media.ebml;

import extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {

    /**
     * Entry i is the marker bit for a varint of length i + 1.
     */
    public static final long[] VARINT_MASKS = {
            0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L
    };

    public final byte[] scratch;

    public int state;
    public int varintLength;

    public VarintReader() {
        scratch = new byte[8];
    }

    /**
     * With removeMask, the marker bit is cleared before the remaining bytes are appended. For
     * example, 0x41 0x02 with length 2 gives 0x01 then 0x0102 = 258.
     */
    public static long assembleVarint(byte[] buffer, int length, boolean validMask) {
        long varint = buffer[0] & 0xFFL;
        if (validMask) {
            varint &= ~VARINT_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            varint = (varint << 8) | (buffer[i] & 0xFFL);
        }
        return varint;
    }

    /**
     * Returns the position of the varint length mask in the first byte of the varint, 1 indexed
     * from the left. Returns -1 if no length mask found.
     */
    public static int lengthFromFirstByte(int firstByte) {
        // A first byte of 0 matches no mask and yields -1.
        for (int i = 0; i < VARINT_MASKS.length; i++) {
            if ((firstByte & VARINT_MASKS[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns -1 at end of stream when allowEndOfStream is set, -2 when the varint is longer than
     * maxAllowedBytes, and otherwise the value. state 1 means the first byte is held in scratch.
     * If reading the rest throws, that byte is reused on the next call.
     */
    public long readVarintFromStream(ExtractorInput input, boolean allowEndOfStream, boolean removeMask, int maxAllowedBytes)
            throws IOException {
        if (state == 0) {
            // Read the next varint length mask and determine the length of the new varint value.
            if (!input.d(scratch, 0, 1, allowEndOfStream)) {
                return -1;
            }
            varintLength = lengthFromFirstByte(scratch[0] & 0xFF);
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }

        // The length byte is already consumed. Resetting state makes the next call start on a
        // fresh first byte.
        if (varintLength > maxAllowedBytes) {
            state = 0;
            return -2;
        }

        // Read the remaining bytes.
        if (varintLength != 1) {
            input.readFully(scratch, 1, varintLength - 1);
        }
        state = 0;
        return assembleVarint(scratch, varintLength, removeMask);
    }
}
