/*
 * Lists the hazard records that belong to one patrol record, identified by the "hzdId" and "flags"
 * extras. The flag decides the adapter: "1" uses GzdcHistLookAdapter with no item taps, and any
 * other value, null included, uses GzdcHistLookSpAdapter, which is also given the handler, with
 * taps opening a detail screen. initData runs GzdcHistoryDetailData on a new thread, which calls
 * the "beginGetDetail" service with hzdid and flag, parses the reply as a JSON array of
 * TbGzdcYhView3, and posts message 114 with the rows. The handler appends them to the list that
 * both adapters share.
 */
package cn.melvono.jycorp.ui.xgjc.histList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcHistLookAdapter;
import cn.melvono.jycorp.ui.xgjc.adapter.GzdcHistLookSpAdapter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView3;
import cn.melvono.jycorp.ui.xgjc.wclyh.GzdcWclYhLookActivity;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 巡更管理模块 隐患历史记录 巡更任务详细记录
 */
public class GzdcHistoryDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private BaseAdapter adapter;

	/**
	 * Sent to the server as "flag" and also used to pick the adapter and the target screen for
	 * item taps.
	 */
	private String flags;/*隐患上报信息的flag，3是未处理隐患*/
	private Long hzdId;
	private ArrayList<TbGzdcYhView3> list = new ArrayList<TbGzdcYhView3>();

	private static final String FUN_TO = "beginGetDetail";

	private CustomHandler handler = new CustomHandler(this) {

		public void handleMessage(android.os.Message msg) {

			super.handleMessage(msg);

			// Only 114 is handled; the 115 and 121 codes from the loader leave the list unchanged
			// without any message to the user.
			switch (msg.what) {
			case 114:
				list.addAll((ArrayList<TbGzdcYhView3>) msg.obj);
				adapter.notifyDataSetChanged();
				break;

			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdchistorydetail);
		Intent intent = getIntent();
		flags = intent.getStringExtra("flags");
		// Defaults to -1 when the extra is missing; that value is then sent to the server as "-1".
		hzdId = intent.getLongExtra("hzdId", -1);
		initView();
		initData();
	}

	private void initView() {
		setTitle("隐患历史记录查询");
		showReturnBtn(true);

		listView = (ListView) findViewById(R.id.histlook_listview);

		// A null flag goes to the else branch, so it gets the clickable adapter.
		if (flags!=null && flags.equals("1")) {
			adapter = new GzdcHistLookAdapter(GzdcHistoryDetailActivity.this,
					list);
			listView.setAdapter(adapter);
		} else {
			adapter = new GzdcHistLookSpAdapter(list,
					GzdcHistoryDetailActivity.this, flags, handler);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}

	}

	void initData() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// The Long is turned into text by concatenation, for example 57 becomes "57".
		map.put("hzdid", hzdId + "");
		map.put("flag", flags);
		GzdcHistoryDetailData data = new GzdcHistoryDetailData(FUN_TO, map);
		new Thread(data).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Long yhId = list.get(position).getId();
		Intent intent = null;
		// Flag "3" opens the unprocessed-hazard viewer; every other flag opens
		// GzdcHisYhzgLookActivity. Both receive the id as a string under "yhId".
		if (flags != null && flags.equals("3")) {// 未处理隐患跳转至未处理隐患查看
			intent = new Intent(GzdcHistoryDetailActivity.this,
					GzdcWclYhLookActivity.class);
		} else {
			intent = new Intent(GzdcHistoryDetailActivity.this,
					GzdcHisYhzgLookActivity.class);

		}
		intent.putExtra("yhId", String.valueOf(yhId));
		startActivity(intent);
	}

	/**
	 * 拉网络请求数据接收响应
	 * 
	 */
	class GzdcHistoryDetailData implements Runnable {

		// 请求路径
		private String FUN_TO;
		// 请求参数
		private LinkedHashMap<String, String> map;

		public GzdcHistoryDetailData(String FUN_TO,
				LinkedHashMap<String, String> map) {
			this.FUN_TO = FUN_TO;
			this.map = map;
		}

		@Override
		public void run() {

			Message message = handler.obtainMessage();
			String json;
			try {
				json = NetUtil.getStringFromService(map, FUN_TO);
				// A null reply or the literal "-1" counts as failure.
				if (json==null || json.equals("-1")) {// 失败
					message.what = 115;
				} else {
					ArrayList<TbGzdcYhView3> arrayList = (ArrayList<TbGzdcYhView3>) JSONArray
							.parseArray(json, TbGzdcYhView3.class);
					// Results are appended (114, in the handler), so each call to initData adds
					// to the rows already shown.
					message.obj = arrayList;
					if (arrayList != null && !arrayList.isEmpty()) {
						message.what = 114;
					} else {
						// An empty array gives 121, which the handler does not act on.
						message.what = 121;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Network or parse errors also end as 115, so the screen simply stays as it was.
				message.what = 115;
			}

			handler.sendMessage(message);

		}

	}

}
