/*
 * Shows a screen with three buttons, each wired to a CustomerWechatListener that receives this
 * activity and its own index, 0, 1 or 2, counted up from FLAG_NONE. start launches the screen from
 * any Context with a plain intent.
 */
package com.brivavo.boarstar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.click.CustomerWechatListener
import app.databinding.ToolbarBaseBinding
import com.brivavo.boarstar.R

class CustomerActivity : BaseActivity() {

    lateinit var binding: ToolbarBaseBinding

    companion object {
        const val FLAG_NONE = 0

        fun start(context: Context) {
            context.startActivity(Intent(context, CustomerActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer)
        setupStatusBar()
        binding.firstButton.setOnClickListener(CustomerWechatListener(this, FLAG_NONE))
        // Changing FLAG_NONE shifts all three indices together.
        binding.secondButton.setOnClickListener(CustomerWechatListener(this, FLAG_NONE + 1))
        binding.thirdButton.setOnClickListener(CustomerWechatListener(this, FLAG_NONE + 2))
    }
}
