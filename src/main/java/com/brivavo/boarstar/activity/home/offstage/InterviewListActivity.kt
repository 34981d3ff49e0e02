/*
 * Lists interview articles by giving ArticleListActivity an InterviewViewModel and an adapter
 * whose rows inflate interview_item_wraper into an ArticleBinding. onCreate adds a divider made
 * with the recyclerviewdivider dividerBuilder. Each bound row opens its Article through
 * ItemClickListener.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.click.ItemClickListener
import app.databinding.ArticleBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Article
import com.fondesa.recyclerviewdivider.dividerBuilder
import home.ArticleListActivity
import home.ArticleListViewModel
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList

class InterviewListActivity : ArticleListActivity() {

    override fun createViewModel(): ArticleListViewModel = InterviewViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because binding.recyclerView is read below and has to be set by then.
        super.onCreate(savedInstanceState)
        // The first and the last divider are both switched on, so a divider also follows the
        // last row.
        dividerBuilder().apply {
            size(20, 1)
            showFirstDivider()
            showLastDivider()
        }.build().also {
            with(binding.recyclerView) {
                // removed first so the same decoration is never attached twice
                removeItemDecoration(it)
                addItemDecoration(it)
            }
        }

    }

    /**
     * The anonymous BindingAdapter is cast to the generic adapter type that ArticleListActivity
     * asks for.
     */
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        object : BindingAdapter<Article>(ItemList()) {
            // The view type i is not used, so all rows share one layout and one binding class.
            override fun onCreateViewHolder(parent: ViewGroup, i: Int): BindingViewHolder2<ArticleBinding> {
                val itemBinding =
                    DataBindingUtil.inflate<ArticleBinding>(layoutInflater, R.layout.interview_item_wraper, parent, false)
                return BindingViewHolder2<ArticleBinding>(itemBinding)
            }

            // Each bind sets a new click listener with the current item, so a recycled row opens
            // the article it now shows rather than an earlier one.
            override fun bindItem(binding: ViewDataBinding, item: Article) {
                (binding as ArticleBinding).let {
                    it.root.setOnClickListener(
                        ItemClickListener(
                            this@InterviewListActivity,
                            item
                        )
                    )
                    it.setArticle(item)
                }
            }

        } as RecyclerView.Adapter<RecyclerView.ViewHolder>

    companion object
}
