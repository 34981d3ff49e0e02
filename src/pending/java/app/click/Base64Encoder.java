package app.click;

import android.util.Base64;

import encoding.StringBytes;

public final class Base64Encoder {

    /**
     * stringBuffer receives the builder's whole contents, including anything it held before, not
     * just this encoding.
     */
    public static void encodeBase64(String encode, int flags, StringBuilder stringBuilder, StringBuffer stringBuffer) {
        stringBuilder.append(Base64.encodeToString(StringBytes.toBytes(encode), flags));
        stringBuffer.append(stringBuilder.toString());
    }
}
