/*
 * Shows the about screen by inflating its layout through data binding, then giving each of its two
 * text views its own AboutClickListener tied to this fragment.
 */
package com.brivavo.boarstar.activity.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import com.brivavo.boarstar.R
import app.databinding.TwoTextBindingBase
import listeners.AboutClickListener

class AboutFragment : BaseFragment() {

    lateinit var binding: TwoTextBindingBase

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself;
        // binding must be set here, since onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // the index tells the listener which of the two texts was clicked
        binding.firstText.setOnClickListener(AboutClickListener(this, 0))
        binding.secondText.setOnClickListener(AboutClickListener(this, 1))
    }

}
