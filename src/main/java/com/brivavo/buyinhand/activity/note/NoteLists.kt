/*
 * Builds the tabbed note and topic lists. TopicPagerAdapter gives a fixed list of page fragments
 * to a ViewPager2, and TabTitleAdapter draws one colour-fading title per tab above the pager with
 * id viewPager2; tapping a title moves the pager to that page. Each page fragment extends
 * TabListFragment: it supplies a request through source(), turns the reply into rows, and maps
 * each row to a title, a subtitle and a click target. The note pages read one long id from their
 * arguments under MW_EXTRA_1, so withId must set it before the fragment is attached; the topic
 * pages need no arguments.
 */
package com.brivavo.buyinhand.activity.note

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.brivavo.boarstar.R
import com.brivavo.buyinhand.activity.TabListFragment
import com.brivavo.buyinhand.api.ApiService
import com.brivavo.buyinhand.data.note.Note
import com.brivavo.buyinhand.data.note.NoteListResponse
import com.brivavo.buyinhand.data.note.Topic
import com.brivavo.buyinhand.data.note.TopicListResponse
import com.brivavo.buyinhand.f.d.ServiceRegistry
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** The pages of a ViewPager2, kept to the owner's lifecycle (topics, categories). */
class TopicPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>, owner: LifecycleOwner) :
    FragmentStateAdapter(activity.supportFragmentManager, owner.lifecycle) {

    /**
     * The page count is the size of the list given at construction; the list is fixed, so changing
     * the pages means building a new adapter.
     */
    override fun getItemCount() = fragments.size

    /**
     * Returns the instance held in the list rather than building a new one, so each position gets
     * the fragment the caller built with its arguments already set.
     */
    override fun createFragment(position: Int) = fragments[position]
}

/** The tab titles over the screen's viewPager2; a tap on a title shows its page. */
class TabTitleAdapter(private val activity: FragmentActivity, private val titles: List<String>) : CommonNavigatorAdapter() {

    override fun getCount() = titles.size

    /**
     * Titles are built per index, so titles and the pager's pages must line up by index for a tap
     * to show the matching page.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        ColorTransitionPagerTitleView(context).apply {
            text = titles[index]
            normalColor = context.getColor(R.color.gray_400)
            selectedColor = context.getColor(R.color.gray_900)
            // The pager is looked up by id on each tap; if the activity's layout has no view with
            // id viewPager2, the safe call turns the tap into a no-op.
            setOnClickListener { activity.findViewById<ViewPager2>(R.id.viewPager2)?.currentItem = index }
        }

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // MODE_MATCH_EDGE stretches the underline across the whole title view.
            mode = LinePagerIndicator.MODE_MATCH_EDGE
            setColors(context.getColor(R.color.gray_900))
        }
}

/**
 * The notes of a topic or of a category, by [sort]. The id is a topic's on a topic landing page and
 * a category's elsewhere.
 */
abstract class NoteListFragment(private val sort: String) : TabListFragment<Note, NoteListResponse>() {

    /**
     * Missing arguments and a missing key both give 0, so a fragment built without withId requests
     * owner id 0.
     */
    private val ownerId get() = arguments?.getLong("MW_EXTRA_1", 0L) ?: 0L

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).let {
        // On a TopicLandingActivity the owner id goes in the first argument, elsewhere in the
        // second, with the other one null; the last argument asks only for page 1.
        if (activity is TopicLandingActivity) it.notes(ownerId, null, sort, 1) else it.notes(null, ownerId, sort, 1)
    }

    override fun rows(data: NoteListResponse): List<Note> = data.list?.notes.orEmpty()

    override fun title(item: Note): CharSequence = item.title.orEmpty()

    override fun subtitle(item: Note): CharSequence = item.user?.name.orEmpty()

    override fun onItemClick(item: Note) = LandingPageActivity.launcher.start(this, item, false)

    companion object {
        // Sets a fresh Bundle, replacing any arguments the fragment already had, and returns the
        // same fragment typed as its subclass so newInstance can return it directly.
        fun <F : Fragment> withId(fragment: F, id: Long): F =
            fragment.apply { arguments = Bundle().apply { putLong("MW_EXTRA_1", id) } }
    }
}

class RecommendFragment : NoteListFragment("recommend") {
    companion object {
        fun newInstance(id: Long) = withId(RecommendFragment(), id)
    }
}

class LatestFragment : NoteListFragment("latest") {
    companion object {
        fun newInstance(id: Long) = withId(LatestFragment(), id)
    }
}

/** The topics (type 0) or the activities (type 1); a tap opens the topic's landing page. */
abstract class TopicTypeFragment(private val type: Int) : TabListFragment<Topic, TopicListResponse>() {

    override fun source() = ServiceRegistry.getInstance().create(ApiService::class.java).topics(type, 1)

    override fun rows(data: TopicListResponse): List<Topic> = data.list?.list.orEmpty()

    override fun title(item: Topic): CharSequence = item.title

    override fun subtitle(item: Topic): CharSequence = item.description

    override fun onItemClick(item: Topic) = TopicLandingActivity.start(this, item)
}

class TopicListFragment : TopicTypeFragment(0) {
    companion object {
        fun newInstance() = TopicListFragment()
    }
}

class ActivityListFragment : TopicTypeFragment(1) {
    companion object {
        fun newInstance() = ActivityListFragment()
    }
}
