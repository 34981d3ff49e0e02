/*
 * Handles the shoot screen's three controls, chosen by the integer given at construction. 0 starts
 * or stops video capture, 1 opens a gallery picker for one video, and any other value flips the
 * camera between back and front. The listener reads and writes state on the fragment: the
 * recording flag, countDownTimer, facing and binding, which the fragment's own code uses as well.
 */
package app.landing;

import android.os.Environment;
import android.view.View;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.ShootFragment;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.Set;

import app.databinding.FragmentShootBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShootClickListener implements View.OnClickListener {

    /**
     * 0 is the record toggle, 1 is the gallery pick, and any other value flips the camera.
     */
    public final int switching_field;
    public final ShootFragment fragment;

    public ShootClickListener(final ShootFragment param1, final int param2) {
        this.switching_field = param2;
        this.fragment = param1;
    }

    @Override
    public final void onClick(final View view) {
        final int switching_field = this.switching_field;
        final ShootFragment fragment;
        final int o;
        switch (switching_field) {
            case 0: {
                fragment = this.fragment;
                o = ShootFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clicks are ignored while recording is true, so repeated taps cannot stop twice
                // or start a new take during the stop.
                if (!fragment.recording) {
                    final FragmentShootBinding binding = fragment.binding;
                    // binding is assigned after the fragment is created, and reading it earlier
                    // throws instead of yielding null.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (binding.camera.isTakingVideo()) {
                        // already recording: stop the current video
                        fragment.recording = true;
                        final FragmentShootBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final CameraView r = binding2.camera;
                        r.stopVideo();
                    } else {
                        // start recording a video of at most 60 s into the app's movies directory
                        fragment.setRecordingUi(true);
                        // The start time in milliseconds names the file; for example, 1000 becomes
                        // 1000.mp4 in the app's external movies directory.
                        final long currentTimeMillis = System.currentTimeMillis();
                        final File r2 = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                        final FragmentShootBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final CameraView r3 = binding2.camera;
                        final File file = new File(r2, currentTimeMillis + ".mp4");
                        // The clip is limited to 60000 ms (60 s); the countdown started below also
                        // runs 60000 ms, keep both values in step.
                        r3.takeVideo(file, 60000);
                        (fragment.countDownTimer = new ShootCountdownTimer(fragment, 60000L)).start();
                    }
                }
                break;
            }
            case 1: {
                fragment = this.fragment;
                o = ShootFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Matisse picker = Matisse.from(fragment);
                // The picker is limited to video types: showSingleMediaType hides other media,
                // countable false with maxSelectable 1 allows exactly one pick, and the grid has
                // four columns with the Dracula theme.
                final Set<MimeType> set = MimeType.ofVideo();
                final SelectionCreator selectionCreator = picker.choose(set, true);
                selectionCreator.countable(false);
                selectionCreator.showSingleMediaType(true);
                selectionCreator.spanCount(4);
                selectionCreator.maxSelectable(1);
                selectionCreator.theme(R.style.Matisse_Dracula);
                // The picker's result comes back tagged with request code 10.
                selectionCreator.forResult(10);
                break;
            }
            default: {
                fragment = this.fragment;
                o = ShootFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final FragmentShootBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final Facing facing = binding3.camera.getFacing();
                final Facing back = Facing.BACK;
                // BACK switches to FRONT, and any facing other than BACK switches to BACK.
                if (facing == back) {
                    final FragmentShootBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final CameraView r5 = binding4.camera;
                    final Facing front = Facing.FRONT;
                    r5.setFacing(front);
                    // The chosen facing is copied into fragment.facing so that the field matches
                    // the camera.
                    fragment.facing = front;
                }
                else {
                    final FragmentShootBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.camera.setFacing(back);
                    fragment.facing = back;
                }
                break;
            }
        }
    }
}
