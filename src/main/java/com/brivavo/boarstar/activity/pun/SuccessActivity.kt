package com.brivavo.boarstar.activity.pun

import android.os.Bundle
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.SocialActivity

/**
 * Shown by PublishService after a show is published, with the ShareResponse under BS_EXTRA_1:
 * the layout's nav host starts at EmptyFragment, which moves on to the share sheet
 * (pun.ShareFragment, which shares through this SocialActivity).
 */
class SuccessActivity : SocialActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
    }
}
