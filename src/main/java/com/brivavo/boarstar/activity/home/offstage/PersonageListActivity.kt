/*
 * Shows personage articles in a two-column grid by filling ArticleListActivity's hooks.
 * createViewModel supplies PersonageViewModel, which loads the data, and createAdapter supplies a
 * data-binding adapter that renders each Article. onCreate lets super.onCreate run first and only
 * then uses binding to set padding, the grid and spacing.
 */
package com.brivavo.boarstar.activity.home.offstage

import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ItemClickListener
import app.databinding.ArticleItemBaseBinding
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Article
import home.ArticleListActivity
import home.ArticleListViewModel
import app.util.AppUtils

class PersonageListActivity : ArticleListActivity() {

    override fun createViewModel(): ArticleListViewModel {
        return PersonageViewModel();
    }

    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return object : BindingAdapter<Article>(ItemList()) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Rows are inflated with attachToRoot false, because RecyclerView adds the view to
                // parent itself.
                return BindingViewHolder2<ArticleItemBaseBinding>(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.personage_item_wraper,
                        parent,
                        false
                    )
                )
            }

            override fun bindItem(binding: ViewDataBinding, item: Article) {
                // This cast throws ClassCastException if the adapter is handed any other binding.
                binding as ArticleItemBaseBinding

                // The listener is set on every bind, so a recycled row opens the article it now
                // shows and not the one it held before.
                binding.root.setOnClickListener(ItemClickListener(this@PersonageListActivity, item))
                binding.setArticle(item)
            }

        } as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same converted value goes on the left and right, while the existing top and bottom
        // padding are kept.
        val padding = AppUtils.applyDimension(1, 24f).toInt();
        binding.refreshLayout.setPadding(
            padding,
            binding.refreshLayout.paddingTop,
            padding,
            binding.refreshLayout.paddingBottom
        );
        binding.recyclerView.layoutManager =
            GridLayoutManager(this@PersonageListActivity, 2)
        // The decoration adds empty space rather than a drawn line, and showFirstDivider also puts
        // space before the first item.
        val builder = dividerBuilder()
        builder.size(10, 1)
        builder.asSpace()
        builder.showFirstDivider()
        val itemDecoration: BaseDividerItemDecoration = builder.build()
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    companion object

}
