/*
 * Image preview that shows imageView and takes its images from the activity-scoped
 * PosterHostViewModel.
 */
package app.collecting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.activity.user.PosterHostViewModel

class PosterHostFragment : BasePreviewFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Made visible before super.onViewCreated, which then attaches the click listener to it.
        binding.imageView.visibility = View.VISIBLE
        super.onViewCreated(view, savedInstanceState)
    }

    override val viewModel: PosterListViewModel
        get() = ViewModelProvider(requireActivity())[PosterHostViewModel::class.java]
}
