package app.feed;

import app.club.ClubFragment;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.gag.GagCommonShareFragment;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.zhihu.matisse.MimeType;

import functions.Consumer;
import picker.ActivityHolder;
import pb.Intrinsics;
import selection.SelectionRequest;

import java.util.EnumSet;

public final class ResultCallback implements Consumer {
    /**
     * Each constructor pairs a type number with its target class, and accept casts target by that
     * number. Type and target must stay matched; note that ClubFragment is 1.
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
            int shareType = GagCommonShareFragment.DEFAULT_SHARE_TYPE;
            Intrinsics.e(fragment, "this$0");
            Intrinsics.d(bool, "it");
            // A false result does nothing.
            if (bool.booleanValue()) {
                fragment.saveImage(true);
            }
        } else if (i == 1) {
            ClubFragment clubFragment = (ClubFragment) this.target;
            Boolean bool = (Boolean) obj;
            int code = ClubFragment.CODE;
            Intrinsics.e(clubFragment, "this$0");
            Intrinsics.d(bool, "it");
            if (bool.booleanValue()) {
                clubFragment.openPicker();
            }
        } else if (i == 2) {
            ActorHostActivity actorHostActivity = (ActorHostActivity) this.target;
            Boolean granted = (Boolean) obj;
            int defaultCode = ActorHostActivity.DEFAULT_CODE;
            Intrinsics.e(actorHostActivity, "this$0");
            Intrinsics.d(granted, "granted");
            if (granted.booleanValue()) {
                // Opens the picker for all MIME types with single selection, 4 columns and request
                // code 10.
                ActivityHolder holder = new ActivityHolder<>(actorHostActivity, null);
                MimeType mimeType = MimeType.JPEG;
                SelectionRequest request = holder.choose(EnumSet.allOf(MimeType.class));
                request.setCountable(false);
                request.setSpanCount(4);
                request.setMaxSelectable(1);
                request.setGridSize(R.style.Matisse_Dracula);
                request.startPicker(10);
            }
        } else if (i == 3) {
            PosterHostFragment posterHostFragment = (PosterHostFragment) this.target;
            Boolean granted = (Boolean) obj;
            int viewType = PosterHostFragment.viewTypePoster;
            Intrinsics.e(posterHostFragment, "this$0");
            Intrinsics.d(granted, "granted");
            if (granted.booleanValue()) {
                // The fragment is passed along with its activity to build the picker. Here the
                // MIME set comes from MimeType.b().
                SelectionRequest request = new ActivityHolder<>(posterHostFragment.getActivity(), posterHostFragment)
                        .choose(MimeType.b());
                request.setCountable(false);
                request.setSpanCount(4);
                request.setMaxSelectable(1);
                request.setGridSize(R.style.Matisse_Dracula);
                request.startPicker(10);
            }
        } else {
            // Every type other than 0 to 3 is handled as the LoginActivity case.
            LoginActivity loginActivity = (LoginActivity) this.target;
            Boolean granted = (Boolean) obj;
            LoginActivity.Companion companion = LoginActivity.Companion;
            Intrinsics.e(loginActivity, "this$0");
            Intrinsics.d(granted, "granted");
            if (granted.booleanValue()) {
                // wbApi must be set before a granted result arrives. Otherwise this branch ends in
                // throw null, which raises NullPointerException.
                IWBAPI iwbapi = loginActivity.wbApi;
                if (iwbapi != null) {
                    iwbapi.authorize(loginActivity.new WbAuthListener());
                } else {
                    Intrinsics.l("wbapi");
                    throw null;
                }
            }
        }
    }
}
