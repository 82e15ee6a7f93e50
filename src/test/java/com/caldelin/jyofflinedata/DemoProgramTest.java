package com.caldelin.jyofflinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.DBUpdateConfig;

import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The demo program's own jobs: its list, Back, checking/downloading the DB, the password reset. */
public class DemoProgramTest extends DemoTestBase {

    /**
     * Steps echo to the console.
     */
    private final PrintStream out = System.out;

    @Test
    public void listGatesModulesUntilDownloadAndBackWarnsWhileDownloading() throws Exception {
        launchDemoOffline();
        ListView list = (ListView) d.find("list");
        String[] names = {"数据库文件加密", "检查数据库文件", "应急预案", "事故案例", "危化", "法规", "标准", "职业病"};
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], list.getItemAtPosition(i));
        }
        // Until the DB is downloaded, the data modules refuse to open and the demo stays on its
        // list.
        d.step("click 危化", out);
        assertEquals("请等待离线数据下载成功后，查看此模块", toast());
        assertTrue(d.top() instanceof DemoActivity);

        // The server starts only after the offline launch, so the start-up check has already
        // failed. The click is what starts the download.
        startServer();
        d.step("click 检查数据库文件", out);
        waitUntil("the download to start", this::downloading);
        // The first Back only warns. While downloading, the second asks for confirmation instead
        // of closing the demo.
        d.step("back", out);
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        d.step("back", out);
        assertNotNull(d.find("警告"));
        assertNotNull(d.find("确定(终止下载)"));
        assertTrue(d.top() instanceof DemoActivity);
        assertFalse(d.top().isFinishing());
    }

    @Test
    public void checkDownloadsTheDbWithProgressThenFindsItCurrent() throws Exception {
        launchDemoOffline();
        startServer();
        d.step("click 检查数据库文件", out);
        waitUntil("the download to start", this::downloading);
        waitUntil("the progress window", () -> d.find("tasks_view") != null);
        waitUntil("the download to end", () -> !downloading());
        assertEquals("下载完成，现在可以查看离线数据了~", toast());
        // The progress window closes once the download ends.
        assertNull(d.find("tasks_view"));
        assertTrue(DBUpdateConfig.getPreferences().isDownloadSuccess());
        File saved = new File(Environment.getExternalStorageDirectory(), "CaldelinOfflineData/jyinsafety.db");
        // The prefs' saved path points at the file that was written.
        assertEquals(saved, dbFile());
        assertTrue(saved.isFile());
        assertFalse(new File(saved.getParent(), "jyinsafety.temp").exists());
        // The downloaded DB's own version table reads 3.
        assertEquals(3, DaoFactory.getDBVersionDao().getCurrentDBVersion());

        // A second check finds the same version and downloads nothing.
        d.step("click 检查数据库文件", out);
        waitUntil("the check", () -> "当前数据已为最新版".equals(toast()));
        assertFalse(downloading());
    }

    @Test
    public void encryptResetsThePasswordOfTheDbOrReportsNone() throws Exception {
        launchDemoOffline();
        d.step("click 数据库文件加密", out);
        // With no DB on the device, the encrypt entry shows this failure toast.
        assertEquals("修改失败（密码已经存在）", toast());
        putDbOnDevice();
        // With the DB in place, the reset succeeds.
        d.step("click 数据库文件加密", out);
        assertEquals("修改成功", toast());
    }
}
