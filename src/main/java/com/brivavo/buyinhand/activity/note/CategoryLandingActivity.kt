/*
 * Shows a landing screen for one category. onCreate reads a Parceler-wrapped Category from the
 * intent extras and finishes if there is none; otherwise bindCategory sizes the header, tints the
 * back icon, wires the two buttons, asks the view model to load by id and builds two pager pages
 * linked to a tab indicator. The share menu item uses the view model's category rather than the
 * intent's and opens ShareDialog with its id, plus the share field when set. Publish results
 * arrive over EventBus only between onStart and onStop.
 */
package com.brivavo.buyinhand.activity.note

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.base.BaseActivity2
import com.brivavo.buyinhand.databinding.ActivityCategoryLandingBinding
import com.brivavo.buyinhand.event.PublishEvent
import com.brivavo.buyinhand.data.Category
import com.brivavo.buyinhand.data.Share
import com.brivavo.buyinhand.util.ext.dpToPx
import com.brivavo.buyinhand.util.ext.getActionBarHeight
import com.brivavo.buyinhand.util.ext.getStatusBarHeight
import org.parceler.Parcels
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPager2Helper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CategoryLandingActivity : BaseActivity2() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(CategoryLandingViewModel::class.java)
    }
    internal var share: Share? = null
    private var owner = false
    private lateinit var binding: ActivityCategoryLandingBinding
    private fun bindCategory(category: Category) {
        binding.appBar.layoutParams = binding.appBar.layoutParams.apply {
            // The header is 12/25 of the screen width plus 60dp; a 1080px-wide screen gives 518px,
            // since integer division drops the .4, before the 60dp is added.
            height = resources.displayMetrics.widthPixels * 12 / 25 + dpToPx(
                this@CategoryLandingActivity, 60f
            ).toInt()
        }
        val nameParams = binding.txtName.layoutParams as ConstraintLayout.LayoutParams
        // Places the name below the status bar and action bar plus 4dp, so the toolbar drawn above
        // it does not cover it.
        nameParams.topMargin =
            getStatusBarHeight(this@CategoryLandingActivity) + getActionBarHeight(this@CategoryLandingActivity) + dpToPx(
                this@CategoryLandingActivity, 4f
            ).toInt()
        binding.txtName.layoutParams = nameParams
        // mutate() on a new drawable from the constant state keeps the white tint from changing
        // other users of ic_back; the offset listener receives this same instance.
        val actionBarDrawable =
            getDrawable(R.drawable.ic_back)!!.constantState!!.newDrawable().mutate()
        actionBarDrawable.setTint(getColor(R.color.white))
        binding.toolbar.navigationIcon = actionBarDrawable
        binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                this@CategoryLandingActivity,
                actionBarDrawable
            )
        )
        binding.btnPrimary.setOnClickListener(
            PrimaryClickListener(
                this@CategoryLandingActivity,
                category
            )
        )
        binding.btnSecondary.setOnClickListener(
            SecondaryClickListener(
                this@CategoryLandingActivity,
                category
            )
        )
        // The category loaded here backs the share menu, so sharing does nothing until it is
        // present.
        viewModel.load(category.id)
        val fragments = ArrayList<Fragment>()
        fragments.add(RecommendFragment.newInstance(category.id))
        fragments.add(LatestFragment.newInstance(category.id))
        // With exactly two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.adapter =
            TopicPagerAdapter(
                this,
                fragments,
                this@CategoryLandingActivity
            )
        // Title order must match the fragment order above, because the helper pairs tabs and pages
        // by index.
        val titles = ArrayList<String>()
        titles.add(getString(R.string.recommend))
        titles.add(getString(R.string.latest))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = TabTitleAdapter(
            this@CategoryLandingActivity,
            titles
        )
        binding.indicator.navigator = commonNavigator
        ViewPager2Helper.bind(
            binding.indicator, binding.viewPager2
        )
    }

    /**
     * The title is always hidden; the up and home buttons are enabled only when enabled is true.
     */
    override fun setupToolbar(enabled: Boolean) {
        findViewById<Toolbar>(R.id.toolbar)?.also {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                if (enabled) {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCreate(event: PublishEvent) {
        // A null result counts as a failed publish; any other value counts as success.
        if (event.result == null) {
            showToast(R.string.publish_fail)
        } else {
            showToast(R.string.publish_success)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
        setupToolbar()
        // Reads the same key that Launcher writes; missing extras yield null.
        val category: Category? =
            intent.extras?.let { Parcels.unwrap(it.getParcelable<Parcelable>("MW_EXTRA_1")) }
        // Finishing and returning keeps bindCategory from running without a category.
        if (category == null) {
            finish()
            return
        }
        bindCategory(category)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_share, menu)
        val item = menu.findItem(R.id.share)
        // When owner is false, the share icon is replaced with the white ellipsis.
        if (!owner) {
            item.icon = getDrawable(R.drawable.ic_ellipsis_white)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            // Returning true consumes the tap even when the category has not loaded yet.
            val category = viewModel.category.get()
            if (category == null) {
                return true
            }
            val arguments = Bundle()
            arguments.putLong("MW_EXTRA_1", category.id)
            // A local copy lets the mutable share property be smart-cast to non-null.
            val share = share
            if (share != null) {
                arguments.putParcelable("MW_EXTRA_2", Parcels.wrap(share))
            }
            val dialog = ShareDialog()
            dialog.setListener(
                ShareDialogListener(
                    this@CategoryLandingActivity
                )
            )
            dialog.arguments = arguments
            dialog.show(supportFragmentManager, "share")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registering in onStart and unregistering in onStop limits publish toasts to while the
     * activity is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object Launcher {
        /**
         * Wraps the category under the key onCreate unwraps, and starts the activity from the
         * given fragment.
         */
        fun launch(from: Fragment, category: Category) {
            val intent = Intent(from.context, CategoryLandingActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("MW_EXTRA_1", Parcels.wrap(category))
            intent.putExtras(bundle)
            from.startActivity(intent)
        }
    }
}
