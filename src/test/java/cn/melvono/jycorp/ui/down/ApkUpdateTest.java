package cn.melvono.jycorp.ui.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import cn.melvono.jycorp.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandinServer;

/**
 * The app update: the check when the main screen opens online, the dialog, the download, the installer. The
 * build makes the update (target/apk/jyqat-2.0.apk, version 2, signed like the installed app; unsigned in
 * target/signing).
 */
public class ApkUpdateTest extends AppTestBase {

    private static final String UPDATE = "target/apk/jyqat-2.0.apk";
    private static final String OBJ = "\"obj\":{\"url\":\"http://app.example:8090/client/apk/jyqat-2.0.apk\",\"describe\":\"2.0\"}";

    private StandinServer newer;
    private Path data;

    /** The updater and its downloaders are the process's: each test starts without them. */
    @Before
    @After
    public void noUpdater() throws Exception {
        Field f = ApkUpdateUtil.class.getDeclaredField("mApkUpdateManager");
        f.setAccessible(true);
        f.set(null, null);
        f = DownloaderFactory.class.getDeclaredField("mDownloads");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        f = DownloaderFactory.class.getDeclaredField("sCreatedCount");
        f.setAccessible(true);
        f.setInt(null, 0);
        if (newer != null) {
            newer.stop();
            for (File c : data.toFile().listFiles()) {
                c.delete();
            }
            data.toFile().delete();
        }
    }

    /** The stand-in server, its update server holding version 2.0 of the app. */
    private void startServerWithNewerVersion() throws Exception {
        Path seed = Paths.get("stubs/server/data").toAbsolutePath();
        data = Files.createTempDirectory("update-data");
        Files.createSymbolicLink(data.resolve("offline-db.sql"), seed.resolve("offline-db.sql"));
        Files.createSymbolicLink(data.resolve("jysafetyFile"), seed.resolve("jysafetyFile"));
        Files.writeString(data.resolve("records.json"), Files.readString(seed.resolve("records.json"))
                .replace("\"versionName\": \"1.0\", \"url\": \"http://app.example:8090/client/apk/jyqat-1.0.apk\", \"describe\": \"首个版本\"",
                        "\"versionName\": \"2.0\", \"url\": \"http://app.example:8090/client/apk/jyqat-2.0.apk\", \"describe\": \"修复若干问题\""));
        newer = new StandinServer(data);
        newer.start(StandinServer.PORT);
    }

    @Test
    public void newerVersionShowsTheDialogDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        startServerWithNewerVersion();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        waitUntil("the update dialog", () -> d.find("dwonload_btn") != null);
        assertEquals("修复若干问题", text("dialog_message"));

        step("click dwonload_btn");
        waitUntil("the installer", () -> !d.handedOver.isEmpty());
        Intent install = d.handedOver.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.melvono.jycorp.fileprovider/update/jyqat-2.0.apk", install.getDataString());
        File apk = new File(ApkUpdateUtil.getPath() + "jyqat-2.0.apk");
        assertEquals(new File(UPDATE).length(), apk.length());
        assertFalse(new File(ApkUpdateUtil.getPath() + "jyqat-2.0.temp").exists());
        assertEquals("安装应用", text("dwonload_btn"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(123);
        assertEquals("下载已完成！", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** With the update server gone, a failed download is started again once, not over and over. */
    @Test
    public void aFailedDownloadIsStartedAgainOnce() throws Exception {
        startServerWithNewerVersion();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        waitUntil("the update dialog", () -> d.find("dwonload_btn") != null);
        newer.stop();
        step("click dwonload_btn");
        d.waitFor(3000);
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> "已开启失败自动重新下载功能，重新下载...".equals(l.msg)).count());
    }

    @Test
    public void noNewerVersionNoDialog() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        d.waitFor(500);
        assertNull(d.find("dwonload_btn"));
        // a later check, the update folder there, asks the server again
        new File(ApkUpdateUtil.getPath()).mkdirs();
        stopServer();
        startServerWithNewerVersion();
        ApkUpdateUtil.checkVersion(d.top(), "jyqat");
        waitUntil("the update dialog", () -> d.find("dwonload_btn") != null);
    }

    /** The check's reply as the updater reads it: an update only with success "true" (text or boolean). */
    @Test
    public void checkReplyOffersTheUpdateOnlyWhenSuccessIsTrue() throws Exception {
        start();
        ApkUpdateUtil.checkVersion(d.top(), "jyqat"); // no server: nothing comes of it
        d.waitFor(200);
        for (String reply : new String[] {"{\"success\":false," + OBJ + "}", "{" + OBJ + "}"}) {
            reply(reply);
            assertNull(reply, d.find("dwonload_btn"));
        }
        reply("{\"success\":\"true\"," + OBJ + "}");
        assertNotNull(d.find("dwonload_btn"));
        assertEquals("2.0", text("dialog_message"));
    }

    private void reply(String json) throws Exception {
        Message m = Message.obtain();
        m.what = 0x123; // CHECK_UPDATE
        m.obj = json;
        ApkUpdateUtil.getInstance().mHandler.handleMessage(m);
        d.settle();
    }

    /** The install check: a greater versionCode and the installed app's signature, both. */
    @Test
    public void onlyANewerApkSignedAlikeIsInstallable() throws Exception {
        start();
        ApkUpdateUtil.checkVersion(d.top(), "jyqat"); // the updater, with its context
        ApkUpdateUtil u = ApkUpdateUtil.getInstance();
        assertTrue(u.apkIsValid(UPDATE));
        assertFalse(u.apkIsValid("target/signing/jyqat-2.0.apk"));
        // the app's own version (1), signed alike
        String same = app.getCacheDir() + "/jyqat-1.0.apk";
        KeyStore ks = KeyStore.getInstance(new File("target/signing/app.keystore"), "android".toCharArray());
        JarSigner signer = new JarSigner.Builder((PrivateKey) ks.getKey("app", "android".toCharArray()),
                CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(ks.getCertificateChain("app")))).build();
        try (ZipFile in = new ZipFile("target/resources.ap_"); OutputStream out = new FileOutputStream(same)) {
            signer.sign(in, out);
        }
        assertFalse(u.apkIsValid(same));
    }
}
