/*
 * Runs one audio journey under Robolectric against the in-process backend: log in, open an album
 * and start its second track, go through the menu to the history, reopen a track in the player and
 * pause it, then clear the history. The player service is created in the test and registered for
 * binding, so the screens and the checks share one player instance. Table rows and the printed
 * request log confirm what the server kept.
 */
package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.activity.media.AlbumActivity;
import com.brivavo.boarstar.activity.media.HistoryActivity;
import com.brivavo.boarstar.activity.media.PlayerActivity;
import com.brivavo.boarstar.backend.BackendServer;
import com.brivavo.boarstar.data.Album;
import com.brivavo.boarstar.player.media.MusicService;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** J65: an album lists its tracks, a track plays and pauses, then the player and the history (cleared). */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private static RecyclerView list(AppCompatActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    @Test
    public void albumPlaysPausesThenPlayerAndHistory() throws Exception {
        BackendServer server = AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.login(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), "13800000001");
        // Android binds the player service when a screen asks for it; the host here does the same.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Registers the created service's binder for the MusicService intent, so a bindService
        // from any screen gets this same instance and the test can read its player.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), service.onBind(null));

        Album album = new Album();
        album.setId(1L);
        album.setName("老周的段子电台");
        // The album travels as the BS_EXTRA_1 extra; the page loads its tracks from the backend,
        // and the checks expect three rows and the track count text.
        AlbumActivity page = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(app, AlbumActivity.class).putExtra("BS_EXTRA_1", album)).setup().get();
        assertTrue(AppRun.await(() -> list(page).getChildCount() == 3));
        assertTrue(AppRun.screen(page).contains("3 tracks"));
        assertTrue(AppRun.screen(page).contains("第二期：冷场怎么办"));

        // The host's audio output takes the samples at once, so a track may end (and the next one
        // start) between two looks: the checks below hold whatever the player reached.
        list(page).getChildAt(1).performClick();
        // Tapping the second row queues all three tracks; the item at position 1 must carry media
        // id 2, while the current index only has to be at least 1.
        assertTrue(AppRun.await(() -> service.player.getPlayWhenReady() && service.player.getMediaItemCount() == 3));
        assertEquals("2", service.player.getMediaItemAt(1).mediaId);
        assertTrue(service.player.getCurrentWindowIndex() >= 1);
        // a track that starts is looked up on the server, which keeps it in the listening history
        assertTrue(AppRun.await(() -> server.rows("audio_history").stream().anyMatch(h -> "2".equals(String.valueOf(h.get("audio_id"))))));

        // The menu item only records a started intent; the test builds HistoryActivity from that
        // intent itself.
        shadowOf(page).clickMenuItem(R.id.history);
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        HistoryActivity historyPage = Robolectric.buildActivity(HistoryActivity.class, history).setup().get();
        assertTrue(AppRun.await(() -> AppRun.screen(historyPage).contains("早高峰") && AppRun.screen(historyPage).contains("第二期：冷场怎么办")));

        // Tapping the row that shows the track title likewise records a PlayerActivity intent,
        // which the test builds by hand.
        GigRun.rowWith(list(historyPage), "早高峰").performClick();
        Intent player = shadowOf(historyPage).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerActivity playerPage = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        assertTrue(AppRun.await(() -> service.player.getPlayWhenReady() && AppRun.screen(playerPage).contains("早高峰")));
        playerPage.findViewById(R.id.btn_pause).performClick();
        assertTrue(AppRun.await(() -> !service.player.getPlayWhenReady()));

        // System.out is swapped for a buffer while clearing, so the wait can also match the
        // printed DELETE line; the finally block restores it even when the assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            shadowOf(historyPage).clickMenuItem(R.id.clear);
            assertTrue(AppRun.await(() -> list(historyPage).getChildCount() == 0
                    && log.toString().contains("DELETE /v2/my/audio/history uid=1 -> 0")));
        } finally {
            System.setOut(out);
        }
        // Asks the repository for the history again on the history page's lifecycle, to prove the
        // server list is empty and not just the shown one; the callback stores the audio list's
        // size.
        AtomicReference<Integer> left = new AtomicReference<>();
        ServiceHubRepository.getInstance().history(new LifecycleDistributor(historyPage), () -> {
            CallbackMaybeObserver<com.brivavo.boarstar.data.MediaListResponse> o = new CallbackMaybeObserver<>();
            o.setSuccessCallback(r -> { left.set(r.getAudio().size()); return kotlin.Unit.INSTANCE; });
            return o;
        });
        assertTrue(AppRun.await(() -> left.get() != null));
        assertEquals(0, (int) left.get());
        // Clearing the history leaves the paused player paused.
        assertFalse(service.player.getPlayWhenReady());
    }
}
