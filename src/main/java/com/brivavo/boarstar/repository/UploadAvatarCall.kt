/*
 * Wraps avatarPart, an OkHttp multipart part, so that invoke can pass the same object to
 * repository.api.uploadAvatar.
 */
package com.brivavo.boarstar.repository

import okhttp3.MultipartBody

internal class UploadAvatarCall(
    private val repository: ServiceHubRepository,
    private val avatarPart: MultipartBody.Part
) : () -> Any? {
    override fun invoke() = repository.api.uploadAvatar(avatarPart)
}
