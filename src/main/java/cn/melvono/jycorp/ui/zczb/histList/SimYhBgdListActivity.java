/*
 * Shows the hazard change records for one month. onCreate reads corpId, month and hzdId from the
 * intent and builds the list with an empty-state image. It starts a LoadListFromService thread
 * only when the network flag is set and corpId is non-empty; otherwise it shows a toast. The
 * handler stops the progress dialog on any message but adds rows only for what 114 carrying a
 * non-empty list.
 */
package cn.melvono.jycorp.ui.zczb.histList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadListFromService;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.SimHisYhBgdListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 *  月份历史上报的隐患变更单列表
 *
 */
public class SimYhBgdListActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private ArrayList<TbZczbPhoneYh> arrayList = new ArrayList<TbZczbPhoneYh>();
	private SimHisYhBgdListAdapter adapter;
	private TextView title;
	/**
	 * Key passed to LoadListFromService to name the request.
	 */
	private static final String SIMHISBGDLIST = "simHisBgdList";
	private Long hzdId;
	private ImageView emptyView;
	private String  corpId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simhisbgdlist);
		
		// corpId is read before initData because initData uses it to decide whether to load at
		// all.
		corpId = getIntent().getStringExtra("corpId");
		
		initView();
		initData();
	}

	private void initView() {
		Intent intent = getIntent();
		// Defaults to -1 when the extra is missing, so the title then reads "-1月份历史上报记录".
		int month = intent.getIntExtra("month", -1);
		// hzdId also defaults to -1, and initData sends it as the text "-1".
		hzdId = intent.getLongExtra("hzdId", -1);

		title = (TextView) findViewById(R.id.title);
		title.setText(month + "月份历史上报记录");
		showReturnBtn(true);
		listView = (ListView) findViewById(R.id.public_listview);
		emptyView = (ImageView) findViewById(R.id.listview_entry);
		// The ImageView is shown whenever the adapter has no rows, including after a failed or
		// empty load.
		listView.setEmptyView(emptyView);
		adapter = new SimHisYhBgdListAdapter(arrayList, this);
		listView.setAdapter(adapter);
	}

	private CustomHandler handler = new CustomHandler(this) {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			switch (msg.what) {
			case 114:
				// msg.obj is cast without a check; a null or empty list leaves the rows untouched
				// and the empty view showing.
				ArrayList<TbZczbPhoneYh> tbZczbPhoneYhs = (ArrayList<TbZczbPhoneYh>) msg.obj;
				if (tbZczbPhoneYhs != null && !tbZczbPhoneYhs.isEmpty()) {
					arrayList.addAll(tbZczbPhoneYhs);
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};

	private void initData() {
		if (SafetyApp.netState && corpId != null && !"".equals(corpId)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("hzdId", String.valueOf(hzdId));
			// cYear is sent as a single space, not left out.
			params.put("cYear", " ");
			// Opened only on this branch; the handler's stopProgressDialog closes it when the
			// loader posts back.
			DialogUtils.startProgressDialog(this, "");
			new Thread(new LoadListFromService(params, handler,
					SIMHISBGDLIST)).start();
		} else {
			Util.showToast(this, "网络错误！请检查网络！");
		}
	}

	@Override
	public void onClick(View v) {
		// Defers to BaseActivity; this class handles no clicks of its own.
		super.onClick(v);
	}
}
