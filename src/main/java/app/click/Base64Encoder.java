/*
 * Encodes the string's UTF-8 bytes as Base64 using the given android.util.Base64 flags and appends
 * the result to the builder. It then appends the builder's entire contents, including any earlier
 * text, to the buffer.
 */
package app.click;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Encoder {

    public static void encodeBase64(String encode, int flags, StringBuilder stringBuilder, StringBuffer stringBuffer) {
        stringBuilder.append(Base64.encodeToString(encode.getBytes(StandardCharsets.UTF_8), flags));
        stringBuffer.append(stringBuilder.toString());
    }
}
