/*
 * Publish list for one audience. onAttach reads the audience id from the arguments, and
 * createViewModel passes it on as the view model's feedId.
 */
package app.collecting

import android.content.Context
import com.brivavo.boarstar.activity.user.PublishAudienceViewModel
import com.brivavo.boarstar.activity.user.PublishFragment

class PublishAudienceFragment : PublishFragment() {
    var audienceId: Long = 0
        private set

    override fun createViewModel(): FeedListViewModel {
        return PublishAudienceViewModel().apply {
            feedId = audienceId
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays 0 when the arguments or the key are missing.
        audienceId = arguments?.getLong("BS_EXTRA_1", 0L) ?: 0L
    }
}
