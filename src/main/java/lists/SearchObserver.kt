/*
 * Forwards ObjectBox list updates to one of two fragments. Which public constructor is used
 * decides the kind. Kind 0 rebuilds the search buttons of a SearchFragment, and kind 1 hands
 * drafts to a DraftListFragment. The casts are unchecked, so T must match the target's list type.
 */
package lists

import android.view.View
import app.click.ItemClickListener
import app.collecting.DraftListFragment
import com.google.android.material.button.MaterialButton
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.search.SearchFragment
import com.brivavo.boarstar.data.Manuscript
import com.brivavo.boarstar.data.Search
import io.objectbox.reactive.DataObserver

class SearchObserver<T>:DataObserver<List<T>>{

    constructor(target:SearchFragment) : this(0, target)
    constructor(target: DraftListFragment) : this(1, target)

    val kind:Int
    val target:Any
    /**
     * Private, so kind and target can only be paired through the typed constructors above.
     */
    private constructor(kind:Int,target:Any){
        this.kind = kind
        this.target = target
    }

    override fun onData(value: List<T>) {
        when(kind){
            0->{
                val target = target as SearchFragment
                val list = value as List<Search>
                // Old buttons are removed first, so each update replaces the set rather than
                // adding to it.
                target.binding.flexMoods.removeAllViews()
                target.binding.layoutChildren.setVisibility(if (list.size == 0) View.GONE else View.VISIBLE)
                target.binding.flexMoods.setVisibility(if (list.size == 0) View.GONE else View.VISIBLE)
                list.forEachIndexed { index, value ->
                    if(index < 10) {
                        val view = target.layoutInflater
                            .inflate(R.layout.search_button, target.binding.flexMoods, false)
                        val label = view as MaterialButton
                        label.setOnClickListener(ItemClickListener(target, value))
                        label.setText(value.content)
                        target.binding.flexMoods.addView(label)
                    }
                }
            }
            1->{
                val target = target as DraftListFragment
                val list: List<Manuscript> = value as List<Manuscript>
                target.adapter.submitList(list)
                // The empty flag follows the submitted list.
                target.dataSource.isEmpty.set(list.isEmpty())
            }
        }
    }

}
