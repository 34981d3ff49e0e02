package lists

import android.view.View
import app.click.ItemClickListener
import app.collecting.DraftListFragment
import com.google.android.material.button.MaterialButton
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.search.SearchFragment
import com.brivavo.boarstar.data.Search
import events.Observer
import storage.BoxStoreHolder
import tasks.ClassSearchTask

class SearchObserver:Observer{

    /**
     * Each public constructor fixes kind, so a kind always matches the type that onChanged casts
     * target to.
     */
    constructor(target:SearchFragment) : this(0, target)
    constructor(target: DraftListFragment) : this(1, target)
    constructor(target: BoxStoreHolder) : this(2, target)

    val kind:Int
    val target:Any
    /**
     * This constructor is private, so no caller can pair a kind with the wrong target type.
     */
    private constructor(kind:Int,target:Any){
        this.kind = kind
        this.target = target
    }

    /**
     * The value is cast without a check, so a payload of the wrong type throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when(kind){
            0->{
                val target = target as SearchFragment
                val list = value as List<Search>
                // Old buttons are removed first so that repeated updates do not stack duplicates.
                target.binding.flexbox.removeAllViews()
                // An empty list hides both the history section and the flexbox.
                target.binding.history.setVisibility(if (list.size == 0) View.GONE else View.VISIBLE)
                target.binding.flexbox.setVisibility(if (list.size == 0) View.GONE else View.VISIBLE)
                list.forEachIndexed { index, value ->
                    if(index < 10) {
                        val view = target.layoutInflater
                            .inflate(R.layout.search_button, target.binding.flexbox, false)
                        val label = view as MaterialButton
                        label.setOnClickListener(ItemClickListener(target, value))
                        label.setText(value.content)
                        target.binding.flexbox.addView(label)
                    }
                }
            }
            1->{
                val target = target as DraftListFragment
                val list: List<Status> = value as List<Status>
                target.adapter.submitList(list)
                target.viewModel.emptyState.update(list.isEmpty())
            }
            else->{
                // This branch ignores the value and submits a new ClassSearchTask on every change.
                val target = target as BoxStoreHolder
                target.storeProvider.boxStore.j.submit(ClassSearchTask(target))
            }
        }
    }

}
