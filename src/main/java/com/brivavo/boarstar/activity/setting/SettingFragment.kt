/*
 * Main settings menu. After binding, it hides three views unless AppUtils reports a stored login,
 * and sets itself as the click listener of five views. onClick maps the clicked view's id to a
 * navigation action or to logout. Logout calls ServiceHubRepository with a LogoutObserverFactory;
 * its LogoutSuccess clears the stored users and restarts at home.
 */
package com.brivavo.boarstar.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.SummaryBinding
import rx.LifecycleDistributor
import app.util.AppUtils

class SettingFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: SummaryBinding

    /**
     * The controller is looked up on every access, so the fragment must be attached inside a
     * NavHost when it is read.
     */
    val navController: NavController
        get() = findNavController()

    override fun onClick(view: View?) {
        // A null view or an id that matches no branch falls through, and the click does nothing.
        when (view?.id) {
            R.id.txt_sound -> navController.navigate(R.id.setting_to_sound, null)
            R.id.txt_blacklist -> navController.navigate(R.id.setting_to_blocklist, null)
            R.id.txtAbout -> navController.navigate(R.id.setting_to_about, null)
            R.id.txtSafety -> navController.navigate(R.id.setting_to_safety, null)
            R.id.txtLogout -> logout()
        }
    }

    private fun logout() {
        // Each logout click builds a new distributor from this fragment.
        val distribute = LifecycleDistributor(this, null, 1, null, null)
        ServiceHubRepository.getInstance().logout(distribute, LogoutObserverFactory(this))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_setting, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = DataBindingUtil.bind(view)!!
        // If there is no context, show is false and the three views stay hidden.
        val show = context?.let { AppUtils.isLoggedIn(it) } ?: false
        binding.actionButton!!.visibility = if (show) View.VISIBLE else View.GONE
        binding.subtitleView!!.visibility = if (show) View.VISIBLE else View.GONE
        binding.detailView!!.visibility = if (show) View.VISIBLE else View.GONE

        binding.footerView!!.setOnClickListener(this)
        binding.subtitleView!!.setOnClickListener(this)
        binding.titleView!!.setOnClickListener(this)
        binding.actionButton!!.setOnClickListener(this)
        binding.detailView!!.setOnClickListener(this)
    }
}
