/*
 * Holds the SOAP call that every loader task uses, plus the network checks that choose the server
 * base URL before any call is made. checkNetwork either shows a blocking dialog when no network is
 * active or calls initNet. initNet combines the connection type, the SIM operator from
 * getOperatorType and the current access point name to set the shared static SafetyApp.url.
 * getStringFromService appends NetConstant.CORP_URL to that value on each call, so initNet must
 * have run before requests reach the intended server.
 */
package cn.melvono.jycorp.conn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.UrlEnum;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class NetUtil {

	/**
	 * Created on the first getInstance call and reused afterwards; the class holds no other
	 * instance state.
	 */
	private static NetUtil netUtil;
	public static NetUtil getInstance(){
		if(netUtil == null){
			netUtil = new NetUtil();
		}
		return netUtil;
	}
	
	/**
	 * 调用WebService接口
	 * @param map 请求参数
	 * @param methodName 接口方法名
	 * @return
	 * @throws Exception
	 */
	public static String getStringFromService(LinkedHashMap<String, String> map,String methodName) throws Exception{
		// Stays null when the response body is missing; each task decides whether that counts as
		// empty or as failure.
		String result = null;
		SoapObject request = new SoapObject("http://ws.example", methodName);
		// Because LinkedHashMap keeps insertion order, the SOAP parameters go out in the order the
		// caller put them.
		for(Map.Entry<String, String> entry : map.entrySet()){
			request.addProperty(entry.getKey(), entry.getValue());
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		// The endpoint is rebuilt on every call from the current SafetyApp.url, so a URL changed
		// by initNet applies to the next request. The timeout 120*1000 is 120000 ms.
		HttpTransportSE ht = new HttpTransportSE(SafetyApp.url+NetConstant.CORP_URL, 120*1000);//设置请求超时120秒
		Log.e("znxbbsh", SafetyApp.url+NetConstant.CORP_URL);
		ht.debug = true;
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Blocks the calling thread until a reply or the timeout, so it has to run off the UI
		// thread, as the task classes do. Transport and SOAP errors are thrown to the caller,
		// which turns them into a failure code.
		ht.call("http://ws.example", envelope);
		SoapObject detail = (SoapObject) envelope.bodyIn;
		if(detail!=null){
			// Only the first property of the response is read, in string form; callers parse it
			// either as a status code or as JSON.
			result = detail.getPropertyAsString(0);
		}
		return result;
	}
	
	/**
	 * 检查网络
	 */
	public boolean checkNetwork(final Activity context){
		// Returns at once; the dialog is not awaited, so false only means the user has been asked
		// to fix the network.
		boolean netStatus = isNetworkConnected(context);
		if(!netStatus){
			CustomDialog.Builder builder = new CustomDialog.Builder(context);
			builder.setTitle("网络设置").setMessage("当前网络不可用!请设置网络");
			builder.setPositiveButton("移动网络",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
							// Both buttons open a system settings screen with request code 0 and
							// then close the dialog.
							context.startActivityForResult(intent, 0);
							dialog.dismiss();
						}
					}).setNegativeButton("WIFI设置 ", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
							context.startActivityForResult(intent, 0);
							dialog.dismiss();
						}
					});
			CustomDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			// Any key, back included, finishes the activity; together with
			// setCanceledOnTouchOutside(false), the user can only leave through a settings button
			// or by closing the screen.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					context.finish();
					return true;
				}
			});
			dialog.show();
		}else{
			// When a network is present, the URL is chosen for a plain, non-VPN connection (isApn
			// false).
			initNet(context, false);
		}
		return netStatus;
		
	}
	
	
	/**
	 * 已联网=>初始化网络信息
	 * @param activity 当前活动
	 * @param isApn 是否APN连接
	 */
	public void initNet(Activity activity, boolean isApn){
		//获取网络状态
		int networkType = getNetworkType(activity);
		//获取运营商
		int operatorType = getOperatorType(activity);
		// -1 means there is no active network or its type is neither WIFI nor mobile;
		// SafetyApp.url then keeps its previous value and only a toast is shown.
		if(networkType != -1){
			switch (networkType) {
			// On WIFI the URL does not depend on the operator: every case, including an unknown
			// operator (-1), selects ChinaUnicom.
			case NetConstant.WIFI:// WIFI
				switch (operatorType) {
				case 1:// 中国联通
					SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
					break;
				case 2:// 中国移动
					SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
					break;
				case 3:// 中国电信
					SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
					break;
				default:// 中国联通
					SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
					break;
				}
				break;
			case NetConstant.GPRS:// 移动网络
				// Can be null when the active connection has no extra info.
				String apnName = getExtraInfo(activity);//连接到的接入点
					// VPN mode: if the APN name is non-null and is not the carrier's VPN access
					// point, the user is sent to APN settings with request code NET_CHECK and the
					// URL is left unchanged. For unicom and mobile, a null name still selects the
					// VPN URL.
					if(isApn){//WVPN连接
						switch (operatorType) {
						case 1:// 中国联通
							if(apnName!=null&&!apnName.equals("jyajj.spjk.jsapn")){
								//如果不是联通的VPN接入点，则跳转到系统进行接入点设置
								apnSetting(activity);
							}else{
								SafetyApp.url = UrlEnum.ChinaUnicomWVPN.getUrl();
							}
							break;
						case 2:// 中国移动
							if(apnName!=null&&!apnName.equals("WXJYAJJ.JS")){
								//如果不是移动的VPN接入点则进行重新接入点配置
								apnSetting(activity);
							}else{
								SafetyApp.url = UrlEnum.ChinaMobileWVPN.getUrl();
							}
							break;
						case 3:// 中国电信
							// For telecom a null APN name leaves SafetyApp.url unchanged, and
							// either of two access point names is accepted as the VPN one.
							if(apnName!=null){
								if (apnName.equals("wxjyajj.vpdn.js")
									|| apnName
											.equals("ajj")) {
									SafetyApp.url = UrlEnum.ChinaTelecomWVPN.getUrl();
								} else {
									//如果不是电信的VPN接入点，则需进行重新配置接入点
									apnSetting(activity);
								}
							}
							break;
						default:
							break;
						}
					}else{//APN连接
						// In plain mode the rule is reversed: being on the carrier's VPN access
						// point sends the user to APN settings, and any other name, or null,
						// selects the carrier's public URL. For telecom only "ajj" counts as the
						// VPN name here.
						switch (operatorType) {
						case 1:// 中国联通
							if (apnName != null
									&& apnName.equals("jyajj.spjk.jsapn")) {
								apnSetting(activity);
							} else {
								SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
							}
							break;
						case 2:// 中国移动
							if(apnName!=null&&apnName.equals("WXJYAJJ.JS")){
								apnSetting(activity);
							}else{
								SafetyApp.url = UrlEnum.ChinaMobile.getUrl();
							}
							break;
						case 3:// 中国电信
							if (apnName != null
									&& apnName.equals("ajj")) {
								apnSetting(activity);
							} else {
								SafetyApp.url = UrlEnum.ChinaTelecom.getUrl();
							}
							break;
						// An unknown operator (-1) on mobile data leaves SafetyApp.url unchanged
						// in either mode.
						default:
							break;
						}
					}
				break;
			}
			Log.e("netUtils", SafetyApp.url);
		}else{
			Util.showToast(activity, "获取连接的网络类型失败!");
		}
	}
	
	/**
	 * 检查网络是否可以连接,同时支持WIFI和GPRS
	 */
	public boolean isNetworkConnected(Context context) { 
		// The result is true whenever getActiveNetworkInfo returns non-null. The file written in
		// between does not affect the result, and its errors are only logged.
		boolean connected = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);   
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
        if (mNetworkInfo != null) {
        	/***添加测试代码**/
            try{
                    String pathName="/sdcard/test/"; 
                    String fileName="file1.txt"; 
                    File path = new File(pathName); 
                    File file = new File(pathName + fileName); 
                    if( !path.exists()) { 
                            Log.d("TestFile", "Create the path:" + pathName); 
                             path.mkdir();
                    } 
                    if( !file.exists()) { 
                             Log.d("TestFile", "Create the file:" + fileName); 
                             file.createNewFile(); 
                    } 
                    FileOutputStream stream = new FileOutputStream(file); 
                          
                    String s = "Subtype:" + mNetworkInfo.getSubtype(); 
                    byte[] buf =s.getBytes();; 
                    stream.write(buf); 
                    
                    s = "/r/n"; 
                    buf=s.getBytes(); 
                    stream.write(buf); 
                          
                    s = "extra:" + mNetworkInfo.getExtraInfo(); 
                    buf= s.getBytes(); 
                    stream.write(buf); 
                    
                    s = "/r/n"; 
                    buf=s.getBytes(); 
                    stream.write(buf); 
                    stream.close(); 
            }catch(Exception e) { 
                    Log.e("TestFile", "Error on writeFilToSD."); 
                    e.printStackTrace(); 
            } 
            /***测试代码添加完毕***/
        	connected = true;
        }   
        return connected;   
    }
    
	/**
	 * 获取当前网络类型
	 * @return 7=>WIFI 8=>移动网络 -1=>未获取到
	 */
	private int getNetworkType(Context context) { 
		// The active network is mapped to NetConstant.WIFI or NetConstant.GPRS; no network, or any
		// other connection type, leaves -1.
		int networkType = -1;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);   
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if(mNetworkInfo!=null&&mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
        	networkType = NetConstant.WIFI;
        }else if(mNetworkInfo!=null&&mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
        	networkType = NetConstant.GPRS;
        }
        return networkType;   
    }   
	
	/**
	 * 获取GPRS网络的类型
	 */
	public int getGprsNetType(Context context, int operatorType, boolean isChangeNet, boolean isApn) {
		// Gives 1–3 for operators 1–3 only when isChangeNet and isApn are both true, and 4–6
		// otherwise. For example, operator 2 with isChangeNet true and isApn false gives 5, and
		// operator 3 with isChangeNet false gives 6. An operator outside 1–3 gives -1.
		int type = -1;
		if (isChangeNet) {
			switch (operatorType) {
			case 1:// 中国联通
				if (isApn) {
					type = 1;
				} else {
					type = 4;
				}
				break;
			case 2:// 中国移动
				if (isApn) {
					type = 2;
				} else {
					type = 5;
				}
				break;
			case 3:// 中国电信
				if (isApn) {
					type = 3;
				} else {
					type = 6;
				}
				break;
			}
		} else {
			switch (operatorType) {
			case 1:// 中国联通
				type = 4;
				break;
			case 2:// 中国移动
				type = 5;
				break;
			case 3:// 中国电信
				type = 6;
				break;
			}
		}
		return type;
	}
	
	
	/**
	 * 接入点不符时，进入系统管理APN
	 */
	private void apnSetting(Activity activity) {
		// The result comes back to the activity under NET_CHECK, unlike the dialog buttons in
		// checkNetwork, which use 0.
		Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
		activity.startActivityForResult(intent,
				NetConstant.NET_CHECK);
	}
	
	/**
	 * 获取SIM类型
	 * @return -1=>未获取到
	 */
	public int getOperatorType(Context mContext) {
		// Stays -1 when the IMSI is null, empty, or has a prefix not listed below; only the null
		// or empty case shows a toast.
		int operatorType = -1;
		// 获取手机SIM卡的IMSI码
		String IMSI = CheckMobileIMSI(mContext);
		Environment.getExternalStorageState();
		try {
			// Writing the IMSI to a file under the app's files directory does not change the
			// return value; a failure, including a null IMSI, is logged and ignored.
			String pathName = mContext.getFilesDir().getPath() + "/test/";
			String fileName = "file.txt";
			File path = new File(pathName);
			File file = new File(pathName + fileName);
			if (!path.exists()) {
				Log.d("TestFile", "Create the path:" + pathName);
				path.mkdir();
			}
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + fileName);
				file.createNewFile();
			}
			FileOutputStream stream = new FileOutputStream(file);
			String s = IMSI;
			byte[] buf = s.getBytes();
			stream.write(buf);
			
			s = "/r/n";
			buf = s.getBytes();
			stream.write(buf);
			stream.close();
		} catch (Exception e) {
			Log.e("TestFile", "Error on writeFilToSD.");
			e.printStackTrace();
		}
		// The operator is read from the first five IMSI digits (mobile country and network code).
		// For example, an IMSI starting 46007 gives 2 and one starting 46011 gives 3.
		if (IMSI != null && !IMSI.equals("")) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46004")
					|| IMSI.startsWith("46007")) {
				// 中国移动
				operatorType = 2;
				// 中国联通GSM:46001 中国联通WCDMA:46006
			} else if (IMSI.startsWith("46001")
					|| IMSI.startsWith("46006")) {
				// 中国联通
				operatorType = 1;
				// 中国电信CDMA:46003 46005 46011
			} else if (IMSI.startsWith("46003")
					|| IMSI.startsWith("46005")
					|| IMSI.startsWith("46011")) {
				// 中国电信
				operatorType = 3;
			}
		} else {
			Util.showToast(mContext, "获取sim卡信息失败,默认线路中国电信");
		}
		return operatorType;
	}
	
	/**
	 * getSubscriberId needs the phone-state permission and can return null, for example when no
	 * SIM is present; getOperatorType handles null.
	 */
	private String CheckMobileIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	
	/**
	 * 获取当前连接的接入点名称
	 * @return
	 */
	public String getExtraInfo(Context context){
		// Null when there is no active network; initNet reads this only on mobile data, where it
		// holds the access point name.
		String apnName = null;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo net = cm.getActiveNetworkInfo();
		if(net!=null){
			apnName = net.getExtraInfo();
		}
        return apnName;  
	}
}
