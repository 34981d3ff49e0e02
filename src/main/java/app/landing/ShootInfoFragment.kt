/*
 * Dialog fragment that shows three lines of shooting info and one button. onCreateView inflates
 * fragment_shoot_info into binding. onViewCreated fills info1 to info3 from the shoot_info string
 * array and sends button clicks to a ClickDispatcher for this fragment, and onStart sets the
 * window's width.
 */
package app.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.clicks.ClickDispatcher
import app.databinding.TileBaseBinding
import com.brivavo.boarstar.R

class ShootInfoFragment : DialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: TileBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_shoot_info,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // The dialog takes 73% of the screen width: a 1080-pixel-wide screen gives 1080 × 0.73 =
        // 788.4, truncated to 788.
        val width = (displayMetrics.widthPixels * 0.73).toInt()
        dialog?.window?.apply Window@{
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The array needs at least three entries or the indexing below throws.
        val strings = resources.getStringArray(R.array.shoot_info)
        binding.info1.text = strings[0]
        binding.info2.text = strings[1]
        binding.info3.text = strings[2]
        binding.button.setOnClickListener(ClickDispatcher(this))
    }
}
