/*
 * A growable long array whose values field can instead hold a ParsableByteArray, chosen by the
 * two-argument constructor. add and get treat values as long[]. readEbmlVarint treats it as an
 * 8-byte buffer, reads one EBML varint and adds its byte count to size. Which methods work depends
 * on the constructor used, since the other view fails the cast.
 */
package media.ebml;

import app.util.Options;
import extractor.ExtractorInput;
import util.ParsableByteArray;

import java.io.IOException;
import java.util.Arrays;

public final class LongArrayList {

    public Object values;
    public int size;

    public LongArrayList(int capacity) {
        values = new long[capacity];
    }

    public void add(long value) {
        // When the array is full it is copied into one twice the current size before storing: a
        // full array of 4 becomes 8.
        if (size == ((long[]) values).length) {
            values = Arrays.copyOf((long[]) values, size * 2);
        }
        ((long[]) values)[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(MessageFormat.format(46,
                    "Invalid index ", index, ", size is ", size));
        }
        return ((long[]) values)[index];
    }

    public long readEbmlVarint(ExtractorInput input) throws IOException {
        input.p(((ParsableByteArray) values).data, 0, 1);
        int first = ((ParsableByteArray) values).data[0] & 0xFF;
        // A zero first byte has no length marker bit, so Long.MIN_VALUE is returned without
        // reading further.
        if (first == 0) {
            return Long.MIN_VALUE; // error value
        }

        // Determine byte length by the leading '1' bit.
        int mask = 0x80, byteCount = 0;
        // Example: first byte 0x40 stops with mask 0x40 and byteCount 1, so one more byte follows,
        // and the marker bit is cleared from the value.
        while ((first & mask) == 0) {
            mask >>= 1;
            byteCount++;
        }

        // Accumulate value from remaining bytes.
        long value = first & ~mask;
        input.p(((ParsableByteArray) values).data, 1, byteCount);
        for (int i = 0; i < byteCount; i++) {
            value = (value << Byte.SIZE) + (((ParsableByteArray) values).data[i + 1] & 0xFF);
        }
        // In this mode size counts bytes consumed, not stored longs.
        size += (byteCount + 1);
        return value;
    }

    public LongArrayList(int capacity, Options options) {
        // Capacity 1 gives a 32-slot long array, and any other value gives the byte buffer;
        // options is not read.
        if (capacity != 1) {
            values = new ParsableByteArray(8);
        } else {
            values = new long[32];
        }
    }
}
