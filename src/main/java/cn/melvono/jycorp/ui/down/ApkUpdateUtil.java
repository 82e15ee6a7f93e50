/*
 * Checks a server for a newer build of the app, downloads it and starts the system installer, with
 * all state held in one shared instance. checkVersion posts the current version name to the check
 * URL, and the xUtils callback passes the JSON reply to mHandler. The handler takes the download
 * URL, derives the file name, builds the downloader once, and then either shows a dialog with a
 * download button or starts a background download. The download is saved under savePath with "apk"
 * in its name swapped for "temp". installApk renames it back and launches the installer only when
 * the package's version code is higher than the running app's and its first signing certificate
 * matches. tempUpdateUrl works as a busy flag that keeps a second check from being sent until
 * success, a refused check or a failed request clears it.
 */
package cn.melvono.jycorp.ui.down;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.support.v4.content.FileProvider;

import cn.melvono.jycorp.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ApkUpdateUtil
 * <p>
 * 下载安装工具类
 */

public class ApkUpdateUtil {
    /**
     * 更新下载
     **/
    private static final int CHECK_UPDATE = 0x123;       //第一次直接下载
    /**
     * Sent by downloadNewVersionApk after a dialog download succeeds; the handler answers it by
     * calling installApk.
     */
    private static final int RE_CHECK_UPDATE = 0x07b;   //再次下载
    private static final int REQUEST_NO = 0x234;        //请求失败

    /**
     * Static so the Handler and download callbacks can reach it; it holds the Context from the
     * most recent checkUpdate call, which checkVersion supplies as an Activity.
     */
    private static Context mContext;
    /**
     * The check endpoint never changes here, so comparing it with tempUpdateUrl only tells whether
     * a request is already in flight.
     */
    private static String checkUpdateUrl = "http://app.example:8090/client/apk/checkApkVer";// 不加参数的
    /**
     * Empty means idle. It is set to checkUpdateUrl when a check is sent, and reset to empty on
     * download success, on a reply whose success field is not "true", on REQUEST_NO, or when the
     * save path does not exist; isDownload reports it.
     */
    private String tempUpdateUrl = "";// 用来做重复请求下载的

    /**
     * Lazily created by getInstance and then shared, so every caller sees the same fields.
     */
    private static ApkUpdateUtil mApkUpdateManager;

    // 下载
    private Downloader mDownloader;
    /**
     * Created together with mDownloader on the first successful reply and reused on later replies
     * while both are non-null.
     */
    private FileParams params;
    private boolean isToast; // 是否需要加入Toast统一控制Toast的使用
    private boolean isDialog;//选择是否弹出更新dialog,否则status bar更新
    private boolean isCustomDialog;//自定义更新dialog

    private OnDownloadStatusListener onDownloadStatusListener;//下载进度的接口

    /**
     * Last URL segment, for example "app-v3.apk"; the final install path is getPath plus this
     * name.
     */
    private String newApkName;//下载的文件名称
    /**
     * Starts as the directory from getPath. reApkName then appends the temp file name, and
     * installApk replaces it with the final apk path; every delete and rename reads this shared
     * value.
     */
    private String savePath;//保存文件路径
    private Dialog dialog;
    private ProgressBar progressBar;

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static ApkUpdateUtil getInstance() {
        if (mApkUpdateManager == null) {
            mApkUpdateManager = new ApkUpdateUtil();
        }
        return mApkUpdateManager;
    }

    /**
     * Takes the text after the last slash as the file name. For example, ".../files/app-v3.apk"
     * gives newApkName "app-v3.apk" and appends "app-v3.temp" to savePath. Every "apk" in the name
     * is replaced, and a URL with no slash is used whole because lastIndexOf returns -1.
     */
    private void reApkName(String downLoadUrl) {
        // 取下载地址最后一段作为文件名
        int start = downLoadUrl.lastIndexOf("/");
        newApkName = downLoadUrl.substring(start + 1, downLoadUrl.length());
        savePath += newApkName.replace("apk", "temp");
    }

    /**
     * Looks for a finished package in the getPath directory. A file that exists but fails
     * apkIsValid is deleted and reported as absent, so the caller downloads it again.
     */
    protected boolean apkExists(String apkName) {
        String path = getPath() + apkName;
        File file = new File(path);
        boolean isExists = false;
        if (file.exists()) {
            isExists = apkIsValid(path);
            if (!isExists) {
                file.delete();
            }
        }
        return isExists;
    }


    // sd卡是否存在判定依据
    // uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
    // uses-permission android:name="android.permission.MOUNT_UNMOUNT_FILESYSTEMS" 
    public static String getPath() {
        String mpath = null;
        // External storage is used when mounted, otherwise a folder under the data directory; both
        // results end with a separator so a file name can be appended directly.
        if (getSdExists()) {
            mpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "northwind" + File.separator + "update"
                    + File.separator;
        } else {
            mpath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "update"
                    + File.separator;
        }

        return mpath;
    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount counts as absent.
     */
    public static boolean getSdExists() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true whenever the file existed, even when it was just deleted for failing
     * apkIsValid; a missing file gives false.
     */
    private boolean tempApkExists(String tempApkName) {
        // 下载未完成
        boolean isExists = false;
        String path = getPath() + tempApkName;// 保存路径
        File file = new File(path);
        if (file.exists()) {
            if (!apkIsValid(path)) {
                file.delete();
            }
            isExists = true;
        }
        return isExists;
    }

    /**
     * @param isToast  参数控制开发和发布时不一样的操作
     */
    @SuppressWarnings("deprecation")
    private void checkUpdate(final Context context, final RequestParams params, String savePath, final boolean isToast, final boolean isDialog, final boolean isCustomDialog) {
        // The caller's options go into shared fields first, because the handler and download
        // callbacks read them later.
        mContext = context;
        this.isToast = isToast;
        this.savePath = savePath;// 未加名,下载完成后,加上名字
        this.isDialog = isDialog;
        this.isCustomDialog = isCustomDialog;

        // Throws if getInstance has never run.
        if (mApkUpdateManager == null) {
            throw new NullPointerException("调用该方法前，必须先调用getInstance()方法。");
        }

        if (savePath != null && savePath != "") {// 路径-->保存安装包的
            File file = new File(savePath);
            if (file.exists()) {
                // A file already at savePath is a leftover from an earlier download. It is removed
                // when it already passes isInstall, or when no downloader exists yet, so the next
                // download starts from nothing.
                if (file.isFile()) {// 存在文件,删除下载过的文件
                    if (isInstall()) {
                        deleteApk(savePath);//删除file
                    } else {
                        if (mDownloader == null) {
                            LogUtils.i("删除后再下载");
                            deleteApk(savePath);//删除file
                        }
                    }
                }
            } else {
                // A missing save path clears the busy flag, letting the check below go out again.
                tempUpdateUrl = "";
            }

            // tempUpdateUrl is set before the request is sent, so a second call made before any
            // reset only logs.
            if (!tempUpdateUrl.equals(checkUpdateUrl)) {
                // 用来判断两次都是用同一地址在请求下载
                tempUpdateUrl = checkUpdateUrl;
                if (checkUpdateUrl != null && !"".equals(checkUpdateUrl)) {
                    HttpUtils http = new HttpUtils();

                    // With params the check is a POST carrying them as body fields; otherwise it
                    // is a plain GET to the same URL.
                    if (params != null) {
                        // 带参数，请求
                        http.send(HttpRequest.HttpMethod.POST, checkUpdateUrl, params,
                                new RequestCallBack<String>() {

                                    @Override
                                    public void onFailure(HttpException e, String content) {
                                        // 虽然请求服务器，没有结果-->说明服务器破坏了
                                        LogUtils.i("带参onFailure" + content);
                                        // Failures are routed through mHandler, so the flag reset
                                        // and toast run on the handler's thread.
                                        mHandler.sendEmptyMessage(REQUEST_NO);
                                    }

                                    @Override
                                    public void onSuccess(
                                            ResponseInfo<String> responseInfo) {
                                        // 请求成功
                                        LogUtils.i("带参onSuccess");
                                        String result = responseInfo.result;
                                        if (result != null && !"".equals(result)) {
                                            // The raw JSON string travels as msg.obj; parsing
                                            // waits until the handler receives it.
                                            Message msg = new Message();
                                            msg.obj = result;
                                            msg.what = CHECK_UPDATE;
                                            mHandler.sendMessage(msg);
                                        }
                                    }

                                });
                    } else {// 无参数，请求
                        http.send(HttpRequest.HttpMethod.GET, checkUpdateUrl,
                                new RequestCallBack<String>() {

                                    @Override
                                    public void onFailure(HttpException e, String content) {
                                        // 虽然请求服务器，没有结果-->说明服务器破坏了
                                        LogUtils.i("无参onFailure");
                                        mHandler.sendEmptyMessage(REQUEST_NO);
                                    }

                                    @Override
                                    public void onSuccess(
                                            ResponseInfo<String> responseInfo) {
                                        // 请求成功
                                        LogUtils.i("无参onSuccess");
                                        String result = responseInfo.result;
                                        if (result != null && !"".equals(result)) {
                                            LogUtils.i("请求下载");
                                            Message msg = new Message();
                                            msg.obj = result;
                                            msg.what = CHECK_UPDATE;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                });
                    }
                }
            } else {
                LogUtils.i("相同的请求地址下载中不可重复请求");
            }

        } else {
            if (isToast) {
                ToastUtils.showShort(context, "无法下载安装文件，请检查SD卡是否挂载");
            }
        }
    }

    /*
     * 解析版本更新结果，需要更新时弹出对话框或直接下载；下载完成后安装
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that created the instance, so
        // publicDialog and the installer intent run there.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case CHECK_UPDATE:
                    String result = (String) msg.obj;
                    if (result != null && !"".equals(result)) {
                        // The reply is expected to hold a "success" field, compared as the string
                        // "true", and an "obj" object mapped to TbApkBean, whose url and describe
                        // are read.
                        JSONObject contentObjet = JSON.parseObject(result);
                        String success = contentObjet.getString("success");

                        if ("true".equals(success)) {
                            TbApkBean obj = contentObjet.getObject("obj", TbApkBean.class);
                            String downLoadUrl = obj.getUrl();    //下载文件接口
                            reApkName(downLoadUrl);
                            // The downloader is built only once; on later replies the existing
                            // downloader and its params are kept.
                            if (params == null || mDownloader == null) {
                                params = new FileParams(savePath, downLoadUrl.trim());
                                mDownloader = DownloaderFactory.getDownloader(
                                        mContext, params);
                            }
                            // isDialog chooses between the visible path, a dialog with a button
                            // and progress bar, and a silent download that installs as soon as it
                            // finishes.
                            if(isDialog){
                                publicDialog(obj);
                            }else{
                                isCustomDialog = false;
                                showNotifyDownload(downLoadUrl);
                            }
                        } else {
                            // A refused check clears the busy flag so a later call can ask again.
                            tempUpdateUrl = "";
                        }
                    }
                    break;
                case REQUEST_NO:// 重要的提醒
                    tempUpdateUrl = "";
                    if (isToast) {
                        ToastUtils.showShort(mContext, "检测更新失败");
                    }
                    break;
                // Install request issued after a dialog download completes.
                case RE_CHECK_UPDATE:// 下载完成后安装
                    installApk();
                default:
                    break;
            }
        }
    };

    /**
     * Starts the download and then attaches the callback. Progress goes only to the listener, and
     * success launches the installer without user action.
     */
    private void showNotifyDownload(String downloadPath) {
        mDownloader.startDownload();
        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i("download", "onStart()");
            }

            @Override
            public void onLoading(long total, long current, boolean isUpoloading) {
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onLoading(total,current);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The busy flag is cleared before installApk, so later checks are allowed whatever
                // the install does.
                tempUpdateUrl = "";//重新下载
                installApk();
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onSuccess(responseInfo);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // savePath still holds the temp path at this point, so the partial file is what
                // gets removed.
                deleteApk(savePath);// 删除
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onFailure(error,msg);
                }
            }
        });

    }

    /**
     * Shows a non-cancelable dialog with the update description. Its button either installs a
     * valid package already on disk or starts the download and reveals the progress bar.
     */
    private void publicDialog(TbApkBean obj) {
        dialog = new Dialog(mContext, R.style.custom_dialog_style);
        dialog.setContentView(R.layout.dwonload_dialog_layout);
        TextView txt = (TextView) dialog.findViewById(R.id.dialog_message);
        txt.setText(obj.getDescribe() );
        // 删除临时文件
        String tempApkName = newApkName.replace("apk", "temp");
        if (tempApkExists(tempApkName)) {
            deleteApk(getPath() + tempApkName);
        }
        final Button dialogButton = (Button) dialog.findViewById(R.id.dwonload_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.update_progress);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // apkExists also deletes an invalid package, so the else branch downloads a fresh
                // copy.
                if (apkExists(newApkName)) {// 是否存在安装包
                    dialogButton.setText("安装应用");
                    installApk();
                } else {
                    // The button is disabled so repeated taps cannot start a second download.
                    dialogButton.setClickable(false);
                    dialogButton.setFocusable(false);
                    dialogButton.setText("下载中......");
                    progressBar.setVisibility(View.VISIBLE);
                    downloadNewVersionApk(dialogButton);
                }
            }
        });

        dialog.setCancelable(false);
        dialog.show();

    }

    private void downloadNewVersionApk(final Button dialogButton) {
        mDownloader.startDownload();

        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // The bar shows the percentage from Downloader.calculatePercentage, and only when
                // isCustomDialog is false; the listener still gets the raw byte counts.
                int percentage = Downloader.calculatePercentage(total, current);
                if (!isCustomDialog) { // 根据不同情况自动配置
                    progressBar.setProgress(percentage);
                }
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onLoading(total,current);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                tempUpdateUrl = "";//重新下载
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onSuccess(responseInfo);
                }
                progressBar.setVisibility(View.GONE);
                // The downloaded file is renamed to getPath plus newApkName, for example
                // .../update/app-v3.apk, before installApk runs.
                File file = responseInfo.result;
                String inPath = getPath() + newApkName;
                final File destFile = new File(inPath);
                file.renameTo(destFile);
                dialogButton.setText("安装应用");
                dialogButton.setClickable(true);
                dialogButton.setFocusable(true);
                // From now on the button only installs, so the user can start the installer again
                // after leaving it.
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installApk();
                    }
                });
                // Install goes through the handler. installApk then finds the apk already in
                // place, because the rename above has moved the temp file.
                mHandler.sendEmptyMessage(RE_CHECK_UPDATE);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // savePath still holds the temp path here, so the partial download is removed.
                deleteApk(savePath);// 删除
                if (isToast) {
                    ToastUtils.showShort(mContext, "下载失败");
                }
                if(onDownloadStatusListener != null){
                    onDownloadStatusListener.onFailure(error,msg);
                }
            }
        });

    }

    /**
     * One listener serves both download paths; passing null stops the forwarding.
     */
    public void setOnDownloadStatusListener(OnDownloadStatusListener onDownloadStatusListener) {
        this.onDownloadStatusListener = onDownloadStatusListener;
    }

    /**
     * Progress arrives as raw byte counts, followed by the download's final outcome.
     */
    public interface OnDownloadStatusListener{
        void onSuccess(ResponseInfo<File> responseInfo);
        void onFailure(HttpException error, String msg);
        void onLoading(long total, long current);
    }

    /**
     * 安装应用
     */
    private void installApk() {

        // Moves the temp file to its final name and points savePath at it, so isInstall and
        // deleteApk afterwards act on the apk. If the file was already renamed, this rename fails
        // and the existing apk is used.
        File tempfile = new File(savePath); // temp文件
        savePath = getPath() + newApkName; // 修改保存将要安装的APK的路径
        File apkfile = new File(savePath);
        tempfile.renameTo(apkfile);
        if (apkfile.exists()) {
            if (isInstall()) {
                LogUtils.i("开始安装");
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(apkfile) // 7.0起file://不能交给其他应用，经FileProvider
                        : FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkfile);
                i.setDataAndType(uri, "application/vnd.android.package-archive");  //这里是文件路径+apk名称
                // Lets the installer read the content Uri.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(i);
            } else {
                LogUtils.i("不符合安装，删除文件");
                deleteApk(savePath);// 删除
                Dismiss();
            }
        }
    }

    /**
     * Valid means a strictly higher versionCode than the running app and a matching first signing
     * certificate. An unreadable file reads as version -1 and fails.
     */
    public boolean apkIsValid(String path) {
        int versionCodePath = getVersionCodePath(mContext, path);
        int versionCodeOneself = getVersionCodeOneself(mContext);
        return (versionCodePath > versionCodeOneself) && hasSameSignature(path);

    }

    /**
     * 安装包的证书与当前应用的证书是否一致
     */
    private boolean hasSameSignature(String path) {
        if (path == null || "".equals(path)) {
            return false;
        }
        String apkSignature = getApkSignaturesPath(path);
        return apkSignature != null && apkSignature.equals(getApkSignaturesOneself(mContext));
    }

    /**
     * Same test as apkIsValid, applied to the current savePath.
     */
    private boolean isInstall() {
        // 路径解析结果，版本号是否大于当前版本号
        int versionCodePath = getVersionCodePath(mContext, savePath);
        int versionCodeOneself = getVersionCodeOneself(mContext);

        return (versionCodePath > versionCodeOneself) && hasSameSignature(savePath);

    }

    /**
     * Reads versionCode from an archive's manifest without installing it; an empty path or an
     * unparsable file gives -1.
     */
    private int getVersionCodePath(Context mContext, String path) {
        if (path != null && !"".equals(path)) {
            // apk 包的文件路径
            // 返回 PackageInfo 则表示安装包的 AndroidManifest 信息
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageArchiveInfo(path,
                            PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        }
        return -1;
    }

    /**
     * Returns -1 only when the app's own package cannot be found.
     */
    private int getVersionCodeOneself(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            if (pi != null) {
                return pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取apk证书摘要
     *
     * @param path
     * @return
     */
    private String getApkSignaturesPath(String path) {
        // Reads the AndroidManifest.xml entry in full and hex-encodes the first certificate's
        // encoded bytes. Any exception gives null, which makes hasSameSignature return false.
        try {
            Certificate[] certs = null;
            JarFile jarFile = new JarFile(path);
            JarEntry je = jarFile.getJarEntry("AndroidManifest.xml");
            final int BUFFER = 8192;
            byte[] readBuffer = new byte[BUFFER];
            certs = loadCertificates(jarFile, je, readBuffer);
            if (null == certs || 0 == certs.length) {
                return null;
            }
            Certificate c = certs[0];
            return toCharsString(c.getEncoded());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用证书摘要，防止apk被篡改，如果自己的的apk被篡改，比较与打包时的摘要
     *
     * @param mContext
     */
    private String getApkSignaturesOneself(Context mContext) {
        // Scans installed packages with GET_SIGNATURES for this app's package name and returns the
        // hex form of its first signature from Signature.toCharsString; it returns null if the
        // package is not found.
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> apps = pm
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> it = apps.iterator();
        while (it.hasNext()) {
            PackageInfo info = it.next();
            String pkgName = info.packageName;

            if (pkgName.equals(mContext.getPackageName())) {
                return info.signatures[0].toCharsString();
            }
        }
        return null;
    }


    /**
     * 读完整个条目后才能取得其证书
     */
    private Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                           byte[] readBuffer) {
        // JarEntry.getCertificates gives the signers only after the entry's stream has been read
        // to the end, which is why the empty loop is there; the bytes read into the buffer are
        // discarded.
        try {
            InputStream is = jarFile.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Each byte becomes two lowercase hex digits, high nibble first. For example, 0x3F gives d=3
     * and then d=15, producing "3f". The & 0xf after the shift drops the sign bits of negative
     * bytes, so 0xA0 gives "a0".
     */
    private String toCharsString(byte[] sigBytes) {
        byte[] sig = sigBytes;
        final int N = sig.length;
        final int N2 = N * 2;
        char[] text = new char[N2];
        for (int j = 0; j < N; j++) {
            byte v = sig[j];
            int d = (v >> 4) & 0xf;
            text[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            d = v & 0xf;
            text[j * 2 + 1] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
        }
        return new String(text);
    }


    /**
     * 删除下载失败的文件
     */
    private boolean deleteApk(String savePath) {
        // Returns true when an existing regular file was found and delete was called; a directory,
        // a missing path or an empty path gives false.
        boolean flag = false;
        if (!"".equals(savePath)) {
            File file = new File(savePath);
            if (file.exists() && file.isFile()) {
                file.delete();
                flag = true;
                LogUtils.i("删除文件成功");
            }
        }
        return flag;
    }

    /**
     * True while tempUpdateUrl is non-empty, meaning a check or download is marked busy.
     */
    public boolean isDownload() {
        return !"".equals(tempUpdateUrl);
    }

    public void Dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 调用最简方法
     */
    public static void checkVersion(Activity mActivity,String codeName) {
        // 具体方法的调用
        ApkUpdateUtil instance = ApkUpdateUtil.getInstance();
        // Sends codeName and the running versionName as body fields and saves under getPath, with
        // toasts off, the dialog on and the custom dialog off.
        RequestParams params = new RequestParams();// 有参数的使用,根据服务器提供内容
        params.addBodyParameter("codeName", codeName);
        params.addBodyParameter("versionName", getCurrentVersionName(mActivity));
        instance.checkUpdate(mActivity, params, ApkUpdateUtil.getPath(), false,true,false);

    }

    /**
     * 获取当前版本名称
     */
    private static String getCurrentVersionName(Activity mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi;
        String versionName = null;
        try {
            // If the package lookup fails, versionName stays null and null is returned.
            pi = pm.getPackageInfo(
                    mContext.getPackageName(),PackageManager.GET_CONFIGURATIONS);

            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
