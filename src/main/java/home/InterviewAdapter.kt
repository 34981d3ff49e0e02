/*
 * Shows articles as interview_item rows for a PublicityFragment. Each row is inflated with the
 * fragment's layout inflater. Binding a row gives it the article at that position and a click
 * listener tagged 0.
 */
package home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ArticleItemBinding2
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class InterviewAdapter(private val fragment: PublicityFragment) : BindingAdapter2<Article>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ArticleItemBinding2>(fragment.layoutInflater, R.layout.interview_item, parent, false)
        return BindingViewHolder(binding.root)
    }

    override fun onBindItem(holder: BindingViewHolder, item: Article, position: Int) {
        val article = item as Article
        (holder.binding as ArticleItemBinding2).root.run {
            // PersonageAdapter passes 1 in this slot, so the number tells ArticleClickListener
            // which of the two lists the tap came from.
            setOnClickListener(ArticleClickListener(fragment, article, 0))
        }
        (holder.binding as ArticleItemBinding2).setArticle(items[position])
    }
}
