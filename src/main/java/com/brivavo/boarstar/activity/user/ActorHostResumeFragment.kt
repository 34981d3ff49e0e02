/*
 * Shows the current user's resume text, with a column count taken from tabType. The first resume
 * fetches the resume from the server. On success it marks the fragment loaded, shows the text and
 * copies it into the locally stored User if one exists. Later resumes read only the ObjectBox row,
 * so any resume written to the box is shown without another request.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.View
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.data.User_
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.BoxStoreHolder
import io.objectbox.kotlin.query
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.collecting.BaseResumeFragment
import ui.ResumeClickListener
import app.util.AppUtils

open class ActorHostResumeFragment : BaseResumeFragment() {

    private val userBox = BoxStoreHolder.boxStore.boxFor(User::class.java)
    /**
     * Set only in the success callback, so a failed fetch is retried on the next resume.
     */
    private var loaded = false
    /**
     * Returned by columnCount. Defaults to 1 and can be changed by subclasses or callers.
     */
    var tabType = 1

    override val columnCount: Int get() = tabType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            value.setOnClickListener(ResumeClickListener(this@ActorHostResumeFragment, ResumeClickListener.ACTION_RESUME))
            footer.setOnClickListener(ResumeClickListener(this@ActorHostResumeFragment, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            val distribute = LifecycleDistributor(viewLifecycleOwner)
            ServiceHubRepository.getInstance().resume(distribute) {
                CallbackMaybeObserver<User>().apply {
                    setSuccessCallback { user ->
                        loaded = true
                        binding.subtitle.text = user.resume
                        // When no local row exists for the current id, the text is shown but not
                        // stored.
                        userBox.query {
                            equal(User_.id, AppUtils.getUserId(requireContext()))
                        }.findFirst()?.apply {
                            resume = user.resume
                        }?.also {
                            userBox.put(it)
                        }
                    }
                }
            }
        } else {
            val user = userBox.query {
                equal(User_.id, AppUtils.getUserId(requireContext()))
            }.findFirst() ?: return
            binding.subtitle.text = user.resume
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
