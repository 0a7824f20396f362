/*
 * Holds one shared UploadInfo, whose mutable startId defaults to empty.
 */
package com.myapp.gamezoneapp.util

object UploadUtil {
    class UploadInfo(var startId: String = "")

    val uploadInfo = UploadInfo()
}
