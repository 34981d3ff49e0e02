package app.landing;

import android.os.Environment;
import android.view.View;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.ShootFragment;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.Set;

import app.databinding.FragmentShootBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves the shoot screen's buttons: 0 starts or stops recording, 1 opens the media picker,
 * anything else flips the camera.
 */
public final class ShootClickListener implements View.OnClickListener {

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
                // Clicks are ignored while isStopping is true, so repeated taps cannot stop twice
                // or start a new take during the stop.
                if (!fragment.isStopping) {
                    final FragmentShootBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (com.brivavo.boarstar.R()) {
                        // already recording: stop the current video
                        fragment.isStopping = true;
                        final FragmentShootBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final CameraView r = binding2.cameraView;
                        r.o.R0();
                        r.j.post(new p7.g_2(r));
                    } else {
                        // start recording a video of at most 60 s into the app's movies directory
                        fragment.setRecordingUi(true);
                        // The file is named after the current millisecond, so two takes collide
                        // only if they start in the same millisecond.
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Returns null when external storage is unavailable; the file is then
                        // resolved from its name alone.
                        final File r2 = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                        final FragmentShootBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final CameraView r3 = binding2.cameraView;
                        final File file = new File(r2, currentTimeMillis + ".mp4");
                        // The old limit is read before it is replaced with 60000 ms (60 s).
                        final int videoMaxDuration = r3.getVideoMaxDuration();
                        final p7.f_2 durationListener = new p7.f_2(r3, videoMaxDuration);
                        r3.s.add(durationListener);
                        // The countdown started below also runs 60000 ms; keep both values in
                        // step.
                        r3.setVideoMaxDuration(60000);
                        final com.otaliastudios.cameraview.i_2.a_2 videoStub = new com.otaliastudios.cameraview.i_2.a_2();
                        r3.o.U0(videoStub, file);
                        r3.j.post(new p7.e_2(r3));
                        (fragment.countDownTimer = new ShootCountdownTimer(fragment, 60000L)).start();
                    }
                }
                break;
            }
            case 1: {
                fragment = this.fragment;
                o = ShootFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The picker is built with both the host activity and this fragment.
                final nf.c_2 picker = new nf.c_2<>(fragment.getActivity(), fragment);
                final Set<MimeType> set = MimeType.e();
                final i1.j0_2 selectionCreator = new i1.j0_2(picker, set, true);
                selectionCreator.a(false);
                ((r9.a_2) selectionCreator.c_4).f = true;
                selectionCreator.l(4);
                final r9.a_2 spec = (r9.a_2) selectionCreator.c_4;
                spec.o = 100;
                spec.c = true;
                selectionCreator.i(1);
                selectionCreator.m(R.style.Matisse_Dracula);
                selectionCreator.d(10);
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
                // Any facing other than BACK switches to BACK. fragment.facing is updated together
                // with the view so the two stay equal.
                final Facing facing = binding3.cameraView.getFacing();
                final Facing back = Facing.BACK;
                if (facing == back) {
                    final FragmentShootBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final CameraView r5 = binding4.cameraView;
                    final Facing front = Facing.FRONT;
                    r5.setFacing(front);
                    fragment.facing = front;
                }
                else {
                    final FragmentShootBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.cameraView.setFacing(back);
                    fragment.facing = back;
                }
                break;
            }
        }
    }
}
