package com.brivavo.boarstar.activity.home.offstage

import adapter.BindingAdapter
import adapter.BindingViewHolder2
import adapter.ItemList
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DimensUtil
import app.click.ItemClickListener
import app.databinding.ArticleItemBaseBinding
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.brivavo.boarstar.data.Article
import home.ArticleListActivity
import home.ArticleListViewModel
import l2.d_2

class PersonageListActivity : ArticleListActivity() {

    override fun createViewModel(): ArticleListViewModel {
        return PersonageViewModel();
    }

    /**
     * Every item is bound as an Article, so the list must hold only Article values.
     */
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return object : BindingAdapter(ItemList<Any?>()) {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return BindingViewHolder2<ArticleItemBaseBinding>(
                    ArticleItemBaseBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            override fun onBind(binding: ViewDataBinding?, item: Any?) {
                // These casts throw ClassCastException if the adapter is handed any other binding
                // or item type.
                binding as ArticleItemBaseBinding
                item as Article

                // The listener is set again on every bind because recycled views carry the item
                // they last showed.
                binding.root.setOnClickListener(ItemClickListener(this@PersonageListActivity, item))
                binding.article = item
            }

        } as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the left and right padding change to this value; the existing top and bottom
        // padding are kept.
        val padding = DimensUtil.toPx(1, 24).toInt();
        binding.refreshLayout.setPadding(
            padding,
            binding.refreshLayout.paddingTop,
            padding,
            binding.refreshLayout.paddingBottom
        );
        // Two columns, so each row holds a pair of articles.
        binding.recyclerView.layoutManager =
            GridLayoutManager(this@PersonageListActivity, 2)
        // The decoration is built from a new instance on each onCreate.
        val builder = d_2(this@PersonageListActivity)
        builder.c(10, 1)
        builder.a = true
        builder.f = true
        val itemDecoration: BaseDividerItemDecoration = builder.a()
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    companion object

}
