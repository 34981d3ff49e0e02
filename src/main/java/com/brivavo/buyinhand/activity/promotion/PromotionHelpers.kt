/*
 * Supports a promotion screen. The view model loads one promotion into an observable field, and
 * the listeners read it back through the activity's createViewModel, which returns one shared
 * instance. Loading passes two callbacks to send; PromotionShownCallback's onSuccess then fills
 * the title, price and description views, and the open listener launches the stored link.
 */
package com.brivavo.buyinhand.activity.promotion

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableField
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.Promotion
import com.brivavo.buyinhand.f.d.ServiceRegistry

/** One promotion, loaded by id. */
class PromotionLandingViewModel(private val callback: ViewCallback) {
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    val promotion = ObservableField<Promotion>()

    /**
     * Only a non-null discount in the reply replaces the held promotion; otherwise the previous
     * value, or none, stays.
     */
    fun load(id: String, shown: ViewCallback) = send(api.promotion(id), callback, shown) { response ->
        response?.discount?.let { promotion.set(it) }
    }
}

/** Writes the loaded promotion into the screen's text views. */
class PromotionShownCallback(private val activity: PromotionBaseActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        // Returns without touching the views when nothing has been loaded yet.
        val promotion = activity.createViewModel().promotion.get() ?: return
        activity.findViewById<TextView>(R.id.txtTitle)?.text = promotion.title
        // Empty parts are dropped before joining. A platform "Shop" with an empty price shows just
        // "Shop", while both parts give "Shop  12.00" with two spaces.
        activity.findViewById<TextView>(R.id.txtPrice)?.text = listOf(promotion.platform, promotion.price).filter { it.isNotEmpty() }.joinToString("  ")
        // Uses the reason when the description is empty.
        activity.findViewById<TextView>(R.id.txtDescription)?.text = promotion.description.ifEmpty { promotion.reason }
    }
}

class CloseClickListener(private val activity: PromotionBaseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** Opens the promotion's link (the shop's page) once it has loaded. */
class OpenClickListener(private val activity: PromotionBaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = activity.createViewModel().promotion.get()?.link.orEmpty()
        // Does nothing until a promotion with a non-empty link has loaded; the link goes to
        // whichever app handles ACTION_VIEW for it.
        if (link.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
