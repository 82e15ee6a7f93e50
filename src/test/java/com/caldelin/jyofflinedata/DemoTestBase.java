package com.caldelin.jyofflinedata;

import aqpt.offlinedata.HostTestBase;
import aqpt.offlinedata.update.DBUpdateConfig;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.runner.RunWith;
import standin.host.Host;
import org.robolectric.annotation.Config;

/** The demo program on the host, with its application MyApplication. */
@RunWith(Host.Runner.class)
@Config(application = MyApplication.class)
public abstract class DemoTestBase extends HostTestBase {

    /**
     * Relative to the working directory, so tests must run from the project root.
     */
    protected static final Path SQL = Paths.get("stubs", "server", "data", "offline-db.sql");

    protected void launchDemo() throws Exception {
        d.launch("com.caldelin.jyofflinedata.DemoActivity");
    }

    /** Launches the demo with no server: its version check ends with code -2, only logged. */
    protected void launchDemoOffline() throws Exception {
        launchDemo();
        // Waiting for the logged failure keeps a still-running check from meeting a server the
        // test starts later.
        waitUntil("the start-up check to fail", () -> logged("后台关闭了校验下载功能"));
    }

    /** The saved DB path (prefs "dbUpdateConfig"/"dbPath"). */
    protected static File dbFile() {
        // Read from the prefs, so the DB goes where the app itself looks.
        return new File(DBUpdateConfig.getPreferences().getDBFilePath());
    }

    /**
     * The DB as a finished download leaves it: the server's own file (OfflineDbFiles builds it from
     * offline-db.sql) at the saved path, and the prefs the download service sets on its way.
     */
    protected static int putDbOnDevice() throws Exception {
        File db = dbFile();
        db.getParentFile().mkdirs();
        // Reflection, because OfflineDbFiles's constructor and versionCode are not reachable from
        // here. Constructing it builds the DB from SQL at the given path.
        Class<?> c = Class.forName("standin.server.OfflineDbFiles");
        Constructor<?> k = c.getDeclaredConstructor(Path.class, Path.class);
        k.setAccessible(true);
        Object files = k.newInstance(SQL, db.toPath());
        Field v = c.getDeclaredField("versionCode");
        v.setAccessible(true);
        int version = v.getInt(files);
        DBUpdateConfig config = DBUpdateConfig.getPreferences();
        // Without the success flag, the demo keeps the modules closed as if nothing were
        // downloaded.
        config.setCurrentVersion(version);
        config.downloadSuccess(true);
        config.startDownload(false);
        return version;
    }
}
