/*
 * Drives a paged article list. IndexViewModel fetches pages through the shared send helper and
 * fills its ListHolder, and IndexAdapter shows that list as bound rows. IndexRefreshListener turns
 * a pull into refresh and a pull at the end into loadMore, while IndexClickListener scrolls back
 * to the top. The view model does nothing until its host is set, and page changes only inside the
 * callback given to send.
 */
package com.brivavo.buyinhand.activity.article

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter
import com.brivavo.buyinhand.activity.adapter.ListHolder
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.Article
import com.brivavo.buyinhand.databinding.ArticleItemBinding
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.ui.FragmentHost
import me.dkzwm.widget.srl.SmoothRefreshLayout
import recycler.BindingViewHolder2

/** The articles; [refresh] loads the first page, [loadMore] the next, and the host shows them. */
class IndexViewModel {
    val items = ListHolder<Article>()
    var host: FragmentHost? = null
    /**
     * Last page loaded; loadMore asks for page + 1, so after pages 1 and 2 it requests 3, and
     * refresh starts again at 1.
     */
    private var page = 1

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(next: Int) {
        // Without a host there is nowhere to show results, so the request is skipped.
        val host = host ?: return
        send(ServiceRegistry.getInstance().create(ApiService::class.java).articles(next), host) {
            // Page 1 replaces the list and later pages append. A null response or article list
            // adds nothing, so a refresh whose reply holds no articles leaves the list empty.
            if (next == 1) items.clear()
            items.addAll(it?.articleList?.articles.orEmpty())
            page = next
            host.show(items)
        }
    }
}

/**
 * Function object that builds a new IndexViewModel each time it is invoked.
 */
object IndexViewModelInitializer : () -> IndexViewModel {
    override fun invoke() = IndexViewModel()
}

/** Article rows; a tap opens the article. */
class IndexAdapter(private val fragment: IndexFragment, list: ListHolder<Article>) :
    BaseRecyclerAdapter<Article, ArticleItemBinding>(list) {

    /**
     * bindItem casts the binding back to ArticleItemBinding, so the binding made here must stay of
     * that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder2(ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun bindItem(binding: ViewDataBinding, item: Article) {
        val row = binding as ArticleItemBinding
        row.setArticle(item)
        row.root.setOnClickListener {
            // The landing page is named by its class string, and the article id travels as the
            // extra MW_EXTRA_1.
            fragment.startActivity(Intent().setClassName(fragment.requireContext(), "com.brivavo.buyinhand.activity.article.LandingPageActivity")
                .putExtra("MW_EXTRA_1", item.id))
        }
    }
}

/** A pull reloads the articles, a pull at the end loads the next page. */
class IndexRefreshListener(private val fragment: IndexFragment) : SmoothRefreshLayout.OnRefreshListener {
    /**
     * Both listeners reach the view model through the fragment's accessor, so each pull acts on
     * whatever view model the fragment holds at that moment.
     */
    override fun onRefreshing() = IndexFragment.`access$getViewModel$p`(fragment).refresh()

    override fun onLoadingMore() = IndexFragment.`access$getViewModel$p`(fragment).loadMore()
}

/** The action button scrolls the list back to the top. */
class IndexClickListener(private val fragment: IndexFragment) : View.OnClickListener {
    override fun onClick(view: View) = IndexFragment.`access$getBinding$p`(fragment).recycler.smoothScrollToPosition(0)
}
