package cn.melvono.jycorp.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import aqpt.offlinedata.update.DBDownloadService;
import aqpt.offlinedata.update.DBUpdateManager;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.adapter.FragmentViewPagerAdapter;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.bean.TabEnum;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.handler.JgjcHandler;
import cn.melvono.jycorp.service.JgjcService;
import cn.melvono.jycorp.ui.down.ApkUpdateUtil;
import com.caldelin.fmlibrary.ext.framework.AppManager;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.view.FunFragment;
import cn.melvono.jycorp.view.NoticeFragment;
import cn.melvono.jycorp.view.SettingFragment;
import cn.melvono.jycorp.view.SysMessageFragment;
import cn.melvono.jycorp.widget.CustomDialog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.android.widget.TabPageIndicator;
import com.caldelin.fmlibrary.ext.util.AppUtils;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 系统主界面模块
 */
public class MainActivity extends FragmentActivity implements SysMessageFragment.setNum_Sys {
	private TabPageIndicator indicator;
	private CustomDialog dialog;
	private FragmentViewPagerAdapter adapter;
	private FragmentManager fragmentManager;
	private LoginInfo loginInfo;
	private String corpType;
	private SharedPreferences preferences;
	private ArrayList<TabEnum> temp_list;
	private ViewPager pager;
	public static boolean isForeground = false;// 是否在前台
	private static final String METHODNAME = "noticeList";
	private String[] corpTypes = { "其他行业", "冶金行业", "危化行业", "电力行业", "交通行业" };
	/** 连按退出程序的计时器变量 */
	private long exitTime = 0;
	private TextView title;
	private boolean isWApn;
	private String serverUrl;
	private Intent jgjcIntent;
	private JgjcHandler jgjcHandler;

	private String videoUrl;
	private boolean isMsgShowToast = true;
	private boolean isSysShowToast = true;
	private final String methodName = "oaNewsList";
	private List<TbPhoneOaNewView> list = new ArrayList<TbPhoneOaNewView>();
	private ArrayList<TbPhoneOaNoticeUserView> noticeUserViews = new ArrayList<TbPhoneOaNoticeUserView>();
	private LinkedHashMap<String, String> linkedHashMap;
	private int numSys = 0;
	private int numNtc = 0;
	private int number = 1;
	private int number1 = 1;
	private ArrayList<TabEnum> temp_list1;
	public static String type;
	public static String type1 = "";
	private ArrayList<Fragment> fragments;
	private Intent intent;
	int bit = 0;

	public static String Systype = "0";
	private DBUpdateManager dbUpdateManager;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before setContentView because requestWindowFeature must be called before any
		// content is set; the order initpara, initView, initData is needed since initView reads
		// loginInfo and type.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		AppManager.getAppManager().addActivity(this);
		// type comes only from the launching intent and is compared with equals() in initView, so
		// a caller that omits the "Type" extra makes initView throw.
		type = getIntent().getStringExtra("Type");
		Log.i("corpDeptId", SafetyApp.loginCorpDeptId + "");
		initpara();
		initView();
		initData(1);
		init();
		showCheckCorpType(); // 检查是否有企业类型

		if (SafetyApp.netState)
		{
			initUpdateManager(); // 初始化DBUpdateManager
			ApkUpdateUtil.checkVersion(MainActivity.this, "jyqat");
		}

		// getLoginTip() is called without a null check here, so a LoginInfo with a null tip throws
		// when the activity is created.
		if (loginInfo != null && loginInfo.getLoginTip().equals("3"))
		{
			isWApn = getIntent().getBooleanExtra("isApn", false);
			initVideoPara();
		}
		if (loginInfo != null && loginInfo.getPhoneType() != null)
		{
			if (loginInfo.getPhoneType().equals("1"))
			{
				initJgjcService();
			}
		}

	}

	/**
	 * 启动监管监察推送消息服务
	 */
	private void initJgjcService()
	{
		jgjcHandler = new JgjcHandler(this, SafetyApp.phoneId);
		HK_MainInit.getInstance().StartMsg(MainActivity.this, jgjcHandler, "");
		jgjcIntent = new Intent(MainActivity.this, JgjcService.class);
		jgjcIntent.putExtra("corpId", loginInfo.getLoginCorpId());
		startService(jgjcIntent);
	}

	/**
	 * 初始化参数
	 */
	private void initpara()
	{
		intent = getIntent();
		loginInfo = (LoginInfo) intent.getSerializableExtra("loginInfo");
	}

	private void initVideoPara()
	{
		// 视频监控，给第三方启动页传递参数
		HK_MainInit.getInstance().mSetPakageName(this.getPackageName());
		// 判断是否是无线网还是普通网络
		if (!isWApn)
		{
			// 取url中协议头之后的部分作为服务器地址
			String url = SafetyApp.url;
			videoUrl = url.substring(url.indexOf(":") + 3);
			serverUrl = videoUrl;
		} else
		{
			initWApnUrl();// 无线网链接
		}
		HK_MainInit.getInstance().mSetServerInfo(serverUrl, "22222");
		HK_MainInit.getInstance().mSetVideoInfo(videoUrl); // 视频服务器url

	}

	/**
	 * 按运营商类型选择无线网下的服务器地址
	 */
	private void initWApnUrl()
	{

		// Operator type 2 gets a single address for both video and server; every other value,
		// including unknown operators, falls to the default pair.
		int operatorType = NetUtil.getInstance().getOperatorType(this);
		switch (operatorType) {
		case 2:
			videoUrl = NetConstant.MOBILE_VIDEOINFO;
			serverUrl = NetConstant.MOBILE_VIDEOINFO;
			break;
		default:
			videoUrl = NetConstant.DEFAULT_VIDEOINFO;
			serverUrl = NetConstant.DEFAULT_SERVERINFO;
			break;
		}

	}

	/**
	 * 初始化jyinsafety.db 升级
	 */
	private void initUpdateManager()
	{
		// The update manager is built only when the network is up, so dbUpdateManager stays null
		// offline; onResume checks for that, but onBackPressed and SettingFragment receive it
		// unchecked.
		DBUpdateManager.init(this, SafetyApp.url + ":9830" + NetConstant.DB_VERSION_XML, "JyCorp/jyinsafety.db"); // jyinsafety.db,path
		dbUpdateManager = DBUpdateManager.getInstance();
	}

	private void showCheckCorpType()
	{
		preferences = getSharedPreferences("type", MODE_PRIVATE);
		corpType = preferences.getString("corpType", "");
		// An empty stored value means no type was ever chosen, so the selection dialog shows on
		// every launch until one is saved.
		if (corpType.equals(""))
		{
			showCorpTypeWindow();
		}
	}

	private void init()
	{
		JPushInterface.init(getApplicationContext()); // 初始化极光推送服务程序
	}

	/**
	 * 显示企业类型选择框
	 */
	@SuppressLint("InflateParams")
	private void showCorpTypeWindow()
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("请选择企业类型");
		View view = getLayoutInflater().inflate(R.layout.listview_layout, null);
		ListView listView = (ListView) view.findViewById(R.id.public_listview);
		listView.setBackgroundResource(R.drawable.list_round_selector);
		listView.setDivider(getResources().getDrawable(R.drawable.list_line));// 分隔线
		listView.setDividerHeight(1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.main_dialog_item_layout,
		        R.id.mian_dialog_tv, corpTypes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CorpTypeOnItemClickListener());
		builder.setContentView(view);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// 屏蔽按键，必须选择企业类型
		dialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
			{
				// Consuming every key, Back included, together with disabling outside touches
				// makes the dialog closable only by picking an item.
				return true;
			}
		});
		dialog.show();
	}

	@SuppressLint("InflateParams")
	private void initView()
	{
		title = (TextView) findViewById(R.id.title);
		fragmentManager = getSupportFragmentManager();
		fragments = new ArrayList<Fragment>();
		fragments.add(FunFragment.newInstance(loginInfo));

		fragments.add(SysMessageFragment.newInstance(loginInfo));
		fragments.add(NoticeFragment.newInstance(loginInfo));
		// dbUpdateManager is still null here because initUpdateManager runs after initView in
		// onCreate.
		fragments.add(SettingFragment.newInstance(loginInfo, dbUpdateManager));
		pager = (ViewPager) findViewById(R.id.main_pager);
		temp_list = new ArrayList<TabEnum>();
		temp_list = TabEnum.getTabs();

		// Removal is by index on a list that has shrunk: remove(2) drops the original third tab,
		// then remove(3) drops what was the fifth, leaving original positions 0, 1, 3 (and any
		// past 4).
		temp_list.remove(2);
		temp_list.remove(3);
		adapter = new FragmentViewPagerAdapter(fragmentManager, fragments, temp_list, type);
		pager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		indicator = (TabPageIndicator) findViewById(R.id.main_indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{

				Log.i("position", position + "");
				// Position 3 is skipped, so temp_list.get(position) is only reached for indexes 0
				// to 2.
				if (position != 3)
				{
					title.setText(temp_list.get(position).getName());
					// The check reads TabEnum.getTabs(), the full unfiltered list, by pager
					// position, so the name compared can differ from the tab actually shown.
					if (loginInfo.getIsSanJi() != null && loginInfo.getIsSanJi().equals("0")
					        && TabEnum.getTabs().get(position).getName().equals("系统提醒") && isMsgShowToast)
					{
						Util.showToast(MainActivity.this, "此用户无法查看系统消息");
						isMsgShowToast = false;
					} else if (loginInfo.getIsSanJi() != null && loginInfo.getIsSanJi().equals("0")
					        && TabEnum.getTabs().get(position).getName().equals("公告通知") && isSysShowToast)
					{
						Util.showToast(MainActivity.this, "此用户无法查看公告通知");
						isSysShowToast = false;
					}
				}
			}
		});

		// Each recognised type selects a tab and sets Systype; types 1 and 4 both go to the third
		// tab, 2 and 5 to the second.
		if (type.equals("1"))
		{
			indicator.setCurrentItem(2);
			title.setText(temp_list.get(2).getName());
			Systype = "3";
		}
		if (type.equals("2"))
		{
			indicator.setCurrentItem(1);
			title.setText(temp_list.get(1).getName());
			Systype = "2";
		}
		if (type.equals("4"))
		{
			indicator.setCurrentItem(2);
			title.setText(temp_list.get(2).getName());
			Systype = "3";
		}
		if (type.equals("5"))
		{
			indicator.setCurrentItem(1);
			title.setText(temp_list.get(1).getName());
			Systype = "2";
		}
		if (type.equals("0"))
		{
			indicator.setCurrentItem(0);
			title.setText(temp_list.get(0).getName());
		}
	}

	/**
	 * 连按两次退出
	 */
	@Override
	public void onBackPressed()
	{
		// The first press, or one more than 2000 ms after the last, only shows a hint and starts
		// the window; a second press inside the window exits.
		if (System.currentTimeMillis() - exitTime > 2000)
		{

			Util.showToast(this, "再按一次退出");
			exitTime = System.currentTimeMillis();
		} else
		{
			boolean isServiceWorking = AppUtils.isServiceWorking(this, DBDownloadService.class);
			if (isServiceWorking)
			{
				// Exiting while DBDownloadService runs is deferred to the update manager's warning
				// dialog instead of finishing.
				dbUpdateManager.showWarningDialog(MainActivity.this);

			} else
			{
				AppManager.getAppManager().finishActivity(this);
			}

		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		isForeground = true;// 前台标志
		// 督查视频界面换走了视频消息的handler，回到主界面时交还给JgjcHandler
		HK_MainInit.getInstance().mSetUserHandler(jgjcHandler);
		if (dbUpdateManager != null)
		{
			dbUpdateManager.checkDBVersion();
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	@Override
	protected void onDestroy()
	{
		// 停止监管监察服务
		if (jgjcIntent != null)
		{
			stopService(jgjcIntent);
		}
		// 关闭视频监控
		HK_MainInit.getInstance().CloseMsg();
		// 注销网络广播
		SafetyApp.app.cloaseCheckNetBroadcast();
		AppManager.getAppManager().AppExit(getApplicationContext());
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		isForeground = false;
		super.onPause();

	}

	/**
	 * corpType保存
	 */
	private void saveCorpType(int position)
	{
		corpType = corpTypes[position];
		// commit() writes synchronously, so the value is on disk before the dialog closes.
		preferences.edit().putString("corpType", corpType).commit();
		if (dialog != null)
		{
			if (dialog.isShowing())
			{
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 1001 marks the first notice as read on the next load (bit 1); 1002 marks the
		// first news item read (bit 2).
		if (resultCode == RESULT_OK && requestCode == 1001)
		{
			type = "4";
			number = 1;
			bit = 1;
			initData(1);
		}
		if (resultCode == RESULT_OK && requestCode == 1002)
		{
			type = "5";
			number1 = 0;
			bit = 2;
			initData(1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setTitleNum_Sys(int num)
	{
		SafetyApp.numSys = num;
	}

	/**
	 * state is passed on to LoadSysMsg as refreshStat, which run() never reads; nothing happens
	 * offline or without loginInfo.
	 */
	private void initData(int state)
	{
		if (SafetyApp.netState)
		{
			if (loginInfo != null)
			{

				linkedHashMap = new LinkedHashMap<String, String>();
				linkedHashMap.put("corpId", loginInfo.getLoginCorpId());
				linkedHashMap.put("begDate", "");
				linkedHashMap.put("endDate", "");
				linkedHashMap.put("str_num", "1");

				LinkedHashMap<String, String> noticeParams = new LinkedHashMap<String, String>();
				noticeParams.put("corpId", loginInfo.getLoginCorpId());
				noticeParams.put("keyword", "");
				noticeParams.put("isRead", "");
				noticeParams.put("begDate", "");
				noticeParams.put("endDate", "");
				noticeParams.put("str_num", "1");

				new Thread(new LoadSysMsg(linkedHashMap, noticeParams, state)).start();
			}

		}
	}

	/**
	 * 系统提醒，上线通知 公告通知获取任务
	 */
	public class LoadSysMsg implements Runnable {
		private LinkedHashMap<String, String> linkedHashMap;
		private LinkedHashMap<String, String> noticeParams;
		private int refreshStat = 1;

		public LoadSysMsg(LinkedHashMap<String, String> linkedHashMap, LinkedHashMap<String, String> noticeParams,
		        int refreshStat)
		{
			this.refreshStat = refreshStat;
			this.linkedHashMap = linkedHashMap;
			this.noticeParams = noticeParams;
		}

		@Override
		public void run()
		{
			String result = null;
			try
			{
				result = NetUtil.getStringFromService(linkedHashMap, methodName);
				String noticeResult = NetUtil.getStringFromService(noticeParams, METHODNAME);
				// Only the first result is null-checked; a null or unparsable noticeResult lands in
				// the catch and no UI update is sent.
				if (result != null)
				{
					if (list != null)
					{
						list.clear();
					}
					list.addAll(JSONArray.parseArray(result, TbPhoneOaNewView.class));
					noticeUserViews.clear();
					noticeUserViews.addAll(JSONArray.parseArray(noticeResult, TbPhoneOaNoticeUserView.class));
					numSys = 0;
					if (bit == 2)
					{
						// bit is cleared only after use, so the read mark applies once; an empty
						// list throws and skips the update.
						list.get(0).setIsRead("1");
						bit = 0;
					}
					// 只判断是否存在未读消息
					if (list != null)
					{
						// Loop breaks at the first unread item, so numSys is 0 or 1, meaning "has
						// unread" rather than a count.
						for (int i = 0; i < list.size(); i++)
						{
							if (list.get(i).getIsRead().equals("0"))
							{
								numSys++;
								break;
							}
						}
					}
					SafetyApp.numSys = numSys;

					number++;
					numNtc = 0;
					if (bit == 1)
					{
						noticeUserViews.get(0).setIsRead("1");
						bit = 0;
					}
					if (noticeUserViews != null)
					{
						for (int i = 0; i < noticeUserViews.size(); i++)
						{
							if (noticeUserViews.get(i).getIsRead().equals("0"))
							{
								numNtc++;
								break;
							}
						}
					}
					SafetyApp.numNtc = numNtc;
					number1++;

					handler.sendEmptyMessage(1);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 1)
			{
				System.out.println(SafetyApp.numSys);
				// Starts from the full tab list each time; the unread flags decide which variant
				// of each tab survives: with unread system messages index 1 is dropped, otherwise
				// index 2, and the notice choice is applied to the already shortened list.
				temp_list1 = new ArrayList<TabEnum>();
				temp_list1 = TabEnum.getTabs();
				if (SafetyApp.numSys > 0)
				{
					temp_list1.remove(1);
				} else
				{
					temp_list1.remove(2);
				}
				if (SafetyApp.numNtc > 0)
				{
					temp_list1.remove(2);
				} else
				{
					temp_list1.remove(3);
				}

				fragmentManager = getSupportFragmentManager();

				// Replaces the adapter and listener built in initView so the tab titles reflect
				// the latest unread state.
				adapter = new FragmentViewPagerAdapter(fragmentManager, fragments, temp_list1, type);
				pager.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				indicator.setViewPager(pager);

				indicator.setOnPageChangeListener(new OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int state)
					{

					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
					{
					}

					@Override
					public void onPageSelected(int position)
					{

						title.setText((temp_list1.get(position)).getName());
						if (loginInfo.getLoginTip() != null && loginInfo.getLoginTip().equals("3")
						        && TabEnum.getTabs().get(position).getName().equals("系统提醒") && isMsgShowToast)
						{
							Util.showToast(MainActivity.this, "手机登录用户无法查看系统消息");
							isMsgShowToast = false;
						} else if (loginInfo.getLoginTip() != null && loginInfo.getLoginTip().equals("3")
						        && TabEnum.getTabs().get(position).getName().equals("公告通知") && isSysShowToast)
						{
							Util.showToast(MainActivity.this, "手机登录用户无法查看公告通知");
							isSysShowToast = false;
						}
					}
				});
				// Unlike initView, only types 0, 1 and 2 are handled here; 4 and 5 leave the
				// current page unchanged.
				if (type.equals("1"))
				{
					indicator.setCurrentItem(2);
					title.setText((temp_list1.get(2)).getName());
					Systype = "3";
				}
				if (type.equals("2"))
				{
					indicator.setCurrentItem(1);
					title.setText((temp_list1.get(1)).getName());
					Systype = "2";
				} else if (type.equals("0"))
				{
					indicator.setCurrentItem(0);
					title.setText((temp_list1.get(0)).getName());
				}

			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 设置企业类型clicklistener
	 */
	private class CorpTypeOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			saveCorpType(position);
		}
	}
}
