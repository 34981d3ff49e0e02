package viewmodel

import androidx.databinding.ObservableField
import rx.CallbackMaybeObserver

/**
 * The bind-mobile form (activity_bind_mobile): the phone number and SMS code typed in, the request
 * state shown by the progress layer, and whether the code button may be used (false while the
 * resend countdown runs).
 */
class FormViewModel {
    @JvmField
    val input = ObservableField("")

    @JvmField
    val code = ObservableField("")

    @JvmField
    val status = ObservableField(CallbackMaybeObserver.STATE_SUCCESS)

    @JvmField
    val agreed = ObservableField(true)
}
