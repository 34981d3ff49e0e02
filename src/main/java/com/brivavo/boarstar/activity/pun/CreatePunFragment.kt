/*
 * Builds the screen where a pun is written, using a ManuscriptEditViewModel taken from the hosting
 * activity's ViewModelProvider, so fragments of that activity share one instance. A back callback
 * is registered in onAttach and removed in onDetach. While attached, it shows the discard dialog
 * when the view model is not blank and finishes the activity otherwise. Toolbar, hint, save and
 * cancel clicks go to one CreatePunClickListener, told apart by index. A text watcher keeps a
 * hashtag count against a limit of three.
 */
package com.brivavo.boarstar.activity.pun

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.Manuscript
import app.clicks.BoxStoreHolder
import app.clicks.PermissionDialogClickListener
import app.databinding.EditProfileBinding2
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import app.landing.CreatePunClickListener
import app.landing.ManuscriptEditViewModel
import app.landing.HashtagFocusListener
import rx.LifecycleDistributor
import app.util.AppUtils

class CreatePunFragment : BaseFragment() {

    lateinit var binding: EditProfileBinding2
    /**
     * Opened on first access from the shared store in BoxStoreHolder; PunShareResponseHandler
     * removes the current draft through it.
     */
    val manuscriptBox: Box<Manuscript> by lazy {
        BoxStoreHolder.boxStore.boxFor<Manuscript>()
    }
    /**
     * Lazy so requireActivity is only called once the fragment is attached, since calling it
     * earlier throws IllegalStateException.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())
            .get(ManuscriptEditViewModel::class.java)
    }

    var scope: LifecycleDistributor? = null
    var backCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start and registered without a lifecycle owner, so it stays in the
        // activity's dispatcher until onDetach removes it.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.isBlank()) {
                    showDiscardDialog()
                } else {
                    requireActivity().finish()
                }
            }
        }.also {
            requireActivity().onBackPressedDispatcher.addCallback(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_pun, container, false)
        // Recreated for each new view and tied to the view's lifecycle rather than the fragment's.
        scope = LifecycleDistributor(viewLifecycleOwner)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the index selects the action the shared listener runs
        binding.toolbar.setNavigationOnClickListener(CreatePunClickListener(this, 0))
        binding.inputText.onFocusChangeListener = HashtagFocusListener(this)
        binding.hintView.setOnClickListener(CreatePunClickListener(this, 1))
        binding.saveButton.setOnClickListener(CreatePunClickListener(this, 2))
        // Shows a count of 0 against the limit 3 before anything has been typed.
        binding.titleView.text = getString(R.string.format_count, 0, 3)
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val tags = AppUtils.splitTags(s.toString())
                binding.titleView.text =
                    getString(R.string.format_count, tags.size, 3)
                // Strictly greater: three tags stay gray, a fourth turns the label red, and
                // deleting back to three turns it gray again.
                if (tags.size > 3) {
                    binding.titleView.setTextColor(resources.getColor(R.color.red, null))
                } else {
                    binding.titleView.setTextColor(resources.getColor(R.color.gray_400, null))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.cancelButton.setOnClickListener(CreatePunClickListener(this, 3))
    }

    /**
     * Reached from the back callback when the view model is not blank; the negative button has no
     * listener and only dismisses the dialog, leaving the text in place.
     */
    fun showDiscardDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.discard)
            setPositiveButton(R.string.confirm, PermissionDialogClickListener(this@CreatePunFragment))
            setNegativeButton(R.string.cancel, null)
            show()
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
