/*
 * Serves files from the app's cache directory to other apps through content URIs, always
 * read-only. The query, type, insert, delete and update methods return null or zero. Only openFile
 * does any work: it treats the URI path as a filesystem path and refuses any file outside the
 * cache.
 */
package com.brivavo.boarstar.player.media.library

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class AlbumArtContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // If the provider has no context yet, no descriptor is returned instead of throwing.
        val context = context ?: return null
        val file = File(uri.path)

        if (!file.exists()) throw FileNotFoundException(uri.path)

        // Only files inside the cache directory may be served
        val cache = context.cacheDir.canonicalPath
        val path = file.canonicalPath

        // Canonical paths resolve ".." and symlinks, so a path like cache/../files/x fails here,
        // and the trailing separator stops a sibling such as "cache2" from matching the prefix.
        if (!path.startsWith(cache + File.separator)) throw FileNotFoundException()

        // The requested mode is not consulted.
        val image = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        return image
    }
}
