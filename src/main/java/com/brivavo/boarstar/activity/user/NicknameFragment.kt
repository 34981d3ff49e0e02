/*
 * Edits the current user's name. The layout is bound to the activity-scoped PageViewModel, and a
 * save item in the options menu sends the typed name as a profile update. On success, the name is
 * written into the shared model's user, the changed flag is raised and navigation goes back. The
 * previous screen in the same activity can then read the new value from that model.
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.click.BaseFragment
import app.collecting.PageViewModel
import app.databinding.InputBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import app.util.AppUtils
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository

/**
 * 用户昵称界面
 */
class NicknameFragment : BaseFragment() {

    lateinit var viewModel: PageViewModel

    lateinit var distribute: LifecycleDistributor

    lateinit var binding: InputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that this fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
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
        // Scoped to the activity rather than this fragment, so the user and the changed flag are
        // the same objects that other fragments of that activity see.
        viewModel = ViewModelProvider(requireActivity())[PageViewModel::class.java]
        // Tied to the view's lifecycle, not the fragment's.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nickname, container, false)
        binding.model = viewModel
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                AppUtils.hideKeyboard(requireActivity())
                val s = binding.inputText.text?.toString()
                // Empty or missing input sends nothing, yet the item still returns true as
                // handled. A name made only of spaces is not empty and is sent as typed.
                if (!s.isNullOrEmpty()) {
                    // The request body has a single key, for example {name=abc}.
                    val pair = Pair("name", s)
                    val jsonObject = mapOf(pair)
                    ServiceHubRepository.getInstance().updateProfile(distribute, jsonObject) {
                        val observer = CallbackMaybeObserver<User>()
                        observer.setSuccessCallback {
                            // The local user changes only after the server accepts the update. The
                            // !! throws if the shared model holds no user.
                            viewModel.user.get()!!.name = s
                            viewModel.changed = true
                            findNavController().navigateUp()
                        }
                        observer
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
