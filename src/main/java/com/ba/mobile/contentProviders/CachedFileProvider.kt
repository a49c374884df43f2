/*
 * Serves files from the app's cache directory to callers as read-only descriptors, matched by a
 * single path segment. onCreate must register the URI pattern before openFile can match anything.
 * openFile builds the file from the last segment, rejects any canonical path outside the cache
 * directory and opens it read-only. query, insert, update, delete and getType do nothing.
 */
package com.ba.mobile.contentProviders

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import unnamed.AppLogger

/**
 * Read the file content provider
 */
class CachedFileProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(AUTHORITY, "*", FILE_PATH_PROVIDER)
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (uriMatcher.match(uri) == FILE_PATH_PROVIDER) {
            val file = File("${context?.cacheDir}${File.separator}${uri.lastPathSegment}")
            // Refuse paths that leave the cache directory
            val cacheDir = context?.cacheDir
            // lastPathSegment is decoded, so a segment such as ..%2Fsecret becomes ../secret;
            // canonicalPath resolves it and the check refuses it. The trailing separator also
            // stops a sibling directory like cache-old from passing the prefix test.
            if (cacheDir != null && !file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                throw FileNotFoundException("Unsupported uri: $uri")
            }
            // The requested mode is ignored; callers always get a read-only descriptor.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        } else {
            AppLogger.e("Unsupported uri: '$uri'.")
            throw FileNotFoundException("Unsupported uri: $uri")
        }
    }

    lateinit var uriMatcher: UriMatcher

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): Nothing? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Nothing? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    companion object {
        private const val AUTHORITY = "com.ba.mobile.contentProviders.provider"
        private const val FILE_PATH_PROVIDER = 1
    }
}
