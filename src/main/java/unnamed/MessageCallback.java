/*
 * Callback interface that receives each Message dispatched to it.
 */
package unnamed;

import android.os.Message;

public interface MessageCallback {

    void handle(Message msg);

}
