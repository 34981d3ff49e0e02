/*
 * Handles clicks on the show-creation activity, with kind choosing the action. Kind 0 checks the
 * tags in the topic field, hands a manuscript built by the view model to PublishService, and then
 * closes the activity. Kind 1 focuses the inputEdit field. Any other kind stores the built
 * manuscript in the activity's manuscript box and closes.
 */
package app.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.databinding.EditProfileBinding3;
import app.util.AppUtils;

import com.brivavo.boarstar.PublishService;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.data.Manuscript;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class CreateShowClickListener implements View.OnClickListener {
    public final CreateShowActivity activity;
    public final int kind;

    public CreateShowClickListener(CreateShowActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CreateShowActivity host = activity;
                CreateShowActivity.Companion companion = CreateShowActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                AppUtils.hideKeyboard(host);

                Object value = host.getViewModel().getTopicField().get();
                // checkNotNull throws if the topic field is null, so publishing needs that field
                // to be set.
                Intrinsics.checkNotNull(value);
                ArrayList topics = (ArrayList) AppUtils.splitTags((String) value);
                // The limits match the pun screen: more than 3 tags, or any tag over 15
                // characters, shows a toast and keeps the activity open.
                if (topics.size() > 3) {
                    AppUtils.showToast(host, R.string.max_topic);
                } else {
                    boolean flag = false;
                    if (!topics.isEmpty()) {
                        Iterator it = topics.iterator();
                        while (it.hasNext()) {
                            String s2 = (String) it.next();
                            if (s2.length() > 15) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        AppUtils.showToast(host, R.string.max_topic_count);
                    } else {
                        // PublishService receives the manuscript under BS_EXTRA_1. The activity
                        // finishes right after starting the service, so nothing here waits for the
                        // publish result.
                        Intent intent = new Intent(host, PublishService.class);
                        Bundle bundle = new Bundle();
                        Manuscript manuscript = host.getViewModel().buildManuscript();
                        bundle.putParcelable("BS_EXTRA_1", manuscript);
                        intent.putExtras(bundle);
                        // From Android O on, an app in the background cannot start a plain
                        // service, so startForegroundService is used; the service must then call
                        // startForeground soon after.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            (host).startForegroundService(intent);
                        } else {
                            (host).startService(intent);
                        }
                        AppUtils.showToast(host, R.string.publishing);
                        host.finish();
                    }
                }
                break;
            }
            case 1: {
                CreateShowActivity host = activity;
                CreateShowActivity.Companion companion = CreateShowActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                EditProfileBinding3 editProfileBinding3 = host.binding;
                if (editProfileBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editProfileBinding3.inputEdit.requestFocus();
                break;
            }
            default: {
                CreateShowActivity host = activity;
                CreateShowActivity.Companion companion = CreateShowActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                AppUtils.hideKeyboard(host);
                // The toast is shown before the save, and this branch checks no field, so whatever
                // buildManuscript returns is stored.
                AppUtils.showToast(host, R.string.save_manuscript);

                Manuscript manuscript = host.getViewModel().buildManuscript();
                host.getManuscriptBox().put(manuscript);
                host.finish();
                break;
            }
        }
    }
}
