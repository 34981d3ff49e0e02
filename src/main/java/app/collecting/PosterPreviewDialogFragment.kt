/*
 * Image preview backed by the activity-scoped PosterAudienceViewModel. It does not change
 * imageView's visibility.
 */
package app.collecting

import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.activity.user.PosterAudienceViewModel

class PosterPreviewDialogFragment : BasePreviewFragment() {
    override val viewModel: PosterListViewModel
        get() = ViewModelProvider(requireActivity())[PosterAudienceViewModel::class.java]
}
