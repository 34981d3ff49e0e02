/*
 * Builds the shopping screen: the fragment inflates a data-bound layout, gives it a view model it
 * owns, and registers listeners on that model once per fragment instance. When the view is ready
 * it lays the recycler out as a spaced grid with custom span sizes, asks the model to load, and
 * starts a refresh if no items are present.
 */
package com.brivavo.buyinhand.activity.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.base.BaseFragment
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.brivavo.buyinhand.callback.ShoppingStateListener
import com.brivavo.buyinhand.databinding.ShoppingFragmentBinding
import com.brivavo.buyinhand.util.ext.dpToPx
import com.brivavo.buyinhand.util.ext.setup
import com.brivavo.buyinhand.util.ext.setupGridLayout

class ShoppingFragment : BaseFragment() {

  /**
   * Created on first access and kept for the fragment's lifetime, so it outlives each recreation
   * of the view.
   */
  val viewModel: ShoppingViewModel by lazy { ShoppingViewModel() }

  private lateinit var binding: ShoppingFragmentBinding

  private var listenersAdded = false

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_shopping, container, false
    )
    binding.viewModel = viewModel
    // onCreateView runs again after each view is destroyed, so this flag keeps the model from
    // collecting duplicate listeners.
    if (!listenersAdded) {
      viewModel.addStateListener(ShoppingStateListener(this))
      viewModel.addCallback(CustomerServiceViewModel(this))
      listenersAdded = true
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val padding = requireContext().dpToPx(16f).toInt()
    val spacingPadding = requireContext().dpToPx(8f).toInt()
    // 16dp on the sides and 8dp on top; the bottom keeps the padding the layout already set.
    binding.recycler.setPadding(padding, spacingPadding, padding, binding.recycler.paddingBottom)

    val adapter = ShoppingAdapter(this)
    binding.recycler.adapter = adapter
    binding.recycler.setupGridLayout()

    binding.recycler.apply {
      // Relies on setupGridLayout having installed a GridLayoutManager; any other layout manager
      // makes this cast throw.
      val gridLayoutManager = layoutManager as GridLayoutManager
      gridLayoutManager.spanSizeLookup = ShoppingSpanSizeLookup(this@ShoppingFragment, gridLayoutManager)
    }

    // Builder configured with a 16dp size, then attached to the recycler
    val spacing = requireContext().dpToPx(16f).toInt()
    val builder = requireContext().dividerBuilder()
    builder.size(spacing)
    builder.asSpace()
    builder.build().addTo(binding.recycler)

    viewModel.load()

    binding.refreshLayout.setOnRefreshListener(ShoppingRefreshListener(this))
    binding.refreshLayout.setup()
    // Checked after load(), so an automatic refresh starts only if that call left the list empty.
    if (viewModel.items.isEmpty()) {
      binding.refreshLayout.autoRefresh()
    }

    binding.clickView.setOnClickListener(ShoppingClickListener(this))
  }
}
