/*
 * Checks the app's list screens against a shared backend, seeding rows straight into its store by
 * reflection and logging a user in through the app's shared preferences. Helpers open Home tabs
 * and their child fragments, find views depth-first by type and text, and advance the main
 * looper's clock while polling, because the refresh layout animates. pages expects a first page of
 * exactly 10 rows, more after a load-more, and exactly 10 again after a refresh; keepsPlace drags
 * the rows up and expects a load-more not to move the first visible row back. Tests cover the home
 * feeds, challenges and their share sheet, reading lists, the joke library's ordering, the city
 * picker reloading clubs, and the joke of the day archive.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ShowItemBinding;

import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.ExerciseLandingActivity;
import com.brivavo.boarstar.activity.gag.GagActivity;
import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.home.club.ActorFragment;
import com.brivavo.boarstar.activity.home.index.FollowFragment;
import com.brivavo.boarstar.activity.home.index.RecommendFragment;
import com.brivavo.boarstar.activity.home.offstage.ExerciseFragment;
import com.brivavo.boarstar.activity.home.offstage.InsightListActivity;
import com.brivavo.boarstar.activity.home.offstage.InterviewListActivity;
import com.brivavo.boarstar.activity.home.offstage.OpenMicFragment;
import com.brivavo.boarstar.activity.home.offstage.PublicityFragment;
import com.brivavo.boarstar.activity.home.offstage.PunLibraryFragment;
import com.brivavo.boarstar.activity.web.WebAuthActivity;
import com.brivavo.boarstar.backend.BackendServer;
import com.brivavo.boarstar.widget.CharacterBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.IntToDoubleFunction;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** BoarStar's lists: rows shown, pull-to-refresh again after a load, a second page, and their pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ListsTest {
    /**
     * Started once for the class; rows that tests add stay in the store for later tests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    /** Adds a row to the backend stand-in's store (the app can't create these); returns its id. */
    static long add(String table, Object... kv) throws Exception {
        // Reads BackendServer's private db field from the running instance and calls its
        // add(String, Object[]) method, passing kv as the whole varargs array of alternating keys
        // and values, for example "name", "u1", "type", 0; the returned map must hold a numeric
        // "id", which becomes a long.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        Object store = db.get(AppRun.backend());
        Method add = store.getClass().getDeclaredMethod("add", String.class, Object[].class);
        add.setAccessible(true);
        return ((Number) ((Map<?, ?>) add.invoke(store, table, kv)).get("id")).longValue();
    }

    /** A new user, optionally with a session the app then holds as logged in. */
    static long user(int type, boolean loggedIn) throws Exception {
        // nanoTime keeps each name distinct when several users are made in one run.
        long id = add("users", "name", "u" + System.nanoTime(), "type", type, "city_id", 0);
        if (loggedIn) {
            // For id 42 the session is token "t42" with client "c42"; commit() writes the
            // preferences at once, so the next activity built reads the user as logged in.
            add("sessions", "token", "t" + id, "client_id", "c" + id, "user_id", id);
            RuntimeEnvironment.getApplication().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).edit()
                    .putString("Token", "t" + id).putString("ClientId", "c" + id).putLong("User", id).commit();
        }
        return id;
    }

    /** Waits, letting the main looper's clock run (the refresh layout animates). */
    static boolean until(BooleanSupplier condition) {
        // Each poll first runs 100 ms of the main looper's clock, so animations and delayed posts
        // move on between checks.
        return AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search in child order, returning the first match. A null text matches any view
     * of the type; a non-null text casts the view to TextView, so it is only used with TextView
     * types.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Looks only at the parent's direct child fragments and returns null when none is of the type.
     */
    static <F extends Fragment> F page(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Clicks a bottom navigation item, runs pending tasks, and returns whatever fragment then sits
     * in the container.
     */
    static Fragment tab(HomeActivity home, int item) {
        home.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A tap on the view: the click goes to the view or the nearest ancestor that handles clicks. */
    static void tap(View view) {
        // Climbs parents until one has a click listener; the tapped view itself must be laid out
        // with a height, and the click must be handled.
        View target = view;
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        assertTrue(view.getHeight() > 0 && target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows wrap their content on the phone-sized screen: a second row starts within the list's height. */
    static void rowsWrap(RecyclerView list) {
        // The first row must be WRAP_CONTENT, and a second row's top must lie above the list's
        // bottom edge.
        assertTrue(until(() -> list.getChildCount() > 1 && list.getChildAt(1).getTop() < list.getHeight()
                && list.getChildAt(0).getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A video row shows the poster's avatar small beside the name, the video's picture within its column, and a word or count on its comments button. */
    static void videoRowsFit(RecyclerView list) {
        // Waits until the first child is bound as a video row, since other row kinds may come
        // first during loading.
        assertTrue(until(() -> list.getChildCount() > 0 && DataBindingUtil.getBinding(list.getChildAt(0)) instanceof ShowItemBinding));
        View row = list.getChildAt(0);
        ShowItemBinding video = DataBindingUtil.getBinding(row);
        // 48 dp is turned into pixels with the screen density: at density 2 the cover may be at
        // most 96 px on each side.
        float dp = row.getResources().getDisplayMetrics().density;
        assertTrue(video.imgCover.getWidth() > 0 && video.imgCover.getWidth() <= 48 * dp && video.imgCover.getHeight() <= 48 * dp);
        assertTrue(video.imgAvatar.getWidth() > 0 && video.imgAvatar.getLeft() >= 0 && video.imgAvatar.getRight() <= row.getWidth());
        // An empty name passes only when its hint is the comment prompt string.
        assertTrue(video.txtName.length() > 0 || row.getResources().getString(R.string.choice_comment).equals(String.valueOf(video.txtName.getHint())));
    }

    /** A page of 10 wrapped rows, a second page on load more, and a pull-to-refresh that runs again. */
    static void pages(View page) {
        // Same as the two-argument form with the second-row check on.
        pages(page, true);
    }

    /** The same; severalInView also asks that a second row start within the list's height. */
    static void pages(View page, boolean severalInView) {
        // Uses the first refresh layout found and the first RecyclerView inside it.
        SmartRefreshLayout layout = find(page, SmartRefreshLayout.class, null);
        RecyclerView list = find(layout, RecyclerView.class, null);
        IntSupplier rows = () -> list.getAdapter().getItemCount();
        // Ten rows with the layout back in state None marks a finished first page.
        assertTrue(until(() -> rows.getAsInt() == 10 && layout.getState() == RefreshState.None));
        if (severalInView) {
            rowsWrap(list);
        }
        // autoLoadMore must report that it started; the second page then has to add rows beyond
        // ten.
        assertTrue(layout.autoLoadMore());
        assertTrue(until(() -> rows.getAsInt() > 10 && layout.getState() == RefreshState.None));
        // After a refresh the count must drop back to exactly ten, so the reload replaces the rows
        // rather than appending them.
        assertTrue(layout.autoRefresh());
        assertTrue(until(() -> rows.getAsInt() == 10 && layout.getState() == RefreshState.None));
    }

    /** A finger pull down the view. */
    static void pull(View view) {
        // Centred horizontally, the finger moves from y 10 to 610 in steps of 60 px.
        drag(view, view.getWidth() / 2f, step -> 10 + 60 * step);
    }

    /** A finger drag on the receiver at x, through y(0) .. y(10), a move every 20 ms. */
    public static void drag(View receiver, float x, IntToDoubleFunction y) {
        // Twelve events in all: i 0 is the down, 1 to 10 are moves, and 11 is the up at y(10)
        // again because of Math.min. Event times are 20 ms apart from now, and the clock is run 20
        // ms after each so it keeps pace with the gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            receiver.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x, (float) y.applyAsDouble(Math.min(i, 10)), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger drag up the rows through the window scrolls them; a load-more then keeps them in view. */
    static void keepsPlace(View page) {
        SmartRefreshLayout layout = find(page, SmartRefreshLayout.class, null);
        RecyclerView list = find(layout, RecyclerView.class, null);
        // The adapter position of the first attached child, that is, the top row on screen.
        IntSupplier first = () -> list.getChildAdapterPosition(list.getChildAt(0));
        View window = page.getRootView();
        // Drawing into an offscreen bitmap the window's size on each poll lets the layout and
        // pager settle before the list's position is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        // a pager slides to the list's page while it is drawn
        assertTrue(until(() -> {
            window.draw(canvas);
            list.getLocationInWindow(at);
            return at[0] >= 0 && at[0] + list.getWidth() <= window.getWidth();
        }));
        // y runs from 0.9 to 0.1 of the list's height below its top, an upward drag: with the
        // list's top at 200 and a height of 1000, from 1100 to 300.
        drag(window, at[0] + list.getWidth() / 2f, step -> at[1] + list.getHeight() * (0.9f - 0.08f * step));
        assertTrue(until(() -> layout.getState() == RefreshState.None));
        int shown = first.getAsInt();
        // A first position above 0 shows the drag scrolled the rows.
        assertTrue(shown > 0);
        assertTrue(layout.autoLoadMore());
        assertTrue(until(() -> list.getAdapter().getItemCount() > 10 && layout.getState() == RefreshState.None));
        // After the load-more the top row may stay or move down the list, never back toward the
        // start.
        assertTrue(first.getAsInt() >= shown);
    }

    @Test
    public void followFeedOfALoggedInUserHasNoLoginButtonAndPages() throws Exception {
        // The new logged-in user follows user 1, with the follow marked seen.
        add("follows", "user_id", user(0, true), "target_id", 1, "seen", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = tab(home, R.id.index);
        find(index.getView(), TextView.class, home.getString(R.string.follow)).performClick();
        View page = page(index, FollowFragment.class).getView();
        // Logged in, the feed's login button must be gone or invisible.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.btn_login).getVisibility());
        // a video post is fitted to the screen's width, so it may fill the list alone
        pages(page, false);
        videoRowsFit(find(page, RecyclerView.class, null));
    }

    @Test
    public void forYouGridRefreshesAgainAndLoadsASecondPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = tab(home, R.id.index);
        pages(page(index, RecommendFragment.class).getView());
        // the 750x300 banners keep their shape; the lists below take the rest of the screen
        View banners = index.requireView().findViewById(R.id.view_pager2);
        // Height must be width times 300/750 within 1 px: a width of 1080 gives 432.
        assertEquals(banners.getWidth() * 300f / 750, banners.getHeight(), 1);
    }

    @Test
    public void challengesLoadMoreAndAChallengeShowsItsPosts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment index = tab(home, R.id.index);
        find(index.getView(), TextView.class, home.getString(R.string.exercise)).performClick();
        View page = page(index, ExerciseFragment.class).getView();
        pages(page);

        // the seed's first challenge, second row, has eleven posts
        RecyclerView list = find(page, RecyclerView.class, null);
        // A holder is created and bound for position 1 directly, so the click does not depend on
        // that row being attached on screen.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        // The click starts an activity; its intent is built into a real activity so the extras
        // arrive.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ExerciseLandingActivity.class.getName(), opened.getComponent().getClassName());
        Activity challenge = Robolectric.buildActivity(ExerciseLandingActivity.class, opened).setup().get();
        RecyclerView posts = find(find(challenge.getWindow().getDecorView(), SmartRefreshLayout.class, null), RecyclerView.class, null);
        assertTrue(until(() -> posts.getChildCount() > 0));
        assertTrue(AppRun.screen(challenge).contains("用一句话吐槽你的工作"));
        pages(challenge.getWindow().getDecorView());

        // its share sheet fetches this challenge's share, then asks for WeChat (not installed here)
        LoginScreenTest.finger(challenge, challenge.findViewById(R.id.more));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its fragment tag, and the tap goes to the icon's parent
        // container.
        View sheet = ((AppCompatActivity) challenge).getSupportFragmentManager().findFragmentByTag("ShareExercise").requireView();
        ((View) sheet.findViewById(R.id.imageWeChat).getParent()).performClick();
        // The wait needs a toast to exist first, because ContentSteps.toast reads the latest one.
        assertTrue(until(() -> ShadowToast.getLatestToast() != null && ContentSteps.toast().equals(challenge.getString(R.string.install_we_chat_client))));
    }

    @Test
    public void insightsFirstArticleOpensAndTheInterviewListPages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The reading page is the Offstage tab's publicity child fragment.
        View reading = page(tab(home, R.id.offstage), PublicityFragment.class).getView();
        View insight = reading.findViewById(R.id.insight);
        assertTrue(until(() -> find(insight, RecyclerView.class, null).getChildCount() > 0));
        View card = find(insight, RecyclerView.class, null).getChildAt(0);
        // tap climbs from the card's first text to whichever ancestor handles the click.
        tap(find(card.findViewById(R.id.constraintLayout), TextView.class, null));
        assertEquals(WebAuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each container click queues an intent that getNextStartedActivity then consumes, in
        // order.
        reading.findViewById(R.id.interview_container).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InterviewListActivity.class.getName(), opened.getComponent().getClassName());
        pages(Robolectric.buildActivity(InterviewListActivity.class, opened).setup().get().getWindow().getDecorView());

        // the insight section opens its full list, which keeps its place on a load-more
        reading.findViewById(R.id.insight_container).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InsightListActivity.class.getName(), opened.getComponent().getClassName());
        View insights = Robolectric.buildActivity(InsightListActivity.class, opened).setup().get().getWindow().getDecorView();
        pages(insights);
        keepsPlace(insights);
    }

    @Test
    public void openMicVideosPageAndRefreshAgain() {
        // Both checks look up the open mic fragment again from the Offstage tab's children.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment offstage = tab(home, R.id.offstage);
        find(offstage.getView(), TextView.class, home.getString(R.string.open_mic)).performClick();
        pages(page(offstage, OpenMicFragment.class).getView());
        keepsPlace(page(offstage, OpenMicFragment.class).getView());
    }

    @Test
    public void jokeLibraryHottestAndLatestReorderTheList() throws Exception {
        // A status 2 joke by a new type 1 user who stays logged out; the latest order must show it
        // first.
        long newest = add("jokes", "user_id", user(1, false), "title", "newest", "content", "the newest joke", "status", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment offstage = tab(home, R.id.offstage);
        find(offstage.getView(), TextView.class, home.getString(R.string.pun_library)).performClick();
        PunLibraryFragment library = page(offstage, PunLibraryFragment.class);
        SmartRefreshLayout layout = find(library.getView(), SmartRefreshLayout.class, null);
        // newestFirst is false on an empty list, so it fails while the rows are still loading.
        BooleanSupplier newestFirst = () -> !library.getViewModel().getItems().isEmpty()
                && library.getViewModel().getItems().get(0).getId() == newest;
        assertTrue(until(() -> newestFirst.getAsBoolean() && layout.getState() == RefreshState.None));
        rowsWrap(find(layout, RecyclerView.class, null));
        library.getView().findViewById(R.id.btn_hottest).performClick();
        // Hottest must reorder so the new joke is no longer first; Latest then restores it.
        assertTrue(until(() -> !newestFirst.getAsBoolean() && layout.getState() == RefreshState.None));
        library.getView().findViewById(R.id.btn_latest).performClick();
        assertTrue(until(() -> newestFirst.getAsBoolean() && layout.getState() == RefreshState.None));
        // a finger pull on the rows refreshes again
        pull(layout);
        // Right after the pull the layout must already have left None, showing the gesture started
        // a refresh.
        assertNotEquals(RefreshState.None, layout.getState());
        assertTrue(until(() -> layout.getState() == RefreshState.None));
        pages(library.getView());
        keepsPlace(library.getView());
    }

    @Test
    public void aCityPickedFromTheLetterBarReloadsTheShownClubPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment club = tab(home, R.id.club);
        find(club.getView(), TextView.class, home.getString(R.string.club)).performClick();
        ActorFragment shown = null;
        // When several fragments match, the last one in the list wins; its "BS_EXTRA_1" argument
        // must be "clubs".
        for (Fragment f : club.getChildFragmentManager().getFragments()) {
            if (f instanceof ActorFragment && "clubs".equals(f.getArguments().getString("BS_EXTRA_1"))) shown = (ActorFragment) f;
        }
        // Copied into a final local so the lambdas below can read it.
        ActorFragment clubs = shown;
        assertTrue(until(() -> clubs.getViewModel().getItems().size() > 1));
        rowsWrap(find(clubs.getView(), RecyclerView.class, null));

        // The title view opens the city picker; its intent is kept to return a result later.
        home.getBinding().titleView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, opened).setup().get();
        RecyclerView rows = city.findViewById(R.id.recycler_view);
        assertTrue(until(() -> rows.getChildCount() > 0));
        CharacterBar bar = city.findViewById(R.id.bar);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the bar's mid-width and 18.5/27 of its height, with no move or
        // up, must scroll the rows to show the wanted city.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 18.5f / 27, 0));
        assertTrue(until(() -> find(rows, com.google.android.material.textview.MaterialTextView.class, "上海城区") != null));
        tap(find(rows, com.google.android.material.textview.MaterialTextView.class, "上海城区"));
        // Tapping the city must set RESULT_OK on the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());

        // The picker's result is handed to Home by hand, since the two activities were built
        // separately.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("上海城区", home.getBinding().titleView.getText().toString());
        // After the reload only one club remains, and its name is checked.
        assertTrue(until(() -> clubs.getViewModel().getItems().size() == 1));
        assertEquals("开心麻球", clubs.getViewModel().getItems().get(0).getName());
    }

    @Test
    public void theJokeOfTheDayArchiveShowsDaysAndOpensADayInItsPager() {
        // Built on its own, without going through Home.
        GagActivity gags = Robolectric.buildActivity(GagActivity.class).setup().get();
        RecyclerView days = find(gags.getWindow().getDecorView(), RecyclerView.class, null);
        assertTrue(until(() -> days.getChildCount() > 1));
        assertTrue(AppRun.screen(gags).contains("text: Joke of the day\n  text: BoarStar\n"));
        // The second row's text is saved so the opened day can be matched against it.
        TextView text = days.getChildAt(1).findViewById(R.id.txt_content);
        String content = text.getText().toString();
        tap(text);
        // The archive list is replaced: the first RecyclerView found changes to the day pager.
        assertTrue(until(() -> find(gags.getWindow().getDecorView(), RecyclerView.class, null) != days));
        RecyclerView pager = find(gags.getWindow().getDecorView(), RecyclerView.class, null);
        assertTrue(until(() -> pager.getChildCount() > 0));
        assertTrue(AppRun.screen(gags).contains(content) && AppRun.screen(gags).contains("text: Joke of the day\n  text: BoarStar\n"));
    }
}
