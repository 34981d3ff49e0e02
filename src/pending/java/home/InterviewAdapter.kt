package home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.InterviewItemBinding
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment
import com.brivavo.boarstar.data.Article
import adapter.BindingAdapter2
import adapter.BindingViewHolder

class InterviewAdapter(private val fragment: PublicityFragment) : BindingAdapter2() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InterviewItemBinding.inflate(fragment.layoutInflater, parent, false)
        return BindingViewHolder(binding.root)
    }

    /**
     * The item must be an Article, otherwise the cast throws. The click listener receives 0 here,
     * where PersonageAdapter passes 1.
     */
    override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val article = item as Article
        (holder.binding as InterviewItemBinding).root.run {
            setOnClickListener(ArticleClickListener(fragment, article, 0))
        }
        (holder.binding as InterviewItemBinding).article = items[position]
    }
}
