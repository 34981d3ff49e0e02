/*
 * One click listener class serves six screens. Each secondary constructor fixes an integer kind
 * and fills three untyped slots, and onClick branches on kind to cast the slots back. Kinds 0 and
 * 1 unfollow a user, mark it unfollowed locally and refresh its row. Kinds 2 and 4 open the actor
 * invitation screen. Kind 3 collapses the bottom sheet and selects a map point, and any other kind
 * asks for confirmation before inviting. Slot meanings differ from kind to kind, so a constructor
 * and its branch must be changed together.
 */
package app.ui.member

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingViewHolder
import app.util.AppUtils
import rx.LifecycleDistributor
import com.amap.api.services.core.PoiItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivavo.boarstar.R
import com.brivavo.boarstar.activity.home.club.MemberFragment
import com.brivavo.boarstar.activity.search.SearchUserFragment
import com.brivavo.boarstar.activity.search.SearchUserViewModelUnblock1
import com.brivavo.boarstar.activity.stage.club.ActorsBaseFragment
import com.brivavo.boarstar.activity.stage.club.MapFragment
import com.brivavo.boarstar.activity.stage.club.SearchActorFragment
import com.brivavo.boarstar.activity.user.InvitationActorActivity
import com.brivavo.boarstar.activity.user.InviteActorTask
import com.brivavo.boarstar.data.Performance
import com.brivavo.boarstar.data.User
import app.databinding.PoiItemBinding
import com.brivavo.boarstar.repository.ServiceHubRepository

/**
 * Private, so kind and the three slots can only be paired as the secondary constructors pair them;
 * any other pairing would make the casts in onClick throw ClassCastException.
 */
class ClickHandler private constructor(
    val kind: Int,
    val owner: Any,
    val item: Any,
    val extra: Any
) : View.OnClickListener {
    /**
     * Kinds 0 and 1 store the same things: the user as item, the fragment as owner and its adapter
     * as extra.
     */
    constructor(
        fragment: MemberFragment,
        user: User,
        adapter: MemberFragment.UserAdapter
    ) : this(
        kind = 0,
        owner = fragment,
        item = user,
        extra = adapter
    )

    constructor(
        user: User,
        fragment: SearchUserFragment,
        adapter: SearchUserFragment.UserAdapter
    ) : this(
        kind = 1,
        owner = fragment,
        item = user,
        extra = adapter
    )

    constructor(
        fragment: ActorsBaseFragment,
        user: User,
        performance: Performance
    ) : this(
        kind = 2,
        owner = fragment,
        item = user,

        extra = performance
    )

    /**
     * Unlike the other constructors, owner holds the bottom sheet behavior and item holds the map
     * fragment here.
     */
    constructor(
        behavior: BottomSheetBehavior<*>,
        fragment: MapFragment,
        poi: PoiItem
    ) : this(
        kind = 3,
        owner = behavior,
        item = fragment,
        extra = poi
    )

    constructor(
        fragment: SearchActorFragment,
        user: User,
        performance: Performance
    ) : this(
        kind = 4,
        owner = fragment,
        item = user,
        extra = performance
    )

    /**
     * Here item holds the LifecycleDistributor, not a User.
     */
    constructor(
        activity: InvitationActorActivity,
        distributor: LifecycleDistributor,
        performance: Performance
    ) : this(
        kind = 5,
        owner = activity,
        item = distributor,
        extra = performance
    )

    /**
     * The clicked view v is ignored; the action depends only on kind and the stored slots.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val user = item as User
                val fragment = owner as MemberFragment
                val adapter = extra as MemberFragment.UserAdapter
                val id: Long = user.id
                // The request is tied to the lifecycle owner held by the fragment's view model.
                val ks = LifecycleDistributor(fragment.viewModel.lifecycleOwner, null, 1, null, null)
                //取关
                ServiceHubRepository.getInstance().unblock(ks, id, SearchUserViewModelUnblock1)
                // Clearing the flag locally makes the refreshed row show the unfollowed state.
                user.followed = 0
                // indexOf matches by equality; if the user is no longer in the list, it returns
                // -1, and that value goes to notifyItemChanged as is.
                val p =
                    fragment.viewModel.items.indexOf(user)
                adapter.notifyItemChanged(p)

            }
            1 -> {
                val user = item as User
                val fragment = owner as SearchUserFragment
                val adapter = extra as SearchUserFragment.UserAdapter
                // Unlike kind 0, this branch clears the flag before making the request.
                user.followed = 0
                val id: Long = user.id
                val ks = LifecycleDistributor(fragment.userViewModel.lifecycleOwner, null, 1, null, null)
                //取关
                ServiceHubRepository.getInstance().unblock(ks, id, SearchUserViewModelUnblock1)
                val p = fragment.userViewModel.items.indexOf(user)
                adapter.notifyItemChanged(p)
            }
            // Opens the invitation screen for this user and performance; kind 4 does the same from
            // the actor search screen.
            2 -> {
                val user = item as User
                val fragment = owner as ActorsBaseFragment
                val performance = extra as Performance
                InvitationActorActivity.start(fragment, user, performance)
            }
            3 -> {
                //坐标选择
                val poi = extra as PoiItem
                (owner as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_COLLAPSED
                // Only rows between the first and last visible positions are touched, so
                // off-screen rows are not changed by the loop.
                val count = (item as  MapFragment).binding.recyclerView.layoutManager as LinearLayoutManager
                // Each visible row is checked only when its point equals the chosen poi's.
                for (i in count.findFirstVisibleItemPosition()..count.findLastVisibleItemPosition()) {
                    // Each visible position must hold a BindingViewHolder with a PoiItemBinding
                    // whose poiItem is non-null; otherwise the cast or the !! throws.
                    val holder = (item as  MapFragment).binding.recyclerView.findViewHolderForLayoutPosition(i) as BindingViewHolder
                    val binding = holder.binding as PoiItemBinding
                    binding.radioButton.isChecked = binding.poiItem!!.latLonPoint == poi.latLonPoint
                }
                (item as  MapFragment).showLocation(poi.latLonPoint.latitude, poi.latLonPoint.longitude)
                (item as  MapFragment).selectedPoi = poi
            }
            4 -> {
                val user = item as User
                val performer = extra as Performance
                InvitationActorActivity.start(owner as SearchActorFragment, user, performer)
            }
            else -> {
                // Only the constructor that takes a LifecycleDistributor sets a kind outside 0 to
                // 4.
                val distributor = item as LifecycleDistributor
                val activity = owner as InvitationActorActivity
                val performance = extra as Performance
                // The receiver comes from the activity's observable user field. When it is null,
                // no dialog appears; otherwise confirming runs an InviteActorTask built from the
                // distributor, performance, receiver and activity.
                val receiverName = activity.viewModel.user.get()
                receiverName?.let {
                    AppUtils.showConfirmDialog(
                        activity,
                        "你很有眼光",
                        "确定邀请该演员进入本场演出吗?",
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.think_again),
                        InviteActorTask(distributor, performance, it, activity)
                    )
                }

            }
        }
    }


}
