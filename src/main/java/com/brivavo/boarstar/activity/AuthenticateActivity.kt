/*
 * Shows a code entry screen whose submit button is enabled only while the input holds more than
 * three characters. Clicks on the help text and the submit button go to ActivityClickListener with
 * this activity and the values 0 and 1.
 */
package com.brivavo.boarstar.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import app.click.ActivityClickListener
import app.click.BaseActivity
import app.databinding.ActorRoleBindingBase
import com.brivavo.boarstar.R

class AuthenticateActivity : BaseActivity() {

    lateinit var binding: ActorRoleBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate)
        setupToolbar()
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, st: Int, co: Int, a: Int) {}

            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {
                // This is re-checked on every edit, so typing a 4th character enables the button
                // and deleting back to 3 disables it again.
                binding.submitButton.isEnabled = s!!.length > 3
            }
        })
        // Underline the help link
        binding.helpText.paint.flags = binding.helpText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.helpText.setOnClickListener(ActivityClickListener(this, 0))
        binding.submitButton.setOnClickListener(ActivityClickListener(this, 1))
    }
}
