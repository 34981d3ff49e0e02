package app.clicks

import android.content.Intent
import android.view.View
import app.click.ItemClickListener
import app.club.LandingForCreatorHost
import app.stage.PerformanceLandingFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.CityActivity
import com.brivavo.boarstar.activity.stage.club.ListFragment
import com.brivavo.boarstar.activity.stage.club.MapFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * One click listener for several screens: each click calls its owner's handler.
 */
class ClickDispatcher(private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (owner) {
            is PerformanceLandingFragment -> owner.shareContent()
            is LandingForCreatorHost -> owner.shareToWeChat()
            // city picker; MapFragment.onActivityResult takes request 1
            is MapFragment -> owner.startActivityForResult(Intent(owner.requireContext(), CityActivity::class.java), 1)
            // sheet: commercial show or open mic, then the create form
            is ListFragment -> {
                val dialog = BottomSheetDialog(owner.requireContext())
                dialog.setContentView(R.layout.stage_create_sheet)
                val listener = ItemClickListener(owner, dialog)
                dialog.findViewById<View>(R.id.commercialGroup)!!.setOnClickListener(listener)
                dialog.findViewById<View>(R.id.openMicGroup)!!.setOnClickListener(listener)
                dialog.show()
            }
        }
    }
}
