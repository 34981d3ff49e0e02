/*
 * Base for article list view models; subclasses implement refresh and loadMore, which
 * ArticleListActivity calls from pull gestures.
 */
package home

import androidx.lifecycle.LifecycleOwner
import app.util3.ListViewModel
import com.brivavo.boarstar.data.Article

abstract class ArticleListViewModel : ListViewModel<Article>() {

    lateinit var lifecycleOwner: LifecycleOwner

    abstract fun refresh()

    abstract fun loadMore()
}
