/*
 * Shows the About index screen, whose first text row opens the privacy destination. It passes the
 * privacy policy string resource under the "url" argument key.
 */
package com.brivavo.boarstar.activity.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.brivavo.boarstar.R
import app.click.BaseFragment
import app.databinding.TwoTextBindingBase

class IndexFragment : BaseFragment()
{
    lateinit var binding: TwoTextBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?)
    {
        this.binding.firstText.setOnClickListener {
            val title = this.getString(R.string.privacy_policy)
            // The controller is found through the activity's fragment_container, so this click
            // only works while the fragment sits in an activity with that nav host, such as
            // AboutUsActivity. The "url" value is the text of R.string.privacy_policy, sent as is.
            Navigation.findNavController(this.requireActivity(), R.id.fragment_container).navigate(R.id.action_indexFragment_to_privacyFragment, bundleOf("url" to title))
        }
    }

    fun clearViewCache() { }
    override fun onDestroyView() { super.onDestroyView() }
}
