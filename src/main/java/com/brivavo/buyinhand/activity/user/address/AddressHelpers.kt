package com.brivavo.buyinhand.activity.user.address

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter
import com.brivavo.buyinhand.activity.adapter.ListHolder
import com.brivavo.buyinhand.activity.dialog.LoadingDialogs
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.callback.CustomerServiceViewModel
import com.brivavo.buyinhand.callback.ViewCallback
import com.brivavo.buyinhand.callback.send
import com.brivavo.buyinhand.data.user.address.Address
import com.brivavo.buyinhand.data.user.address.District
import com.brivavo.buyinhand.databinding.AddressItemBinding
import com.brivavo.buyinhand.f.d.ServiceRegistry
import com.brivavo.buyinhand.util.ext.dpToPx
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import recycler.BindingViewHolder2

/** What the address list does with a row: select it (PickActivity returns it) or edit it. */
interface AddressListener {
    fun onAddressSelected(address: Address)
    fun onAddressEdit(address: Address)
}

/** The user's addresses; loaded when created and again on [refresh]. */
class AddressViewModel(private val callback: ViewCallback) {
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    private val list = BehaviorSubject.create<List<Address>>()
    val empty = ObservableBoolean(false)

    init {
        refresh()
    }

    fun addressList(): Observable<List<Address>> = list

    fun refresh() {
        send(api.addresses(), callback) { response ->
            val addresses = response?.list.orEmpty()
            empty.set(addresses.isEmpty())
            list.onNext(addresses)
        }
    }

    fun delete(id: Long, callback: DeleteCallback) = send(api.deleteAddress(id), this.callback, callback) {}

    fun setDefault(id: Long, callback: SetDefaultCallback) = send(api.setDefaultAddress(id), this.callback, callback) {}
}

/** Creates the list's view model on first use (failures show through the screen). */
class AddressObserver(private val activity: IndexActivity) : () -> AddressViewModel {
    override fun invoke() = AddressViewModel(CustomerServiceViewModel(activity))
}

class AddAddressClickListener(private val activity: IndexActivity) : View.OnClickListener {
    override fun onClick(v: View) = CreateActivity.launcher.start(activity, 1)
}

/** The address rows: a tap selects the address, its edit text opens the form. */
class AddressItemAdapterFactory(private val activity: IndexActivity) :
    BaseRecyclerAdapter<Address, AddressItemBinding>(ListHolder()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder2(AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun bindItem(binding: ViewDataBinding, item: Address) {
        val row = binding as AddressItemBinding
        row.setAddress(item)
        row.root.setOnClickListener { activity.onAddressSelected(item) }
        row.txtEdit.setOnClickListener { activity.onAddressEdit(item) }
    }
}

/** Each row swipes open "set as default" and "delete". */
class AddressSwipeMenuCreator(private val activity: Activity) : SwipeMenuCreator {
    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        val width = dpToPx(activity, 72f).toInt()
        rightMenu.addMenuItem(SwipeMenuItem(activity).setText(R.string.buy_address_default).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
        rightMenu.addMenuItem(SwipeMenuItem(activity).setText(R.string.delete).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

class SwipeMenuClickListener(private val activity: IndexActivity) : OnItemMenuClickListener {
    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        if (menuBridge.position == 0) IndexActivity.requestSetDefault(activity, adapterPosition)
        else IndexActivity.requestDelete(activity, adapterPosition)
    }
}

class AddressListObserver(private val activity: IndexActivity) : Consumer<List<Address>> {
    override fun accept(list: List<Address>) = IndexActivity.getAdapter(activity).submitList(list)
}

/** Removes the deleted row. */
class DeleteCallback(private val activity: IndexActivity, private val position: Int) : ViewCallback {
    override fun onSuccess(data: Any) {
        val adapter = IndexActivity.getAdapter(activity)
        if (position < adapter.itemCount) adapter.items.removeAt(position)
        IndexActivity.getViewModel(activity).empty.set(adapter.itemCount == 0)
    }
}

/** Another address may have lost the default mark, so the list reloads. */
class SetDefaultCallback(private val activity: IndexActivity, private val position: Int) : ViewCallback {
    override fun onSuccess(data: Any) = IndexActivity.getViewModel(activity).refresh()
}

/** The address form: fields, the chosen region (province, city, town) and the save request. */
class AddressEditViewModel(private val callback: ViewCallback) {
    private val api = ServiceRegistry.getInstance().create(ApiService::class.java)
    private val name = ObservableField("")
    private val mobile = ObservableField("")
    private val landing = ObservableField("")
    private val saved = PublishSubject.create<Address>()
    private val ids = arrayOf("", "", "")
    /** The regions of each level loaded so far: provinces, then cities and towns of the choice. */
    private val levels = arrayOfNulls<List<District>>(3)
    val region = ObservableField("")

    fun nameField() = name
    fun mobileField() = mobile
    fun landingField() = landing

    fun setProvinceId(id: String?) { ids[0] = id.orEmpty() }
    fun setCityId(id: String?) { ids[1] = id.orEmpty() }
    fun setTownId(id: String?) { ids[2] = id.orEmpty() }

    /** The saved address, after each successful save. */
    fun saveResult(): Observable<Address> = saved

    /** Loads the provinces and the levels of a region already chosen. */
    fun load() = loadLevel(0, "0") {}

    fun regions(level: Int): List<District>? = levels[level]

    /** Complete when every level that has regions has one chosen. */
    fun isRegionComplete() = levels[0] != null && (0..2).all { ids[it].isNotEmpty() || levels[it]?.isEmpty() == true }

    /** Chooses a region of [level]; the levels below are cleared and the next one loads. */
    fun choose(level: Int, district: District, loaded: (Int) -> Unit) {
        ids[level] = district.id.toString()
        for (below in level + 1..2) {
            ids[below] = ""
            levels[below] = null
        }
        showRegion()
        if (level < 2) loadLevel(level + 1, ids[level], loaded)
    }

    private fun loadLevel(level: Int, parentId: String, loaded: (Int) -> Unit) {
        send(api.districts(parentId), callback) { response ->
            levels[level] = response?.districtList.orEmpty()
            showRegion()
            if (level < 2 && ids[level].isNotEmpty()) loadLevel(level + 1, ids[level], loaded) else loaded(level)
        }
    }

    private fun showRegion() {
        region.set((0..2).mapNotNull { level -> levels[level]?.firstOrNull { it.id.toString() == ids[level] }?.name }.joinToString(" "))
    }

    fun save(id: Long, callback: SaveCallback) {
        val address = Address()
        address.id = id
        address.name = name.get().orEmpty().trim()
        address.mobile = mobile.get().orEmpty().trim()
        address.landing = landing.get().orEmpty().trim()
        address.provinceId = ids[0]
        address.cityId = ids[1]
        address.townId = ids[2]
        send(api.saveAddress(id, address.name, address.mobile, ids[0], ids[1], ids[2], address.landing), this.callback, callback) {
            saved.onNext(address)
        }
    }
}

/** Picks the region level by level: each choice opens the next level once it has loaded. */
class RegionClickListener(private val activity: AddressBaseActivity) : View.OnClickListener {
    override fun onClick(v: View) = show(0)

    private fun show(level: Int) {
        val model = activity.viewModel
        val regions = model.regions(level)
        if (regions.isNullOrEmpty() || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.buy_user_address)
            .setItems(regions.map { it.name }.toTypedArray()) { _, which -> model.choose(level, regions[which]) { show(it) } }
            .show()
    }
}

/** Keeps the screen's address in step with what was saved. */
class EditResultObserver(private val activity: EditActivity) : Consumer<Address> {
    override fun accept(saved: Address) {
        val address = EditActivity.getAddress(activity) ?: return
        address.name = saved.name
        address.mobile = saved.mobile
        address.landing = saved.landing
        address.provinceId = saved.provinceId
        address.cityId = saved.cityId
        address.townId = saved.townId
    }
}

/** Ends the save: the loading dialog goes, and a saved address closes the form with RESULT_OK. */
class SaveCallback(private val activity: AddressBaseActivity) : ViewCallback {
    override fun onSuccess(data: Any) {
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    override fun onFinish() = LoadingDialogs.dismiss(activity)
}
