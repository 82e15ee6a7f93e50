package com.caldelin.jyofflinedata;

import static org.junit.Assert.fail;

import android.app.Application;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.DBDownloadService;
import aqpt.offlinedata.update.DBUpdateConfig;
import aqpt.offlinedata.update.DBUpdateManager;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.util.AppUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host.Device;
import standin.server.StandinServer;

/**
 * The demo program on the host (Device), with the stand-in server on port 9830 when a test starts it.
 * The library's statics outlive a test (one class loader), so they are cleared after each one and the
 * next test's MyApplication inits on its own SD folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class DemoTestBase {

    protected static final Path SQL = Paths.get("stubs", "server", "data", "offline-db.sql");

    protected Device d;
    protected Application app;
    private StandinServer server;

    @Before
    public void bootDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        d = Device.boot();
    }

    @After
    public void resetStatics() throws Exception {
        // a running download ends (its check thread uses the DAOs) before the statics go
        for (int i = 0; i < 100 && downloading(); i++) {
            d.waitFor(100);
        }
        if (server != null) {
            server.stop();
        }
        DBUpdateManager.dbUpManager = null;
        clear(DaoFactory.class);
        clear(DialogUtils.class);
    }

    private static void clear(Class<?> c) throws Exception {
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    protected void startServer() throws Exception {
        server = new StandinServer();
        server.start(StandinServer.PORT);
    }

    protected void launchDemo() throws Exception {
        d.launch("com.caldelin.jyofflinedata.DemoActivity");
    }

    /** Launches the demo with no server: its version check ends with code -2, only logged. */
    protected void launchDemoOffline() throws Exception {
        launchDemo();
        waitUntil("the start-up check to fail", () -> logged("后台关闭了校验下载功能"));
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
        return t == null ? null : t.toString();
    }

    /** The saved DB path (prefs "dbUpdateConfig"/"dbPath"). */
    protected static File dbFile() {
        return new File(DBUpdateConfig.getPreferences().getDBFilePath());
    }

    /**
     * The DB as a finished download leaves it: the server's own file (OfflineDbFiles builds it from
     * offline-db.sql) at the saved path, and the prefs the download service sets on its way.
     */
    protected static int putDbOnDevice() throws Exception {
        File db = dbFile();
        db.getParentFile().mkdirs();
        Class<?> c = Class.forName("standin.server.OfflineDbFiles");
        Constructor<?> k = c.getDeclaredConstructor(Path.class, Path.class);
        k.setAccessible(true);
        Object files = k.newInstance(SQL, db.toPath());
        Field v = c.getDeclaredField("versionCode");
        v.setAccessible(true);
        int version = v.getInt(files);
        DBUpdateConfig config = DBUpdateConfig.getPreferences();
        config.setCurrentVersion(version);
        config.downloadSuccess(true);
        config.startDownload(false);
        return version;
    }

    protected void waitUntil(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            d.waitFor(50);
        }
        fail("waited 10 s for " + what);
    }
}
