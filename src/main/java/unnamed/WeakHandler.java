/*
 * Forwards each message to a MessageCallback while that callback is still reachable, and drops
 * messages once it has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler that holds its callback only weakly.
 */
public class WeakHandler extends Handler {

    public WeakHandler(MessageCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    private final WeakReference<MessageCallback> callbackRef;

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        // The callback must be held strongly elsewhere; otherwise it can be collected and later
        // messages are ignored without notice.
        if (callback != null) {
            callback.handle(msg);
        }
    }

}
