package home

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseActivity
import app.databinding.RefreshListBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.web.WebAuthActivity
import com.brivavo.boarstar.data.Article

/**
 * Subclasses supply the adapter and view model; onCreate wires the refresh and load-more callbacks
 * to that view model.
 */
abstract class ArticleListActivity : BaseActivity() {

    lateinit var viewModel: ArticleListViewModel
    lateinit var binding: RefreshListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(true)

        viewModel = createViewModel()
        // lifecycleOwner is lateinit, so any read before this assignment throws.
        viewModel.lifecycleOwner = this
        binding.viewModel = viewModel
        // setup ui
        binding.recyclerView.adapter = createAdapter()
        // The first callback refreshes and the second loads more; both only delegate to the view
        // model.
        binding.refreshLayout.A(object : x8.f_2 {
            override fun a(refreshLayout: u8.f_2) {
                viewModel.refresh()
            }
            override fun b(refreshLayout: u8.f_2) {
                viewModel.loadMore()
            }
        })
        binding.refreshLayout.h()
    }

    abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>

    abstract fun createViewModel(): ArticleListViewModel

    /**
     * The link goes under "BS_EXTRA_1" and the id under "Article"; WebAuthActivity must read these
     * same keys.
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
