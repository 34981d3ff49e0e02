/*
 * Sets a bitmap as the thumbnail of the given WeChat media message and returns a newly created
 * SendMessageToWX.Req.
 */
package app.landing;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public final class WxMessageFactory {

    /**
     * 设置分享的图片 并建立 SendMessageToWX.Req
     */
    public static SendMessageToWX.Req createRequest(WXMediaMessage wxMediaMessage, Bitmap bmp) {
        // The caller's message object is changed in place, so the caller sees the new thumbnail on
        // it.
        wxMediaMessage.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        return req;
    }

}
