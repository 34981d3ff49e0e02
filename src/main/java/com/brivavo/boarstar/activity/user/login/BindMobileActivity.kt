/*
 * Attaches a mobile number to the account whose token is passed in at start. The user first asks
 * for an SMS code for the typed number, which starts a 60-second countdown kept in timer. Next the
 * user sends the number and code; on success the returned login info is saved, a LoginEvent is
 * posted on the default EventBus, and the screen closes. Requests go through ServiceHubRepository
 * tied to a LifecycleDistributor built from this activity's lifecycle owner.
 */
package com.brivavo.boarstar.activity.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import app.click.BaseActivity
import app.databinding.DialogButtonsBinding
import app.event.LoginEvent
import org.greenrobot.eventbus.EventBus
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Empty
import com.brivavo.boarstar.data.LoginResponse
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils
import viewmodel.FormViewModel

class BindMobileActivity : BaseActivity(), View.OnClickListener {

    /**
     * BindMobileCountDownTimer reads this binding to write the countdown text into cancelButton.
     */
    lateinit var binding: DialogButtonsBinding
    /**
     * BindMobileCountDownTimer also reads this, to set agreed back to true when the countdown
     * ends.
     */
    val viewModel by lazy { FormViewModel() }
    private lateinit var distribute: LifecycleDistributor

    private var token = ""
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_mobile)
        binding.setViewModel(viewModel)
        distribute = LifecycleDistributor(lifecycleOwner())
        binding.setClickHandler(this)

        setupStatusBar()
        // The let block yields Unit, which is never null, so finish runs only when the activity
        // was started without extras.
        intent.extras?.let {
            token = it.getString("BS_EXTRA_1", "")
        } ?: finish()
    }

    override fun onDestroy() {
        // Stops a running countdown so it no longer writes to this destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_code -> {
                AppUtils.hideKeyboard(this)
                // The typed number must be non-null here, or the !! throws.
                ServiceHubRepository.getInstance()
                    .smsCode(distribute, viewModel.input.get()!!, token) {
                        CallbackMaybeObserver<Empty>(viewModel.status, this).apply {
                            setCompleteCallback {
                                // This runs only once the code request completes: agreed is
                                // cleared and the countdown starts, and the timer's onFinish sets
                                // agreed back to true.
                                timer = BindMobileCountDownTimer(this@BindMobileActivity).also {
                                    viewModel.agreed.set(false)
                                    it.start()
                                }
                            }
                        }
                    }
            }
            R.id.btn_login -> {
                AppUtils.hideKeyboard(this)
                // Both the number and the code must be non-null for the !! checks to pass.
                ServiceHubRepository.getInstance()
                    .bindMobile(distribute, viewModel.input.get()!!, viewModel.code.get()!!, token) {
                        // Unlike the code request, this one passes no status field.
                        CallbackMaybeObserver<LoginResponse>(null, this).apply {
                            setSuccessCallback { response ->
                                AppUtils.saveLoginInfo(this@BindMobileActivity, response)
                                EventBus.getDefault().post(LoginEvent())
                                finish()
                            }
                        }
                    }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The account token of a social login that still needs a mobile number goes under BS_EXTRA_1. */
        fun start(from: Context, token: String) {
            val intent = Intent(from, BindMobileActivity::class.java)
            val extras = Bundle().also {
                it.putString("BS_EXTRA_1", token)
            }
            intent.putExtras(extras)
            from.startActivity(intent)
        }
    }
}
