/*
 * Backs a user's profile screen and the lists that open from it. UserIndexViewModel holds the user
 * and a follow status, both filled by the one request in observeUser. UserObserver reacts to the
 * user field by setting the toolbar and the follow button, and AppBarOffsetListener toggles the
 * title as the header collapses. The tabs and the friend list take their user id from arguments or
 * intent extras under MW_EXTRA_2. userId must be set before observeUser, follow or unfollow; the
 * initializer sets it from the activity.
 */
package com.brivavo.buyinhand.activity.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.HomeFragment
import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.activity.base.BaseActivity
import com.brivavo.buyinhand.activity.note.LandingPageActivity
import com.brivavo.buyinhand.activity.note.NoteRequestViewModel
import com.brivavo.buyinhand.activity.promotion.SingleActivity
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.Promotion
import com.brivavo.buyinhand.data.User
import com.brivavo.buyinhand.data.UserListResponse
import com.brivavo.buyinhand.data.note.Note
import com.brivavo.buyinhand.data.note.NoteListResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref

/** A user's profile: the user (loaded by [observeUser]) and whether the logged-in user follows them. */
class UserIndexViewModel : NoteRequestViewModel() {
    /**
     * Defaults to 0, so any request made before it is set goes to user 0.
     */
    var userId = 0L
    val user = ObservableField<User>()
    val followStatus = ObservableField<Int>()
    /**
     * Kept so that a later observeUser call can detach the earlier observer first.
     */
    private var observer: UserObserver? = null

    fun observeUser(observer: UserObserver) {
        // Removing the old callback before adding the new one leaves a single observer registered,
        // so a reload does not update the toolbar twice.
        this.observer?.let { user.removeOnPropertyChangedCallback(it) }
        this.observer = observer
        user.addOnPropertyChangedCallback(observer)
        request(api.user(userId), null) { reply ->
            reply.user?.let {
                // The follow status is set before the user, so it is already current when the user
                // field's callback fires.
                followStatus.set(it.followed)
                user.set(it)
            }
        }
    }

    /**
     * Both follow and unfollow store the followed value the server returns rather than assuming
     * the new state.
     */
    fun follow() = request(api.followUser(userId), null) { followStatus.set(it.followed) }

    fun unfollow() = request(api.unfollowUser(userId), null) { followStatus.set(it.followed) }
}

/** Builds the profile's view model for the user id of the screen's extras. */
class UserIndexViewModelInitializer(private val activity: UserIndexActivity) : () -> UserIndexViewModel {
    /**
     * ViewModelProvider returns the activity's existing instance if there is one, so userId is
     * reassigned from the activity on every invoke.
     */
    override fun invoke() = ViewModelProvider(activity).get(UserIndexViewModel::class.java)
        .apply { userId = UserIndexActivity.getUserId(activity) }
}

/** Once the user is loaded: their name titles the collapsed toolbar; no follow button on one's own page. */
class UserObserver(private val activity: UserIndexActivity, private val statusBarHeight: Int) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // Reads the field again instead of using sender, and stops if no user is set.
        val user = UserIndexActivity.getViewModel(activity).user.get() ?: return
        val binding = UserIndexActivity.getBinding(activity)
        binding.toolbar.title = user.name
        // Top padding equal to the status bar's height keeps the title below the status bar.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // isSelf returns an int; 1 means the page is the viewer's own, which hides the follow
        // button.
        binding.btnFollow.visibility = if (user.isSelf() == 1) android.view.View.GONE else android.view.View.VISIBLE
    }
}

/** Shows the toolbar's title (the user's name) only while the header is collapsed. */
class AppBarOffsetListener(private val activity: UserIndexActivity, private val collapsed: Ref.BooleanRef) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        // Collapsed means the header has moved up by at least its full scroll range, for example
        // offset -300 with a range of 300; a range of 0 never counts as collapsed.
        val now = appBar.totalScrollRange > 0 && -offset >= appBar.totalScrollRange
        // Only a change of state reaches the action bar, so scrolling within one state makes no
        // calls.
        if (now != collapsed.element) {
            collapsed.element = now
            activity.supportActionBar?.setDisplayShowTitleEnabled(now)
        }
    }
}

class UnfollowClickListener(private val activity: UserIndexActivity) : DialogInterface.OnClickListener {
    /**
     * Runs for whichever dialog button this listener is attached to; the which value is not
     * checked.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = UserIndexActivity.getViewModel(activity).unfollow()
}

/**
 * Shared by both tab fragments so they read the user id under the same key.
 */
private fun userArgs(userId: Long) = Bundle().apply { putLong("MW_EXTRA_2", userId) }

/** The profile's first tab: the user's notes; a tap opens one. */
class FollowTabFragment : TabListFragment<Note, NoteListResponse>() {
    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java)
        .userNotes(requireArguments().getLong("MW_EXTRA_2"), 1)

    override fun rows(data: NoteListResponse): List<Note> = data.list?.notes.orEmpty()

    override fun title(item: Note): CharSequence = item.title.orEmpty()

    override fun subtitle(item: Note): CharSequence = item.user?.name.orEmpty()

    override fun onItemClick(item: Note) = LandingPageActivity.launcher.start(this, item, false)

    companion object {
        fun newInstance(userId: Long) = FollowTabFragment().apply { arguments = userArgs(userId) }
    }
}

/** The profile's second tab: the promotions the user picked; a tap shows one. */
class FansTabFragment : HomeFragment() {
    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java)
        .userPromotions(requireArguments().getLong("MW_EXTRA_2"), 1)

    override fun onItemClick(item: Promotion) {
        // Opens one promotion by passing its id under MW_EXTRA_1.
        startActivity(Intent(requireContext(), SingleActivity::class.java).putExtra("MW_EXTRA_1", item.id))
    }

    companion object {
        fun newInstance(userId: Long) = FansTabFragment().apply { arguments = userArgs(userId) }
    }
}

/** The users a user follows (tab 0) or their fans (tab 1); a tap opens a profile. */
class FriendActivity : BaseActivity() {

    class Launcher {
        fun start(from: Activity, tab: Int, name: String?, userId: Long) {
            from.startActivity(Intent(from, FriendActivity::class.java)
                .putExtra("MW_EXTRA_1", tab).putExtra("MW_EXTRA_2", userId).putExtra("MW_EXTRA_3", name))
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tab = intent.getIntExtra("MW_EXTRA_1", 0)
        // A name, if given, comes before the tab label, for example "N · " followed by the follows
        // label; without a name only the label shows.
        title = listOfNotNull(intent.getStringExtra("MW_EXTRA_3"),
            getString(if (tab == 0) R.string.buy_user_follows else R.string.buy_user_fans)).joinToString(" · ")
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // list fragment, so it is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, FriendListFragment()).commit()
        }
    }
}

class FriendListFragment : TabListFragment<User, UserListResponse>() {
    /**
     * Reads the extras the launcher set: the tab under MW_EXTRA_1 and the user under MW_EXTRA_2.
     * Any tab other than 0 lists fans.
     */
    override fun source() = requireActivity().intent.let {
        val api = ServiceRegistry.getInstance().create(ApiService::class.java)
        val userId = it.getLongExtra("MW_EXTRA_2", 0L)
        if (it.getIntExtra("MW_EXTRA_1", 0) == 0) api.follows(userId, 1) else api.fans(userId, 1)
    }

    override fun rows(data: UserListResponse): List<User> = data.userList?.users.orEmpty()

    override fun title(item: User): CharSequence = item.name

    override fun subtitle(item: User): CharSequence = item.introduce

    /**
     * Opens the tapped user's profile by id.
     */
    override fun onItemClick(item: User) = UserIndexActivity.launcher.start(this, item.id)
}
