/*
 * A single consumer class shared by several screens, usable with both RxJava 2 and RxJava 3
 * subscriptions. Each constructor records which screen it serves as a type number and keeps that
 * screen as target. accept casts target back according to that number and treats the emitted value
 * as a Boolean permission result. When permission is granted, it saves an image, opens a picker,
 * launches the Matisse media chooser or starts Weibo authorization; when it is denied, it does
 * nothing.
 */
package app.feed;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.gag.GagCommonShareFragment;
import com.brivavo.boarstar.activity.home.club.ClubFragment;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.EnumSet;

public final class ResultCallback implements io.reactivex.functions.Consumer<Object>,
        io.reactivex.rxjava3.functions.Consumer<Object> {
    /**
     * Set only by the constructors: 0 share fragment, 1 club fragment, 2 actor host activity, 3
     * poster host fragment, 4 login activity. The constructors are not declared in this numeric
     * order.
     */
    public final int type;
    public final Object target;

    public ResultCallback(GagCommonShareFragment gagCommonShareFragment) {
        this.type = 0;
        this.target = gagCommonShareFragment;
    }

    public ResultCallback(ActorHostActivity actorHostActivity) {
        this.type = 2;
        this.target = actorHostActivity;
    }

    public ResultCallback(PosterHostFragment posterHostFragment) {
        this.type = 3;
        this.target = posterHostFragment;
    }

    public ResultCallback(LoginActivity loginActivity) {
        this.type = 4;
        this.target = loginActivity;
    }

    public ResultCallback(ClubFragment clubFragment) {
        this.type = 1;
        this.target = clubFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        if (i == 0) {
            GagCommonShareFragment fragment = (GagCommonShareFragment) this.target;
            Boolean bool = (Boolean) obj;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (bool.booleanValue()) {
                fragment.saveImage(true);
            }
        } else if (i == 1) {
            ClubFragment clubFragment = (ClubFragment) this.target;
            Boolean bool = (Boolean) obj;
            Intrinsics.checkNotNullParameter(clubFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (bool.booleanValue()) {
                clubFragment.openPicker();
            }
        } else if (i == 2) {
            ActorHostActivity actorHostActivity = (ActorHostActivity) this.target;
            Boolean granted = (Boolean) obj;
            Intrinsics.checkNotNullParameter(actorHostActivity, "this$0");
            Intrinsics.checkNotNullExpressionValue(granted, "granted");
            if (granted.booleanValue()) {
                // The activity chooser accepts every MimeType, while the poster branch below
                // accepts images only. Both allow one item in a four-column grid and deliver the
                // result under request code 10.
                Matisse holder = Matisse.from(actorHostActivity);
                SelectionCreator request = holder.choose(EnumSet.allOf(MimeType.class));
                request.countable(false);
                request.spanCount(4);
                request.maxSelectable(1);
                request.theme(R.style.Matisse_Dracula);
                request.forResult(10);
            }
        } else if (i == 3) {
            PosterHostFragment posterHostFragment = (PosterHostFragment) this.target;
            Boolean granted = (Boolean) obj;
            Intrinsics.checkNotNullParameter(posterHostFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(granted, "granted");
            if (granted.booleanValue()) {
                SelectionCreator request = Matisse.from(posterHostFragment)
                        .choose(MimeType.ofImage());
                request.countable(false);
                request.spanCount(4);
                request.maxSelectable(1);
                request.theme(R.style.Matisse_Dracula);
                request.forResult(10);
            }
        } else {
            // Any type outside 0 to 3 lands here, so type 4 is the login case.
            LoginActivity loginActivity = (LoginActivity) this.target;
            Boolean granted = (Boolean) obj;
            LoginActivity.Companion companion = LoginActivity.Companion;
            Intrinsics.checkNotNullParameter(loginActivity, "this$0");
            Intrinsics.checkNotNullExpressionValue(granted, "granted");
            if (granted.booleanValue()) {
                // wbapi must be initialised before permission comes back; if it is still null, the
                // Kotlin late-init error is thrown instead of authorizing.
                IWBAPI iwbapi = loginActivity.wbapi;
                if (iwbapi != null) {
                    iwbapi.authorize(loginActivity, loginActivity.new WeiboAuthListener());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wbapi");
                    // This throw is never reached because the call above always throws; it tells
                    // the compiler that this path ends.
                    throw null;
                }
            }
        }
    }
}
