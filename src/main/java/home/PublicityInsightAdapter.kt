/*
 * Each item is a list of one or two articles shown in one insight_item2 row. The first article
 * fills the article slot and the second, if present, the previous-article slot. The row has two
 * click targets, and both pass the same list to InsightClickListener.
 */
package home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ArticleBinding2
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class PublicityInsightAdapter(private val fragment: PublicityFragment) : BindingAdapter2<List<Article>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ArticleBinding2>(fragment.layoutInflater, R.layout.insight_item2, parent, false)
        return BindingViewHolder(binding.root)
    }

    override fun onBindItem(holder: BindingViewHolder, item: List<Article>, position: Int) {
        val pair = item as List<Article>
        (holder.binding as ArticleBinding2).let {
            // Needs a non-empty list; an empty item throws IndexOutOfBoundsException here.
            it.setArticle(pair[0])
            // Only a size of exactly 2 fills the previous article; a size of 1, or 3 and more,
            // leaves it null.
            it.setPreviousArticle(if (pair.size == 2) pair[1] else null)
            it.rootLayout.setOnClickListener(InsightClickListener(fragment, pair, 0))
            // Both listeners get the same list and differ only in the number: 0 for the row root,
            // 1 for the content layout.
            it.contentLayout.setOnClickListener(InsightClickListener(fragment, pair, 1))
        }

    }
}
