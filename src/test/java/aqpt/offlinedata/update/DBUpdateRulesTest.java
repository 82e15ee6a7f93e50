package aqpt.offlinedata.update;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import aqpt.offlinedata.update.bean.DBXMLVersion;
import aqpt.offlinedata.utils.Constants;

import com.caldelin.fmlibrary.ext.util.XMLParser;
import com.caldelin.jyofflinedata.DemoTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the version check and download rest on: where the DB goes, what the version XML says
 * and how it is read, what the local version then decides, and a failed download.
 * The version XML comes from a small server of this test, so that each case can say what it needs.
 */
public class DBUpdateRulesTest extends DemoTestBase {

    /**
     * The three log lines a check ends with when it starts no download; check() stops as soon as
     * one of them is logged.
     */
    private static final String OFF = "后台关闭了校验下载功能";
    private static final String CURRENT = "开发人员注意：文件正常，版本信息正常！";
    private static final String UNREADABLE = "开发人员注意：获取数据库版本信息失败！文件损坏或不存在版本表或无版本信息";

    private HttpServer http;
    /**
     * The server's own thread reads this while the test thread writes it.
     */
    private volatile String xml = "";
    private String base;

    @Before
    public void serveVersionXml() throws Exception {
        // Port 0 lets the system pick a free port; base takes the real one once the server has
        // started.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // the XML; no DB file here
            byte[] body = ex.getRequestURI().getPath().endsWith(".xml") ? xml.getBytes(UTF_8) : new byte[0];
            // A length of -1 means no body. Every path not ending in .xml gets a 404, so a DB
            // download from here always fails. An empty xml also gets a 404.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // Only the first init counts, so the manager is dropped before this test's init.
        DBUpdateManager.dbUpManager = null;
        DBUpdateManager.init(app, base + "/jyManagerInterface/upload/aqpt_db_version.xml", Constants.DEFAULT_DB_PATH);
    }

    @After
    public void stopServer() {
        http.stop(0);
    }

    private static String xml(int versionCode, String fileUrl, int isOpenDownload) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dbVersion><versionCode>" + versionCode + "</versionCode>"
                + (fileUrl == null ? "" : "<fileUrl>" + fileUrl + "</fileUrl>")
                + "<isOpenDownload>" + isOpenDownload + "</isOpenDownload></dbVersion>";
    }

    /** A check to its end; the service it starts is not run: its intent comes back (or null). */
    private Intent check(boolean showToast) throws Exception {
        ShadowLog.reset();
        ShadowToast.reset();
        DBUpdateManager.getInstance().checkDBVersion(showToast);
        // Up to 400 rounds of 25 ms (about 10 s). Each round idles the main looper so that posted
        // work, such as toasts and the service start, runs.
        for (int i = 0; i < 400; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                return started;
            }
            // The service is checked first, so a check that starts a download returns its intent
            // and not null.
            if (logged(OFF) || logged(CURRENT) || logged(UNREADABLE)) {
                return null;
            }
        }
        fail("the check did not end");
        return null;
    }

    @Test
    public void dbPathJoinsSdRootWithOneSlashAndOnlyTheFirstInitCounts() {
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        // DEFAULT_DB_PATH lands under the SD root.
        assertEquals(sd + "/CaldelinOfflineData/jyinsafety.db", DBUpdateConfig.getPreferences().getDBFilePath());
        DBUpdateManager.dbUpManager = null;
        // A leading slash is not doubled: sd + "/data/jyinsafety.db".
        DBUpdateManager.init(app, base + "/a.xml", "/data/jyinsafety.db");
        assertEquals(sd + "/data/jyinsafety.db", DBUpdateConfig.getPreferences().getDBFilePath());
        // Without nulling the manager first, this second init is ignored and the path stays as it
        // was.
        DBUpdateManager.init(app, base + "/a.xml", "other/jyinsafety.db");
        assertEquals(sd + "/data/jyinsafety.db", DBUpdateConfig.getPreferences().getDBFilePath());
    }

    @Test
    public void versionXmlIsReadByElementNameWhateverTheRootAndCase() throws Exception {
        // The root's name, the case of the element names and any other elements make no
        // difference, and values are trimmed: " 7 " reads as 7.
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><VERSIONCODE> 7 </VERSIONCODE><other>x</other>"
                + "<fileUrl>\n  upload/jyinsafety.db </fileUrl><isopendownload>1</isopendownload></root>";
        DBXMLVersion v = XMLParser.parse(new ByteArrayInputStream(text.getBytes(UTF_8)), DBXMLVersion.class);
        assertEquals(7, v.getVersionCode());
        assertEquals("upload/jyinsafety.db", v.getFileUrl());
        assertEquals(1, v.getIsOpenDownload());
    }

    @Test
    public void fileUrlIsRewrittenToTheXmlServer() throws Exception {
        // A relative path and a rooted one both hang off the XML's server. For a full URL, only
        // its host and port are swapped for the XML's server and the path is kept.
        String[][] cases = {
            {"upload/jyinsafety.db", base + "/upload/jyinsafety.db"},
            {"/upload/jyinsafety.db", base + "/upload/jyinsafety.db"},
            {"http://203.0.113.10:9830/jyManagerInterface/upload/jyinsafety.db", base + "/jyManagerInterface/upload/jyinsafety.db"},
        };
        for (String[] c : cases) {
            xml = xml(3, c[0], 1);
            Intent download = check(false);
            assertNotNull(c[0], download);
            assertEquals(c[1], ((DBXMLVersion) download.getSerializableExtra("versionInfo")).getFileUrl());
            assertEquals(dbFile().getPath(), download.getStringExtra("dbFilePath"));
        }
    }

    @Test
    public void localVersionDecidesBetweenCurrentNewDownloadAndKeepingAnUnreadableFile() throws Exception {
        int version = putDbOnDevice();
        // Cleared first, so the assert below shows that this check sets it.
        DBUpdateConfig.getPreferences().downloadSuccess(false);
        xml = xml(version, "/jyinsafety.db", 1);
        // the start-up check (no toast; the demo's 检查数据库文件 shows one)
        assertNull(check(false));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(DBUpdateConfig.getPreferences().isDownloadSuccess());
        assertTrue(dbFile().exists());
        // The newest broadcast is the last one in the list.
        Intent newest = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("aqpt.offlinedata.update.DBUpdateManager.newestversion", newest.getAction());
        assertEquals(version, ((DBXMLVersion) newest.getSerializableExtra("versionBean")).getVersionCode());

        xml = xml(version + 1, "/jyinsafety.db", 1);
        assertNotNull(check(false));
        assertEquals("发现新版离线数据！现在开始更新！", ShadowToast.getTextOfLatestToast());
        // The older file is gone as soon as the download is started, even though the service
        // itself is not run here.
        assertFalse(dbFile().exists());

        // a DB file without DB_VERSION: kept, nothing downloaded
        SQLiteDatabase.openOrCreateDatabase(dbFile(), null).close();
        assertNull(check(false));
        assertTrue(logged(UNREADABLE));
        assertTrue(dbFile().exists());
    }

    @Test
    public void downloadOffNoFileUrlOrBadXmlStartsNothing() throws Exception {
        // Download switched off, no fileUrl, and a versionCode that is not a number: all three end
        // with the same "off" log line.
        String[] answers = {xml(3, "/jyinsafety.db", 0), xml(3, null, 1), xml(3, "/jyinsafety.db", 1).replace(">3<", ">three<")};
        for (String answer : answers) {
            xml = answer;
            assertNull(answer, check(true));
            assertTrue(logged(OFF));
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        assertFalse(dbFile().exists());
        assertFalse(DBUpdateConfig.getPreferences().isDownloadSuccess());
    }

    @Test
    public void failedDownloadIsReportedAndLeavesNoDb() throws Exception {
        xml = xml(3, "/jyManagerInterface/upload/jyinsafety.db", 1);
        // Called directly, not through check(), so the service really runs and asks for the DB,
        // which the server answers with a 404.
        DBUpdateManager.getInstance().checkDBVersion(true);
        waitUntil("the download to fail", () -> "下载过程中发生异常，请确认网络畅通，然后重新启动应用后继续下载！".equals(toast()));
        assertFalse(downloading());
        assertFalse(DBUpdateConfig.getPreferences().isDownloadSuccess());
        assertFalse(dbFile().exists());
    }
}
