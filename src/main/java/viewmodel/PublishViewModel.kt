package viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * The login form: phone and SMS code (two-way bound), the request state shown by the progress
 * layer, and whether the code button may be used (false while the resend countdown runs).
 */
class PublishViewModel : ViewModel() {
    @JvmField val phone = ObservableField("")
    @JvmField val code = ObservableField("")
    @JvmField val status = ObservableField(0)
    @JvmField val agreed = ObservableField(true)
}
