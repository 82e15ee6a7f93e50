/*
 * Collects static helpers used across the app: custom toasts, a first-launch check keyed on the
 * app version code, launcher shortcut and APK install intents, a network check that offers
 * settings screens, string cleanup for JSON and tag-like text, and storing a list of BzhInfo in
 * SharedPreferences as Base64 of Java serialization. isFirstOrNo depends on getVersionCode, and
 * dateFromjson passes its output through htmlToStr. saveObjectToShared and readObjectFromShared
 * share the "yhBzhInfo" file and "bzhInfos" key through getshaPreferences, so both must change
 * together.
 */
package cn.melvono.jycorp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.SplashActivity;
import cn.melvono.jycorp.ui.zczb.bean.BzhInfo;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Util {
	/**
	 * 显示自定义Toast提示(来自res/layout/toast_layout.xml).
	 */
	public static void showToast(Context context,String msg) {
		// The toast is built on the application context, while the layout is inflated from the
		// given context.
		Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		View v = LayoutInflater.from(context).inflate(R.layout.toast_layout,
				null);
		TextView toastMsg = (TextView) v.findViewById(R.id.toast_msg);
		toastMsg.setText(msg);
		toast.setView(v);

		// Pins the toast to the top; setMargin's vertical value is a fraction of the container
		// height, so 0.1f pushes it down by about a tenth of the screen.
		toast.setGravity(
				Gravity.TOP, 0, 0);
		toast.setMargin(0, 0.1f);

		toast.show();

	}

	/**
	 * 通过sharedPreferences判断是否是第一次启动 自从一个新版本之后就以为这这次启动是第一次
	 */
	public static boolean isFirstOrNo(Context context){
		boolean isFirst = false;
		// 获取SharedPreferences对象
		SharedPreferences prefs = context.getSharedPreferences("first", 0);
		int ver = getVersionCode(context);
		int oldVer = prefs.getInt("version", -1);
		boolean isFirsting = prefs.getBoolean("first", false);
		// True when no version is stored yet (-1), the version changed, or the flag was never set.
		// Example: stored -1, current 5 gives true and stores 5; the next call with 5 gives false.
		if (oldVer != ver || !isFirsting) {
			// 创建编辑对象，并且存入新的值
			SharedPreferences.Editor pEdit = prefs.edit();
			pEdit.putInt("version", ver);
			pEdit.putBoolean("first", true);
			// 提交
			pEdit.commit();
			isFirst = true;
		}
		return  isFirst;
	}

	/**
	 * 获取apk版本号
	 *
	 * @return versionCode
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, which isFirstOrNo then treats as a version like any
		// other.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 转换为Int类型，转换失败时返回defValue
	 */
	public static int toInt(String str, int defValue) {
		try {
			// Any exception, including null, "" or "4.2", yields defValue; "42" yields 42.
			return Integer.parseInt(str);
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * 添加快捷方式
	 *
	 * @param context
	 */
	public static void addShortCut(Context context) {
		Intent intent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT"); // 设置添加快捷方式的action
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(
				R.string.app_name)); // 设置快捷方式的标题
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				context.getApplicationContext(), R.drawable.icon); // 设置快捷方式的图标
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconRes);
		// Asks the launcher not to create a second shortcut with the same name.
		intent.putExtra("duplicate", false); // 设置是否允许重复创建
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource
				.fromContext(context, R.drawable.icon);

		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);// 获取快捷键的图标
		Intent myIntent = new Intent(Intent.ACTION_MAIN);// 点击快捷方式后，要启动的页面
		myIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		myIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Tapping the shortcut opens SplashActivity as a launcher entry, resetting the task if
		// needed.
		myIntent.setClass(context, SplashActivity.class);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent); // 设置快捷方式的动作
		context.sendBroadcast(intent); // 发送广播
	}

	/**
	 * 打开apk文件进行安装
	 */
	public void openFile(Context context,File file) {
		Intent intent = new Intent();
		// Needed when the context is not an Activity, since starting an activity from such a
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 检查网络
	 *
	 * @return true代表网络正常，false代表网络异常
	 */
	public static boolean checkNetwork(final Activity context) {
		boolean netStatus = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getActiveNetworkInfo();
		// With no active network a dialog is shown and false is returned at once; the method does
		// not wait for the user's choice.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			netStatus = connectivityManager.getActiveNetworkInfo().isAvailable();
		} else {

			new AlertDialog.Builder(context).setTitle("网络设置提示")
					.setMessage("网络连接不可用,是否进行设置?")
					.setPositiveButton("2G/3G设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
									int which) {
					Intent intent = new Intent(
							Settings.ACTION_WIRELESS_SETTINGS);
					// Request code 0 routes any result to the calling activity's onActivityResult.
					context.startActivityForResult(intent, 0);
				}
			})
					.setNeutralButton("wifi设置",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									Intent intent = new Intent(
											Settings.ACTION_WIFI_SETTINGS);
									context.startActivityForResult(intent, 0);
								}
							}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					}).show();
		}
		return netStatus;

	}
	//显示json格式时间
	public static String dateFromjson(Date da) {
		String time="";
		if (da!=null) {
			// fastjson yields a quoted JSON string such as "\"yyyy-MM-dd\""; htmlToStr strips the
			// quotes. A null date gives "".
			time=Util.htmlToStr(JSON.toJSONStringWithDateFormat(da,"yyyy-MM-dd"));
		}
		return time;
	}
	//去掉String格式的JSON返回数据的<>里面的数据
	public static String htmlToStr(String str) {
		if (str!=null) {
			// All double quotes are removed before tags are stripped, not only the outer pair.
			str = str.replace("\"","");
			char[] strC = str.toCharArray();

			StringBuilder htmlstr = new StringBuilder();
			boolean isAppend = true;// 是否添加到字符串里面
			for (char temp : strC) {
				// Characters from '<' through the next '>' are dropped. Example: "a<b>c" gives
				// "ac"; an unclosed '<' drops the rest of the text, and a stray '>' alone is
				// simply removed.
				if (temp == '<') {// 如果遇到标签就不添加字符到string
					isAppend = false;
				} else if (temp == '>') {// 结束标签后，开始添加字符
					isAppend = true;
				} else {
					if (isAppend) {
						htmlstr.append(temp);
					}
				}
			}
			return htmlstr.toString();
		}else {
			return null;
		}
	}

	public static void saveObjectToShared(Context ct, ArrayList<BzhInfo> datas) {
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// Every element must be Serializable; otherwise writeObject throws, the error is
			// printed and nothing is stored.
			oos = new ObjectOutputStream(baos);
			oos.writeObject(datas);
			// Flushing pushes buffered bytes into baos so toByteArray sees the whole object.
			oos.flush();
			//将字节流编码成base64的字符窜
			String session_Base64 = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			SharedPreferences sp = getshaPreferences(ct, "yhBzhInfo", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("bzhInfos", session_Base64);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static ArrayList<BzhInfo> readObjectFromShared(Context ct) {
		ObjectInputStream ois = null;
		ByteArrayInputStream bais = null;
		ArrayList<BzhInfo> datas = null;
		try {
			SharedPreferences sp = getshaPreferences(ct, "yhBzhInfo", 0);
			// A missing entry reads as "", which skips decoding and leaves datas null.
			String session_Base64 = sp.getString("bzhInfos", "");

			// 读取字节
			if (session_Base64 != null && !"".equals(session_Base64)) {

				byte[] base64 = Base64.decode(session_Base64.getBytes(),
						Base64.DEFAULT);

				// 封装到字节流
				bais = new ByteArrayInputStream(base64);
				// 再次封装
				ois = new ObjectInputStream(bais);
				// 读取对象
				datas = (ArrayList<BzhInfo>) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (bais != null) {
					bais.close();
				}
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// An empty list is turned into null, so callers only need a null check; a decode or cast
		// failure also ends here as null.
		if (datas==null||datas.isEmpty()) {
			datas = null;
		}
		return datas;
	}

	public static SharedPreferences getshaPreferences(Context mContext, String fileName, int MODE) {
		// Mode 0 is MODE_PRIVATE.
		return mContext.getSharedPreferences(fileName, MODE);
	}
/*
	* 忽略空格和大小写比较两个字符串
	* @return
	* false : 不一样
	* true : 一样
	*/
	public static boolean compare(String standard,String current) {
		// 需要比较的详细地址
		String standardAddtxt = standard;
		String currentAddtxt = current;
		// 去掉空格
		standardAddtxt = standardAddtxt.replace(" ", "");
		// Only the space character is removed, not tabs or newlines, and null arguments throw.
		// Example: " Ab c" and "abC" both become "Abc"/"abC" and match case-insensitively.
		currentAddtxt = currentAddtxt.replace(" ", "");
		if (standardAddtxt.equalsIgnoreCase(currentAddtxt)) {
			// 表示相同
			return true;
		} else {
			// 表示不相同
			return false;
		}
	}

	public static String getDateAndTime() {
		// A new formatter per call avoids sharing SimpleDateFormat across threads; the output uses
		// the default locale and time zone and keeps its trailing spaces.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日    HH:mm:ss     ");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
}
