package home

import android.view.View
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article

/**
 * An insight page holds one or two articles: kind 0 (the root) opens the current one, kind 1 (the
 * content part) the previous one.
 */
class InsightClickListener(
    private val fragment: PublicityFragment,
    private val pair: List<Article>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = PublicityFragment.openArticle(fragment, pair.getOrNull(kind))
}
