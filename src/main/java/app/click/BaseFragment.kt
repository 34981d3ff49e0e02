package app.click

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils

/**
 * Base fragment which concerns with fragment itself,
 * would be extended for the further general advantage purpose.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach; reading it before attach throws.
     */
    lateinit var host: BaseFragment

    fun showToastRes(@StringRes res: Int) {
        // With no context (fragment detached), the toast is dropped.
        context?.let {
            AppUtils.showToast(it, res)
        }
    }

    /**
     * Like showToastRes, skipped while detached.
     */
    fun showToast(msg: String) {
        context?.let { AppUtils.showToast(it, msg) }
    }

    fun hostActivity(): FragmentActivity = requireActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = this
    }

}
