/*
 * Wraps posterPart, an OkHttp multipart part, so that invoke can pass the same object to
 * repository.api.uploadPoster.
 */
package com.brivavo.boarstar.repository

import okhttp3.MultipartBody

internal class UploadPosterCall(
    private val repository: ServiceHubRepository,
    private val posterPart: MultipartBody.Part
) : () -> Any? {
    override fun invoke() = repository.api.uploadPoster(posterPart)
}
