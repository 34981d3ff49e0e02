/*
 * Share sheet for one article. It inflates the common share layout with itself as the click
 * handler. It reads the article id from its arguments once the view exists, and gives its parent a
 * share request tagged "article" for that id.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ShareBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.utils.SocialShareFragment
import com.brivavo.boarstar.data.ApiResponse
import com.brivavo.boarstar.data.ShareResponse
import io.reactivex.rxjava3.core.Maybe

class ArticleShareFragment : SocialShareFragment() {

    lateinit var binding: ShareBinding

    /**
     * Stays 0 when there are no arguments or no "BS_EXTRA_1" long, and that 0 is then sent in the
     * share request.
     */
    var articleId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_common, container, false)
        binding.setHandler(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // fetchShareResponse uses whatever articleId holds when it is called, so any call before
        // this point sends 0.
        if (bundle != null) {
            articleId = bundle.getLong("BS_EXTRA_1", 0)
        }
    }

    override fun fetchShareResponse(): Maybe<ApiResponse<ShareResponse>> {
        return apiService.getShare("article", articleId)
    }
}
