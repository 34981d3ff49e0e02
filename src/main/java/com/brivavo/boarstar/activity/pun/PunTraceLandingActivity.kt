/*
 * Opens the pun landing screen either with a full parcelable Pun plus a cover flag, or with only a
 * pun id.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivavo.boarstar.data.Pun
import app.landing.PunLandingBaseActivity

class PunTraceLandingActivity : PunLandingBaseActivity() {

    companion object {

        /**
         * 启动
         */
        fun start(from: Context, pun: Pun, cover: Boolean) {
            from.startActivity(Intent(from, PunTraceLandingActivity::class.java).apply {
                putExtras(Bundle().apply {
                    // The whole pun goes in under BS_EXTRA_1, and the cover flag goes in under
                    // BS_EXTRA_4.
                    putParcelable("BS_EXTRA_1", pun)
                    putBoolean("BS_EXTRA_4", cover)
                })
            })
        }

        /**
         * 启动
         */
        fun startById(context: Context, punId: Long) {
            context.startActivity(Intent(context, PunTraceLandingActivity::class.java).apply {
                putExtras(Bundle().apply {
                    // Only the id is sent, under BS_EXTRA_2, and no cover flag is set.
                    putLong("BS_EXTRA_2", punId)
                })
            })
        }
    }
}
