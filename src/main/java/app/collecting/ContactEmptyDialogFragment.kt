/*
 * Shows a dialog with a single wired control, actionButton, which is handled by a ClickDispatcher
 * given this fragment. The window is sized the same way as in ContactDialogFragment.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.clicks.ClickDispatcher
import app.databinding.ButtonTextBinding
import com.brivavo.boarstar.R

class ContactEmptyDialogFragment : DialogFragment() {

    companion object {
        const val defaultType = 0
    }

    lateinit var binding: ButtonTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_empty_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Half the screen width in pixels, rounded down: 1081 px becomes 540 px. The height
        // follows the content.
        val width = resources.displayMetrics.widthPixels / 2

        dialog?.window?.run {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clears the window background so that only the layout's own drawing is seen around
            // the content.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            actionButton.setOnClickListener(ClickDispatcher(this@ContactEmptyDialogFragment))
        }
    }

}
