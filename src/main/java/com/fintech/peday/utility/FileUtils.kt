package com.fintech.peday.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

class FileUtils {
    companion object {
        /**
         * A file Uri gives its own file; a content Uri's stream is copied to a file of the same
         * display name in the cache dir.
         */
        fun getFile(context: Context, uri: Uri?): File {
            if (uri!!.scheme == ContentResolver.SCHEME_FILE) {
                return File(uri.path!!)
            }
            var name: String? = null
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    name = it.getString(0)
                }
            }
            val file = File(context.cacheDir, File(name ?: uri.lastPathSegment ?: "file").name)
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return file
        }
    }
}
