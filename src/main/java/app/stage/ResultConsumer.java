/*
 * Consumes an RxJava value by casting it to the type chosen by type: 0 for a Throwable, any other
 * value for a SendMessageToWX.Req. It does nothing further; the two static instances cover both
 * cases.
 */
package app.stage;


import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer<Object> {

    public static final ResultConsumer throwableHandler = new ResultConsumer(0);
    public static final ResultConsumer requestHandler = new ResultConsumer(1);
    public final int type;

    public ResultConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                Throwable throwable = (Throwable) obj;
                break;
            default:
                SendMessageToWX.Req req = (SendMessageToWX.Req) obj;
                break;
        }
    }
}
