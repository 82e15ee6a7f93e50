/*
 * Host runner, part 2: the platform's bindService for the program's own services. Robolectric alone
 * connects a bound service with no service behind it; the host creates the service, calls its onBind and
 * hands the binder to the connection on the main looper, as the platform does. Named in
 * src/test/resources/robolectric.properties, so it serves tests and runs alike.
 */
package standin.host;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContextImpl extends ShadowContextImpl {

    /** The device booted for the current program; another program's device is not used. */
    static Host.Device device;

    static Host.Device current() {
        return device != null && device.app == RuntimeEnvironment.getApplication() ? device : null;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        Host.Device d = current();
        if (d != null && d.bind(intent, conn)) {
            return true;
        }
        // Without a booted device this falls back to Robolectric's binding, which creates no
        // service and calls no onBind.
        return super.bindService(intent, conn, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        Host.Device d = current();
        if (d == null || !d.unbind(conn)) {
            super.unbindService(conn);
        }
    }
}
