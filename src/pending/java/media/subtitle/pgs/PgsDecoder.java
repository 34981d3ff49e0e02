/*
 * Turns one PGS subtitle sample into a list of bitmap cues. decode wraps the data in inputBuffer
 * and swaps in the inflated bytes when the data looks zlib-compressed and inflation succeeds. It
 * then walks the data section by section: types 20, 21 and 22 fill the shared PgsState with
 * palette, bitmap and position data, and type 128 builds a cue from that state and then resets it.
 * The bitmap is run-length decoded through the 256-entry palette into ARGB pixels. The cue's
 * position and size are fractions of the video size.
 */
package media.subtitle.pgs;

import android.graphics.Bitmap;

import subtitles.CueListSubtitle;
import text.Cue;
import text.SimpleSubtitleDecoder;
import text.Subtitle;
import util.ParsableByteArray;
import util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.zip.Inflater;

/**
 * A {@link SimpleSubtitleDecoder} for PGS subtitles.
 */
public final class PgsDecoder extends SimpleSubtitleDecoder {

    public final ParsableByteArray inputBuffer;
    public final ParsableByteArray decompressedBuffer;
    public final PgsState state;

    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        inputBuffer = new ParsableByteArray();
        decompressedBuffer = new ParsableByteArray();
        state = new PgsState();
    }

    @Override
    public Subtitle decode(byte[] data, int limit, boolean reset) {
        // The caller's array is referenced directly, not copied, and is read from 0 up to limit.
        inputBuffer.data = data;
        inputBuffer.limit = limit;
        inputBuffer.position = 0;
        if (inputBuffer.a() > 0 && inputBuffer.c() == 0x78) {
            // This is likely to be a zlib-compressed sup file, so try to inflate it.
            if (inflater == null) {
                // The Inflater is created on first need and kept for later calls.
                inflater = new Inflater();
            }
            if (Util.inflate(inputBuffer, decompressedBuffer, inflater)) {
                inputBuffer.reset(decompressedBuffer.data, decompressedBuffer.limit);
            }
            // else assume that the sup isn't compressed.
        }
        // Clearing state here means that a display set cut off at the end of the previous sample
        // is not completed by this one.
        state.reset();
        List<Cue> cues = new ArrayList<>();
        while (inputBuffer.a() >= 3) {
            int bufferLimit = inputBuffer.limit;
            int sectionType = inputBuffer.s();
            int sectionLength = inputBuffer.x();
            int nextSectionPosition = inputBuffer.position + sectionLength;
            Cue cue;
            // A section reaching past bufferLimit yields no cue, and nextSectionPosition is not
            // applied for it.
            if (nextSectionPosition > bufferLimit) {
                inputBuffer.D(bufferLimit);
                cue = null;
            } else {
                // Type 128 ends a display set; every other type only updates state and yields no
                // cue.
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20: {
                            // Palette entries: index, Y, Cr, Cb and alpha, converted to ARGB.
                            Objects.requireNonNull(state);
                            // The palette length must be 2 more than a multiple of 5. A length of
                            // 12 passes and gives 12 / 5 = 2 entries, while 10 or 13 is skipped.
                            if (sectionLength % 5 != 2) {
                                break;
                            }
                            inputBuffer.E(2);
                            // Entries not listed in this section stay 0, which is fully
                            // transparent black in ARGB.
                            Arrays.fill(state.palette, 0);
                            int entryCount = sectionLength / 5;
                            for (int i = 0; i < entryCount; i++) {
                                int index = inputBuffer.s();
                                int y = inputBuffer.s();
                                int cr = inputBuffer.s();
                                int cb = inputBuffer.s();
                                int alpha = inputBuffer.s();
                                double luma = y;
                                double crOffset = cr - 128;
                                double cbOffset = cb - 128;
                                int[] palette = state.palette;
                                // Converts YCrCb to RGB, clamping each channel to 0 to 255 and
                                // placing alpha in bits 24 to 31, red in 16 to 23 and green in 8
                                // to 15. Example: y, cr and cb all 128 with alpha 255 give
                                // 0xFF808080.
                                int redGreenAlpha = Util.constrainValue((int) (1.402 * crOffset + luma), 0, 255) << 16
                                        | alpha << 24
                                        | Util.constrainValue((int) (luma - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                                palette[index] = Util.constrainValue((int) (cbOffset * 1.772 + luma), 0, 255) | redGreenAlpha;
                            }
                            // The end section needs this flag to build a cue, so a display set
                            // without a palette section yields none.
                            state.paletteUpdated = true;
                            break;
                        }
                        case 21: {
                            // Run-length encoded bitmap data, possibly spread over several sections.
                            Objects.requireNonNull(state);
                            if (sectionLength < 4) {
                                break;
                            }
                            inputBuffer.E(3);
                            // Bit 0x80 marks the first section of an object, which also carries
                            // the total data length and the object's width and height.
                            boolean isFirstSection = (inputBuffer.s() & 0x80) != 0;
                            // Subtracting 4 here and 7 below keeps sectionLength equal to the
                            // bitmap bytes left in this section.
                            sectionLength -= 4;
                            if (isFirstSection) {
                                if (sectionLength < 7) {
                                    break;
                                }
                                int totalLength = inputBuffer.u();
                                // totalLength includes the 4 bytes of width and height, so it is
                                // reduced by 4 before it sizes the bitmap buffer.
                                if (totalLength < 4) {
                                    break;
                                }
                                state.objectWidth = inputBuffer.x();
                                state.objectHeight = inputBuffer.x();
                                ParsableByteArray bitmapData = state.buffer;
                                totalLength -= 4;
                                bitmapData.z(totalLength);
                                sectionLength -= 7;
                            }
                            ParsableByteArray bitmapData = state.buffer;
                            int position = bitmapData.position;
                            int bitmapLimit = bitmapData.limit;
                            // Bytes are copied only while the buffer has room, capped at both the
                            // section remainder and the free space. With a limit of 100, 60
                            // already stored and a 50-byte remainder, 40 are copied.
                            if (position < bitmapLimit && sectionLength > 0) {
                                int bytesToRead = Math.min(sectionLength, bitmapLimit - position);
                                inputBuffer.e(state.buffer.data, position, bytesToRead);
                                // The end of the copied range is passed on, so that a continuation
                                // section appends after it.
                                state.buffer.D(position + bytesToRead);
                            }
                            break;
                        }
                        case 22: {
                            // Video size and object position.
                            Objects.requireNonNull(state);
                            // A shorter presentation section is ignored, which leaves the video
                            // size at 0 so that no cue can be built until a valid one arrives.
                            if (sectionLength < 19) {
                                break;
                            }
                            state.videoWidth = inputBuffer.x();
                            state.videoHeight = inputBuffer.x();
                            inputBuffer.E(11);
                            state.objectX = inputBuffer.x();
                            state.objectY = inputBuffer.x();
                            break;
                        }
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    // End of a display set: build the bitmap cue from the collected state.
                    if (state.videoWidth != 0 && state.videoHeight != 0
                            && state.objectWidth != 0 && state.objectHeight != 0) {
                        ParsableByteArray bitmapData = state.buffer;
                        int bitmapLimit = bitmapData.limit;
                        long objectPixels = (long) state.objectWidth * state.objectHeight;
                        // The bitmap must be fully received (position equal to a nonzero limit)
                        // and a palette set. The pixel count must fit in an int and be at most
                        // 0x3fff, the longest run one code can express, times the data length.
                        if (bitmapLimit != 0 && bitmapData.position == bitmapLimit && state.paletteUpdated
                                && objectPixels <= Math.min(Integer.MAX_VALUE, (long) bitmapLimit * 0x3fff)) {
                            bitmapData.D(0);
                            int pixelCount = (int) objectPixels;
                            int[] argbBitmapData = new int[pixelCount];
                            int index = 0;
                            while (index < pixelCount && state.buffer.a() > 0) {
                                int colorIndex = state.buffer.s();
                                int nextIndex;
                                // A nonzero code is one pixel in that palette colour; a zero code
                                // starts an escape followed by a flags value.
                                if (colorIndex != 0) {
                                    nextIndex = index + 1;
                                    argbBitmapData[index] = state.palette[colorIndex];
                                } else {
                                    if (state.buffer.a() == 0) {
                                        break;
                                    }
                                    int switchBits = state.buffer.s();
                                    // A zero flags value writes nothing and moves on, so rows
                                    // simply follow one another in argbBitmapData.
                                    if (switchBits == 0) {
                                        continue;
                                    }
                                    // Bit 0x40 adds a second length byte and bit 0x80 adds a
                                    // colour byte. If fewer bytes remain than these flags need,
                                    // decoding stops and the remaining pixels stay transparent.
                                    int extraBytes = ((switchBits & 0x40) != 0 ? 1 : 0)
                                            + ((switchBits & 0x80) != 0 ? 1 : 0);
                                    if (state.buffer.a() < extraBytes) {
                                        break;
                                    }
                                    // Example: flags 0x45 followed by 0x10 give a run of (5 << 8)
                                    // | 0x10 = 1296 pixels, while flags 0x05 alone give 5.
                                    int runLength = (switchBits & 0x40) == 0
                                            ? switchBits & 0x3f
                                            : (switchBits & 0x3f) << 8 | state.buffer.s();
                                    // Without bit 0x80 the run colour is 0, fully transparent,
                                    // rather than palette entry 0.
                                    int color = (switchBits & 0x80) == 0 ? 0 : state.palette[state.buffer.s()];
                                    // Capping at pixelCount keeps an overlong run from writing
                                    // past the end of the array.
                                    nextIndex = Math.min(runLength + index, pixelCount);
                                    Arrays.fill(argbBitmapData, index, nextIndex, color);
                                }
                                index = nextIndex;
                            }
                            // Pixels the data never reached stay 0 and show as transparent.
                            Bitmap bitmap = Bitmap.createBitmap(argbBitmapData, state.objectWidth, state.objectHeight,
                                    Bitmap.Config.ARGB_8888);
                            float objectX = state.objectX;
                            float videoWidth = state.videoWidth;
                            float objectY = state.objectY;
                            float videoHeight = state.videoHeight;
                            // Example: a 960 by 100 object at (480, 900) on a 1920 by 1080 video
                            // gives position 0.25, 0.833 and size 0.5 by 0.0926.
                            float widthFraction = state.objectWidth / videoWidth;
                            float heightFraction = state.objectHeight / videoHeight;
                            // objectY / videoHeight and objectX / videoWidth place the cue as
                            // fractions of the video frame.
                            cue = new Cue(null, null, null, bitmap, objectY / videoHeight, 0, 0,
                                    objectX / videoWidth, 0, Integer.MIN_VALUE, -3.4028235E38F, widthFraction,
                                    heightFraction, false, -16777216, Integer.MIN_VALUE, 0.0F, null);
                        } else {
                            cue = null;
                        }
                    } else {
                        cue = null;
                    }
                    // Every end section clears state, so each display set must resend its palette,
                    // object and position sections.
                    state.reset();
                }
                // nextSectionPosition is applied after every in-bounds section, whether or not its
                // handler read all of it.
                inputBuffer.D(nextSectionPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new CueListSubtitle(Collections.unmodifiableList(cues), 2);
    }

    /**
     * Data collected across the sections of one display set and read when its end section arrives.
     */
    public static final class PgsState {

        public final ParsableByteArray buffer;
        /**
         * reset clears paletteUpdated but not these entries; a new palette section zeroes them
         * before filling them.
         */
        public final int[] palette;

        public int videoWidth;
        public int videoHeight;
        public int objectX;
        public int objectY;
        public int objectWidth;
        public int objectHeight;

        public boolean paletteUpdated;

        public PgsState() {
            buffer = new ParsableByteArray();
            palette = new int[256];
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            objectX = 0;
            objectY = 0;
            objectWidth = 0;
            objectHeight = 0;
            buffer.z(0);

            paletteUpdated = false;
        }
    }
}
