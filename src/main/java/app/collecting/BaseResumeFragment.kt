/*
 * Base page for the actor screen. It inflates the resume layout, shares the hosting
 * BaseActorActivity's view model and passes columnCount to the layout as its count.
 */
package app.collecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.click.BaseFragment
import app.clicks.ClickDispatcher
import app.databinding.StatsBinding2
import com.brivavo.boarstar.R

abstract class BaseResumeFragment : BaseFragment() {
    /**
     * 0 unless a subclass overrides it. It is read once, while the view is created.
     */
    open val columnCount: Int
        get() = 0
    lateinit var binding: StatsBinding2
    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_actor_resume, container, false)
        // The host must be a BaseActorActivity whose onCreate has already set binding. Otherwise
        // the cast or the lateinit read throws.
        binding.setViewModel((requireActivity() as BaseActorActivity).binding.viewModel)
        binding.setCount(columnCount)
        return binding.root
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title taps go through ClickDispatcher to this fragment.
        binding.title.setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
