/*
 * Shows another user's resume text in the subtitle, asking the repository for it once per fragment
 * instance and reusing the cached User on later resumes. The user id comes from the "BS_EXTRA_1"
 * argument, read in onAttach so it is set before onResume runs; a missing argument gives 0.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.collecting.BaseResumeFragment

class ActorAudienceResumeFragment: BaseResumeFragment() {

    private var userId = 0L
    private var user: User? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userId = arguments?.getLong("BS_EXTRA_1", 0L) ?: 0L
    }

    override fun onResume() {
        super.onResume()
        // user is set only in the success callback, so a failed or still-pending request leaves it
        // null and the next resume asks again.
        if (user == null) {
            val distribute = LifecycleDistributor(viewLifecycleOwner)
            ServiceHubRepository.getInstance().resume(distribute, userId) {
                CallbackMaybeObserver<User>().apply {
                    setSuccessCallback { response ->
                        binding.subtitle.text = response.resume
                        user = response
                    }
                }
            }
        } else {
            binding.subtitle.text = user!!.resume
        }
    }
}
