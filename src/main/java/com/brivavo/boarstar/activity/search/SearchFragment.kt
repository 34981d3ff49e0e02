/*
 * Drives the search entry screen. When the user presses the search action or Enter, it takes the
 * typed text, or the hint if the field is empty, and stores it in the activity-scoped
 * SearchInputViewModel. It then saves or re-timestamps a matching Search record in ObjectBox and
 * navigates to the landing screen. Trending searches are fetched once per fragment instance,
 * cached, and shown as pager pages of six; the first entry also becomes the input hint. Search
 * history is queried newest first and delivered to SearchObserver, with the subscription opened in
 * onResume and cancelled in onPause.
 */
package com.brivavo.boarstar.activity.search

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.click.BaseFragment
import app.click.ItemClickListener
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Search
import com.brivavo.boarstar.data.Search_
import com.brivavo.boarstar.data.TrendingSearch
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.clicks.BoxStoreHolder
import app.databinding.FragmentCommentBinding
import app.databinding.TagsBinding
import app.databinding.TextOnlyBinding
import io.objectbox.Box
import io.objectbox.android.AndroidScheduler
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataSubscription
import lists.SearchClickListener
import lists.SearchInputViewModel
import lists.SearchObserver
import app.util.AppUtils
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import kotlin.math.ceil

class SearchFragment : BaseFragment() {

    lateinit var binding: FragmentCommentBinding
    lateinit var searchBox: Box<Search>
    var query: Query<Search>? = null
    var subscription: DataSubscription? = null
    val navController by lazy { findNavController() }
    /**
     * Scoped to the activity, so SearchLandingFragment reads the same searchText written here.
     */
    val viewModel: SearchInputViewModel by lazy { ViewModelProvider(requireActivity())[SearchInputViewModel::class.java] }
    /**
     * Kept across view recreation, so onViewCreated can reuse it without another request; it is
     * only set from a non-empty response.
     */
    var trendingSearches: List<TrendingSearch>? = null
    /**
     * Width of one trending tag, set in onAttach to half the screen width minus
     * AppUtils.applyDimension(1, 16f).
     */
    var itemWidth: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        searchBox = BoxStoreHolder.boxStore.boxFor(Search::class.java)
        // For example, widthPixels 1080 gives 540, and the converted 16 is then subtracted from
        // that.
        val width = resources.displayMetrics.widthPixels / 2
        itemWidth = width - AppUtils.applyDimension(1, 16f).toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Handles both the keyboard search action and a hardware or soft Enter key event.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    var content = v.text.toString()
                    // An empty input searches for the suggested hint
                    if (content.isEmpty()) content = binding.edtInput.hint?.toString() ?: ""
                    AppUtils.hideKeyboard(requireActivity())
                    // If both the text and the hint are empty, nothing is saved, but the event is
                    // still consumed.
                    if (content.isNotEmpty()) {
                        viewModel.searchText.set(content)
                        val builder = searchBox.query()
                        // The match is case-insensitive, so "Cat" and "cat" reuse one history
                        // record instead of adding a duplicate.
                        builder.equal(Search_.content, content, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        // An existing record keeps its id and only gets a new timestamp, so it
                        // moves to the top of the newest-first history; a new Search is created
                        // only when none is found.
                        val search = builder.build().findFirst()?.takeIf { it.id > 0 }?.apply {
                            timestamp = System.currentTimeMillis()
                        } ?: Search(content = content, timestamp = System.currentTimeMillis())
                        searchBox.put(search)
                        navController.navigate(R.id.searchLandingFragment)
                    }
                    // Returning true consumes the event so the editor does not process it further.
                    true
                } else false
            }
        }
        binding.edtInput.setOnEditorActionListener(listener)
        binding.btnAction.setOnClickListener(SearchClickListener(this, 0))
        binding.imgAvatar.setOnClickListener(SearchClickListener(this, 1))
        // Reuses the cached list when the view is recreated and only asks the repository when
        // nothing has been cached yet.
        trendingSearches?.also(::showTrending) ?: run {
            val distributor = LifecycleDistributor(viewLifecycleOwner)
            ServiceHubRepository.getInstance().trendingSearch(distributor) {
                CallbackMaybeObserver<List<TrendingSearch>>().apply {
                    setSuccessCallback { response ->
                        if (response.isNotEmpty()) {
                            trendingSearches = response
                        }
                        showTrending(response)
                    }
                }
            }
        }
    }

    fun showTrending(search: List<TrendingSearch>) {
        // With no trending entries, the label and pager are left untouched and the hint is not
        // changed.
        if (search.isEmpty()) {
            return
        }

        binding.txtContent.isGone = false
        binding.pager.isGone = false
        if (search.isNotEmpty()) {
            binding.edtInput.hint = search[0].name
        }

        // Split the trending searches into pages of six
        val size = search.size
        val step = 6
        // The float division rounds a partial page up: 14 items give 14/6 ≈ 2.33, so 3 pages
        // covering indices [0,6), [6,12) and [12,14).
        val pages = ceil(search.size / step.toFloat()).toInt()
        val array = ArrayList<List<TrendingSearch>>()
        for (index in 0 until pages) {
            val from = index * step
            // minOf keeps the last page from running past the end of the list.
            val to = minOf(from + step, size)
            val page = search.subList(from, to)
            array.add(page)
        }
        val adapter = object : BindingAdapter2<List<TrendingSearch>>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<TagsBinding>(layoutInflater, R.layout.trending_search_container, parent, false)
                return BindingViewHolder(binding.root)
            }
            // Each pager item is one page of up to six entries laid out in tagsLayout.
            override fun onBindItem(holder: BindingViewHolder, item: List<TrendingSearch>, position: Int) {
                val items = item
                val linearLayout = (holder.binding as TagsBinding).tagsLayout
                // Holders are recycled, so tag views from a previously bound page must be removed
                // first.
                linearLayout.removeAllViews()
                items.forEach {
                    val binding = DataBindingUtil.inflate<TextOnlyBinding>(layoutInflater, R.layout.trending_search_item, linearLayout, false)
                    // Each tag's click listener receives the TrendingSearch it shows.
                    binding.root.setOnClickListener(ItemClickListener(this@SearchFragment, it))
                    binding.textView.text = it.name
                    // Every tag gets the fixed itemWidth and a height of
                    // AppUtils.applyDimension(1, 20f) truncated to Int.
                    linearLayout.addView(binding.root, itemWidth, AppUtils.applyDimension(1, 20f).toInt())
                }
            }
        }
        adapter.setItems(array)
        binding.pager.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Restores text kept in the shared view model, for example after returning from the
        // landing screen, and puts the cursor at the end.
        viewModel.searchText.get()?.also {
            binding.edtInput.run {
                setText(it)
                setSelection(it.length)
            }
        }
        val builder = searchBox.query()
        // Newest first, so the most recent or most recently re-run search comes first.
        builder.orderDesc(Search_.timestamp)
        val query = builder.build()
        this.query = query
        // Results are delivered on the main thread; because ObjectBox pushes updates on box
        // changes, the put in the editor listener also refreshes the history.
        subscription = query.subscribe().on(AndroidScheduler.mainThread()).observer(SearchObserver(this))
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here pairs with the new subscription made in every onResume, so subscriptions
        // do not pile up.
        subscription?.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
