/*
 * Dialog fragment shown as a bottom sheet with one line of text. onCreateView inflates
 * fragment_imitate_sheet into binding, onViewCreated takes the text from the "BS_EXTRA_1"
 * argument, and onStart pins the window to the bottom edge at full width.
 */
package app.landing

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.SingleTextBinding
import com.brivavo.boarstar.R

class ImitateSheetFragment : DialogFragment() {
    lateinit var binding: SingleTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_imitate_sheet, container,
                false
            )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With a transparent window background only the layout's own drawing shows, without
            // the default dialog frame.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or the key is absent, the text is set to null, which a
        // TextView shows as empty.
        binding.text.text = arguments?.getString("BS_EXTRA_1")
    }
}
