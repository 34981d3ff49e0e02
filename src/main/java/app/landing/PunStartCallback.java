/*
 * Consumer that opens a creation screen when it receives a Boolean true, passing an optional pun
 * and topic as extras; false does nothing. The fragment constructor sets kind 0, which leads to
 * CameraActivity started from the fragment's context. The activity constructor sets kind 1, which
 * leads to CreatorActivity. Both pass the pun under BS_EXTRA_1 and the topic under BS_EXTRA_2, and
 * leave out a key whose value is null.
 */
package app.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivavo.boarstar.activity.pun.CameraActivity;
import com.brivavo.boarstar.activity.pun.CreatorActivity;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PunStartCallback implements Consumer<Object> {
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

    public PunStartCallback(AppCompatActivity owner, Pun pun, Topic topic) {
        this.kind = 1;
        this.owner = owner;
        this.pun = pun;
        this.topic = topic;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Fragment from = (Fragment) owner;
                Intrinsics.checkNotNullParameter(from, "$from");
                // The emitted value must be a Boolean; any other type fails the cast, and null
                // fails the check below.
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value) {
                    CameraActivity.Companion companion = CameraActivity.Companion;
                    // requireContext throws if the fragment is no longer attached when the value
                    // arrives.
                    Context context = from.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "from.requireContext()");
                    Intent intent = new Intent(context, CameraActivity.class);
                    Bundle bundle = new Bundle();

                    Pun extra1 = pun;
                    // Null extras are skipped, so the receiving screen has to cope with a missing
                    // key.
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
                // Any kind other than 0 treats owner as an activity, which also serves as the
                // Context that starts the next screen.
                Context from = (AppCompatActivity) owner;
                Intrinsics.checkNotNullParameter(from, "$from");
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value) {
                    CreatorActivity.Companion companion = CreatorActivity.Companion;
                    Intent intent = new Intent(from, CreatorActivity.class);
                    Bundle bundle = new Bundle();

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
