package util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * The bitmap compressed to JPEG bytes, as the share SDKs take a thumbnail. With [recycle] the
 * bitmap is freed afterwards, so it must not be drawn again.
 */
fun Bitmap.toByteArray(recycle: Boolean): ByteArray {
    val output = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 90, output)
    if (recycle) recycle()
    return output.toByteArray()
}
