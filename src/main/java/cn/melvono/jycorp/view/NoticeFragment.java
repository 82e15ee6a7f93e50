/*
 * Shows the company's notices in an expandable list and keeps that list filled from the server.
 * onResume empties the list and, unless isSanJi is "0", initData builds the request and starts a
 * loadDataFromNet thread. That thread turns the reply into a message code and, on success, a new
 * list, and sends it through handler. Apart from onResume clearing it, noticeUserViews, the list
 * the adapter reads, changes only in handleMessage, which may also open the first notice at once.
 * Only one group stays expanded at a time.
 */
package cn.melvono.jycorp.view;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.adapter.NoticeListViewAdapter;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.notice.NoticeDetailActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * fragment:公告
 */
public final class NoticeFragment extends Fragment {

	private View view;
	private ExpandableListView listView;
	private NoticeListViewAdapter adapter;
	private CustomHandler handler;
	private String loginTip;
	/**
	 * Passed to the adapter as its data, so rows are changed here and notifyDataSetChanged then
	 * redraws the list.
	 */
	private ArrayList<TbPhoneOaNoticeUserView> noticeUserViews = new ArrayList<TbPhoneOaNoticeUserView>();
	private LoginInfo loginInfo;
	private static final String METHODNAME = "noticeList";
	private NotificationManager notiManager;
	/**
	 * Sent as str_num; onResume resets it to 1 before each request and every reply parsed into
	 * notices adds one.
	 */
	private int number;
	/**
	 * loginInfo goes straight into the field, not into the arguments bundle; onSaveInstanceState
	 * keeps it across recreation.
	 */
	public static NoticeFragment newInstance(LoginInfo info) {
		NoticeFragment pageFragment = new NoticeFragment();
		pageFragment.loginInfo = info;
		return pageFragment;
	}

	@Override
	
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A fragment the system makes again after its activity was recreated has only what it saved.
		if (bundle != null) {
			loginInfo = (LoginInfo) bundle.getSerializable("loginInfo");
		}
		// Falls back to an empty string when there is no login info, so loginTip is never null.
		loginTip = loginInfo != null ? loginInfo.getLoginTip() : "";
	}

	private void initHandler() {
		handler = new CustomHandler(getActivity()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DialogUtils.stopProgressDialog();
				// Every message first passes through CustomHandler's handleMessage and closes the
				// progress dialog; only codes 114 (new list) and 123 (row removal) change the list
				// here.
				switch (msg.what) {
				case 114:
					noticeUserViews.clear();
					noticeUserViews.addAll((ArrayList<TbPhoneOaNoticeUserView>) msg.obj);
					adapter.notifyDataSetChanged();
					if(noticeUserViews!=null)
					{
						int unread=0;
						for(int i=0;i<noticeUserViews.size();i++)
						{
							TbPhoneOaNoticeUserView noticeUserView=noticeUserViews.get(i);
							if(noticeUserView.getIsRead().equals("0"))
							{
								unread++;
								break;
							}
						}
					}
					// MainActivity.type is static, so this reads and clears a flag shared with
					// that activity; it must be non-null for equals.
					if(MainActivity.type.equals("1") && !noticeUserViews.isEmpty())
					{
						Intent intent = new Intent(getActivity(),NoticeDetailActivity.class);
						// When MainActivity.type is "1", the first notice is opened right after
						// loading and type is reset to "0", so this happens once per request that
						// brings a notice.
						intent.putExtra("phoneOaNoticeUser", (Serializable) noticeUserViews.get(0));
						// Started from the activity, so the result with request code 1001 arrives
						// in the activity's onActivityResult, not in this fragment's.
						getActivity().startActivityForResult(intent, 1001);
						MainActivity.type="0";
					}
					break;
				case 123:
					if(noticeUserViews!=null)
					{
						// arg1 is a row index; remove(int) throws if it is outside the list, e.g.
						// arg1 of 3 on a list of 3 rows.
						noticeUserViews.remove(msg.arg1);
					}
					adapter.notifyDataSetChanged();
					break;
				}

			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the first inflated view when the system asks again, so the handler, adapter and
		// list are built once per fragment instance and then reused.
		if (view == null) {
			initHandler();
			initView(inflater);
		}
		return view;
	}

	private void initView(LayoutInflater inflater) {
		// Inflated without a parent, so layout parameters on the layout's root are not applied.
		view = inflater.inflate(R.layout.fragment_notice_layout, null);
		listView = (ExpandableListView) view.findViewById(R.id.public_ExpandableListView);
		listView.setEmptyView(view.findViewById(R.id.public_eList_emptyView));
		listView.setOnGroupExpandListener(new NoticeOnGroupClickListener());
		// The adapter gets this handler and the same list object, not a copy.
		adapter = new NoticeListViewAdapter(getActivity(),inflater, noticeUserViews,handler);
		listView.setAdapter(adapter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("loginInfo", loginInfo);
	}

	/**
	 * Expanding group n collapses every other index from 0 to size-1, so at most one notice is
	 * open.
	 */
	class NoticeOnGroupClickListener implements ExpandableListView.OnGroupExpandListener {

		@Override
		public void onGroupExpand(int groupPosition) {
			for (int i = 0; i < noticeUserViews.size(); i++) {
				if (groupPosition != i) {
					listView.collapseGroup(i);
				}
			}

		}

	}

	/**
	 * 请求公告列表
	 */
	private void initData(String keyWord, String isRead, String begDate,String endDate) {

		// With no connection nothing is sent and only a toast is shown.
		if (SafetyApp.netState) {
			LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
			// loginInfo must be set through newInstance, or saved by a fragment recreated from
			// it; a fragment created any other way has a null loginInfo and fails here.
			linkedHashMap.put("corpId", loginInfo.getLoginCorpId());
			linkedHashMap.put("keyword", keyWord);
			linkedHashMap.put("isRead", isRead);
			linkedHashMap.put("begDate", begDate);
			linkedHashMap.put("endDate", endDate);
			linkedHashMap.put("str_num",String.valueOf(number) );
			Thread thread = new Thread(new loadDataFromNet(linkedHashMap));
			thread.start();
		} else {
			Util.showToast(getActivity(), "网络未连接!请检查网络!");
		}
		 

	}
	/**
	 * Runs on its own thread: it fetches the list, maps the reply to a message code and sends
	 * exactly one message back through handler.
	 */
	class loadDataFromNet implements Runnable {

		/**
		 * 获取数据
		 */
		private LinkedHashMap<String, String> linkedHashMap;
		public loadDataFromNet(LinkedHashMap<String, String> linkedHashMap) {
			this.linkedHashMap = linkedHashMap;

		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			try {
				String resultJson = NetUtil.getStringFromService(linkedHashMap,METHODNAME);
				// Reply codes: "1" gives 115, "2" gives 116, "3" or no reply gives 121; anything
				// else is parsed as a JSON array of notices and gives 114.
				if (resultJson != null) {
					if ("1".equals(resultJson)) {
						msg.what = 115;
					} else if ("2".equals(resultJson)) {
						msg.what = 116;
					} else if ("3".equals(resultJson)) {
						msg.what = 121;

					} else {
						// Rows are appended to a copy of the list the adapter shows; message 114
						// hands the copy to the handler, which puts it into that list just before
						// it notifies the adapter.
						ArrayList<TbPhoneOaNoticeUserView> noticeUserViews = new ArrayList<TbPhoneOaNoticeUserView>(NoticeFragment.this.noticeUserViews);
						noticeUserViews.addAll(JSONArray.parseArray(resultJson,TbPhoneOaNoticeUserView.class));
						msg.obj = noticeUserViews;
						msg.what = 114;
						// The loop stops at the first notice whose isRead is "0", so unread ends
						// as 0 or 1, and 0 means no notice in the list is unread.
						int unread=0;
						for(int i=0;i<noticeUserViews.size();i++)
						{
							TbPhoneOaNoticeUserView noticeUserView=noticeUserViews.get(i);
							if(noticeUserView.getIsRead().equals("0"))
							{
								unread++;
								break;
							}
						}
						// 没有未读公告时取消通知栏提醒
						if(unread==0)
						{
							notiManager=(NotificationManager)getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
							// Removes the shown notification with this id, if there is one.
							notiManager.cancel(11111111);
						}
						// Counts a loaded reply; onResume sets the counter back to 1.
						number++;
					}
				} else {
					msg.what = 121;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, a JSON parse error included, is reported with the same code 115
				// as the reply "1".
				msg.what = 115;
			}
			// Sent on every path, so handleMessage always runs and closes the progress dialog.
			handler.sendMessage(msg);

		}
	}

	@Override
	public void onResume() {
		Log.e("onResume", "onResume");
		super.onResume();
		// Clearing first hides old rows and stops the reply from being added onto them, because
		// loadDataFromNet copies whatever is in this list.
		noticeUserViews.clear();
		adapter.notifyDataSetChanged();
		number=1;
		// isSanJi 为 "0" 时不请求数据
		if (!loginInfo.getIsSanJi().equals("0")) {
			initData("", "", "", "");
		}
	}

}
