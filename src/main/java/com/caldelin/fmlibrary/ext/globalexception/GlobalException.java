/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, builds a
 * key-value report in the shared infos map. The report holds the device identifiers gathered in
 * init, the crash time, version and firmware details, and the full stack trace. init must run
 * first, because it records the previous handler and the Context used for the toast and the device
 * lookups. After the report is built, the optional IDoMore callback receives the throwable. The
 * report can then be written to external storage as text, or mapped into a TbExceptionInfo and
 * stored in the database.
 */
package com.caldelin.fmlibrary.ext.globalexception;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.caldelin.fmlibrary.ext.db.DaoFactory;
import com.caldelin.fmlibrary.ext.globalexception.bean.TbExceptionInfo;
import com.caldelin.fmlibrary.ext.globalexception.dao.GlobalExceptionDao;
import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.caldelin.fmlibrary.ext.util.DateUtils;
import com.caldelin.fmlibrary.ext.util.PhoneUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class GlobalException implements Thread.UncaughtExceptionHandler {

	/**
	 * Created eagerly, so getInstance always returns this one object.
	 */
	private static GlobalException INSTANCE = new GlobalException();

	/**
	 * The handler that was installed before init; a crash is forwarded to it only when
	 * handleException returns false.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Shared report that every method reads; a later crash overwrites the same keys rather than
	 * starting from an empty map.
	 */
	private Map<String, String> infos = new HashMap<String, String>();

	private Context mContext;

	private String pattern;

	private GlobalExceptionInterfaces.IDoMore doMore;

	public static GlobalException getInstance() {
		return INSTANCE;
	}

	public void init(Context mctx) {
		LogUtils.e("异常捕获开启");

		mContext = mctx;
		// The same pattern formats errorTime in handleException and parses it back in getExpInfo,
		// so both steps must see the same value.
		pattern = "yyyy-MM-dd_HH-mm-ss";
		String imei = PhoneUtils.getPhoneIMEI(mContext);
		// A null lookup leaves the key absent, so getExpInfo later sets a null IMEI rather than
		// failing.
		if (imei != null) {
			infos.put("IMEI", imei);
		}
		LogUtils.e("IMEI-->" + infos.get("IMEI"));

		String providersName = PhoneUtils.getProvidersName(mContext);
		if (providersName != null) {
			infos.put("PROVIDERS_NAME", providersName);
		}
		// The previous handler is captured before this one replaces it, otherwise there would be
		// nothing to delegate to.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// handleException returns false only for a null throwable; that case goes to the old
		// handler if there is one, and every other case sleeps and kills the process.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The one-second pause gives the toast thread time to display before the process
				// is killed.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		// The toast runs on a new thread that prepares and loops its own Looper, because a Toast
		// needs one and the crashing thread cannot keep dispatching messages.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(mContext, "很抱歉,程序出现小状况,请重启软件。", Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();

		infos.put("errorTime", DateUtils.getCurrentDate(pattern));
		collectDeviceInfo(mContext);
		String exResult = parseThrowable2String(ex);
		if (exResult != null) {
			infos.put("ERROR_CONTENT", exResult);
		}

		// The callback runs after infos is filled, so it can use getInfos, saveException2SDCard or
		// saveException2Database on this crash's data.
		if (doMore != null) {
			doMore.saveException(ex);
		}

		return true;
	}

	public String parseThrowable2String(Throwable ex) {
		String result = null;
		if (ex != null) {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			// printStackTrace already prints the cause chain, and the loop then prints each cause
			// again as its own trace: for A caused by B caused by C, the text holds A (listing B
			// and C), then B (listing C), then C.
			ex.printStackTrace(printWriter);
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			result = writer.toString();
		}
		return result;
	}

	private void collectDeviceInfo(Context ctx) {
		// 获取当前程序的版本号
		AppUtils.getVersionInfo(mContext, infos);
		// 获取系统固件信息
		AppUtils.getDeviceInfo(infos);
	}

	/**
	 * Runs on its own thread and returns at once. It writes every entry except ERROR_CONTENT as
	 * key=value lines, in HashMap order, then appends the trace, which comes out as the text
	 * "null" if absent. Nothing is written unless external storage is mounted.
	 */
	public void saveException2SDCard(String fileName, String savePath) {
		new Thread() {
			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				for (Map.Entry<String, String> entry : infos.entrySet()) {
					if (!"ERROR_CONTENT".equals(entry.getKey())) {
						String key = entry.getKey();
						String value = entry.getValue();
						sb.append(key + "=" + value + "\n");
					}
				}

				String result = infos.get("ERROR_CONTENT");
				sb.append(result);

				FileOutputStream fos;
				try {
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						File dir = new File(savePath);
						if (!dir.exists()) {
							dir.mkdirs();
						}

						// The path is plain concatenation, so savePath needs a trailing separator:
						// "/sdcard/log/" plus "crash.txt" gives "/sdcard/log/crash.txt".
						fos = new FileOutputStream(savePath + fileName);
						fos.write(sb.toString().getBytes());
						fos.close();
					}
				} catch (Exception e) {
					LogUtils.e("an error occured while writing file...");
				}
			}
		}.start();
	}

	/**
	 * Each call gets the DAO from the factory, initialises it with debug off and inserts the
	 * current report; any failure, including a missing context, is only logged.
	 */
	public void saveException2Database() {
		try {
			DaoFactory df = DaoFactory.getInstance();
			GlobalExceptionDao dao = df
					.getDaoInstance(GlobalExceptionDao.class);
			dao.init(mContext, false);
			dao.insertData(getExpInfo());
		} catch (Exception e) {
			LogUtils.e("初始化'异常数据库'操作类失败", e);
		}
	}

	/**
	 * 返回穿过来的Map集合中的异常数据对象。
	 */
	public TbExceptionInfo getExpInfo() {
		TbExceptionInfo exInfo = null;
		if (infos.isEmpty() || infos.size() <= 0) {
			return exInfo;
		} else {
			exInfo = new TbExceptionInfo();

			// IMEI, version and time are read directly; the loop copies only the listed firmware
			// keys, and any other key in the map is ignored.
			exInfo.setImei(infos.get("IMEI"));
			exInfo.setVersion(infos.get("versionCode"));
			exInfo.setErrorTime(DateUtils.parseString2Date(pattern,
					infos.get("errorTime")));

			for (Map.Entry<String, String> entry : infos.entrySet()) {
				if ("BOARD".equals(entry.getKey())) {
					exInfo.setBoard(entry.getValue());
				} else if ("BRAND".equals(entry.getKey())) {
					exInfo.setBrand(entry.getValue());
				} else if ("CPU_ABI".equals(entry.getKey())) {
					exInfo.setCpuAbi(entry.getValue());
				} else if ("CPU_ABI2".equals(entry.getKey())) {
					exInfo.setCpuAbi2(entry.getValue());
				} else if ("DEVICE".equals(entry.getKey())) {
					exInfo.setDevice(entry.getValue());
				} else if ("DISPLAY".equals(entry.getKey())) {
					exInfo.setDisplay(entry.getValue());
				} else if ("FINGERPRINT".equals(entry.getKey())) {
					exInfo.setFingerprint(entry.getValue());
				} else if ("HARDWARE".equals(entry.getKey())) {
					exInfo.setHardware(entry.getValue());
				} else if ("HOST".equals(entry.getKey())) {
					exInfo.setHost(entry.getValue());
				} else if ("ID".equals(entry.getKey())) {
					// The key "ID" is stored as the host id.
					exInfo.setHostId(entry.getValue());
				} else if ("IS_DEBUGGABLE".equals(entry.getKey())) {
					exInfo.setIsDebuggable(entry.getValue());
				} else if ("MANUFACTURER".equals(entry.getKey())) {
					exInfo.setManufacturer(entry.getValue());
				} else if ("MODEL".equals(entry.getKey())) {
					exInfo.setModel(entry.getValue());
				} else if ("PRODUCT".equals(entry.getKey())) {
					exInfo.setProduct(entry.getValue());
				} else if ("RADIO".equals(entry.getKey())) {
					exInfo.setRadio(entry.getValue());
				} else if ("SERIAL".equals(entry.getKey())) {
					exInfo.setSerial(entry.getValue());
				} else if ("TAGS".equals(entry.getKey())) {
					exInfo.setTags(entry.getValue());
				} else if ("TYPE".equals(entry.getKey())) {
					exInfo.setType(entry.getValue());
				} else if ("UNKNOWN".equals(entry.getKey())) {
					exInfo.setUnkonwn(entry.getValue());
				}
			}
			exInfo.setErrorMessage(infos.get("ERROR_CONTENT"));
		}
		return exInfo;

	}

	/**
	 * 异常处理类中可被接口处理的工作接口。
	 */
	public void handleExceptionData(GlobalExceptionInterfaces.IDoMore doMore) {
		// Only one callback is kept; a later call replaces it and null disables it.
		this.doMore = doMore;
	}

	public Map<String, String> getInfos() {
		// Returns the live map itself, so changes made by a caller alter the next saved report.
		return infos;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public static class GlobalExceptionInterfaces {

		public static interface IDoMore {
			public void saveException(Throwable ex);
		};
	}

}
