package viewmodel

import androidx.databinding.ObservableField
import rx.CallbackMaybeObserver

/**
 * The login form (activity_login): the phone number and SMS code typed in, the request state shown
 * by the progress layer, and whether the code button may be used (false while the resend countdown
 * runs).
 */
class PublishViewModel {
    @JvmField
    val phone = ObservableField("")

    @JvmField
    val code = ObservableField("")

    @JvmField
    val status = ObservableField(CallbackMaybeObserver.STATE_SUCCESS)

    @JvmField
    val agreed = ObservableField(true)
}
