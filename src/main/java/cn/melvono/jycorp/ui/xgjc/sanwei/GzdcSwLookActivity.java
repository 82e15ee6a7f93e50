/*
 * Shows the phone's submitted violation reports as a paged pull-to-refresh list. initData sends
 * phoneId and the current pageNum to sanWeiList on a background thread. A reply of "0" means no
 * rows, "1" means an error, and anything else is parsed as a JSON array. The handler appends the
 * rows to list, which the adapter holds, and toggles the pull gestures, so list changes only on
 * the main thread.
 */
package cn.melvono.jycorp.ui.xgjc.sanwei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.adapter.LookSwListadatpter;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcSanWeiView;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description: 三违上报记录查看
 * 
 */
public class GzdcSwLookActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

	private XListView xListView;
	private LookSwListadatpter adater;
	private String phoneId;
	private ArrayList<TbGzdcSanWeiView> list = new ArrayList<TbGzdcSanWeiView>();
	/**
	 * One-based page sent as pageNum; refresh resets it to 1, and load-more adds one before
	 * requesting.
	 */
	private int pagerNumber = 1;
	/**
	 * Becomes true at the first load-more, so an empty reply after that reads as the end of the
	 * list rather than as no records.
	 */
	private boolean isFirst;
	private static final String methodName="sanWeiList";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gzdc_swlook);
		phoneId=getIntent().getStringExtra("phoneId");
		initView();
		initData();
	}

	private void initView() {
		setTitle("三违上报记录查看");
		showReturnBtn(true);
		xListView = (XListView) findViewById(R.id.xlistview);
		xListView.setEmptyView(findViewById(R.id.xlistview_empty));
		xListView.setXListViewListener(this);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		adater = new LookSwListadatpter(this,list);
		xListView.setAdapter(adater);
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		 //手机标识
		map.put("phoneId", phoneId);
		map.put("pageNum",pagerNumber+"");
		DialogUtils.startProgressDialog(this, "数据加载中...");
			new Thread(new LoadGzdcSanWeiRunnable(map )).start();
	}
	
	class LoadGzdcSanWeiRunnable implements Runnable {
		private LinkedHashMap<String, String> map;

		public LoadGzdcSanWeiRunnable(LinkedHashMap<String, String> map) {
			super();
			this.map = map;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String json = NetUtil.getStringFromService(map, methodName);
				// Reply codes: "0" gives 121, "1" gives 115, and any other text is parsed as rows
				// and gives 114.
				if (json != null && "0".equals(json)) {
					msg.what = 121;
				}else if (json != null && "1".equals(json)) {
					msg.what = 115;
				}else{
				List<TbGzdcSanWeiView> tmepList = JSONArray.parseArray(json, TbGzdcSanWeiView.class);

					// Appended in the handler (114), just before the adapter is notified; a null
					// result throws here (115).
					msg.obj = new ArrayList<TbGzdcSanWeiView>(tmepList);
					msg.what = 114;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			handler.sendMessage(msg);
		}

	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}
	@Override
	public void onRefresh() {
		pagerNumber=1;
		// Rows are cleared and the adapter is notified before the request, so page 1 replaces the
		// list rather than extending it.
		list.clear();
		adater.notifyDataSetChanged();
		xListView.setPullLoadEnable(true);
		initData();
	}

	@Override
	public void onLoadMore() {
		isFirst = true;
		// Example: after page 1, pageNum 2 is sent and its rows are appended to the existing ones.
		pagerNumber++;
		initData();
	}

	private Handler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			DialogUtils.stopProgressDialog();
			// Both pull indicators stop on every reply, whatever its code.
			onLoad();
			super.handleMessage(msg);
			switch (msg.what) {
			case 121:
				// With no rows on the first page, refresh is disabled too; in both cases load-more
				// stops.
				if (isFirst) {
					Util.showToast(GzdcSwLookActivity.this, "已加载至最后一条");
				} else {
					Util.showToast(GzdcSwLookActivity.this, "暂无相关上报的三违记录");
					xListView.setPullRefreshEnable(false);
				}
				xListView.setPullLoadEnable(false);
				break;
			case 115:
				// An error disables both gestures, and only those gestures call initData again
				// after onCreate.
				xListView.setPullLoadEnable(false);
				xListView.setPullRefreshEnable(false);
				break;
			case 114:
				list.addAll((List<TbGzdcSanWeiView>) msg.obj);
				// Fewer than a page (10 rows) in all: nothing more to load.
				if (list.size() < 10) {
					xListView.setPullLoadEnable(false);
				}
				adater.notifyDataSetChanged();
				break;

			}

		}

	};

}
