/*
 * Shows a pull-to-refresh list of recommended users, either overall or for one category. A
 * subclass picks the RecommendViewModel through createViewModel, and its source() chooses the
 * request. load runs that request on the io scheduler and refills the users list on the main
 * thread. The activity's adapter reads that same list directly, so the completion block must
 * notify the adapter, toggle the empty view and end the refresh. Opening the screen starts a
 * refresh at once.
 */
package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.CategoryPresenter
import com.brivavo.buyinhand.callback.LandingPageViewModelFactory
import com.brivavo.buyinhand.data.ApiResponse
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.data.UserListResponse
import com.brivavo.buyinhand.databinding.UserRecommendBinding
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.f.e.MaybeConvertResponse
import com.brivavo.buyinhand.util.ext.setup
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.dkzwm.widget.srl.RefreshingListenerAdapter

/** The recommended users: [source] gives them, the presenter keeps the request to the screen's life. */
abstract class RecommendViewModel(private val presenter: CategoryPresenter, private val factory: LandingPageViewModelFactory) {
    /**
     * Shared with the activity's adapter and changed only in load's success handler on the main
     * thread, which clears it before adding, so a reload replaces the rows rather than appending.
     */
    val users = ArrayList<User>()

    protected val api: ApiService get() = ServiceRegistry.getInstance().create(ApiService::class.java)

    abstract fun source(): Maybe<ApiResponse<UserListResponse>>

    /** Loads the users; [done] runs on the main thread when the request ends either way. */
    fun load(done: () -> Unit) {
        // flatMap with MaybeConvertResponse turns each ApiResponse into a Maybe of
        // UserListResponse. doOnSubscribe hands the subscription to the presenter. doFinally runs
        // done after success, error, empty completion or disposal.
        source().flatMap(MaybeConvertResponse<UserListResponse>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { presenter.onSubscribe(it) }
            .doFinally(done)
            .subscribe({
                // On an error the old list is left as it was and factory.onFinish runs; a success
                // with no users leaves the list empty, which shows the empty view.
                users.clear()
                users.addAll(it.userList?.users.orEmpty())
            }, { factory.onFinish() })
    }
}

class DefaultRecommendViewModel(presenter: CategoryPresenter, factory: LandingPageViewModelFactory) :
    RecommendViewModel(presenter, factory) {
    override fun source() = api.recommendUsers(null)
}

class CategoryRecommendViewModel(presenter: CategoryPresenter, factory: LandingPageViewModelFactory) :
    RecommendViewModel(presenter, factory) {
    /**
     * Must be set before the first load; left at 0, the request asks for category 0.
     */
    var categoryId = 0L

    override fun source() = api.recommendUsers(categoryId)
}

/** The recommended users' list: a pull reloads it, a tap opens the user's page. */
abstract class UserRecommendBaseActivity : BaseActivity() {
    lateinit var binding: UserRecommendBinding
        private set
    private lateinit var viewModel: RecommendViewModel

    abstract fun createViewModel(): RecommendViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Must run before the refresh listener and the adapter are set up, since both read the
        // view model through this field.
        viewModel = createViewModel()
        val adapter = UserAdapter()
        binding.recycler.setup()
        binding.recycler.adapter = adapter
        binding.refreshLayout.applyRefreshDefaults(1.5f)
        binding.refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            // The done block runs for success, error and an empty reply alike, so the refresh
            // indicator stops in each case.
            override fun onRefreshing() = viewModel.load {
                adapter.notifyDataSetChanged()
                binding.emptyView.visibility = if (viewModel.users.isEmpty()) View.VISIBLE else View.GONE
                binding.refreshLayout.refreshComplete()
            }
        })
        // Starts the first load as soon as the screen is created, through the same listener as a
        // manual pull.
        binding.refreshLayout.autoRefresh()
    }

    private inner class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = viewModel.users[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = user.name
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = user.introduce
            holder.itemView.setOnClickListener {
                // The target screen is named by a class-name string and gets the user's id under
                // MW_EXTRA_2.
                startActivity(Intent().setClassName(this@UserRecommendBaseActivity, "com.brivavo.buyinhand.activity.user.UserIndexActivity")
                    .putExtra("MW_EXTRA_2", user.id))
            }
        }

        override fun getItemCount() = viewModel.users.size
    }
}
