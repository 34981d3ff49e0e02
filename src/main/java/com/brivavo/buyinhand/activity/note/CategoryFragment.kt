package com.brivavo.buyinhand.activity.note

import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.Circle
import com.brivavo.buyinhand.data.CircleResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** The category tab: the note categories, each with its sub-categories. */
class CategoryFragment : TabListFragment<Circle, CircleResponse>() {

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).categories()

    override fun rows(data: CircleResponse): List<Circle> = data.categories.orEmpty()

    override fun title(item: Circle): CharSequence = item.name

    override fun subtitle(item: Circle): CharSequence = item.children.orEmpty().joinToString(" · ") { it.name }
}
