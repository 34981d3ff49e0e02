/*
 * Turns a ShareResponse into a WeChat SendMessageToWX request wrapped in a Maybe, for use as an
 * RxJava mapping function. The one constructor sets switching_field to 0, so its instances take
 * the first branch. That branch builds a mini-program message with a bundled cover for moments,
 * and for other types a webpage message whose thumbnail Glide loads, falling back to the launcher
 * icon. The default branch hands the whole job to SocialShareFragment.buildWeChatRequest.
 */
package app.landing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.ShareFragment;
import com.brivavo.boarstar.activity.utils.ShareType;
import com.brivavo.boarstar.activity.utils.SocialShareFragment;
import com.brivavo.boarstar.data.ShareResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class WeChatShareMapper implements Function<ShareResponse, MaybeSource<SendMessageToWX.Req>> {

    public final int switching_field;
    /**
     * Declared as Object because the two branches cast it to different types: ShareFragment in
     * case 0 and SocialShareFragment otherwise.
     */
    public final Object source;
    public final ShareType shareType;

    public WeChatShareMapper(final ShareFragment source, final ShareType shareType) {
        this.switching_field = 0;
        this.source = source;
        this.shareType = shareType;
    }

    @Override
    public final MaybeSource<SendMessageToWX.Req> apply(final ShareResponse o) {
        final int switching_field = this.switching_field;
        final ShareType shareType;
        final ShareFragment shareFragment;
        final int zero;
        final ShareResponse shareResponse;
        switch (switching_field) {
            case 0: {
                shareFragment = (ShareFragment) this.source;
                shareType = this.shareType;
                shareResponse = (ShareResponse)o;
                zero = ShareFragment.ZERO;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                Intrinsics.checkNotNullParameter(shareType, "$type");
                Intrinsics.checkNotNullExpressionValue(shareResponse, "it");
                Bitmap thumbnail;
                WXMediaMessage.IMediaObject mediaObject;
                int scene;
                FutureTarget<Bitmap> coverTarget = null;
                // The share type decides the request: WE_CHAT_MOMENT gives scene 1 with a
                // mini-program object, and every other type gives scene 0 with a webpage object.
                if (shareType == ShareType.WE_CHAT_MOMENT) {
                    scene = 1;
                    // The mini-program object gets the share URL as webpageUrl, plus the user name
                    // and path from the response's wxapp section.
                    mediaObject = new WXMiniProgramObject();
                    ((WXMiniProgramObject) mediaObject).webpageUrl = shareResponse.getShare().getUrl();
                    ((WXMiniProgramObject) mediaObject).userName = shareResponse.getWxapp().getUserName();
                    ((WXMiniProgramObject) mediaObject).path = shareResponse.getWxapp().getPath();
                    // On this path the thumbnail is always the bundled share_cover raw resource,
                    // never the share's own image.
                    thumbnail = BitmapFactory.decodeResource(shareFragment.getResources(), R.raw.share_cover);
                    Intrinsics.checkNotNullExpressionValue(thumbnail, "decodeResource(resources, R.raw.share_cover)");
                }
                else {
                    scene = 0;
                    mediaObject = new WXWebpageObject();
                    ((WXWebpageObject) mediaObject).webpageUrl = shareResponse.getShare().getUrl();
                    try {
                        // submit then get blocks the calling thread until the bitmap loads or
                        // fails, and the catch below handles any exception, including interruption
                        // or a failed load.
                        coverTarget = Glide.with(shareFragment.requireActivity()).asBitmap().load(shareResponse.getShare().uri()).submit();
                        thumbnail = coverTarget.get();
                        Intrinsics.checkNotNullExpressionValue(thumbnail, "with(requireActivity())\n\u2026                   .get()");
                    }
                    catch (Exception ex) {
                        // fall back to the launcher icon when the cover cannot be loaded
                        thumbnail = BitmapFactory.decodeResource(shareFragment.getResources(), R.mipmap.ic_launcher);
                        Intrinsics.checkNotNullExpressionValue(thumbnail, "decodeResource(resources, R.mipmap.ic_launcher)");
                    }
                }
                final WXMediaMessage wxMediaMessage = new WXMediaMessage(mediaObject);
                wxMediaMessage.title = shareResponse.getShare().getTitle();
                wxMediaMessage.description = shareResponse.getShare().getDescription();
                // The thumbnail is set on the message before the Glide target is cleared below.
                wxMediaMessage.setThumbImage(thumbnail);
                // Only the webpage path creates a Glide target; the moments path reads from
                // resources and leaves coverTarget null.
                if (coverTarget != null) {
                    Glide.with(shareFragment.requireActivity()).clear(coverTarget);
                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = wxMediaMessage;
                // The request carries the built message and the scene chosen above.
                req.scene = scene;
                return Maybe.just(req);
            }
            default: {
                final SocialShareFragment socialShareFragment = (SocialShareFragment) this.source;
                final ShareType shareType3 = this.shareType;
                final ShareResponse shareResponse2 = (ShareResponse)o;
                Intrinsics.checkNotNullParameter(socialShareFragment, "this$0");
                Intrinsics.checkNotNullParameter(shareType3, "$type");
                Intrinsics.checkNotNullExpressionValue(shareResponse2, "it");
                // In this branch the whole request is built by SocialShareFragment from the
                // response and the share type.
                return Maybe.just(socialShareFragment.buildWeChatRequest(shareResponse2, shareType3));
            }
        }
    }
}
