/*
 * Decides whether the offline SQLite database file on external storage must be downloaded again,
 * and stops that download on exit. It is a process-wide singleton set up once by init, which
 * derives the server host prefix and the full local file path from the arguments. checkDBVersion
 * starts a worker thread that fetches and parses the version XML, then posts a result code to a
 * Handler on the calling thread. That Handler compares the server version code with the local
 * database's version code and either broadcasts "already newest" or starts DBDownloadService.
 * stopDownloadServiceAndApp binds to that service to cancel it before the app exits.
 */
package aqpt.offlinedata.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.update.bean.DBXMLVersion;

import com.caldelin.fmlibrary.ext.framework.AppManager;
import com.caldelin.fmlibrary.ext.network.url.HttpConnection;
import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.caldelin.fmlibrary.ext.util.XMLParser;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class DBUpdateManager {
	private final String TAG = "DBUpdateManager";
	private Context mctx = null;
	public static DBUpdateManager dbUpManager = null;
	// 数据库文件名称
	public final static String DB_NAME = "jyinsafety.db";
	public final static String DB_NAME_TEMP = "jyinsafety.temp";
	
	// 最新的版本信息
	private final String ACTION_NEWEST_VERSION = "aqpt.offlinedata.update.DBUpdateManager.newestversion";
	
	// 更新信息XML的URL
	private String DBXMLURL = "";
	// 数据库文件相对SD卡根目录的保存路径
	private String DBPATH = "";
	// 服务器的IP和端口号
	private String IP_AND_PORT = "";
	// 数据库文件的保存路径（例："Environment.getExternalStorageDirectory().getAbsolutePath()"为根目录）
	private String dbFilePath = "";
	// DBDownload Service
	private DBDownloadService dbDownloadServ;
	// 离线数据库Service链接
	private ServiceConnection dbConn = null;
	// 离线数据库配置文件
	private DBUpdateConfig dbConfig;

	// 实例化DBUpdateManager，并带上数据库updateXML的URL
	private DBUpdateManager(Context mctx, String dbXmlURL, String dbSavePath) {
		super();
		this.mctx = mctx;
		this.DBXMLURL = dbXmlURL;
		this.DBPATH = dbSavePath;
		this.IP_AND_PORT = DBXMLURL.substring(0,DBXMLURL.indexOf('/', 8));
		// 生成数据库文件路径
		String dbfileRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// DBPATH must be non-empty or substring throws; a slash is added only when the path lacks
		// a leading one, so the root and the path never join with a double slash.
		String firstPathChar = DBPATH.substring(0, 1);
		if(!"/".equals(firstPathChar)){
			dbfileRootPath += "/";
		}
		this.dbFilePath = dbfileRootPath + DBPATH;
		// The full path is stored in the shared update config so other parts can find the database
		// file.
		dbConfig = DBUpdateConfig.getPreferences();
		dbConfig.setDBSavePath(dbFilePath);
	}

	/**
	 * Throws until init has run, because the instance is created only there.
	 */
	public static DBUpdateManager getInstance() {
		if (dbUpManager == null) {
			throw new NullPointerException("在调用此函数之前，请先调用init(Context)函数");
		}
		return dbUpManager;
	}

	/**
	 * 初始化 DBUpdateManager<br>
	 * dbSavePathNoHaveSDPath<br>
	 * 离线数据库文件路径，例：/data/jyinsafety.db
	 * 
	 * @param mctx
	 * 
	 */
	public static void init(Context mctx, String dbXmlURL, String dbSavePathNoHaveSDPath) {
		// Only the first call creates the instance; later calls with other URLs or paths are
		// ignored.
		if (dbUpManager == null) {
			dbUpManager = new DBUpdateManager(mctx, dbXmlURL,dbSavePathNoHaveSDPath);
		}
	}

	// 检查最新版的数据库文件，不进行Toast提示。
	public void checkDBVersion() {
		checkDBVersion(false);
	}
	/**
	 * 检查最新版的数据库文件，是否进行Toast提示。
	 * 
	 * @param isShowToast
	 *            是否进行Toast提示
	 */
	public void checkDBVersion(final boolean isShowToast) {
		String sdState = Environment.getExternalStorageState();
		// Without mounted external storage the database path is unusable, so nothing is checked.
		if (!Environment.MEDIA_MOUNTED.equals(sdState)) {
            Toast.makeText(mctx, "本地数据无法同步！请检查SD卡是否插入或是否可用！", Toast.LENGTH_SHORT).show();
            return;
        }
		boolean serviceWorking = AppUtils.isServiceWorking(mctx, DBDownloadService.class);
		// A running download service means a download is already in progress, so a second check is
		// skipped.
		if (serviceWorking) {
			log('e', "当前正在下载！");
		} else {
			// Created on the calling thread, so that thread needs a Looper; codes are -1 for a
			// timeout, -2 for download disabled or any other failure, and 1 for a parsed version
			// in obj.
			final Handler mHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case -1:
						Toast.makeText(mctx, "连接服务器超时！", Toast.LENGTH_SHORT).show();
						return;
					case -2:
						Log.e(TAG, "后台关闭了校验下载功能");
						return;
					case 1:
						DBXMLVersion version = (DBXMLVersion) msg.obj;
						Intent it = new Intent(mctx, DBDownloadService.class);
						it.putExtra("versionInfo", version);
						it.putExtra("dbFilePath", dbFilePath);
						// 如果本地数据库不存在
						if (!dbFileExists()) {
							mctx.startService(it);
							return;
						}
						int localDBVersionCode = getCurrentDBVersion();
						// 判断服务器最新的数据库版本和保存的版本是否一样
						if (localDBVersionCode == version.getVersionCode()) {
							if(isShowToast){
								Toast.makeText(mctx, "当前数据已为最新版", Toast.LENGTH_SHORT).show();
							}
							dbConfig.downloadSuccess(true);
							Intent newestVersionMsg = new Intent(ACTION_NEWEST_VERSION);
				      		newestVersionMsg.putExtra("versionBean", version);
				      		mctx.sendBroadcast(newestVersionMsg);
				      		Log.d(TAG, "开发人员注意：文件正常，版本信息正常！");
							return;
						}
						// The file exists here, so -100 means its version row could not be read;
						// otherwise the stale file is deleted before the new download starts.
						if (localDBVersionCode != -100) {
							File localDBFile = new File(dbFilePath);
							localDBFile.delete();
							Toast.makeText(mctx, "发现新版离线数据！现在开始更新！", Toast.LENGTH_SHORT).show();
							mctx.startService(it);
							return;
						}
						Log.e(TAG, "开发人员注意：获取数据库版本信息失败！文件损坏或不存在版本表或无版本信息");
						break;
					}
					return;
				}
			};
			getNewestVersion(mHandler);
		}
	}

	// ***判断数据库文件是否存在
	private boolean dbFileExists() {
		System.out.println(dbFilePath);
		boolean flag = new File(dbFilePath).exists();
		System.out.println(flag);
		return new File(dbFilePath).exists();
	}

	// ***获取最新版本信息
	private void getNewestVersion(final Handler handler) {
		new Thread() {
			public void run() {
				// * 返回Message
				Message msg = null;
				try {
					msg = new Message();
					log('d', "dbxmlurl-->" + DBXMLURL);
					InputStream is = HttpConnection.httpGet(DBXMLURL);
					DBXMLVersion version = XMLParser.parse(is, DBXMLVersion.class);
					if (version != null && version.getFileUrl() != null) {
						int isOpenDownload = version.getIsOpenDownload();
						// Any value other than 1 means the server has turned downloading off.
						if (1 != isOpenDownload) {
							handler.sendEmptyMessage(-2);
							return;
						}
						String serverFilePath = version.getFileUrl();
						if (!serverFilePath.contains("http") && !serverFilePath.contains(":")) {
							if (serverFilePath.startsWith("/")) {
								version.setFileUrl(IP_AND_PORT + serverFilePath);
							} else {
								version.setFileUrl(IP_AND_PORT + "/" + serverFilePath);
							}
						} else {
							version.setFileUrl(IP_AND_PORT + serverFilePath.substring(serverFilePath.indexOf('/', 8), serverFilePath.length()));
						}
						Log.d(TAG, "Parse DBxml,version-->" + version);
						msg.what = 1;
						msg.obj = version;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(-2);
					}
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-2);
				}
			}

		}.start();
	}

	// *****检查本地数据库版本，不存在则为-100
	public int getCurrentDBVersion() {
		int currentDBVersion = -100;
		boolean dbExists = dbFileExists();
		if (dbExists) {
			currentDBVersion = DaoFactory.getDBVersionDao().getCurrentDBVersion();
		}
		return currentDBVersion;
	}

	// 显示提示对话框
	public void showWarningDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("警告")
				.setMessage("请注意！当前正在下载离线数据，如果您确定退出，下载将关闭。")
				.setPositiveButton("确定(终止下载)", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Before any successful download the service is stopped first; after one,
						// the app simply finishes and exits.
						if(!dbConfig.isDownloadSuccess()){// 判断是否成功下载过一次
							// 执行关闭动作
							stopDownloadServiceAndApp(context);
						}else{
							((Activity) context).finish();
							AppManager.getAppManager().AppExit(context);
						}
						
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 停止Service，与App的Exit同时进行。
	 */
	public void stopDownloadServiceAndApp(final Context context) {
		log('e', "当前Service正在运行，执行停止操作~");
		final Intent intent = new Intent(context, DBDownloadService.class);
		// A non-null connection means a stop is already pending, so a second call does nothing.
		if (dbConn == null) {
			dbConn = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					((Activity) context).finish();
					AppManager.getAppManager().AppExit(context);
				}

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					dbDownloadServ = ((DBDownloadService.MyBinder) service).getServiceInstance();
					if (dbDownloadServ.httpHandler != null) {
						dbDownloadServ.httpHandler.cancel();
					}
					dbDownloadServ.cancelNotifi();

					context.unbindService(dbConn);

					// Cleared so that a later call can bind again.
					dbConn = null;
					dbDownloadServ = null;
					context.stopService(intent);
					log('e', "Service is Stop-->" + AppUtils.isServiceWorking(context, DBDownloadService.class, true));
					((Activity) context).finish();
					AppManager.getAppManager().AppExit(context);
				}
			};
			context.bindService(intent, dbConn, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * Writes only when debug is enabled; levels other than 'd' and 'e' are dropped.
	 */
	private void log(char level, String msg) {
		if (DBUpdateConfig.isDebug) {
			switch (level) {
			case 'd':
				Log.d(TAG, msg);
				break;
			case 'e':
				Log.e(TAG, msg);
				break;
			}
		}
	}
}
