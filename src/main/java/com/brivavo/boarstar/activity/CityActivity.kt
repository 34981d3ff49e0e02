/*
 * Lets the user pick a district from a sectioned list and returns the choice to the caller as an
 * activity result. launchForResult starts the screen with the current district under "BS_EXTRA_1",
 * and onCreate reads it to build the title and the highlighted button. onCreate then wires
 * CityAdapter and LetterScrollListener to the binding and asks ServiceHubRepository for cities.
 * The success callback flattens them into one list of a trending row, Letter headers and
 * districts, which CityAdapter draws as three view types. finishWithDistrict hands a pick back
 * under the same key.
 */
package com.brivavo.boarstar.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingAdapter2
import adapter.BindingViewHolder
import app.click.BaseActivity
import app.util.AppUtils
import app.click.ItemClickListener
import app.databinding.CharacterListBinding
import app.databinding.DistrictItemBinding
import app.databinding.FlexboxBinding
import app.databinding.LetterItemBinding
import rx.CallbackMaybeObserver
import rx.LifecycleDistributor
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.brivavo.boarstar.R
import com.brivavo.boarstar.data.District
import com.brivavo.boarstar.data.Letter
import com.brivavo.boarstar.repository.ServiceHubRepository
import com.brivavo.boarstar.widget.CharacterBar
import java.util.TreeMap
import kotlin.text.Regex
import kotlin.text.RegexOption

class CityActivity : BaseActivity() {

    /**
     * Jumps the list to the section header for a symbol. It scans the adapter from the top and
     * stops at the first Letter whose symbol matches; if none matches, for example while the
     * adapter is still empty before the cities arrive, nothing scrolls.
     */
    class LetterScrollListener(
        private val adapter: CityAdapter,
        private val activity: CityActivity
    ) : CharacterBar.SymbolListener {
        override fun onSymbolSelected(symbol: String) {
            val count = adapter.itemCount
            if (count > 0) {
                for (index in 0 until count) {
                    val item = adapter.getItem(index)
                    if (item is Letter && item.symbol == symbol) {
                        val layoutManager =
                            activity.binding.recyclerView.layoutManager as LinearLayoutManager?
                                ?: return
                        // Put the letter header at the top of the list.
                        layoutManager.scrollToPositionWithOffset(index, 0)
                        return
                    }
                }
            }
        }
    }

    /**
     * A List item becomes the trending row of buttons, a Letter becomes a header, and anything
     * else is bound as a District row. itemWidth and itemHeight size each trending button, and
     * selectedId decides which button keeps the default colours.
     */
    class CityAdapter(
        private val activity: CityActivity,
        private val itemWidth: Int,
        private val itemHeight: Int,
        private val selectedId: Long
    ) : BindingAdapter2<Any>() {
        private companion object {
            const val LETTER = 1

            const val TRENDING = 2
        }

        /**
         * The view type comes from the item's runtime class, so the casts in onBindItem rely on
         * the list holding only Letter, List of District, or District items; for example,
         * [trending, Letter("B"), district] yields 2, 1, 0.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is Letter -> LETTER
            is List<*> -> TRENDING
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder = when (viewType) {
            LETTER -> {
                val binding = DataBindingUtil.inflate<LetterItemBinding>(
                    activity.layoutInflater,
                    R.layout.letter_item,
                    parent,
                    false
                )
                BindingViewHolder(binding.root)
            }
            TRENDING -> {
                val binding = DataBindingUtil.inflate<FlexboxBinding>(
                    activity.layoutInflater,
                    R.layout.trending_city,
                    parent,
                    false
                )
                BindingViewHolder(binding.root)
            }
            else -> {
                val binding = DataBindingUtil.inflate<DistrictItemBinding>(
                    activity.layoutInflater,
                    R.layout.city_item,
                    parent,
                    false
                )
                BindingViewHolder(binding.root)
            }
        }

        override fun onBindItem(holder: BindingViewHolder, item: Any, position: Int) {
            when (val binding = holder.binding) {
                is LetterItemBinding -> binding.setLetter(item as Letter)
                is FlexboxBinding -> {
                    // The trending row is filled only once.
                    if (binding.tagLayout.childCount > 0) return
                    // If this holder is bound again, the early return above stops it from adding a
                    // second set of buttons, so a changed trending list would not show here.
                    val cities = item as List<*>
                    cities.forEach {
                        val city = it as District
                        val button = MaterialButton(activity.host, null)
                        button.setOnClickListener(ItemClickListener(activity, city))
                        button.shapeAppearanceModel =
                            ShapeAppearanceModel.builder(
                                activity.host,
                                R.style.ShapeAppearance_BoarStar_RoundedComponent,
                                0
                            )
                                .build()
                        button.text = city.name
                        button.stateListAnimator = null
                        button.layoutParams = FlexboxLayout.LayoutParams(itemWidth, itemHeight)
                        // Every button except the selected one gets gray text and a fixed
                        // background tint; the one whose id equals selectedId keeps the
                        // MaterialButton defaults. With no district passed in, selectedId is -1,
                        // the same number given to the "whole" entry in onCreate.
                        if (selectedId != city.id) {
                            button.setTextColor(activity.getColor(R.color.gray_900))
                            button.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#F7F7F7"))
                        }
                        ((holder.binding as FlexboxBinding).tagLayout).addView(button)
                    }
                }
                is DistrictItemBinding -> {
                    binding.setDistrict(item as District)
                    binding.root.setOnClickListener(ItemClickListener(activity, item))
                }
            }
        }
    }

    /**
     * Public so LetterScrollListener can reach the recycler view; it is assigned first in
     * onCreate, before that listener is registered, and reading it earlier throws.
     */
    lateinit var binding: CharacterListBinding

    companion object {
        private const val GEO = 1

        /**
         * Sets RESULT_OK with the district, which may be null, under "BS_EXTRA_1" and closes the
         * screen; launchForResult and onCreate use the same key.
         */
        @JvmStatic
        fun finishWithDistrict(activity: CityActivity, district: District?) {
            val data = Intent()
            data.putExtras(Bundle().apply { putParcelable("BS_EXTRA_1", district) })
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

        /**
         * The result arrives in the fragment's onActivityResult with request code GEO; a null
         * district adds no extras, which onCreate shows as the "whole" title.
         */
        @JvmStatic
        fun launchForResult(fragment: Fragment, district: District?) {
            val intent = Intent(fragment.context, CityActivity::class.java)
            if (district != null) {
                intent.putExtras(Bundle().apply { putParcelable("BS_EXTRA_1", district) })
            }
            fragment.startActivityForResult(intent, GEO)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city)
        setupStatusBar()
        val district = intent.extras?.getParcelable<District>("BS_EXTRA_1")
        binding.titleText.text =
            getString(R.string.format_chose_city, district?.name ?: getString(R.string.whole)).let { AppUtils.fromHtml2(it) }
        val selectedId = district?.id ?: -1L
        // Four buttons share a row: the screen width minus two fixed margins, divided by 4 with
        // integer division. For example, on a 1080-pixel screen where the margins came to 154 and
        // 83 pixels, (1080 - 154 - 83) / 4 = 210.
        val itemWidth =
            (resources.displayMetrics.widthPixels - AppUtils.applyDimension(1, 56f).toInt() - AppUtils.applyDimension(1, 30f).toInt()) / 4
        val itemHeight = AppUtils.applyDimension(1, 36f).toInt()
        val adapter = CityAdapter(this, itemWidth, itemHeight, selectedId)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(host, 1).also {
                it.setDrawable(
                    ColorDrawable(
                        getColor(R.color.gray_50)
                    )
                )
            }
        )
        binding.recyclerView.adapter = adapter
        binding.characterBar.setListener(LetterScrollListener(adapter, this))
        // Only a success callback is set, so an error or empty result leaves the list without
        // items.
        ServiceHubRepository.getInstance().cities(LifecycleDistributor(this), 3) {
            CallbackMaybeObserver<List<District>>().also { observer ->
                observer.setSuccessCallback { districts ->
                    // Districts whose slug starts with a letter, grouped by that initial.
                    val chinaDistricts: MutableMap<String, MutableList<District>> = TreeMap()
                    val otherDistricts: MutableList<District> = ArrayList()
                    // The trending row starts with the "whole" entry followed by hot districts.
                    val trending: MutableList<District> = ArrayList()
                    trending.add(District(-1, getString(R.string.whole)))
                    // The ^ anchor means only the first character is tested: "beijing" or
                    // "Baoding" matches, while "3rd" or an empty slug goes to otherDistricts.
                    val regex = Regex("^[a-z]+", RegexOption.IGNORE_CASE)
                    districts.forEach {
                        // A hot district also lands in its letter or "#" group below, so it
                        // appears twice.
                        if (it.isHot == 1) trending.add(it)
                        if (regex.containsMatchIn(it.slug)) {
                            // The match guarantees at least one character, so substring(0, 1)
                            // cannot fail, and uppercasing puts "beijing" and "Baoding" under "B".
                            // The TreeMap keeps keys sorted, so sections come out alphabetically.
                            val key = it.slug.substring(0, 1).uppercase()
                            val list = chinaDistricts[key] ?: ArrayList<District>().also { list ->
                                chinaDistricts[key] = list
                            }
                            list.add(it)
                        } else {
                            otherDistricts.add(it)
                        }
                    }
                    // Process all data sources flattening as a single list.
                    val items: MutableList<Any> = ArrayList()
                    // Trending row first, then each Letter followed by its districts, then a "#"
                    // header added even when otherDistricts is empty. For slugs beijing, shanghai
                    // and 3rd this gives [trending, B, beijing, S, shanghai, #, 3rd].
                    items.add(trending)
                    chinaDistricts.forEach { (key, value) ->
                        items.add(Letter(key))
                        items.addAll(value)
                    }
                    items.add(Letter("#"))
                    items.addAll(otherDistricts)
                    adapter.setItems(items)
                }
            }
        }
    }
}
