/*
 * Runs a one-shot background download of an offline database file and then checks the result
 * before stopping itself. The first start command reads the target path and version info from the
 * intent, then starts a resumable download into a temporary file. Progress updates go to a
 * status-bar notification and a progress window. On completion the file size is compared with the
 * reported total, the temporary file is renamed to the final path, and a background thread
 * compares the database's own version number with the expected one. The service then stops.
 */
package aqpt.offlinedata.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import aqpt.offlinedata.custom.view.ProgressWindow;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.bean.DBXMLVersion;

import com.caldelin.jyofflinedata.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 数据库下载、校验服务
 */
public class DBDownloadService extends Service {
    /**
     * Tag for every log line, which appears only when DBUpdateConfig.isDebug is set.
     */
    private static final String TAG = "DBDownloadService";
    private DBUpdateConfig dbConfig;
    private DBXMLVersion versionInfo;
    /**
     * Last total byte count reported by onLoading; checkFileSize compares the finished file
     * against it, so it stays 0 if no progress callback ever ran.
     */
    private long totalSize;

    private HttpUtils http;
    /**
     * Public so that bound clients reaching the service through MyBinder can use the running
     * download task.
     */
    public HttpHandler<File> httpHandler;

    /**
     * Cleared on the first usable start, so later start commands to the same instance never begin
     * a second download.
     */
    private boolean initialized = true;
    private ProgressWindow pw;

    private String dbFilePath = "", tempFilePath = "";

    /**
     * One fixed id, so every notify call replaces the same status-bar entry, and cancelNotifi
     * removes it.
     */
    private int notifyId = 123;
    private String notifyTitle = "", notifyContent = "";
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    Notification.Builder builder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no path or version, so it neither starts a download nor uses up
        // the one-time flag.
        if (initialized && intent != null) {
            initialized = false;
            if (init(intent)) {//初始化属性值
                startDownload();//执行下载
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化属性设置
     *
     * @return 保存路径是否有效
     */
    private boolean init(Intent intent) {
        dbConfig = DBUpdateConfig.getPreferences();
        versionInfo = (DBXMLVersion) intent.getSerializableExtra("versionInfo");
        dbFilePath = intent.getStringExtra("dbFilePath");
        // The path must be non-empty and contain ".db"; otherwise the service stops without
        // downloading.
        if (dbFilePath != null && !"".equals(dbFilePath) && dbFilePath.contains(".db")) {
            // Creates the missing parent directories up front so the download can write its
            // temporary file there.
            File parentFile = new File(new File(dbFilePath).getParent());
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            log('e', "上次下载的版本：" + DBUpdateConfig.getPreferences().getCurrentVersion());
            pw=new ProgressWindow(DBDownloadService.this);
            return true;
        } else {
            log('e', "请检查保存路径是否正确！！！");
            stopSelf();//结束服务运行
            return false;
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        http = new HttpUtils();
        // Every "db" in the path becomes "temp", so "/a/x.db" gives "/a/x.temp"; the final name
        // appears only after the rename.
        tempFilePath = dbFilePath.replace("db", "temp");
        // The two true flags make the download resumable and rename-free, so an interrupted run
        // continues from the existing temp file.
        httpHandler = http.download(versionInfo.getFileUrl(), tempFilePath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                log('e', "开始下载文件-->" + versionInfo.getFileUrl() + "\n保存路径-->" + dbFilePath);
                // Must run before any progress or failure callback, since those reuse the
                // notification and manager created here.
                showNotificaion();
                pw.show();
                dbConfig.startDownload(true);
                dbConfig.downloadSuccess(false);
                // Recorded as soon as the download starts, before the file is known to be
                // complete.
                dbConfig.setCurrentVersion(versionInfo.getVersionCode());
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                totalSize = total;
                log('e', "当前下载: " + current + "/" + total);
                notifyTitle = "正在下载离线文件";
                // Progress is a whole percentage, e.g. 512 of 2048 bytes gives (512/2048)*100 =
                // 25.
                int progress = (int) (((float) current / total) * 100);
                notifyContent = "已经下载" + progress + "%";
                notification.setLatestEventInfo(getApplicationContext(), notifyTitle, notifyContent, PendingIntent.getActivity(DBDownloadService.this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT));
                notificationManager.notify(notifyId, notification);
                pw.showProgress(progress);
            }

            @Override
            public void onSuccess(ResponseInfo<File> result) {
                log('e', "文件下载完毕，文件路径：" + result.result.getPath());
                cancelNotifi();
                Toast.makeText(DBDownloadService.this, "下载完成，现在可以查看离线数据了~", Toast.LENGTH_SHORT).show();
                if (result.result.exists()) {
                    // Marked successful on existence alone; the size check below can reset it to
                    // false.
                    dbConfig.downloadSuccess(true);
                }
                // Only a file whose length equals the last reported total is renamed and
                // validated; a short file leaves the temp file in place for the next resumed
                // attempt.
                if (checkFileSize(result)) {
                    checkFileValid();
                } else {
                    dbConfig.downloadSuccess(false);
                    stopSelf();
                    return;
                }
                // Runs on this thread right after checkFileValid starts its thread, which sleeps
                // two seconds before reading the database version.
                File tempFile = new File(tempFilePath);
                tempFile.renameTo(new File(dbFilePath));
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // A 416 reply to a resumed request means nothing is left to fetch, so the existing
                // temp file is used directly without the size check.
                if (e.getExceptionCode() == 416) {//断点续传时返回416表示文件已经下载完毕
                    new File(tempFilePath).renameTo(new File(dbFilePath));
                    dbConfig.downloadSuccess(true);
                    checkFileValid();
                } else {
                    Log.e(TAG, "", e);
                    dbConfig.downloadSuccess(false);
                    // Reuses the notification built in showNotificaion and replaces the progress
                    // text with a retry message.
                    notification.setLatestEventInfo(getApplicationContext(), "下载过程中发生异常", "请确认网络畅通，然后重新启动应用后继续下载！", null);
                    notificationManager.notify(notifyId, notification);
                    Toast.makeText(DBDownloadService.this, "下载过程中发生异常，请确认网络畅通，然后重新启动应用后继续下载！", Toast.LENGTH_SHORT).show();
                    stopSelf();
                }
            }
        });
    }


    /**
     * 构建系统通知栏提示消息
     */
    private void showNotificaion() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.aqpt_ic_launcher, "系统消息", System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.ledARGB = 0xff0000ff;
        notification.ledOnMS = 5000;
        notifyTitle = "通知";
        notifyContent = "开始下载离线数据相关文件...";
        notification.setLatestEventInfo(DBDownloadService.this, notifyTitle, notifyContent, null);
        PendingIntent pendingIntent = PendingIntent.getActivity(DBDownloadService.this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notifyId, notification);
    }

    /**
     * 验证下载的文件大小是否正确
     *
     * @return 文件大小是否正确
     */
    private boolean checkFileSize(ResponseInfo<File> result) {
        log('e', "本地文件大小：" + result.result.length() + "/实际文件大小：" + totalSize);
        // Exact match is required; any difference, including a total of 0 with a non-empty file,
        // counts as a failure.
        return result.result.length() == totalSize;
    }

    /**
     * 进行xml版本与数据库版本比较验证，确保数据文件无误
     */
    private void checkFileValid() {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2000);//等待两秒后再校验
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The version is read from the database that DaoFactory opens, so it must reflect
                // the freshly renamed file.
                int fileDbVersion = DaoFactory.getDBVersionDao().getCurrentDBVersion();
                if (fileDbVersion != versionInfo.getVersionCode()) {
                    // -100 is the value the log treats as a failed version read, meaning a damaged
                    // file or no version table; the service stops here.
                    if (fileDbVersion == -100) {
                        log('e', "开发人员注意：获取数据库版本信息失败！请检查文件是否损坏或文件中不存在版本表");
                        log('e', "下载校验过程结束，关闭Service");
                        httpHandler.cancel();//取消下载任务
                        DBDownloadService.this.stopSelf();
                        return;
                    } else {
                        // Any other mismatch is only logged, and the download is still left in
                        // place as successful.
                        StringBuffer sb = new StringBuffer();
                        sb.append("开发人员注意：请确认数据库文件版本号是否与xml版本信息相符合！！！\n");
                        sb.append("(外网文件的版本：" + fileDbVersion + " / 外网xml的版本：" + versionInfo.getVersionCode() + ")");
                        log('e', sb.toString());
                    }
                } else {
                    log('e', "开发人员注意：外网文件版本与xml中版本\t一致。至此离线数据下载成功");
                }
                log('e', "下载校验过程结束，关闭Service");
                // Both outcomes end the same way: the task is cancelled and the service stops,
                // which runs onDestroy.
                httpHandler.cancel();//取消下载任务
                DBDownloadService.this.stopSelf();
            };
        }.start();
    }

    /**
     * 取消系统通知栏提示的消息
     */
    public void cancelNotifi() {
        notificationManager.cancel(notifyId);
    }

    /**
     * 绑定服务时用于获取服务实例
     */
    public class MyBinder extends Binder {
        public DBDownloadService getServiceInstance() {
            return DBDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        log('e', "数据库下载服务已关闭...");
        // Clears the in-progress flag on every exit path, whether success, failure or an invalid
        // path.
        dbConfig.startDownload(false);
        if (httpHandler != null) {
            httpHandler.cancel();
        }
        if (pw != null) {
            pw.dismiss();
        }
        // Dropping the window reference after dismissing it keeps the window from outliving the
        // service.
        pw=null;
        super.onDestroy();
    }

    /** 日志打印 */
    private void log(char level, String msg) {
        if (DBUpdateConfig.isDebug) {
            // Only 'd' and 'e' produce output; any other level character is ignored.
            switch (level) {
                case 'd':
                    Log.d(TAG, msg);
                    break;
                case 'e':
                    Log.e(TAG, msg);
                    break;
                default:
                    break;
            }
        }
    }
}
