/*
 * Base fragment for the performance form. It inflates the form and binds the activity-scoped
 * PerformanceViewModel, so every form fragment in the same activity edits the same values. It
 * takes an optional poiItem argument for the location. Four views get date click listeners, each
 * with its own code. Subclasses provide navigateToMap. requestPermissions asks for storage and
 * coarse location, and the result goes to ResultCallback until the view is destroyed.
 */
package app.club

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.amap.api.services.core.PoiItem
import com.brivavo.boarstar.R
import app.databinding.EditProfileBinding
import com.tbruyelle.rxpermissions3.RxPermissions

abstract class StageFormFragment : BaseFragment() {
  companion object {
    private const val NO_VALUE = 0
  }

  lateinit var binding: EditProfileBinding
  lateinit var viewModel: PerformanceViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Lets this fragment take part in the options menu.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(
    R.layout.fragment_stage_form,
    container,
    false
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = EditProfileBinding.bind(view)
    // Scoped to the activity, so values entered in one form fragment are still there in the next;
    // only reset clears them.
    viewModel = ViewModelProvider(requireActivity()).get(PerformanceViewModel::class.java)

    val poiItem = arguments?.getParcelable<PoiItem>("poiItem")

    // Without a poiItem argument, the location fields keep whatever the shared model already
    // holds.
    if (poiItem != null) {
      viewModel.poiItem.set(poiItem)
      viewModel.poiTitle.set(poiItem.title)
    }

    binding.viewModel = viewModel
    // The four listeners differ only by the int code 0, 1, 2 or 3 they carry with this fragment.
    binding.constraintLayout.setOnClickListener(DateConstraintClickListener(this, NO_VALUE))
    binding.hintText.setOnClickListener(DateConstraintClickListener(this, 1))
    binding.subtitleText.setOnClickListener(DateConstraintClickListener(this, 2))
    binding.titleText.setOnClickListener(DateConstraintClickListener(this, 3))
  }

  abstract fun navigateToMap()

  fun requestPermissions() {
    // The permission request is disposed when the view lifecycle reaches ON_DESTROY, so a late
    // result does not reach ResultCallback.
    val options =
      AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
    RxPermissions(this)
      .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
      .to(AutoDispose.autoDisposable(options))
      .subscribe(ResultCallback(this))
  }
}
