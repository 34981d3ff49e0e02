/*
 * Reuses HomeFragment's rows and changes two things. The request lists the promotions of the user
 * whose id the activity's HomeViewModel holds in hunterUserId. A tap opens SingleActivity.
 */
package com.brivavo.buyinhand.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.brivavo.buyinhand.activity.promotion.SingleActivity
import com.brivavo.buyinhand.data.Promotion
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.PromotionListResponse
import io.reactivex.Maybe
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** The hunter tab: the promotions the home screen's hunter (hunterUserId) picked; a tap shows one. */
class HunterFragment : HomeFragment() {

    /**
     * The provider is scoped to the activity, so this is the activity's own HomeViewModel. An id
     * of 0 or less gives null, and TabListFragment then shows the empty text without a request.
     */
    override fun source(): Maybe<ApiResponse<PromotionListResponse>>? = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[HomeViewModel::class.java]
        .hunterUserId.get().takeIf { it > 0 }
        ?.let { ServiceRegistry.getInstance().create(ApiService::class.java).userPromotions(it, 1) }

    override fun onItemClick(item: Promotion) {
        // Unlike the home tab, the id goes as an extra.
        startActivity(Intent(requireContext(), SingleActivity::class.java).putExtra("MW_EXTRA_1", item.id))
    }
}
