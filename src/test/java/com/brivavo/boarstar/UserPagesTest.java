package com.brivavo.boarstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.collecting.PosterListFragment;
import app.collecting.UserShareFragment;

import com.brivavo.boarstar.activity.home.HomeActivity;
import com.brivavo.boarstar.activity.pun.PunLandingActivity;
import com.brivavo.boarstar.activity.user.ActorAudienceActivity;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.data.Image;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.CallbackMaybeObserver;
import rx.LifecycleDistributor;

/** Profiles reached from a joke's author: another user's posters and more sheet (J42), my posters (J46). */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home › joke library › 加班 › its author's name. */
    private static PunLandingActivity authorOfOvertime(HomeActivity home) {
        PunLandingActivity joke = JokePageTest.openJoke(home, "加班");
        assertTrue(ContentSteps.until(() -> ContentSteps.labelled(joke.getWindow().getDecorView(), "老周") != null));
        ContentSteps.labelled(joke.getWindow().getDecorView(), "老周").performClick();
        return joke;
    }

    @Test
    public void anotherUsersPageListsTheirPostersAndItsMoreSheetOffersReportAndBlock() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13900000042");
        ActorAudienceActivity page = ContentSteps.next(authorOfOvertime(home), ActorAudienceActivity.class);
        idle();
        ContentSteps.labelled(page.getWindow().getDecorView(), page.getString(R.string.poster)).performClick();
        idle();
        PosterListFragment posters = ContentSteps.fragment(page.getSupportFragmentManager(), PosterListFragment.class);
        assertTrue(ContentSteps.until(() -> posters.getViewModel().images.size() == 1));
        assertEquals("https://media.comedy.lumen.example/p/1.jpg", posters.getViewModel().images.get(0).getImage());

        shadowOf(page).clickMenuItem(R.id.more);
        idle();
        String sheet = ContentSteps.text(ContentSteps.fragment(page.getSupportFragmentManager(), UserShareFragment.class).requireView());
        assertTrue(sheet, sheet.contains(page.getString(R.string.against)) && sheet.contains(page.getString(R.string.block)));
        assertFalse(sheet, sheet.contains("Extra"));
    }

    @Test
    public void myPosterOpensInItsPreviewAndIsDeleted() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ContentSteps.logIn(home, "13800000001");
        BufferedImage picture = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        AtomicReference<Image> uploaded = new AtomicReference<>();
        ServiceHubRepository.getInstance().uploadPoster(new LifecycleDistributor(home),
                MultipartBody.Part.createFormData("file", "mine.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/png"))), () -> {
                    CallbackMaybeObserver<Image> observer = new CallbackMaybeObserver<>();
                    observer.setSuccessCallback(i -> { uploaded.set(i); return kotlin.Unit.INSTANCE; });
                    return observer;
                });
        assertTrue(AppRun.await(() -> uploaded.get() != null));

        ActorHostActivity page = ContentSteps.next(authorOfOvertime(home), ActorHostActivity.class);
        idle();
        ContentSteps.labelled(page.getWindow().getDecorView(), page.getString(R.string.poster)).performClick();
        idle();
        PosterHostFragment posters = ContentSteps.fragment(page.getSupportFragmentManager(), PosterHostFragment.class);
        RecyclerView grid = ContentSteps.find(posters.requireView(), RecyclerView.class);
        ContentSteps.bound(grid, (Image i) -> i.getId() == uploaded.get().getId()).performClick();
        idle();
        app.collecting.PosterHostFragment preview = ContentSteps.fragment(posters.getChildFragmentManager(), app.collecting.PosterHostFragment.class);
        preview.requireView().findViewById(R.id.image_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ContentSteps.until(() -> posters.getViewModel().images.stream().noneMatch(i -> i.getId() == uploaded.get().getId())));
    }
}
