/*
 * Shows a screen for lodging a complaint about a target named by the BS_EXTRA_1 type and the
 * BS_EXTRA_2 id. The user picks a reason and/or writes a remark. On create it binds a
 * ReasonPickerViewModel and asks ServiceHubRepository for the reasons, and the observer from
 * ReasonObserverFactory appends them to the view model. The submit menu item builds a params map
 * and calls against. Its observer from AgainstObserverFactory then shows a thanks toast and
 * finishes.
 */
package com.brivavo.boarstar.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.click.ReasonPickerViewModel
import app.databinding.AppBarBinding2
import rx.LifecycleDistributor
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.repository.ServiceHubRepository

class AgainstActivity : BaseActivity() {
    private lateinit var viewModel: ReasonPickerViewModel
    private lateinit var binding: AppBarBinding2

    private var type: String = ""
    private var targetId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras the screen closes and returns before any view is set, so binding and
        // viewModel stay unset.
        val bundle = intent.extras ?: run {
            finish()
            return
        }

        type = bundle.getString("BS_EXTRA_1", "")
        targetId = bundle.getLong("BS_EXTRA_2", 0L)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_against)
        // Both LifecycleDistributor instances below are built from the lifecycle owner set here.
        viewModel = ReasonPickerViewModel().apply {
            lifecycleOwner = lifecycleOwner()
        }
        binding.viewModel = viewModel
        setupToolbar()

        val distribute = LifecycleDistributor(viewModel.lifecycleOwner)
        ServiceHubRepository.getInstance().reason(distribute, ReasonObserverFactory(viewModel))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.submit_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit) {
            val choice = binding.radioGroup.checkedRadioButtonId
            // Without a chosen reason, a remark is required
            if (choice == -1 && viewModel.remark.get().isNullOrEmpty()) {
                // Returning true consumes the click, and nothing is sent.
                return true
            }

            // Both callbacks set in AgainstObserverFactory share this action, so the thanks appear
            // whether the request emits a value or only completes.
            val onSuccess: () -> Unit = {
                AppUtils.showToast(this, R.string.thanks_feedback)
                finish()
            }
            val params = mutableMapOf<String, Any>("content" to viewModel.remark.get()!!)
            // With 4 reasons loaded, only choice values 0 to 2 add rule_id. With -1, or 3 and up,
            // only content is sent.
            if (choice > -1 && choice < viewModel.reasons.size - 1) {
                params["rule_id"] = viewModel.reasons[choice].id
            }
            val distribute = LifecycleDistributor(viewModel.lifecycleOwner)
            ServiceHubRepository.getInstance().against(distribute, type, targetId, params, AgainstObserverFactory(viewModel, onSuccess))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
