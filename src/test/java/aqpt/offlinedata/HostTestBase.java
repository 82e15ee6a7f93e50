package aqpt.offlinedata;

import static org.junit.Assert.fail;

import android.app.Application;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.DBDownloadService;
import aqpt.offlinedata.update.DBUpdateManager;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host.Device;
import standin.server.StandinServer;

/**
 * A program of this tree on the host (Device), with the stand-in server on port 9830 when a test starts
 * it. Statics outlive a test (one class loader), so after each one, once a running download has ended,
 * the offline library's are cleared, then the program's (resetStatics), and the next test's application
 * inits on its own SD folder.
 */
public abstract class HostTestBase {

    protected Device d;
    protected Application app;
    protected StandinServer server;

    @Before
    public void bootDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        d = Device.boot();
    }

    @After
    public void endTest() throws Exception {
        // a running download ends (its check thread uses the DAOs) before the statics go
        for (int i = 0; i < 100 && downloading(); i++) {
            // At most 100 waits of 100 ms, so a download that never ends holds the test up by
            // about 10 s rather than for good.
            d.waitFor(100);
        }
        stopServer();
        // The manager keeps only its first init, so it is nulled here for the next test's init to
        // take effect.
        DBUpdateManager.dbUpManager = null;
        clear(DaoFactory.class);
        clear(DialogUtils.class);
        // The offline library's statics are cleared before the program's own ones.
        resetStatics();
    }

    /** The program's own statics, back to their start values. */
    protected void resetStatics() throws Exception {
    }

    /** Every static field of a class that is not final: null, false or 0. */
    protected static void clear(Class<?> c) throws Exception {
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            // Finals cannot be set this way, and synthetic fields are left as they are.
            if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                f.setAccessible(true);
                Class<?> t = f.getType();
                // Only boolean, int and long get a primitive zero; any other type gets null. A
                // cleared class must therefore have no static of another primitive type, since
                // setting null on one throws.
                Object zero = t == boolean.class ? (Object) Boolean.FALSE : t == int.class ? (Object) 0 : t == long.class ? (Object) 0L : null;
                f.set(null, zero);
            }
        }
    }

    protected void startServer() throws Exception {
        server = new StandinServer();
        server.start(StandinServer.PORT);
    }

    protected void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected boolean downloading() {
        return AppUtils.isServiceWorking(app, DBDownloadService.class);
    }

    protected static boolean logged(String msg) {
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) {
            if (msg.equals(i.msg)) {
                return true;
            }
        }
        return false;
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        // null when no toast has shown since the last reset.
        return t == null ? null : t.toString();
    }

    protected void waitUntil(String what, BooleanSupplier done) throws Exception {
        // 200 tries of 50 ms, the 10 s the failure message gives.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            d.waitFor(50);
        }
        fail("waited 10 s for " + what);
    }
}
