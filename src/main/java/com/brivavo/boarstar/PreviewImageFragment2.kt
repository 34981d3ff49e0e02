/*
 * Uploads a new avatar image taken from one of two activity results, a capture written to imageUri
 * (request 20) or the first picked image (request 10). In both cases the image bytes are read
 * fully into memory and wrapped as a multipart "file" part before uploadFile runs. uploadFile
 * sends the part through ServiceHubRepository, showing the progress indicator while the request
 * runs. On success it stores the returned User, loads its avatar into the photo view and passes it
 * to userCallback; on failure it shows a toast.
 */
package com.brivavo.boarstar

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.BoxStoreHolder
import app.clicks.ClickDispatcher
import app.clicks.PreviewImageFragment
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.rx.LoadCallback
import app.util.AppUtils

class PreviewImageFragment2 : PreviewImageFragment() {

    /**
     * Receives each User returned by a successful upload.
     */
    val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)
    /**
     * Runs last on success, after storing and image loading; the default does nothing, so callers
     * may leave it unset.
     */
    var userCallback: (User) -> Unit = { }
    /**
     * Must be set before a request 20 result arrives, because the OK path dereferences it with !!.
     */
    var imageUri: Uri? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 20) {
            // Upload the image stored at imageUri; failures while reading are ignored
            val contentResolver = requireContext().contentResolver
            // On a cancelled or failed capture, the content at imageUri is deleted, and nothing is
            // uploaded.
            if (resultCode != Activity.RESULT_OK) imageUri?.let { contentResolver.delete(it, null, null) }
            else Result.runCatching {
                MultipartBody.Part.createFormData(
                    "file", "file",
                    contentResolver.openInputStream(imageUri!!)?.use { s -> s.readBytes() }!!
                        .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            }.getOrNull()?.let {
                uploadFile(it)
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The selected URIs are read from the "extra_result_selection" list.
            val extraResult = data!!.getParcelableArrayListExtra<Uri>("extra_result_selection")
            if (extraResult != null) {
                // Only the first selected image is uploaded
                extraResult.firstOrNull()?.let {
                    // Here the read is not wrapped in runCatching, and the bytes are read on the
                    // calling thread.
                    uploadFile(
                        MultipartBody.Part.createFormData(
                            "file",
                            "file",
                            requireContext().contentResolver.openInputStream(it)?.use { s -> s.readBytes() }!!
                                .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                        )
                    )
                }
            }
        } else {
            // Other request codes, and request 10 without RESULT_OK, go to the base fragment.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.run {
            visibility = View.VISIBLE
            // The dispatcher is given this fragment as its target.
            setOnClickListener(ClickDispatcher(this@PreviewImageFragment2))
        }
    }

    fun uploadFile(imageBody: MultipartBody.Part) {
        val loadCallback = object : LoadCallback {
            override fun onFinish() {
                binding.progressIndicator.visibility = View.GONE
            }

            override fun onStart() {
                binding.progressIndicator.visibility = View.VISIBLE
            }

            override fun onError(e: Throwable) {
                binding.progressIndicator.visibility = View.GONE
            }
        }
        // Ties the request to the view lifecycle and reports start, finish and error to
        // loadCallback.
        val distributor = LifecycleDistributor(viewLifecycleOwner, loadCallback, 1, null, null)
        val repository = ServiceHubRepository.getInstance()
        val observer = CallbackMaybeObserver<User>().apply {
            // Order on success is to persist, then display, then notify.
            setSuccessCallback {
                userBox.put(it)
                Glide.with(requireContext()).load(it.avatar).into(binding.photoView)
                userCallback(it)
            }
            setErrorCallback {
                AppUtils.showToast(requireContext(), R.string.failed_update_cover)
            }
        }
        // The repository gets the observer through a lambda rather than directly.
        repository.uploadAvatar(distributor, imageBody) { observer }
    }


    companion object {
        const val sentinel = 0
    }


}
