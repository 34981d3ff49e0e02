package ui

import android.content.Intent
import android.view.View
import com.brivavo.boarstar.activity.user.ActorHostResumeFragment
import com.brivavo.boarstar.activity.user.EditResumeActivity
import com.brivavo.boarstar.activity.user.EditStatusActivity

/**
 * The two edit marks of the own bio tab: ACTION_RESUME edits the bio, any other action the
 * personal status. The tab shows what the editors saved when it resumes.
 */
class ResumeClickListener(private val fragment: ActorHostResumeFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val target = if (action == ACTION_RESUME) EditResumeActivity::class.java else EditStatusActivity::class.java
        fragment.startActivity(Intent(fragment.requireContext(), target))
    }

    companion object {
        const val ACTION_RESUME = 0
    }
}
