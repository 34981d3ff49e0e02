package home

import android.view.View
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article

/** An article card of the publicity page opens the article: kind 0 an interview, 1 a personage. */
class ArticleClickListener(
    private val fragment: PublicityFragment,
    private val article: Article,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = PublicityFragment.openArticle(fragment, article)
}
