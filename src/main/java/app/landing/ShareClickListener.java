/*
 * Routes the share screen's clicks by the integer given at construction. 0 finishes the host
 * activity, and 1 and 2 share to WeChat chat or moments. 3 and 4 send the share to QQ and Qzone
 * through the social activity. Any other value builds a Weibo webpage object off the main thread
 * and passes it to WeiboShareCallback. Every sharing branch reads the ShareResponse from the
 * fragment's navigation args when the click happens.
 */
package app.landing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.brivavo.boarstar.activity.SocialActivity;
import com.brivavo.boarstar.activity.pun.ShareFragment;
import com.brivavo.boarstar.activity.pun.WeiboShareCallback;
import com.brivavo.boarstar.activity.utils.ShareType;
import com.brivavo.boarstar.data.Share;
import com.brivavo.boarstar.data.ShareResponse;
import com.sina.weibo.sdk.api.WebpageObject;

import autodispose2.AutoDispose;
import autodispose2.MaybeSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import rx.CallbackMaybeObserver;

public final class ShareClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 select the targets named in the switch, and any other value takes the Weibo
     * path.
     */
    public final int switching_field;
    public final ShareFragment fragment;

    public ShareClickListener(final ShareFragment param1, final int param2) {
        this.switching_field = param2;
        this.fragment = param1;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.switching_field) {
            case 0: {
                final ShareFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Finishes the whole host activity rather than removing only this fragment.
                fragment.requireActivity().finish();
                break;
            }
            case 1: {
                final ShareFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // ShareArgs.fromBundle already rejects a null share, and this check states that
                // again before the WeChat call.
                final ShareResponse share = fragment2.getArgs().getShare();
                Intrinsics.checkNotNullExpressionValue(share, "args.share");
                final ShareType wx_CHAT = ShareType.WE_CHAT;
                fragment2.weChatShare(share, wx_CHAT);
                break;
            }
            case 2: {
                final ShareFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                final ShareResponse share2 = fragment3.getArgs().getShare();
                Intrinsics.checkNotNullExpressionValue(share2, "args.share");
                final ShareType wx_CHAT_MOMENT = ShareType.WE_CHAT_MOMENT;
                fragment3.weChatShare(share2, wx_CHAT_MOMENT);
                break;
            }
            case 3: {
                final ShareFragment fragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                final SocialActivity socialActivity = fragment4.getSocialActivity();
                // When getSocialActivity returns null, the QQ click does nothing, and the Qzone
                // branch below behaves the same way.
                if (socialActivity != null) {
                    socialActivity.shareToQQ(fragment4.getArgs().getShare().getShare());
                    break;
                }
                break;
            }
            case 4: {
                final ShareFragment fragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                final SocialActivity socialActivity2 = fragment5.getSocialActivity();
                if (socialActivity2 != null) {
                    socialActivity2.shareToQzone2(fragment5.getArgs().getShare().getShare());
                    break;
                }
                break;
            }
            default: {
                final ShareFragment fragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                // Maybe.just does not accept null, so if the response holds no inner Share, this
                // line throws before any background work starts.
                final Maybe<Share> source = Maybe.just(fragment6.getArgs().getShare().getShare());
                final ShareFlowMapper mapper = new ShareFlowMapper(fragment6);
                Objects.requireNonNull(source);
                // The mapper is cast through a wildcard to fit flatMap, where it maps a Share to a
                // WebpageObject source. The mapping runs on the io scheduler, and the result is
                // delivered on the main thread through a Handler post.
                @SuppressWarnings("unchecked")
                final Maybe<WebpageObject> flattened = source.flatMap((Function<Share, MaybeSource<WebpageObject>>) (Function<?, ?>) mapper)
                        .doOnSuccess(Functions.emptyConsumer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
                // dispose the request when the fragment is destroyed
                final Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                Intrinsics.checkNotNullParameter(event, "event");
                final Lifecycle lifecycle = fragment6.getLifecycle();
                // The disposal scope comes from the fragment's own lifecycle, not from the
                // lifecycle of its view.
                final MaybeSubscribeProxy<WebpageObject> proxy = flattened.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, event)));
                final CallbackMaybeObserver<WebpageObject> observer = new CallbackMaybeObserver<>();
                // The resulting WebpageObject goes to WeiboShareCallback, which is built around
                // this fragment.
                observer.setSuccessCallback(new WeiboShareCallback(fragment6));
                proxy.subscribe(observer);
                break;
            }
        }
    }
}
