/*
 * Shows the promotions feed in the generic two-line tab list. TabListFragment calls source for the
 * request, rows to pull the promotions from the reply, and title and subtitle for each row's two
 * lines. A tap starts DisplayActivity. HunterFragment extends this class and changes only the
 * request and the tap.
 */
package com.brivavo.buyinhand.activity

import android.content.Intent
import android.net.Uri
import com.brivavo.buyinhand.activity.promotion.DisplayActivity
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.Promotion
import com.brivavo.buyinhand.data.PromotionListResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.data.ApiResponse
import io.reactivex.Maybe

/** The home tab: the promotions feed; a tap opens the promotion's page. */
open class HomeFragment : TabListFragment<Promotion, PromotionListResponse>() {

    /**
     * Always asks for page 1, and the tab loads only once per view, so only that page is listed.
     */
    override fun source(): Maybe<ApiResponse<PromotionListResponse>>? = ServiceRegistry.getInstance().create(ApiService::class.java).promotions(1)

    /**
     * A reply with no list gives no rows, so the empty text shows.
     */
    override fun rows(data: PromotionListResponse): List<Promotion> = data.list?.promotions.orEmpty()

    override fun title(item: Promotion): CharSequence = item.title

    /**
     * Empty parts are dropped so no separators pile up: platform "A", price "" and reason "B" give
     * "A  B".
     */
    override fun subtitle(item: Promotion): CharSequence = listOf(item.platform, item.price, item.reason)
        .filter { it.isNotEmpty() }.joinToString("  ")

    override fun onItemClick(item: Promotion) {
        // The id travels as a query parameter of the intent's data uri, not as an extra.
        startActivity(Intent(requireContext(), DisplayActivity::class.java).setData(Uri.parse("?id=${item.id}")))
    }
}
