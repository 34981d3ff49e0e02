/*
 * A shared RxJava Consumer that casts each item to the WeChat SDK's SendMessageToWX.Req and does
 * nothing more. An item of another type makes the cast throw ClassCastException.
 */
package app.stage;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.rxjava3.functions.Consumer;

public final class WeChatShareConsumer implements Consumer<Object> {

    public static final WeChatShareConsumer instance = new WeChatShareConsumer();

    @Override
    public final void accept(Object object) {
        // the request is not used further
        SendMessageToWX.Req req = (SendMessageToWX.Req)object;
    }
}
