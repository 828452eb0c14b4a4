package com.fintech.peday.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

class ImageFilePath {
    companion object {
        // The path of a file Uri, or of the cache copy of a content Uri.
        fun getPath(context: Context, uri: Uri): String? {
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                return uri.path
            }
            return FileUtils.getFile(context, uri).absolutePath
        }
    }
}
