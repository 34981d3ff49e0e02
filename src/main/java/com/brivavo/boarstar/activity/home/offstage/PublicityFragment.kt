/*
 * Builds the publicity page from one trending request with three sections: interviews, insights
 * and personages. Each section is revealed only when the response carries a non-empty list for it.
 * onCreateView stores binding, and onViewCreated uses it to style the two ViewPager2 carousels
 * through setupPager, wire the section headers and call ServiceHubRepository.articleTrending,
 * whose success callback creates the adapters. Insights are grouped into pages of two, while
 * personages go to a list with a horizontal divider. The companion's openArticle hands an
 * article's link and id to WebAuthActivity.
 */
package com.brivavo.boarstar.activity.home.offstage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.click.BaseFragment
import app.util.AppUtils
import app.databinding.FragmentPublicityBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.web.WebAuthActivity
import com.brivavo.boarstar.data.Article
import com.brivavo.boarstar.data.ArticleMixResponse
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import home.InterviewAdapter
import home.PersonageAdapter
import home.PublicityInsightAdapter
import home.SectionClickListener
import rx.LifecycleDistributor
import kotlin.math.ceil

class PublicityFragment : BaseFragment() {

    lateinit var binding: FragmentPublicityBinding

    /**
     * The screen width minus a converted margin is multiplied by four and divided by nine in
     * integers. For a 1080 px screen and a margin converting to 168, (1080 - 168) * 4 / 9 = 3648 /
     * 9 = 405. Being lazy, it is computed on first read, when resources must be available.
     */
    val personageWidth by lazy {
        (resources.displayMetrics.widthPixels - AppUtils.applyDimension(1, 56f).toInt()) * 4 / 9
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // root; binding must be set here before onViewCreated reads it.
        return FragmentPublicityBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument is how much of the next page stays visible at the right edge;
        // interviews show more of it than insights.
        this@PublicityFragment.setupPager(
            binding.interview,
            AppUtils.applyDimension(1, 36f).toInt()
        )
        this@PublicityFragment.setupPager(
            binding.insight,
            AppUtils.applyDimension(1, 20f).toInt()
        )

        // Each header gets its own index in order: interview 0, insight 1, personage 2.
        binding.interviewContainer.setOnClickListener(SectionClickListener(this@PublicityFragment, 0))
        binding.insightContainer.setOnClickListener(SectionClickListener(this@PublicityFragment, 1))
        binding.personageContainer.setOnClickListener(SectionClickListener(this@PublicityFragment, 2))


        // The view's lifecycle owner is passed, not the fragment's, which matches a success
        // callback that writes to view bindings.
        val lifecycleOwner: LifecycleOwner = this.viewLifecycleOwner
        val distributor = LifecycleDistributor(lifecycleOwner, null, 1, Lifecycle.Event.ON_DESTROY, null)

        ServiceHubRepository.getInstance()
            .articleTrending(distributor) {
                    SimpleMaybeObserver<ArticleMixResponse>().apply {
                        successCallback = {
                            val response = it as ArticleMixResponse
                            response.interviews?.let { list  ->
                                if (!list.articles.isNullOrEmpty()) {
                                    binding.interviewContainer.visibility = View.VISIBLE
                                    binding.interview.visibility = View.VISIBLE

                                    val adapter =  InterviewAdapter(this@PublicityFragment).also {
                                        it.setItems(list.articles)
                                    }
                                    binding.interview.adapter = adapter
                                }
                            }

                            response.insight?.let { list  ->
                                if (!list.articles.isNullOrEmpty()) {
                                    binding.insightContainer.visibility = View.VISIBLE
                                    binding.insight.visibility = View.VISIBLE

                                    val articles = list.articles
                                    val pages = arrayListOf<List<Article>>()

                                    // two articles per page, the last page takes the remainder
                                    val size = ceil(articles.size / 2.0f).toInt()
                                    for (page in 0..size - 2) {
                                        pages.add(articles.subList(2 * page, 2 * page + 2))
                                    }
                                    pages.add(articles.subList(2 * (size - 1), articles.size))

                                    val adapter =  PublicityInsightAdapter(this@PublicityFragment).also {
                                        it.setItems(pages)
                                    }
                                    binding.insight.adapter = adapter
                                }
                            }

                            response.personages?.let { list  ->
                                if (!list.articles.isNullOrEmpty()) {
                                    binding.personageContainer.visibility = View.VISIBLE
                                    binding.personage.visibility = View.VISIBLE

                                    val adapter = PersonageAdapter(this@PublicityFragment).also {
                                        it.setItems(list.articles)
                                    }

                                    val itemDecoration = DividerItemDecoration(
                                        this@PublicityFragment.requireContext(),
                                        RecyclerView.HORIZONTAL
                                    )
                                    // The !! throws if the drawable cannot be loaded.
                                    itemDecoration.setDrawable(
                                        ContextCompat.getDrawable(
                                            this@PublicityFragment.requireContext(),
                                            R.drawable.divider_10dp
                                        )!!
                                    )

                                    binding.personage.addItemDecoration(itemDecoration)
                                    binding.personage.adapter = adapter
                                }
                            }
                        }
                        // Errors are ignored, so every section keeps the visibility the layout
                        // gives it.
                        errorCallback = {
                        }
                    }
            }
    }

    fun setupPager(viewPager2: ViewPager2, nextItemVisibleWidth: Int) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and the cast depends on
        // that.
        val recyclerView: RecyclerView = viewPager2.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.setPadding(
            AppUtils.applyDimension(1, 16f).toInt(),
            0,
            nextItemVisibleWidth,
            0
        )
        // With clipToPadding off, items draw into the padding, which is how part of the next page
        // shows in the right padding.
        recyclerView.clipToPadding = false
        val trans = CompositePageTransformer()
        // MarginPageTransformer puts a gap between adjacent pages as they scroll.
        trans.addTransformer(MarginPageTransformer(AppUtils.applyDimension(1, 10f).toInt()));
        viewPager2.setPageTransformer(trans);
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * A null article opens with an empty link and id 0.
         */
        fun openArticle(fragment: PublicityFragment, article: Article?) {
            WebAuthActivity.start(
                article?.link ?: "",
                article?.id ?: 0,
                fragment.requireActivity(),
                from = fragment
            )
        }
    }
}
