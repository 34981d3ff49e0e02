package com.brivavo.buyinhand.activity.user.order

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.user.order.Order
import com.brivavo.buyinhand.data.user.order.OrderListResponse
import com.brivavo.buyinhand.databinding.OrderIndexBinding
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.google.android.material.tabs.TabLayout

/** A page of the user's orders; [type] picks one kind, null lists them all. */
open class OrderListFragment(private val type: String? = null) : TabListFragment<Order, OrderListResponse>() {

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).orders(type, 1)

    override fun rows(data: OrderListResponse): List<Order> = data.orderList?.orders.orEmpty()

    override fun title(item: Order): CharSequence = listOf(item.orderSn, item.statusName).filter { it.isNotEmpty() }.joinToString("  ")

    override fun subtitle(item: Order): CharSequence = listOf(item.createdAt, item.payAmount.ifEmpty { item.amount }).filter { it.isNotEmpty() }.joinToString("  ")

    override fun onItemClick(item: Order) {
        host?.let { LandingPageActivity.COMPANION.start(it, item.id) }
    }

    /** A tab that comes into view (back from an order's page, or its tab selected) loads the orders' current state. */
    override fun onResume() {
        super.onResume()
        load()
    }
}

class PendingOrderFragment : OrderListFragment("pending")

class PayOrderFragment : OrderListFragment("pay")

class FinishOrderFragment : OrderListFragment("finish")

class CancelOrderFragment : OrderListFragment("cancel")

/** The order pages, one per tab, in the screen's list order. */
class OrderPagerAdapter(private val activity: IndexActivity, host: IndexActivity) : FragmentStateAdapter(host) {
    override fun getItemCount() = IndexActivity.getFragments(activity).size

    override fun createFragment(position: Int): Fragment = IndexActivity.getFragments(activity)[position]
}

/** A swiped page selects its tab. */
class OrderPageChangeCallback(private val binding: OrderIndexBinding) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tab = binding.tabLayout.getTabAt(position)
        if (tab != null && !tab.isSelected) tab.select()
    }
}

/** A selected tab shows its page. */
class OrderTabSelectedListener(private val binding: OrderIndexBinding) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (binding.viewPager2.currentItem != tab.position) binding.viewPager2.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
