package app.clicks;

import app.log.ErrorLogger;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shared consumers chosen by type. Type 0 passes the object to ErrorLogger as a Throwable. Types
 * 1 and 2 only cast it to SendMessageToWX.Req, so a wrong type throws ClassCastException;
 * otherwise nothing happens.
 */
public final class CallbackConsumer implements io.reactivex.rxjava3.functions.Consumer<Object>
{
    public final int type;

    public CallbackConsumer(int type)
    {
        this.type=type;
    }

    @Override
    public void accept(Object obj)
    {
        switch (type)
        {
            case 0:
                Throwable error = (Throwable) obj;
                ErrorLogger.log(error);
                break;
            case 1:
                SendMessageToWX.Req req1 = (SendMessageToWX.Req)obj;
                break;
            default:
                SendMessageToWX.Req req2 = (SendMessageToWX.Req)obj;
                break;
        }
    }

    /**
     * These are static and built when the class loads, so each type has one shared instance.
     */
    public static final CallbackConsumer ERROR_HANDLER =new CallbackConsumer(0);
    public static final CallbackConsumer INVITATION_HANDLER =new CallbackConsumer(1);
    public static final CallbackConsumer SCHEDULE_HANDLER=new CallbackConsumer(2);
}
