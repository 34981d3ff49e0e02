/*
 * Reuses the actor and audience screen to invite someone to a performance. start passes a user id
 * and the performance. onCreate stores the performance id in the parent's field, shows the third
 * button, and gives it a ClickHandler holding this activity, a lifecycle-bound distributor and the
 * performance.
 */
package com.brivavo.boarstar.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import rx.LifecycleDistributor
import app.ui.member.ClickHandler
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User

/**
 * 邀请演员Activity
 */
class InvitationActorActivity : ActorAudienceActivity() {

    companion object {
        @JvmField
        val defaultFlag = 0

        /**
         * The performance travels under the key "stage", which onCreate reads back. The user id
         * goes under BS_EXTRA_1.
         */
        @JvmStatic
        fun start(fragment: Fragment, user: User, performance: Performance) {
            val intent = Intent(fragment.context, InvitationActorActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("BS_EXTRA_1", user.id)
            bundle.putParcelable("stage", performance)
            intent.putExtras(bundle)

            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val px = intent.extras?.getParcelable<Performance>("stage")
        // Without a performance there is nothing to invite to, so the screen closes. This check
        // runs after super.onCreate, so the parent's setup has already happened.
        if (px == null) {
            finish()
            return
        }

        invitePerformanceId = px.id

        val distributor = LifecycleDistributor(this)

        val button = binding.btnThird
        button.visibility = View.VISIBLE

        button.setOnClickListener(ClickHandler(this, distributor, px))
    }
}
