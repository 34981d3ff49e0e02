/*
 * Hosts the tabbed profile of the user whose id AppUtils.getUserId returns, with story, poster and
 * resume tabs supplied through fragments and tabTitles. Each onResume reloads that user's
 * ObjectBox row into the view model and shows the calendar button only when the row's type is 1. A
 * result with request code 10 carries picked images. The first one is uploaded as the new cover,
 * and on success the returned User is drawn and written back to the box, where the next onResume
 * finds it.
 */
package com.brivavo.boarstar.activity.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.click.ItemClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.BoxStoreHolder
import io.objectbox.kotlin.query
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import ui.ActorHostClickListener
import app.collecting.BaseActorActivity
import app.collecting.MainViewModel
import app.databinding.ImageAdapter
import app.util.AppUtils

class ActorHostActivity: BaseActorActivity() {

    lateinit var viewModel: MainViewModel

    /**
     * Box for User from the shared BoxStoreHolder store. Both onResume and the upload callback
     * read and write the profile through it.
     */
    private val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MainViewModel().also {
            it.lifecycleOwner = lifecycleOwner()
        }
        binding.setViewModel(viewModel)
        // btnSecond is always visible on this screen, and setupExtra gives it the edit action.
        binding.btnSecond.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Queried on every resume so changes saved elsewhere show up. With no stored row for the
        // current id, user becomes null and the calendar button stays hidden.
        userBox.query {
            equal(User_.id, AppUtils.getUserId(this@ActorHostActivity))
        }.findFirst().run {
            viewModel.user.set(this)
            binding.btnFirst.visibility = if (this?.type == 1) View.VISIBLE else View.GONE
        }
        // The listener is replaced on every resume and is attached even while the button is
        // hidden.
        binding.btnFirst.setOnClickListener(ActorHostClickListener(this, ActorHostClickListener.ACTION_CALENDAR))
    }

    /**
     * The getter builds new fragment instances on every read, so how often they are created
     * depends on how often the base class reads it.
     */
    override val fragments: List<Fragment> get() = listOf(
        StoryFragment(),
        PosterHostFragment(),
        ActorHostResumeFragment()
    )

    override val tabTitles: List<Int> get() = listOf(
        R.string.story,
        R.string.poster,
        R.string.i_bio
    )

    override fun setupExtra() {
        // footerContainer gets an ItemClickListener titled with R.string.change_cover.
        binding.footerContainer.setOnClickListener(ItemClickListener(
            this,
            getString(R.string.change_cover)
        ))
        ActorHostClickListener(this, ActorHostClickListener.ACTION_EDIT).also {
            binding.btnSecond.setOnClickListener(it)
        }
        binding.iconThird.setOnClickListener(ActorHostClickListener(this, 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The distributor ties the upload to this activity's lifecycle owner. It is built for
        // every result, including ones passed on to super.
        val distribute = LifecycleDistributor(lifecycleOwner())
        // Only request code 10 with RESULT_OK is handled here. Any other result, including a
        // cancelled one with code 10, goes to the base class.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives an empty list, so nothing is uploaded.
            val uriList = data?.getParcelableArrayListExtra<Uri>("extra_result_selection")?: emptyList()
            // Only the first selected image is uploaded as the new cover
            uriList.firstOrNull()?.let { uri ->
                val cr = contentResolver.openInputStream(uri)
                // The whole image is read into memory at once, and use closes the stream
                // afterwards.
                val bytes = cr!!.use { it.readBytes() }
                val body = bytes.toRequestBody("multipart/form-data".toMediaType())
                // Sent as form field "file" with file name "file", and the body carries the
                // multipart/form-data type.
                val part = MultipartBody.Part.createFormData("file", "file", body)
                ServiceHubRepository.getInstance().uploadCover(distribute, part) {
                    CallbackMaybeObserver<User>().apply {
                        // The server's User is drawn into iconFirst and then stored, so the next
                        // onResume query returns the new cover.
                        setSuccessCallback { user ->
                            ImageAdapter.loadImage(binding.iconFirst, user.cover()!!)
                            userBox.put(user)
                        }
                        // A failed upload only shows a toast. The box and the shown cover stay as
                        // they were.
                        setErrorCallback { AppUtils.showToast(this@ActorHostActivity, R.string.failed_update_cover) }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
