package app.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivavo.boarstar.activity.pun.CameraActivity;
import com.brivavo.boarstar.activity.pun.CreatorActivity;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;

import pb.e_2;

/**
 * kind records which constructor ran. 0 opens CameraActivity from a Fragment; 1 opens
 * CreatorActivity using owner as a Context.
 */
public final class PunStartCallback implements ia.c_2 {
    public final Object owner;
    public final Pun pun;
    public final Topic topic;
    public final int kind;

    public PunStartCallback(Fragment owner, Pun pun, Topic topic) {
        this.kind = 0;
        this.owner = owner;
        this.pun = pun;
        this.topic = topic;
    }

    public PunStartCallback(d.f_2 owner, Pun pun, Topic topic) {
        this.kind = 1;
        this.owner = owner;
        this.pun = pun;
        this.topic = topic;
    }

    /**
     * obj is cast to Boolean. Only true starts an activity; false does nothing.
     */
    @Override
    public final void a(Object obj) {
        switch (kind) {
            case 0: {
                Fragment from = (Fragment) owner;
                e_2.e(from, "$from");
                Boolean value = (Boolean) obj;
                e_2.d(value, "it");
                if (value) {
                    CameraActivity.Companion companion = CameraActivity.Companion;
                    // requireContext throws when the fragment is not attached, so the result must
                    // arrive while it is.
                    Context context = from.requireContext();
                    e_2.d(context, "from.requireContext()");
                    Intent intent = new Intent(context, CameraActivity.class);
                    Bundle bundle = new Bundle();

                    // Each extra is put only when non-null, so the target sees a missing key
                    // rather than a null value. The pun goes under BS_EXTRA_1 and the topic under
                    // BS_EXTRA_2.
                    Pun extra1 = pun;
                    if (extra1 != null) {
                        bundle.putParcelable("BS_EXTRA_1", extra1);
                    }
                    Topic extra2 = topic;
                    if (extra2 != null) {
                        bundle.putParcelable("BS_EXTRA_2", extra2);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            }
            default: {
                Context from = (d.f_2) owner;
                e_2.e(from, "$from");
                Boolean value = (Boolean) obj;
                e_2.d(value, "it");
                if (value) {
                    CreatorActivity.Companion companion = CreatorActivity.Companion;
                    Intent intent = new Intent(from, CreatorActivity.class);
                    Bundle bundle = new Bundle();

                    // This uses the same extras and keys as the camera path.
                    Pun extra1 = pun;
                    if (extra1 != null) {
                        bundle.putParcelable("BS_EXTRA_1", extra1);
                    }
                    Topic extra2 = topic;
                    if (extra2 != null) {
                        bundle.putParcelable("BS_EXTRA_2", extra2);
                    }
                    intent.putExtras(bundle);
                    from.startActivity(intent);
                }
                break;
            }
        }
    }
}
