/*
 * Shows an AMap map where the user searches for a place, picks it from a bottom-sheet list and
 * confirms it for the next screen. onViewCreated wires it all: a keyboard search runs a POI query
 * scoped to the city in the title, PoiSearchListener fills the adapter, rows get a ClickHandler,
 * and the confirm menu item navigates with selectedPoi. Picking a district through
 * onActivityResult geocodes its name and moves the camera there. With a poiItem argument the map
 * opens on that place with a marker; without one, the device location places the camera. The
 * pause, resume, save and destroy-view callbacks read binding and forward to the MapView, so they
 * rely on onViewCreated having run.
 */
package com.brivavo.boarstar.activity.stage.club

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import app.club.MapFragmentArgs
import app.club.MyLocationChangeListener
import app.click.BaseFragment
import app.clicks.ClickDispatcher
import app.databinding.MapListBinding
import app.databinding.PoiItemBinding
import app.ui.member.ClickHandler
import app.util.AppUtils
import adapter.BindingAdapter2
import adapter.BindingViewHolder

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiSearch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * Holds the picker's state in public fields so that PoiSearchListener and the row and title click
 * handlers can read and change it.
 */
class MapFragment : BaseFragment() {
    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }

    /**
     * Whether poiItem is null decides the start mode: locate the device, or open on the given
     * place.
     */
    private val args: MapFragmentArgs by navArgs()

    /**
     * Set in onViewCreated; PoiSearchListener also reads it to show the bottom sheet and the empty
     * text.
     */
    lateinit var binding: MapListBinding
    /**
     * The single marker drawn by showLocation; each call removes the previous one before adding a
     * new one.
     */
    var marker: Marker? = null
    lateinit var geocodeSearch: GeocodeSearch
    /**
     * Created in onViewCreated; PoiSearchListener replaces or clears its items after each search.
     */
    lateinit var adapter: BindingAdapter2<PoiItem>
    /**
     * Confirm refuses to navigate while this is null, and a row's radio button is checked only
     * when its item equals this value; nothing in this file assigns it.
     */
    var selectedPoi: PoiItem? = null
    /**
     * Only its id is compared when a new district comes back, so picking the same district again
     * does nothing.
     */
    var district: District? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Without this call the fragment never gets onCreateOptionsMenu, and the confirm item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.confirm_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.confirm -> {
                AppUtils.hideKeyboard(requireActivity())
                // Both branches return true, so the menu event is consumed whether or not a place
                // was chosen.
                if (null == selectedPoi) {
                    showToast("你没有选择地址")
                } else {
                    // The next screen gets the chosen PoiItem under the key "poiItem".
                    val arguments = bundleOf(
                        "poiItem" to selectedPoi
                    )
                    findNavController().navigate(R.id.map_to_create, arguments)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view, after super has run.
        binding.mapView.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bind call returns null if the layout is not a data-binding layout, and the !! would
        // then throw.
        binding = DataBindingUtil.bind<MapListBinding>(view)!!
        // The MapView must get onCreate with the saved state before its map is used in the lines
        // below.
        binding.mapView.onCreate(savedInstanceState)
        val behavior = BottomSheetBehavior.from(binding.bottomSheet)
        // In the half-expanded state the sheet covers half of its parent's height.
        behavior.halfExpandedRatio = 0.5f
        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The search action from the keyboard and a hardware Enter both start a search;
                // any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    val activity = requireActivity()
                    AppUtils.hideKeyboard(activity)
                    val text = v.text.toString()
                    // Empty input hides the keyboard and consumes the event without sending a
                    // request.
                    if (text.isEmpty()) {
                        return true
                    }
                    // search inside the city shown in the title
                    val query = PoiSearch.Query(text, "", binding.titleText.text.toString())
                    // "all" asks the search service for the extended details of each result, not
                    // only the base set.
                    query.setExtensions("all")
                    val search = PoiSearch(context, query)
                    // The listener keeps the fragment and the sheet behavior so it can fill the
                    // list and collapse the sheet when results arrive.
                    search.setOnPoiSearchListener(PoiSearchListener(this@MapFragment, behavior))
                    search.searchPOIAsyn()
                    return true
                }
                return false
            }
        })
        geocodeSearch = GeocodeSearch(context)
        geocodeSearch.setOnGeocodeSearchListener(object :
            GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {
                val geoAddressList = result.geocodeAddressList
                // Only the first match is used, and the camera moves there at zoom 15; an empty
                // result list leaves the camera where it is.
                if (geoAddressList.size > 0) {
                    val latLonPoint = geoAddressList[0].latLonPoint
                    val latLng = LatLng(latLonPoint.latitude, latLonPoint.longitude)
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                    binding.mapView.map.moveCamera(cameraUpdate)
                }
            }

            // Only forward lookups are sent through geocodeSearch, so reverse results are ignored.
            override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
            }
        })
        val style = MyLocationStyle()
        style.showMyLocation(false)
        // The location dot is hidden. Without a poiItem argument, LOCATE finds the device once and
        // moves the camera there; with one, SHOW locates once and leaves the camera alone.
        style.myLocationType(
            if (args.poiItem == null) MyLocationStyle.LOCATION_TYPE_LOCATE
            else MyLocationStyle.LOCATION_TYPE_SHOW
        )
        val map = binding.mapView.map
        map.setMyLocationStyle(style)
        // Turning location on starts the lookup that the style above configures.
        map.setMyLocationEnabled(true)
        val poiItem = args.poiItem
        if (poiItem == null) {
            // Only in locate mode does a listener react to device location changes.
            map.setOnMyLocationChangeListener(MyLocationChangeListener(map, this))
        } else {
            // The title shows the place's city, so later searches are scoped to that city, and
            // district holds its ad code as the id.
            district = District(poiItem.adCode.toLong(), poiItem.cityName)
            binding.titleText.text = poiItem.cityName
            showLocation(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        }
        adapter = object : BindingAdapter2<PoiItem>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding: PoiItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.poi_item, parent, false)
                return BindingViewHolder(binding.root)
            }

            override fun onBindItem(holder: BindingViewHolder, item: PoiItem, index: Int) {
                val binding = holder.binding as PoiItemBinding
                binding.setPoiItem(item)
                // Setting this on every bind stops recycled rows from keeping a stale checked
                // state.
                binding.radioButton.isChecked = item == selectedPoi
                binding.root.setOnClickListener(ClickHandler(behavior, this@MapFragment, item))
            }
        }
        binding.recyclerView.adapter = adapter
        // The 16 converted here is used as the left and right divider insets.
        val space = AppUtils.applyDimension(1, 16f).toInt()
        val builder = requireContext().dividerBuilder()
        builder.insets(space, space)
        builder.color(requireContext().getColor(R.color.gray_50))
        // Dividers are 2 wide, drawn in gray_50 between rows.
        builder.size(2, 0)
        val divider = builder.build()
        divider.addTo(binding.recyclerView)
        // Tapping the title goes to ClickDispatcher.
        binding.titleText.setOnClickListener(ClickDispatcher(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // a district was picked
            1 -> {
                val temp: District? = data?.extras?.getParcelable("BS_EXTRA_1")
                // Missing data or a district with the current id returns early; picking id 7 while
                // district.id is 7 changes nothing, while id 8 updates the title and geocodes.
                if (temp == null || temp.id == district?.id) {
                    return
                }
                district = temp
                binding.titleText.text = district?.name
                // Looks up the district name, using the id string as the search scope;
                // onGeocodeSearched then moves the camera.
                val query = GeocodeQuery(temp.name, temp.id.toString())
                geocodeSearch.getFromLocationNameAsyn(query)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        // The MapView only follows the host lifecycle when each callback is forwarded like this.
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state goes into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Moves the camera to the point at zoom 15 and puts the ic_marker bitmap there, decoding the
     * bitmap again on each call.
     */
    fun showLocation(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)
        binding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        // Removing the old marker first keeps at most one marker on the map.
        marker?.remove()
        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.ic_marker)
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        val options = MarkerOptions().position(latLng).icon(descriptor)
        marker = binding.mapView.map.addMarker(options)
    }
}
