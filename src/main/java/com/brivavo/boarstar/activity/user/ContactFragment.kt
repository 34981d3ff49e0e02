/*
 * Lets the user edit a contact text and save it to the profile from the save item in the options
 * menu. onCreateView takes the PageViewModel scoped to the host activity, creates a
 * LifecycleDistributor on the view lifecycle and binds the layout. The save item sends the text
 * through ServiceHubRepository.updateProfile. On success it writes the text into the shared view
 * model's user, sets changed and goes back. Since the view model belongs to the activity, other
 * screens in that activity see the new contact.
 */
package com.brivavo.boarstar.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import app.databinding.SearchInputBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils
import app.collecting.PageViewModel

class ContactFragment : BaseFragment() {

    /**
     * Shared with the host activity and assigned in onCreateView, so it must not be read before
     * the view is created.
     */
    lateinit var viewModel: PageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called for this fragment and the save
        // item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(requireActivity()).get(PageViewModel::class.java)
        // Created again for each view, on viewLifecycleOwner rather than the fragment itself.
        distribute = LifecycleDistributor(viewLifecycleOwner, null, 1, null, null)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_contact, container, false
        ) as SearchInputBinding
        binding.also { this.binding = it }

        binding.viewModel = viewModel
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.save) {
            AppUtils.hideKeyboard(requireActivity())

            // A null editable becomes an empty string, and there is no emptiness check, so an
            // empty contact is still sent.
            val text = binding.inputEdit.text?.toString() ?: ""

            val args = mapOf(
                "contact" to text
            )
            ServiceHubRepository.getInstance().updateProfile(distribute, args) {
                CallbackMaybeObserver<User>().apply {
                    setSuccessCallback {
                        // Stores the typed text, not a value from the response, and the !!
                        // requires the view model to already hold a user when the call succeeds.
                        viewModel.user.get()!!.contact = text
                        viewModel.changed = true
                        requireActivity().onBackPressed()
                    }
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    lateinit var binding: SearchInputBinding
    lateinit var distribute: LifecycleDistributor
}
