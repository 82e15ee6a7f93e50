/*
 * Shows a four-entry menu built from the LoginInfo passed in the launching intent, and starts the
 * screen for whichever entry is tapped, passing along the phone and corp ids. The scan entry opens
 * CaptureActivity, whose "result" string comes back through onActivityResult and opens
 * GzdcCheckObjInfoActivity for that object id. When a phone id is present, messaging is started
 * through HK_MainInit with an HkHandler bound to this activity.
 */
package cn.melvono.jycorp.ui.xgjc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.handler.HkHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.GdzcMainAdapter;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryActivity;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryPerListActivity;
import cn.melvono.jycorp.ui.xgjc.sanwei.GzdcSanWeiActivity;
import cn.melvono.jycorp.ui.xgjc.wclyh.GzdcWclYhActivity;
import cn.melvono.jycorp.utils.Util;

import com.pelderio.smartvideophonemsg.HK_MainInit;

import qrcode.CaptureActivity;

/**
 * 巡更检查首页
 */
public class GzdcMainActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
	private String corpId;
	private String phoneId;
	/**
	 * Any child activity that finishes with this result code makes onActivityResult reopen the
	 * scanner with request 11.
	 */
	public static int noBindCode=2;
	private ListView listView;
	private int [] images =null;
	private String [] titles =null;
	private GdzcMainAdapter adapter;
	private LoginInfo info;
	private String objId;
	HK_MainInit hk_MainInit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdcmain);
		// The caller must supply a LoginInfo under "loginInfo", since it is dereferenced at once
		// for the corp and phone ids.
		info = (LoginInfo)getIntent().getSerializableExtra("loginInfo");
		corpId = info.getLoginCorpId();
		phoneId = info.getLoginPhoneId();
		initViews();
		// With no phone id, neither hk_MainInit nor videoHandler is set here.
		if(phoneId!=null){
			 hk_MainInit = HK_MainInit.getInstance();
			 videoHandler = new HkHandler(hk_MainInit,this,phoneId);
			 hk_MainInit.StartMsg(activity, videoHandler, "");
		}
	}

	public void initViews(){
		setTitle("巡更检查");
		showReturnBtn(true);
		listView = (ListView)findViewById(R.id.public_listview);
		// images and titles are parallel arrays read by the adapter, so their orders must match;
		// the drawable ids also act as menu keys in onItemClick, so each must stay distinct.
		images = new int[] { R.drawable.gzdc_main_jc_selector,R.drawable.gzdc_main_wcl_selector, R.drawable.gzdc_main_lsjl_selector, R.drawable.gzdc_main_sw_selector};
		titles = new String[] {"开始检查", "未整改信息", " 巡更历史记录", "三违检查" };
		adapter = new GdzcMainAdapter(images, titles,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//扫描完返回
		if (resultCode == RESULT_OK) {
			// requestCode is not checked, so every child activity that returns RESULT_OK ends up
			// here; only a non-empty "result" extra leads to the object info screen.
			String result = data.getStringExtra("result");
			if(result!=null&&!"".equals(result)){
				try {
					objId = result;
					Intent intent = new Intent(GzdcMainActivity.this,GzdcCheckObjInfoActivity.class);
					intent.putExtra("objId" , objId);
					intent.putExtra("corpId", corpId);
					intent.putExtra("phoenId", phoneId);
					startActivityForResult(intent, 22);
				} catch (Exception e) {
					e.printStackTrace();
					Util.showToast(this, "二维码解析失败");
				}
			}else{
				Util.showToast(this, "未知二维码!");
			}
		}else if(resultCode == noBindCode){
			Intent intent = new Intent(this,CaptureActivity.class);
			intent.putExtra("phoenId", phoneId);
			startActivityForResult(intent, 11);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
		      // position indexes images, so the menu order decides the branch: for example,
		      // position 2 gives the lsjl selector and opens a history screen.
		      switch (images[position]) {
		
		 case R.drawable.gzdc_main_jc_selector:
				Intent intent = new Intent(GzdcMainActivity.this,CaptureActivity.class);
				intent.putExtra("phoenId", phoneId);
				startActivityForResult(intent, 11);
				break;
		 case R.drawable.gzdc_main_wcl_selector:
			 Intent intent1 = new Intent(GzdcMainActivity.this,GzdcWclYhActivity.class);
			 intent1.putExtra("phoenId", phoneId);
			 startActivityForResult(intent1,0);
			break;
		 case R.drawable.gzdc_main_lsjl_selector:
			 Intent intent2 =null;
			 // Only phone type "1" gets the per-corp list, which also receives corpId; other types
			 // open GzdcHistoryActivity with just the phone id.
			 if("1".equals(info.getPhoneType())){//类型为1时查看单位历史记录
				 intent2 = new Intent(GzdcMainActivity.this,GzdcHistoryPerListActivity.class);
				 intent2.putExtra("corpId", corpId);
			 }else{
				 intent2 = new Intent(GzdcMainActivity.this,GzdcHistoryActivity.class);
			 }
			 intent2.putExtra("phoenId", phoneId);
			 // History and three-violation screens use startActivity, so their results never reach
			 // onActivityResult.
			 startActivity(intent2);
			break;
		 case R.drawable.gzdc_main_sw_selector:
			 Intent intent3 = new Intent(GzdcMainActivity.this,GzdcSanWeiActivity.class);
			 intent3.putExtra("phoenId", phoneId);
			 intent3.putExtra("corpId", corpId);
			 startActivity(intent3);
			break;
		}
	
		
	}

}
