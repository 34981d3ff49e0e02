package app.clicks

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.AuthenticateActivity
import com.brivavo.boarstar.activity.AuthenticateIntroduceActivity
import com.brivavo.boarstar.activity.FeedbackActivity
import com.brivavo.boarstar.activity.FeedbackObserverFactory
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.TopicLandingActivity
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.LifecycleDistributor

/**
 * One click listener for many screens: each owner's click runs that owner's action.
 */
class ClickDispatcher(private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (val target = owner) {
            // "apply": the form; its OK result closes the introduction too.
            is AuthenticateIntroduceActivity ->
                target.startActivityForResult(Intent(target, AuthenticateActivity::class.java), 1)
            // "submit": send the text, thank and close once the call finishes.
            is FeedbackActivity -> {
                val content = target.binding.commentInput.text?.toString() ?: ""
                ServiceHubRepository.getInstance().feedback(
                    LifecycleDistributor(target.viewModel.lifecycleOwner), content,
                    FeedbackObserverFactory(target.viewModel) {
                        AppUtils.showToast(target, R.string.thanks_feedback)
                        target.finish()
                    })
            }
            is TopicLandingActivity -> target.onBackPressed()
            // "send": hand the text and the replied comment to the host's callback, then close.
            is InputCommentFragment -> {
                val model = target.viewModel
                val content = target.binding.commentInput.text?.toString() ?: ""
                if (content.isNotBlank()) {
                    model.callback(content, model.comment)
                    model.content.set("")
                    target.dismiss()
                }
            }
        }
    }
}
