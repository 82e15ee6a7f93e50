/*
 * Shows a company's details in an expandable list fetched from the getCorpInfo service. onCreate
 * records corpId and the login tip, builds the handler, and starts a LoadCorpDetailTask thread if
 * the network flag is set. The task posts a loading message, then a success, empty or failure
 * message, which the handler turns into list or status-view changes. The edit button passes the
 * current details to CorpInfoChangeActivity, and the refresh button runs the fetch again.
 */
package cn.melvono.jycorp.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.newcorp.CorpInfoChangeActivity;
import cn.melvono.jycorp.ui.newcorp.adapter.CorpInfoListAdapter;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo1;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CorpInfoFragment extends Fragment implements
		ExpandableListView.OnGroupExpandListener, View.OnClickListener {

	private static final String method = "getCorpInfo";
	private TextView title;
	private ExpandableListView listView;
	private CorpInfoListAdapter adapter;
	private Button btnRefresh;
	private CustomHandler handler;
	private ArrayList<CorpInfoVo1> arrayList = new ArrayList<CorpInfoVo1>();
	private LinearLayout loadFailLayout, loadLayout;
	private LinkedHashMap<String, String> map;
	private Activity activity;
	private String corpId;
	/**
	 * Message code for an empty or null reply; it is separate from the -1 failure code, though
	 * both show the failure view.
	 */
	private final static int LOAD_CORPINFO_EMPTY = 403;
	private String loginTip;

	/**
	 * Runs on a background thread and touches only the handler, never the views.
	 */
	private class LoadCorpDetailTask implements Runnable {

		private LinkedHashMap<String, String> map;
		private String method;

		public LoadCorpDetailTask(String method,
				LinkedHashMap<String, String> map) {

			this.method = method;
			this.map = map;
		}

		@Override
		public void run() {
			List<CorpInfoVo1> corpInfoVos;
			String json = "";
			// The result message is obtained first and sent once at the end, after the separate
			// loading message, so the loading view is shown before the result.
			Message msg = handler.obtainMessage();

			try {

				// 通知界面显示加载中
				handler.sendEmptyMessage(-1111);
				json = NetUtil.getStringFromService(map, method);

				// A reply of "-2" from the server is handled as a failure.
				if (json != null && json.equals("-2")) {
					msg.what = -1;
				} else {
					// Parses the reply as a JSON array of CorpInfoVo1 with fastjson; a parse error
					// falls into the catch and ends as a failure.
					corpInfoVos = JSONArray.parseArray(json, CorpInfoVo1.class);

					if (corpInfoVos == null || corpInfoVos.isEmpty()) {
						msg.what = LOAD_CORPINFO_EMPTY;
					} else {

						msg.obj = corpInfoVos;

						msg.what = 1;
					}
				}

			} catch (Exception e) {
				// Any exception, from the network or from parsing, ends as code -1.
				e.printStackTrace();
				msg.what = -1;

			}

			handler.sendMessage(msg);

		}
	}

	private void initData() {

		// When netState is false nothing is requested, so the views keep their current state.
		if (SafetyApp.netState) {
			// A fresh map for each fetch, holding only corpId.
			map = new LinkedHashMap<String, String>();

			map.put("corpId", corpId);

			new Thread(new LoadCorpDetailTask(method, map)).start();
		} 
	}

	private void initHandler() {
		handler = new CustomHandler(activity) {
			public void handleMessage(Message msg) {

				switch (msg.what) {
				// 加载失败
				case -1:

					loadFailLayout.setVisibility(View.VISIBLE);
					loadLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					break;
				// 加载成功
				case 1:

					// A second refresh appends duplicates because the list is never cleared.
					arrayList.addAll((List<CorpInfoVo1>) msg.obj);
					adapter.notifyDataSetChanged();
					// The loop expands only group 0, so the first group opens if there is one;
					// onGroupExpand then collapses the rest.
					int count = listView.getCount();
					for (int i = 0; i < count; i++) {
						if (i == 0) {
							listView.expandGroup(i);
						}
					}

					if (listView.getVisibility() == View.GONE) {
						listView.setVisibility(View.VISIBLE);
					}

					if (loadLayout.getVisibility() == View.VISIBLE) {
						loadLayout.setVisibility(View.GONE);
					}

					if (loadFailLayout.getVisibility() == View.VISIBLE) {
						loadFailLayout.setVisibility(View.GONE);
					}
					break;

				// An empty reply shows the same failure view as -1, so the user can retry with
				// refresh.
				case LOAD_CORPINFO_EMPTY:

					loadFailLayout.setVisibility(View.VISIBLE);
					loadLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					break;

				// 加载中
				case -1111:

					loadLayout.setVisibility(View.VISIBLE);
					loadFailLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					break;

				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		corpId = getArguments().getString("corpId");
		// Kept only to pass on to CorpInfoChangeActivity.
		loginTip = getArguments().getString("LOGIN_TIP");

		initHandler();

		// Loading starts here, once per creation, and not in onCreateView.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_corpinfo, null);

		title = (TextView) view.findViewById(R.id.title);
		title.setText("企业信息");

		Button btnChange = (Button) view.findViewById(R.id.right_bt);
		btnChange.setVisibility(View.VISIBLE);
		btnChange.setText("修改");
		btnChange.setOnClickListener(this);

		loadFailLayout = (LinearLayout) view.findViewById(R.id.view_load_fail);
		loadLayout = (LinearLayout) view.findViewById(R.id.view_loading);

		btnRefresh = (Button) view.findViewById(R.id.refresh_bt);
		btnRefresh.setOnClickListener(this);

		listView = (ExpandableListView) view
				.findViewById(R.id.corpinfo_expListView);
		listView.setOnGroupExpandListener(this);

		// The adapter gets arrayList itself, the same list the handler appends to.
		adapter = new CorpInfoListAdapter(activity, arrayList);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// Accordion behavior: expanding one group collapses every other index up to
		// arrayList.size() - 1.
		for (int i = 0; i < arrayList.size(); i++) {
			if (groupPosition != i) {
				listView.collapseGroup(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_bt:

			initData();

			break;

		case R.id.right_bt:

			// The details are wrapped in a one-element outer list and sent under the key vaules.
			ArrayList<ArrayList<CorpInfoVo1>> list = new ArrayList<ArrayList<CorpInfoVo1>>();
			list.add(arrayList);
			Intent intent = new Intent(activity, CorpInfoChangeActivity.class);
			intent.putExtra("LOGIN_TIP", loginTip);
			intent.putExtra("corpId", corpId);
			intent.putExtra("vaules", list);
			// Started from the host activity with request code 2, so the result is delivered to
			// the activity's onActivityResult, not this fragment's.
			activity.startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}

}
