/*
 * Shows articles as personage_item cards for a PublicityFragment. Each card is sized from the
 * fragment's personageWidth when its holder is created. Binding a card gives it the article at
 * that position and a click listener tagged 1.
 */
package home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ArticleDetailBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class PersonageAdapter(private val fragment: PublicityFragment) : BindingAdapter2<Article>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ArticleDetailBinding>(fragment.layoutInflater, R.layout.personage_item, parent, false)
        // Inflating with the parent and attachToRoot false gives the root layout params from that
        // parent, so layoutParams is non-null here.
        binding.root.run {
            layoutParams.width = fragment.personageWidth
            // Height is three quarters of the width, truncated: a width of 400 gives 300, and 401
            // gives 300.75, which becomes 300.
            layoutParams.height = (fragment.personageWidth * 0.75).toInt()
        }
        return BindingViewHolder(binding.root)
    }

    override fun onBindItem(holder: BindingViewHolder, item: Article, position: Int) {
        val article = item as Article
        (holder.binding as ArticleDetailBinding).root.run {
            setOnClickListener(ArticleClickListener(fragment, article, 1))
        }
        (holder.binding as ArticleDetailBinding).setArticle(items[position])
    }
}
