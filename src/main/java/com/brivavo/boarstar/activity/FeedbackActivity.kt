/*
 * Feedback form screen: it inflates the layout through data binding, gives the binding a view
 * model that carries this screen's lifecycle owner, and turns submit on or off from the typed
 * text. Submit clicks go to a ClickDispatcher built on this activity.
 */
package com.brivavo.boarstar.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import app.clicks.ClickDispatcher
import com.brivavo.boarstar.R
import app.databinding.ActivityInputBinding
import app.click.BaseActivity
import app.click.LifecycleHolderViewModel

class FeedbackActivity : BaseActivity() {

    lateinit var binding: ActivityInputBinding

    lateinit var viewModel: LifecycleHolderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        setupToolbar()
        viewModel = LifecycleHolderViewModel().also {
            it.lifecycleOwner = lifecycleOwner()
        }
        binding.setViewModel(viewModel)
        // The empty form starts with submit off, by the same rule as the text changes below.
        binding.submitButton!!.isEnabled = false
        binding.commentInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Submit is on only for more than three characters. "abcd" (length 4) enables it and
            // "abc" disables it, so deleting text can turn it back off.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.submitButton!!.isEnabled = s?.length!! > 3
            }
        })
        binding.submitButton!!.setOnClickListener(ClickDispatcher(this))
    }

}
