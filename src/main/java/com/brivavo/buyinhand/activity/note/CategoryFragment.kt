/*
 * Lists the note categories by supplying TabListFragment's source, rows, title, subtitle and click
 * hooks. Each Circle shows its name, with its children's names as the subtitle, such as "A · B". A
 * text entry above the list opens TopicBrowseActivity, and tapping a row opens
 * CategoryLandingActivity with a Category copied from the Circle.
 */
package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.Circle
import com.brivavo.buyinhand.data.CircleResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** The category tab: the note categories, each with its sub-categories. */
class CategoryFragment : TabListFragment<Circle, CircleResponse>() {

    /** Above the categories, an entry to the topics and activities. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                setText(R.string.topic)
                // This padding is 32 raw pixels, not dp.
                setPadding(32, 32, 32, 32)
                setOnClickListener { startActivity(Intent(context, TopicBrowseActivity::class.java)) }
            })
            // The inherited list gets match_parent width and a weighted height of 0, so it fills
            // whatever space the topic entry leaves.
            addView(super.onCreateView(inflater, container, savedInstanceState), LinearLayout.LayoutParams(-1, 0, 1f))
        }

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).categories()

    /**
     * A reply without categories gives an empty list.
     */
    override fun rows(data: CircleResponse): List<Circle> = data.categories.orEmpty()

    override fun title(item: Circle): CharSequence = item.name

    /**
     * A category without children gets an empty subtitle.
     */
    override fun subtitle(item: Circle): CharSequence = item.children.orEmpty().joinToString(" · ") { it.name }

    /** A tap opens the category's landing page. */
    override fun onItemClick(item: Circle) = CategoryLandingActivity.launch(this, Category().apply {
        id = item.id
        name = item.name
        icon = item.url
        parentId = item.parentId
    })
}
