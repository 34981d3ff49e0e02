/*
 * Abstract binding for a share sheet with WeChat, Moments, QQ, QZone and Weibo entries plus a
 * cancel text. The constructor keeps the clickable layouts and the cancel view but not the icons,
 * and a subclass binds the ShareHandler that reacts to clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util3.ShareHandler;

public abstract class ShareBinding extends ViewDataBinding {

    public final ConstraintLayout momentLayout;

    public final ConstraintLayout qqLayout;

    public final ConstraintLayout qqZoneLayout;

    public final TextView cancelView;

    public final ConstraintLayout wechatLayout;

    public final ConstraintLayout weiboLayout;

    /**
     * Never assigned in this class, so it is null until a subclass sets it.
     */
    public ShareHandler handler;

    /**
     * The five ImageView parameters are accepted but not stored.
     */
    public ShareBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageMoment
            , ImageView imageQQ
            , ImageView imageQQZone
            , ImageView imageWeChat
            , ImageView imageWeiBo
            , ConstraintLayout momentLayout
            , ConstraintLayout qqLayout
            , ConstraintLayout qqZoneLayout
            , TextView cancelView
            , ConstraintLayout wechatLayout
            , ConstraintLayout weiboLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.momentLayout = momentLayout;
        this.qqLayout = qqLayout;
        this.qqZoneLayout = qqZoneLayout;
        this.cancelView = cancelView;
        this.wechatLayout = wechatLayout;
        this.weiboLayout = weiboLayout;
    }


    public abstract void setHandler(ShareHandler Handler);
}
