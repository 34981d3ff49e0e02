package app.click

import androidx.lifecycle.LifecycleOwner
import app.base.Encryptor

/**
 * Hold lifecycle owner.
 */
class LifecycleHolderViewModel : Encryptor(4) {

    /**
     * Must be assigned before first read, or lateinit access throws.
     */
    lateinit var lifecycleOwner: LifecycleOwner

}
