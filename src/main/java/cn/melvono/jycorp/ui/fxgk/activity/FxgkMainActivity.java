/*
 * Shows the risk-control menu with three entries and loads the data its first entry needs.
 * onCreate starts a thread that asks the toZc service about the logged-in company and hands the
 * reply to the handler, which keeps it in toZc. Picking the first entry fetches trainList on
 * another thread. The handler then opens FxgkOneMinuteActivity for a result, passing toZc and
 * corpId, or opens KsgkActivity if handling the reply throws. The other two entries open
 * WclgkActivity or LsjlActivity with corpId.
 */
package cn.melvono.jycorp.ui.fxgk.activity;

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
import cn.melvono.jycorp.ui.zczb.bean.TbPerJobTrain;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;

public class FxgkMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ZczbMainAdapter adapter;
	/**
	 * Request code used when the one-minute screen is started for a result.
	 */
	private static final int BACK_NEW_YH = 10011;
	private LoginInfo info;
	private String corpId;
	private Button return_bt;
	private int[] images = null;
	private String[] titles = null;
	/**
	 * Reply of the toZc call. If that call fails, only a stack trace is printed, so this stays
	 * empty and is passed on as it is.
	 */
	private String toZc = "";
	String result2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fxgk_main);
		 	/***异步操作**/
		Log.i("loginCorpDeptMf", ""+SafetyApp.getUserInfo().getLoginCorpDeptMf());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("corpId", ""+SafetyApp.getLoginCropId());
				try {
					// result is written before the message is posted, so case 0 of the handler
					// copies the filled value.
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		initViews();
	}
	
	public void initViews(){
		// Expects a LoginInfo under the key loginInfo in the starting intent. corpId comes from
		// it, while the service calls here use SafetyApp.getLoginCropId() instead.
		info = (LoginInfo) getIntent().getSerializableExtra("loginInfo");
		corpId = info.getLoginCorpId();
		setTitle("风险管控");
		return_bt = (Button) findViewById(R.id.left_bt);
		return_bt.setVisibility(View.VISIBLE);
		return_bt.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.public_listview);
				
		// images and titles are parallel arrays, so entry n uses images[n] and titles[n].
		// onItemClick keys on the drawable id, so any reordering must keep both arrays aligned.
		images = new int[] {R.drawable.zczb_new,R.drawable.zczb_wclyh,R.drawable.zczb_lssb};
		titles = new String[] {"开始管控","未处理隐患","历史记录"};
		adapter = new ZczbMainAdapter(images, titles, FxgkMainActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	// 管控学习监听查询方法
	private static String method_name = "toZc";
	private static String method_name2 = "trainList";
	String result;
	private CustomHandler handler = new CustomHandler(FxgkMainActivity.this) {
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				DialogUtils.stopProgressDialog();// 成功取出数据 停止查找
				toZc = result;
				break;
			case 8:
				Log.i("result", "" + result);
				Intent intent = new Intent();
				try {
					// Any exception from parsing result2 or reading the list's size lands in the
					// catch below, which opens KsgkActivity instead of the one-minute screen.
					List<TbPerJobTrain> arrayList = JSONArray.parseArray(
							result2, TbPerJobTrain.class);
					int size = arrayList.size(); // 集合长度
					
						// Once parsing succeeds, the one-minute screen opens whatever the list
						// size is.
						intent.setClass(FxgkMainActivity.this, FxgkOneMinuteActivity.class);
						intent.putExtra("toZc", toZc);
						intent.putExtra("corpId", corpId);
						FxgkMainActivity.this.startActivityForResult(intent, BACK_NEW_YH);
					
					
				} catch (Exception e) {
					Intent ksgkIntent = new Intent(FxgkMainActivity.this,
							KsgkActivity.class);
					FxgkMainActivity.this.startActivity(ksgkIntent);
					e.printStackTrace();
				}
				break;
			case 114:
				List list = (List) msg.obj;
				
				break;
			}
		};
	};

	private void getData2() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				// The key here is cropId, unlike corpId in the toZc request.
				map.put("cropId", ""+SafetyApp.getLoginCropId());
				try {
					// result2 is set before what 8 is posted. A failure posts nothing, so the tap
					// then has no visible effect.
					result2 = NetUtil.getStringFromService(map, method_name2);
					message.what = 8;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		Intent intent = new Intent(); 
		 // Switches on the drawable id at the tapped position, not on the position itself.
		 switch (images[positon]) {

		case R.drawable.zczb_new:// 开始管控
			getData2();
			break;
		case R.drawable.zczb_wclyh:
			intent.setClass(FxgkMainActivity.this, WclgkActivity.class);
			intent.putExtra("corpId", corpId);
			FxgkMainActivity.this.startActivity(intent);
			break;
		case R.drawable.zczb_lssb:// 历史记录
			intent.setClass(FxgkMainActivity.this, LsjlActivity.class);
			intent.putExtra("corpId", corpId);
			FxgkMainActivity.this.startActivity(intent);
			break;
		}
	}

}
