/*
 * Lists the logged-in user's departments and gives each row three buttons that open the hazard
 * history. A background thread sends the company id and department id from SafetyApp to the
 * service and stores the reply in the result field. The handler, on the main thread, parses that
 * reply into department rows. The adapter calls setData for each row it binds, and each button
 * starts SimHisListActivity2 with that row's id and a view type: yhAdd, yhZg or yhYs.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimHisListAllAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbCorpDeptVo;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐患上报-历史上报
 * 
 */
public class SimHisListAllActivity extends BaseActivity implements
		SimHisListAllAdapter.DetailViewHolderListener {
	/**
	 * Service method name used for the department list request.
	 */
	private static String method_name = "yhpcqd_zcjlList";
	private ListView zczn_list;
	private SimHisListAllAdapter mAdapter;
	private ArrayList<TbCorpDeptVo> dataList = new ArrayList<TbCorpDeptVo>();
	String result;

	private CustomHandler handler = new CustomHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the dialog from getData closes on both success and
			// failure.
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:

				Log.i("result", "" + result);

				// A parse failure is caught with no toast, so the list just stays as it was.
				try {
					ArrayList<TbCorpDeptVo> tb = (ArrayList<TbCorpDeptVo>) JSONArray
							.parseArray(result, TbCorpDeptVo.class);
					// Appends to the list the adapter holds; getData runs only from onCreate, so
					// rows are added once.
					dataList.addAll(tb);
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

				break;

			case 1:
				Toast.makeText(SimHisListAllActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simwcl_listall);

		initView();
		initData();
	}

	private void getData() {
		DialogUtils.startProgressDialog(this, "加载中...请稍后!");
		new Thread(new Runnable() {
			public void run() {
				Message message = new Message();
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("corpId", "" + SafetyApp.getLoginCropId());
				params.put("corpDeptId", ""
						+ SafetyApp.getUserInfo().getLoginCorpDeptId());
				try {
					result = NetUtil
							.getStringFromService(params, method_name);
					message.what = 0;
					// The message goes out after result is set, which lets the handler read the
					// field safely on the main thread.
					handler.sendMessage(message);
					Log.i("1", "" + SafetyApp.getLoginCropId());//公司id
					Log.i("2", "" + SafetyApp.getUserInfo().getLoginCorpDeptId());//部門id
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);

				}
			}

		}).start();
	}

	private void initView() {
		setTitle("历史上报");

		showReturnBtn(true);
		zczn_list = (ListView) findViewById(R.id.zczn_list);
		mAdapter = new SimHisListAllAdapter(this, dataList, this);
		zczn_list.setAdapter(mAdapter);

	}

	private void initData() {
		getData();
	}

	@Override
	public void setData(SimHisListAllAdapter.viewholder viewHolder, final int position) {
		viewHolder.tv_hisall_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SimHisListAllActivity.this,
						SimHisListActivity2.class);
				// The id extra and the lookType extra are read by SimHisListActivity2 as
				// corpDeptId and lookType in its request.
				i.putExtra("lookType", "yhAdd");
				i.putExtra("id", "" + dataList.get(position).getId());
				startActivity(i);
			}
		});
		viewHolder.tv_hisall_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SimHisListAllActivity.this,
						SimHisListActivity2.class);
				i.putExtra("lookType", "yhZg");
				i.putExtra("id", "" + dataList.get(position).getId());
				startActivity(i);
			}
		});
		viewHolder.tv_hisall_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SimHisListAllActivity.this,
						SimHisListActivity2.class);
				i.putExtra("lookType", "yhYs");
				i.putExtra("id", "" + dataList.get(position).getId());
				startActivity(i);
			}
		});
	}

}
