/*
 * Main self-inspection menu showing three rows: start check, unhandled hazards and history. On
 * creation it fetches the toZc flag for the login company in the background. Tapping start check
 * makes a second background call for the training list. The handler then opens the new-check
 * screen if that list parses to a non-null list, or otherwise one of two list screens chosen by
 * toZc. Replies pass through the fields result, result2 and toZc, which worker threads write and
 * the handler reads, so toZc is only set once message 0 has been handled.
 */
package cn.melvono.jycorp.ui.zczb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ZczbMainAdapter;
import cn.melvono.jycorp.ui.zczb.backList.SimBackListActivity;
import cn.melvono.jycorp.ui.zczb.bean.TbPerJobTrain;
import cn.melvono.jycorp.ui.zczb.histList.SimHisListAllActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.SimZczbNewActivity2;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity2;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimWclListActivity2;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;

/**
 *  自查自报主页面
 */

public class SimZczbMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	/**
	 * Login data from the launching Intent; its corp id is passed to every child screen this menu
	 * opens.
	 */
	private LoginInfo info;
	/** 通用标题栏---主页按钮 */
	private Button return_bt;
	
	/** 列表样式的listview */
	private ListView listView;
	/** 适配器 */
	private ZczbMainAdapter adapter;
	/** 图标 */
	private int[] images = null;
	/** 标题 */
	private String[] titles = null;
	/** toZc 接口返回值 */
	String result;
	/** trainList 接口返回值 */
	String result2;
	private static String method_name = "toZc";
	private static String method_name2= "trainList" ;
	private String corpId;
	/**
	 * Request code for the new-check screen; the same value returned as the result code restarts
	 * this menu.
	 */
	private static final int BACK_NEW_YH = 10011;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zczb_main);
		Log.i("loginCorpDeptMf", ""+SafetyApp.getUserInfo().getLoginCorpDeptMf());
		initViews();
		
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		// The toZc reply is stored in a field and read later by the handler; on an exception
		// message 128 closes the dialog and shows the network toast.
		new Thread(new Runnable()
		{
			public void run()
			{
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// Sent under the key "corpId", whereas getData2 uses "cropId".
				map.put("corpId", SafetyApp.getLoginCropId()+"");
				
				try
				{
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(128);
				}
			}
		}).start();
		
	}
	
	/**
	 * 初始化 视图
	 */
	public void initViews(){
		
			// Precondition: the caller must put a LoginInfo under "loginInfo", or getLoginCorpId
			// throws a NullPointerException.
			info = (LoginInfo) this.getIntent().getSerializableExtra("loginInfo");
			corpId = info.getLoginCorpId();
		//设置title
		setTitle("自查自报");
		return_bt = (Button) findViewById(R.id.left_bt);
		return_bt.setVisibility(View.VISIBLE);
		return_bt.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.public_listview);
		
		// images and titles are parallel arrays that together make row i, and onItemClick
		// dispatches on the icon, so each row opens the screen tied to its icon.
		images = new int []{
				R.drawable.zczb_new,
				R.drawable.zczb_wclyh,
				R.drawable.zczb_lssb
		};
		
		titles = new String[]{
				"开始检查",
				"未处理隐患",
				"历史上报",
		};
		adapter = new ZczbMainAdapter(images,titles,this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
	}

	 /** listview item的点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		//通过intent跳到不同的页面
		Intent intent = new Intent();
		switch(images[position]){
		case R.drawable.zczb_new:
			//自查自报
			getData2();
			
			break;
		case R.drawable.zczb_wclyh://未处理隐患
			//进入未处理隐患列表
			intent.setClass(this, SimWclListActivity2.class);
			intent.putExtra("corpId",corpId);
			startActivity(intent);			
			break;
		
		case R.drawable.zczb_lssb:
			//历史上报
			intent.setClass(this, SimHisListAllActivity.class);
			intent.putExtra("corpId",corpId);
			startActivity(intent);	
			break;
		case R.drawable.zczb_yhzc:
			//隐患整改
			intent.setClass(this, SimHisListAllActivity.class);
			intent.putExtra("corpId",corpId);
			startActivity(intent);	
			break;
		case R.drawable.zczb_back:
			intent.setClass(this, SimBackListActivity.class);
			intent.putExtra("corpId",corpId);
			startActivity(intent);	
			break;
		}
	}
	
	/** 点击事件 */
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		v.getId();
	}
	
	//网络请求connection
		private void getData2(){
			new Thread(new Runnable() {
				public void run() {
					Message message = new Message();
					LinkedHashMap<String,String> map = new LinkedHashMap<String, String>();
					// The training-list call sends the company id under the key "cropId".
					map.put("cropId", SafetyApp.getLoginCropId()+"");
					try{
					result2 = NetUtil.getStringFromService(map,method_name2);
					message.what = 8;
					handler.sendMessage(message);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
			
		}
		
	/**
	 * Starts empty, so until message 0 is handled neither the "0" nor the "1" fallback branch
	 * matches and nothing opens.
	 */
	private String toZc = "";
	
	/** 子线程更新的Handler */
	private CustomHandler handler = new CustomHandler(this)
	{
		public void handleMessage(Message msg)
		{	
			// Closes the startup dialog for every message, not only for message 0.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch(msg.what)
			{
			case 0:
				DialogUtils.stopProgressDialog();
				toZc = result;
				break;
			case 8:
				Log.i("result", "" + result);
				Intent intent = new Intent();
			try{
				// If fastjson yields null for a null or empty reply, the size call throws and
				// control moves to the fallback below.
				List<TbPerJobTrain> olist = JSONArray.parseArray(result2, TbPerJobTrain.class);
				// 列表为空时在此抛出异常，转入下面的列表页面
				olist.size();
				intent.setClass(SimZczbMainActivity.this, SimZczbNewActivity2.class);
				intent.putExtra("toZc", toZc);
				intent.putExtra("corpId",corpId);
				startActivityForResult(intent,BACK_NEW_YH);
		
			}catch(Exception e){
				
					// Example: toZc "0" opens ZczbListActivity and toZc "1" opens
					// ZczbListActivity2; onBackPressed then closes this menu behind the new
					// screen.
					if(toZc.equals("0")){
						Intent i1 = new Intent(SimZczbMainActivity.this, ZczbListActivity.class);
						startActivity(i1);
						onBackPressed();
					}else if(toZc.equals("1")){
						Intent i1 = new Intent(SimZczbMainActivity.this, ZczbListActivity2.class);
						startActivity(i1);
						onBackPressed();
					}
				e.printStackTrace();
			}
				break;
			case 114:
				List<String> returnList = (List<String>)msg.obj;
				
				break;
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode = " + requestCode + " resultCode = " + resultCode);
		// When the new-check screen returns BACK_NEW_YH, a fresh instance of this menu is started
		// on top, and this instance is not finished.
		if (requestCode==BACK_NEW_YH && resultCode==BACK_NEW_YH) {
			Intent intent2 = new Intent();
			intent2.setClass(SimZczbMainActivity.this, SimZczbMainActivity.class);
			startActivity(intent2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
