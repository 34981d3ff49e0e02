/*
 * Shows and edits the user profile held in a view model shared with the hosting activity. The
 * gender labels load on attach. onCreateView then sets up the view model, the lifecycle-bound
 * distributor and the data binding. onViewCreated shows the gender label and wires four rows to
 * click listeners numbered 0 to 3. updateResidence sends a province and city update through the
 * repository and, on success, writes the names into the subtitle and the shared user and marks the
 * view model changed.
 */
package com.brivavo.boarstar.activity.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.click.BaseFragment
import app.collecting.PageViewModel
import app.collecting.ProfileClickListener
import app.databinding.PageViewModelBinding
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.User
import com.brivavo.boarstar.repository.ServiceHubRepository
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor

class ProfileFragment : BaseFragment() {

    companion object {

        /**
         * Index into genderArray that is used when no user is loaded yet.
         */
        const val DEFAULT_SEX = 0

        /**
         * Reads the fragment's lateinit binding, viewModel and distribute, so it needs
         * onCreateView to have run first.
         */
        fun updateResidence(fragment: ProfileFragment, province: District, city: District) {
            val form = mapOf(
                    "province_id" to province.id,
                    "city_id" to city.id
            )
            // The lambda builds a fresh observer for this request, which is sent with the
            // fragment's distributor.
            ServiceHubRepository.getInstance().updateProfile(fragment.distribute, form) {
                CallbackMaybeObserver<User>().apply {
                    setSuccessCallback {
                        fragment.binding.subtitleView.text = fragment.getString(R.string.format_two_string,
                                province.name, city.name)
                        with(fragment.viewModel) {
                            // The !! requires a user in the view model before the update succeeds.
                            val user = user.get()!!
                            user.province = province.name
                            user.city = city.name
                            changed = true
                        }
                    }
                }
            }
        }

    }

    /**
     * Scoped to the activity, so every fragment in that activity that asks
     * ViewModelProvider(requireActivity()) gets this same instance.
     */
    lateinit var viewModel: PageViewModel

    lateinit var genderArray: Array<String>

    lateinit var binding: PageViewModelBinding

    lateinit var distribute: LifecycleDistributor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded on attach so the array is ready before onViewCreated indexes it.
        genderArray = context.resources.getStringArray(R.array.gender)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity()).get(PageViewModel::class.java)
        // Built from the view's lifecycle owner, so a new one is made each time the view is
        // recreated.
        distribute = LifecycleDistributor(viewLifecycleOwner)
        return DataBindingUtil.inflate<ViewDataBinding>(inflater,
                R.layout.fragment_profile, container, false).also {
            binding = it as PageViewModelBinding
            binding.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no loaded user, this falls back to DEFAULT_SEX, so the title shows genderArray[0].
        val sex = viewModel.user.get()?.sex ?: DEFAULT_SEX
        binding.titleView.text = genderArray[sex]
        // Each row passes this fragment and its own index, 0 to 3, to ProfileClickListener.
        binding.contentLayout.setOnClickListener(ProfileClickListener(this, 0))
        binding.endLayout.setOnClickListener(ProfileClickListener(this, 1))
        binding.startLayout.setOnClickListener(ProfileClickListener(this, 2))
        binding.moreLayout.setOnClickListener(ProfileClickListener(this, 3))
    }

}
