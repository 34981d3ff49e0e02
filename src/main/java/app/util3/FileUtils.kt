package app.util3

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** File helpers for picked media. */
object FileUtils {

    /**
     * The file path behind [uri]: the path of a file URI, the MediaStore DATA column of a content
     * URI, else the URI text itself ("" for null).
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String {
        if (uri == null) {
            return ""
        }
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path ?: uri.toString()
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) {
                    return cursor.getString(column)
                }
            }
        }
        return uri.toString()
    }
}
