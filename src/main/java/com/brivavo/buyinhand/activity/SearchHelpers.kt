package com.brivavo.buyinhand.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.data.Phrase
import com.brivavo.buyinhand.data.Search
import io.objectbox.Box
import io.objectbox.reactive.DataObserver

/** The search input's hint: the default search of the stored phrases. */
class SearchViewModel {
    val hint = ObservableField<String>()
}

/** Searches [keyword] (or, when empty, the hint): it becomes the newest entry of the history. */
private fun search(activity: SearchActivity, keyword: String) {
    val content = keyword.trim().ifEmpty { SearchActivity.getViewModel(activity).hint.get().orEmpty() }
    if (content.isEmpty()) return
    SearchActivity.setCurrentKeyword(activity, content)
    @Suppress("UNCHECKED_CAST")
    val box = SearchActivity.getSearchBox(activity) as Box<Search>
    box.remove(box.all.filter { it.content == content })
    box.put(Search(content = content, timestamp = System.currentTimeMillis()))
}

/** The keyboard's search action searches the typed text. */
class SearchActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        search(activity, view.text.toString())
        return true
    }
}

/** A history chip searches its entry again. */
class HistoryItemClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val entry = view.tag as Search
        SearchActivity.getBinding(activity).editSearch.setText(entry.content)
        search(activity, entry.content.orEmpty())
    }
}

/** Shows the history, newest first, as chips. */
class HistoryObserver(private val activity: SearchActivity) : DataObserver<MutableList<Search>> {
    override fun onData(data: MutableList<Search>) {
        SearchActivity.getBinding(activity).flexHistory.removeAllViews()
        data.forEach { SearchActivity.showSearchChip(activity, it) }
    }
}

/** The stored phrases give the hint and the trending chips; a trending chip searches its text. */
class PhraseObserver(private val activity: SearchActivity) : DataObserver<MutableList<Phrase>> {
    override fun onData(data: MutableList<Phrase>) {
        val phrase = data.lastOrNull() ?: return
        SearchActivity.getViewModel(activity).hint.set(phrase.hint)
        val flex = SearchActivity.getBinding(activity).flexTrending
        flex.removeAllViews()
        phrase.trending.orEmpty().forEach { text ->
            flex.addView(TextView(activity).apply {
                this.text = text
                setPadding(16, 16, 16, 16)
                setOnClickListener { search(activity, text) }
            })
        }
    }
}

class CancelClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

/** After a confirmation, empties the history. */
class DeleteHistoryClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.buy_search_delete)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> SearchActivity.getSearchBox(activity).removeAll() }
            .show()
    }
}

class ClearInputClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(view: View) = SearchActivity.getBinding(activity).editSearch.setText("")
}
