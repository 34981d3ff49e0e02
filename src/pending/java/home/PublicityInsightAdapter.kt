package home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.InsightItem2Binding
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class PublicityInsightAdapter(private val fragment: PublicityFragment) : BindingAdapter2() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InsightItem2Binding.inflate(fragment.layoutInflater, parent, false)
        return BindingViewHolder(binding.root)
    }

    override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Each item must be a list of one or two articles. Index 0 is the current article, and
        // index 1, when present, is the previous one. An empty list throws at pair[0].
        val pair = item as List<Article>
        (holder.binding as InsightItem2Binding).let {
            it.article = pair[0]
            it.previousArticle = if (pair.size == 2) pair[1] else null
            // Both listeners get the whole list; the root passes 0 and the content passes 1.
            it.rootLayout.setOnClickListener(InsightClickListener(fragment, pair, 0))
            it.contentLayout.setOnClickListener(InsightClickListener(fragment, pair, 1))
        }

    }
}
