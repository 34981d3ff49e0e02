/*
 * Shows a contact string in a dialog half the screen wide, with primaryText visible and clickable
 * only for contact type 1. Callers use show(), which packs both values into arguments that
 * onViewCreated reads back.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.clicks.ClickDispatcher
import app.databinding.TextPairBinding
import com.brivavo.boarstar.R

class ContactDialogFragment : DialogFragment() {

    lateinit var binding: TextPairBinding
    var contactType = 0

    companion object {
        fun show(manager: FragmentManager, contact: String, contactType: Int) {
            ContactDialogFragment().also {
                it.arguments = Bundle().apply {
                    // These keys must match the reads in onViewCreated, where a missing contact
                    // falls back to an empty string and a missing type falls back to 0.
                    putString("BS_EXTRA_1", contact)
                    putInt("BS_EXTRA_2", contactType)
                }
            }.show(manager, "Contact")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Integer division: a screen 1080 px wide gives a dialog 540 px wide.
        val width = resources.displayMetrics.widthPixels / 2

        // Runs after super.onStart() has shown the dialog, so the size and the transparent
        // background apply to the visible window and the layout's own background shows through.
        dialog?.window?.run {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contact = arguments?.getString("BS_EXTRA_1", "") ?: ""
        contactType = arguments?.getInt("BS_EXTRA_2", 0) ?: 0

        binding.run {
            secondaryText.text = contact

            primaryText.run {
                visibility = if (contactType == 1) View.VISIBLE else View.GONE
                setOnClickListener(ClickDispatcher(this@ContactDialogFragment))
            }
        }
    }

}
