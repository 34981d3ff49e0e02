/*
 * Shows the signed-in user's Manuscript records from the local ObjectBox store, ordered by date,
 * in a RecyclerView that uses two row layouts. onAttach opens the box before anything else needs
 * it. onCreateView binds a fresh DraftViewModel to the layout. onViewCreated builds the row
 * adapter and the divider. Each onStart subscribes a query whose results reach SearchObserver on
 * the main thread, and onStop cancels that subscription. confirmDelete asks for confirmation and
 * hands the chosen manuscript to DialogActionListener.
 */
package app.collecting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.BaseFragment
import app.click.DialogActionListener
import app.clicks.BoxStoreHolder
import app.databinding.ManuscriptBinding
import app.databinding.ManuscriptBinding2
import app.databinding.RefreshLayoutBinding
import app.util.AppUtils
import app.adapter.BindingAdapter
import recycler.BindingViewHolder2
import recycler.ItemList
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Manuscript
import com.brivavo.boarstar.data.Manuscript_
import io.objectbox.Box
import io.objectbox.android.AndroidScheduler
import io.objectbox.reactive.DataSubscription
import lists.SearchObserver

class DraftListFragment : BaseFragment() {

    private lateinit var binding: RefreshLayoutBinding
    lateinit var box: Box<Manuscript>
    lateinit var adapter: BindingAdapter<Manuscript>
    lateinit var dataSource: DraftViewModel
    /**
     * Holds the subscription from the latest onStart so that onStop can cancel it; it is null
     * until the first onStart.
     */
    private var subscription: DataSubscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The box is opened here because onAttach runs before onStart, and onStart needs the box
        // for its query.
        box = BoxStoreHolder.boxStore.boxFor(Manuscript::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.refresh_layout, container, false)
        dataSource = DraftViewModel()
        binding.adapter = dataSource
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val builder = box.query()
        builder.equal(Manuscript_.userId, AppUtils.getUserId(requireContext()))
        builder.order(Manuscript_.date)
        val query = builder.build()
        // ObjectBox delivers the current results and then new results after each change to the
        // box. These reach SearchObserver on the main thread until onStop cancels the
        // subscription.
        subscription = query.subscribe().on(AndroidScheduler.mainThread()).observer(SearchObserver(this))
    }

    override fun onStop() {
        super.onStop()
        subscription?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = object : BindingAdapter<Manuscript>(ItemList()) {

            // The row's view type is the item's own type field, which onCreateViewHolder compares
            // with DEFAULT_TYPE.
            override fun getItemViewType(position: Int): Int {
                val item = items[position]
                return item.type
            }

            public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Type 0 inflates draft_pun_item, and any other value inflates draft_show_item.
                val layoutId = if (viewType == DEFAULT_TYPE) R.layout.draft_pun_item else R.layout.draft_show_item
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, parent, false)
                return BindingViewHolder2(binding)
            }

            // Rows are bound according to the class of their binding. A binding that is neither
            // ManuscriptBinding nor ManuscriptBinding2 stays unbound. Each listener is built from
            // the fragment, the item and a code from 0 to 3, so both the icon and the whole row
            // can be told apart in both layouts.
            override fun bindItem(binding: ViewDataBinding, item: Manuscript) {
                if (binding is ManuscriptBinding) {
                    binding.setManuscript(item)
                    binding.iconView.setOnClickListener(ManuscriptClickListener(this@DraftListFragment, item, 0))
                    binding.root.setOnClickListener(ManuscriptClickListener(this@DraftListFragment, item, 1))
                } else if (binding is ManuscriptBinding2) {
                    binding.setManuscript(item)
                    binding.moreButton.setOnClickListener(ManuscriptClickListener(this@DraftListFragment, item, 2))
                    binding.root.setOnClickListener(ManuscriptClickListener(this@DraftListFragment, item, 3))
                }
            }
        }

        val dividerItemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        // The !! throws if the divider drawable can't be loaded.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_8dp, null)!!
        // The drawable is mutated before tinting so that other users of the same drawable resource
        // keep their colour.
        drawable.mutate().setTint(resources.getColor(R.color.gray_50, null))
        dividerItemDecoration.setDrawable(drawable)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Both pull gestures are turned off, so the list comes only from the local query.
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
    }

    companion object {

        private const val DEFAULT_TYPE = 0

        /**
         * Asks before deleting the given manuscript.
         */
        @JvmStatic
        fun confirmDelete(fragment: DraftListFragment, manuscript: Manuscript) {
            val message = "\u5220\u9664\u8be5\u5185\u5bb9?"
            // The positive button passes the manuscript and the fragment to DialogActionListener.
            // The negative button has no listener and only closes the dialog.
            AlertDialog.Builder(fragment.requireContext()).setMessage(message)
                    .setPositiveButton(R.string.confirm, DialogActionListener(manuscript, fragment))
                    .setNegativeButton(R.string.cancel, null).create().show()
        }
    }
}
