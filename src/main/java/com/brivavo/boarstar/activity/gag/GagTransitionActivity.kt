/*
 * Hosts the gag transition screen by setting activity_gag_transition as its content after
 * SocialActivity's onCreate runs.
 */
package com.brivavo.boarstar.activity.gag

import android.os.Bundle
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity

class GagTransitionActivity : SocialActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gag_transition)
    }
}
