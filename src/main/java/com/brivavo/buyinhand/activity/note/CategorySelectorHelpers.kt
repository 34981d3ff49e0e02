/*
 * Lets the user pick a note category in two steps. CategoryViewModel loads the category tree, a
 * choice in the radio group sets checked, and CategoryAdapter lists that top category's children.
 * Tapping a child builds a Category from it, returns it to the caller with RESULT_OK as a parcel
 * under MW_EXTRA_1, and finishes the screen.
 */
package com.brivavo.buyinhand.activity.note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.CategoryPresenter
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.Circle
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.parceler.Parcels

/** The categories to pick from: the top ones, and which one is checked. */
class CategoryViewModel(private val presenter: CategoryPresenter) {
    val categories = ObservableField<List<Circle>>()
    /**
     * Index into categories that children reads; it is set straight from the checked radio
     * button's view id, so children finds the right entry only when each button's id equals its
     * position.
     */
    var checked = 0

    /**
     * An index out of range, or no categories yet, gives an empty list; checked 5 with 3
     * categories shows nothing.
     */
    val children: List<Circle> get() = categories.get()?.getOrNull(checked)?.children.orEmpty()

    fun loadCategories() {
        ServiceRegistry.getInstance().create(ApiService::class.java).categories()
            .flatMap(MaybeConvertResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { presenter.onSubscribe(it) }
            .subscribe({ categories.set(it.categories.orEmpty()) }, { presenter.onError(it) })
    }
}

/** A checked top category shows its children. */
class CategoryCheckedChangeListener(private val activity: CategorySelectorActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        CategorySelectorActivity.`access$getViewModel$p`(activity).checked = checkedId
        // Children are read again on every bind, so a full redraw is all a switch needs.
        activity.findViewById<RecyclerView>(com.brivavo.boarstar.R.id.recycler)?.adapter?.notifyDataSetChanged()
    }
}

/** The checked category's children; a tap returns the picked one (MW_EXTRA_1) to the caller. */
class CategoryAdapter(private val activity: CategorySelectorActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A getter, so each read reflects the category checked at that moment.
     */
    private val children get() = CategorySelectorActivity.`access$getViewModel$p`(activity).children

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val circle = children[position]
        (holder.itemView as TextView).text = circle.name
        holder.itemView.setOnClickListener {
            val category = Category().apply {
                id = circle.id
                name = circle.name
                icon = circle.url
                parentId = circle.parentId
            }
            activity.setResult(Activity.RESULT_OK, Intent().putExtras(Bundle().apply {
                // Wrapped with Parcels, so the caller has to unwrap it under the same key.
                putParcelable("MW_EXTRA_1", Parcels.wrap(category))
            }))
            activity.finish()
        }
    }

    override fun getItemCount() = children.size
}
