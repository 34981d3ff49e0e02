/*
 * Abstract screen for a refreshable article list. onCreate inflates the layout, gets the view
 * model and adapter from the subclass, and wires the refresh layout's pull and load-more gestures
 * to the view model. It then starts one refresh so the first page loads with no user action.
 * openWebArticle opens an article's link in WebAuthActivity.
 */
package home

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseActivity
import app.databinding.RefreshListBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.web.WebAuthActivity
import com.brivavo.boarstar.data.Article
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class ArticleListActivity : BaseActivity() {

    lateinit var viewModel: ArticleListViewModel
    lateinit var binding: RefreshListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_article_list, null, false)
        setContentView(binding.root)

        setupToolbar(true)

        viewModel = createViewModel()
        // lifecycleOwner is lateinit, so it is assigned before any refresh can reach the view
        // model; reading it unset would throw.
        viewModel.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // setup ui
        binding.recyclerView.adapter = createAdapter()
        // Both callbacks only delegate to the view model.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
        // Runs after the listener is attached, so the automatic refresh reaches
        // viewModel.refresh().
        binding.refreshLayout.autoRefresh()
    }

    abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>

    abstract fun createViewModel(): ArticleListViewModel

    /**
     * The receiving activity must read the same keys: "BS_EXTRA_1" carries the URL and "Article"
     * the id.
     */
    fun openWebArticle(article: Article) {
        val url = article.link
        val articleId = article.id
        val intent = Intent(this, WebAuthActivity::class.java).apply {
            putExtra("BS_EXTRA_1", url)
            putExtra("Article", articleId)
        }
        startActivity(intent)
    }
}
