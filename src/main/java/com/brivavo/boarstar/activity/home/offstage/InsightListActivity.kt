/*
 * Lists deep articles by giving ArticleListActivity a DeepViewModel and a card adapter through
 * createViewModel and createAdapter. Each row inflates insight_item into an
 * ArticleCardBaseBinding, shows its Article and opens it through ItemClickListener.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.click.ItemClickListener
import app.databinding.ArticleCardBaseBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Article
import home.ArticleListActivity
import home.ArticleListViewModel
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

class InsightListActivity : ArticleListActivity() {

    /**
     * This view model loads rows through ServiceHubRepository.deeps.
     */
    override fun createViewModel(): ArticleListViewModel = DeepViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because binding is read here and must already be set.
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also {
            binding.recyclerView.addItemDecoration(it)
        }
    }

    /**
     * The anonymous BindingAdapter is cast to the generic adapter type that the base class asks
     * for.
     */
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        object : BindingAdapter<Article>(ItemList()) {
            // The view type i is ignored, so every row uses the same layout.
            override fun onCreateViewHolder(parent: ViewGroup, i: Int): BindingViewHolder2<ArticleCardBaseBinding> {
                val itemBinding =
                    DataBindingUtil.inflate<ArticleCardBaseBinding>(layoutInflater, R.layout.insight_item, parent, false)
                return BindingViewHolder2<ArticleCardBaseBinding>(itemBinding)
            }

            override fun bindItem(binding: ViewDataBinding, item: Article) {
                (binding as ArticleCardBaseBinding).let {
                    // The listener is rebuilt on each bind with the current item, so a recycled
                    // card never opens the article it showed before.
                    it.root.setOnClickListener(
                        ItemClickListener(
                            this@InsightListActivity,
                            item
                        )
                    )
                    it.setArticle(item)
                }
            }

        } as RecyclerView.Adapter<RecyclerView.ViewHolder>

    companion object
}
