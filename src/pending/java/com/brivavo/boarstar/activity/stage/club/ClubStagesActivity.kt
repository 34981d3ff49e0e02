package com.brivavo.boarstar.activity.stage.club

import android.os.Bundle
import app.click.BackPressedHandler
import app.click.NavigationActivity
import app.databinding.MainActivityBinding

class ClubStagesActivity : NavigationActivity() {

    /**
     * 创建 Activity 时调用
     *
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets up navigation once the content view is in place, then attaches the back-press
        // handler to the controller.
        lightStatusBar()
        setupNavController()
        navController.addBackPressedHandler(BackPressedHandler(this))
    }
}
