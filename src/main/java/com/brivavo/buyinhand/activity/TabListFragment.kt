/*
 * A base home tab that builds its own view in code: a RecyclerView with a centered empty text over
 * it in a FrameLayout. Once the view exists, it subscribes to the subclass's source, converts the
 * ApiResponse with MaybeConvertResponse, works on the io scheduler and delivers on the main
 * thread. Each ending replaces the whole list through show. The adapter reads the shared items
 * list and asks the subclass for each row's title and subtitle.
 */
package com.brivavo.buyinhand.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.activity.base.BaseFragment
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import com.brivavo.buyinhand.util.ext.setup
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A home tab that lists rows loaded from the server: two lines per row, an empty text when there
 * is nothing, a tap hands the row to [onItemClick].
 */
abstract class TabListFragment<T : Any, R : Any> : BaseFragment() {

    /**
     * Only show changes this list, always replacing it whole, and the adapter reads it.
     */
    private val items = ArrayList<T>()
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreateView; show needs it, so a reply can arrive only after the view is built.
     */
    private lateinit var emptyView: TextView
    private val adapter = RowAdapter()

    /** The request of this tab. */
    abstract fun source(): Maybe<ApiResponse<R>>?

    /** The rows of a reply. */
    abstract fun rows(data: R): List<T>

    abstract fun title(item: T): CharSequence

    abstract fun subtitle(item: T): CharSequence

    open fun onItemClick(item: T) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recycler = RecyclerView(context).apply {
            id = R.id.recyclerView
            setup()
            adapter = this@TabListFragment.adapter
        }
        emptyView = TextView(context).apply {
            setText(R.string.buy_empty)
            visibility = View.GONE
        }
        return FrameLayout(context).apply {
            addView(recycler)
            // -2 is WRAP_CONTENT for both sizes, so the text stays centered over the list.
            addView(emptyView, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    fun load() {
        // A null source counts as an empty reply: no request is made and the empty text shows.
        val source = source() ?: return show(emptyList())
        val errors = CustomerServiceViewModel(this)
        disposables.add(source.flatMap(MaybeConvertResponse<R>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(rows(it)) }, { show(emptyList()); errors.onError(it) }, { show(emptyList()) }))
    }

    /**
     * The empty text is visible exactly when no rows remain.
     */
    private fun show(rows: List<T>) {
        items.clear()
        items.addAll(rows)
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the container still accepts the next load when the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    protected val host: BaseActivity? get() = activity as? BaseActivity

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = title(item)
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = subtitle(item)
            // The listener is set on every bind, so it always holds the row bound last.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        override fun getItemCount() = items.size
    }
}
