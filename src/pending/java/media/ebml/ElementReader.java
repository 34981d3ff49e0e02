/*
 * Holds the reading state for EBML elements: an 8-byte scratch buffer, a stack of pending
 * elements, a varint reader and the current element's sizes. readBigEndianLong fills scratch from
 * the input and folds its bytes in, most significant first.
 */
package media.ebml;

import extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

public final class ElementReader implements ElementListener {

    public final byte[] scratch = new byte[8];
    public final ArrayDeque<ElementInfo> pendingElements = new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();

    public ElementHandler currentReader;
    public int elementSize;
    public int bytesRead;
    public long elementContentSize;

    /**
     * length must be 0 to 8, the size of scratch. Bytes 01 02 give 0x0102 = 258. With 8 bytes, the
     * top bit becomes the sign of the result.
     */
    public final long readBigEndianLong(ExtractorInput input, int length) throws IOException {
        input.readFully(scratch, 0, length);
        long value = 0;
        for (int i = 0; i < length; ++i) {
            value = (value << Byte.SIZE) | (scratch[i] & 0xFF);
        }
        return value;
    }

    public static final class ElementInfo {

        public final int elementId;
        public final long elementOffset;

        private ElementInfo(int elementId, long elementOffset) {
            this.elementId = elementId;
            this.elementOffset = elementOffset;
        }
    }
}
