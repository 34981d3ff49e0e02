package app.clicks

import android.content.Intent
import android.view.View
import app.click.ItemClickListener
import app.club.LandingForCreatorHost
import app.stage.PerformanceLandingFragment
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.AuthenticateActivity
import com.brivavo.boarstar.activity.AuthenticateIntroduceActivity
import com.brivavo.boarstar.activity.CityActivity
import com.brivavo.boarstar.activity.FeedbackActivity
import com.brivavo.boarstar.activity.FeedbackObserverFactory
import com.brivavo.boarstar.activity.InputCommentFragment
import com.brivavo.boarstar.activity.TopicLandingActivity
import com.brivavo.boarstar.activity.stage.club.ListFragment
import com.brivavo.boarstar.activity.stage.club.MapFragment
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import rx.LifecycleDistributor

/**
 * One click listener for several screens: each click calls its owner's handler.
 */
class ClickDispatcher(private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (owner) {
            is PerformanceLandingFragment -> owner.shareContent()
            is LandingForCreatorHost -> owner.shareToWeChat()
            // city picker; MapFragment.onActivityResult takes request 1
            is MapFragment -> owner.startActivityForResult(Intent(owner.requireContext(), CityActivity::class.java), 1)
            // sheet: commercial show or open mic, then the create form
            is ListFragment -> {
                val dialog = BottomSheetDialog(owner.requireContext())
                dialog.setContentView(R.layout.stage_create_sheet)
                val listener = ItemClickListener(owner, dialog)
                dialog.findViewById<View>(R.id.commercialGroup)!!.setOnClickListener(listener)
                dialog.findViewById<View>(R.id.openMicGroup)!!.setOnClickListener(listener)
                dialog.show()
            }
            // "apply": the form; its OK result closes the introduction too.
            is AuthenticateIntroduceActivity ->
                owner.startActivityForResult(Intent(owner, AuthenticateActivity::class.java), 1)
            // "submit": send the text, thank and close once the call finishes.
            is FeedbackActivity -> {
                val content = owner.binding.commentInput.text?.toString() ?: ""
                ServiceHubRepository.getInstance().feedback(
                    LifecycleDistributor(owner.viewModel.lifecycleOwner), content,
                    FeedbackObserverFactory(owner.viewModel) {
                        AppUtils.showToast(owner, R.string.thanks_feedback)
                        owner.finish()
                    })
            }
            is TopicLandingActivity -> owner.onBackPressed()
            // "send": hand the text and the replied comment to the host's callback, then close.
            is InputCommentFragment -> {
                val model = owner.viewModel
                val content = owner.binding.commentInput.text?.toString() ?: ""
                if (content.isNotBlank()) {
                    model.callback(content, model.comment)
                    model.content.set("")
                    owner.dismiss()
                }
            }
        }
    }
}
