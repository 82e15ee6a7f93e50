/*
 * Host runner, part 3: a receiver that the program registered gets the context it registered it on (an
 * activity's receiver gets the activity), as on a device; Robolectric alone hands it the sender's context.
 * Named in src/test/resources/robolectric.properties, so it serves tests and runs alike.
 */
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

@Implements(BroadcastReceiver.class)
public class HostBroadcastReceiver extends ShadowBroadcastReceiver {

    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == real) {
                Context outer = ReflectionHelpers.getField(w.context, "mOuterContext");
                context = outer != null ? outer : w.context;
            }
        }
        super.onReceive(context, intent, abort);
    }
}
