/*
 * Wraps coverPart, an OkHttp multipart part, so that invoke can pass the same object to
 * repository.api.uploadCover.
 */
package com.brivavo.boarstar.repository

import okhttp3.MultipartBody

internal class UploadCoverCall(
    private val repository: ServiceHubRepository,
    private val coverPart: MultipartBody.Part
) : () -> Any? {
    override fun invoke() = repository.api.uploadCover(coverPart)
}
