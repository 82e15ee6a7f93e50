package cn.melvono.jycorp.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.adapter.SysMessageListViewAdapter;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.sysmessage.SysMessageDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * fragment:系统消息
 */
public final class SysMessageFragment extends Fragment {
	private  NotificationManager notiManager;
	private Activity activity;
	private Handler handler;
	private PullToRefreshListView listView;
	private static final int REFRESH_STATE = 1; // 下拉刷新
	private static final int LASTLOAD_STATE = 2; // 最后加载更多条消息
	private final String methodName="oaNewsList";
	private String loginTip;
	private List<TbPhoneOaNewView> list=new ArrayList<TbPhoneOaNewView>();
	private LoginInfo info;
	private SysMessageListViewAdapter adapter;
	/**
	 * This static field is shared by every instance of the fragment.
	 */
	public static int type=0;
	private int number=1;
	private int numSys=0;
	private LinkedHashMap<String, String> linkedHashMap;
	public static SysMessageFragment newInstance(LoginInfo loginInfo) {
		SysMessageFragment pageFragment = new SysMessageFragment();
		pageFragment.info = loginInfo;
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = getActivity();
		// A fragment the system makes again after its activity was recreated has only what it saved.
		if (bundle != null) {
			info = (LoginInfo) bundle.getSerializable("loginInfo");
		}
		// Without login info, the tip falls back to "0", unlike NoticeFragment, which uses an
		// empty string.
		loginTip = info != null ? info.getLoginTip(): "0" ;
	}

	private void initHandler() {
		handler = new CustomHandler(activity) {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 114:
					listView.onRefreshComplete();
					list.clear();
					list.addAll((List<TbPhoneOaNewView>) msg.obj);
					adapter.notifyDataSetChanged();
					if(MainActivity.Systype.equals("2"))
					{
						MainActivity.Systype="0";
						Intent intent = new Intent(getActivity(), SysMessageDetailActivity.class);
						intent.putExtra("phoneOaNoticeUser", (Serializable) list.get(0));
						// The first message is marked read before its detail screen opens, so the
						// list already shows it as read.
						list.get(0).setIsRead("1");
						adapter.notifyDataSetChanged();
						getActivity().startActivity(intent);
					}
					break;
				case 116:
					listView.onRefreshComplete();
					listView.setOnLastItemVisibleListener(null);					
					// Status 116 stops both pull directions and the load-more trigger; from then
					// on, only a new view re-enables loading.
					listView.setMode(PullToRefreshBase.Mode.DISABLED);
					break;
				}
				
			}
		};
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return getView(inflater);
	}

	private View getView(LayoutInflater inflater) {
		View view;
		view = inflater.inflate(R.layout.fragment_sysmsg_layout, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.sysmsg_refresh_list);
		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						Intent intent = new Intent(getActivity(), SysMessageDetailActivity.class);
						// The pull-to-refresh header takes position 0 in the inner ListView, so
						// row positions are shifted by one to index the data list.
						list.get(position-1).setIsRead("1");
						adapter.notifyDataSetChanged();
						intent.putExtra("phoneOaNoticeUser", (Serializable) list.get(position-1));
						getActivity().startActivityForResult(intent, 1002);
					}
			
		});
		
		// 透明选择器
		listView.getRefreshableView().setSelector(
				new ColorDrawable(0));
		ImageView emptyView = (ImageView) view.findViewById(R.id.sysmsg_refresh_empty_iv);
		listView.setEmptyView(emptyView);
		// The adapter, handler and first load are set up only when isSanJi is non-null and not
		// "0"; otherwise, the list stays empty and the handler stays null.
		if(info.getIsSanJi()!=null)
		{
			if(!info.getIsSanJi().equals("0"))
			{
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				listView.setOnRefreshListener(new SysMsgOnRefreshListener());
				listView.setOnLastItemVisibleListener(new SysMsgOnLastItemVisibleListener());
				adapter = new SysMessageListViewAdapter(activity, list);
				listView.setAdapter(adapter);
				initHandler();
				initData(REFRESH_STATE);
			}
			
		}

		
		return view;
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("loginInfo", info);
	}

	private class SysMsgOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Pulling down restarts at page 1; the new list then holds only this page, because
			// the flag is REFRESH_STATE.
			number=1;
			initData(REFRESH_STATE);
		}

	}

	/**
	 * 最后加载更多条消息监听器
	 *
	 */
	private class SysMsgOnLastItemVisibleListener implements
			PullToRefreshBase.OnLastItemVisibleListener {

		@Override
		public void onLastItemVisible() {
			// Reaching the end requests page number with LASTLOAD_STATE, so results are appended.
			initData(LASTLOAD_STATE);
		}

	}

	private void initData(int flag) {
		if (SafetyApp.netState) {
			if(info!=null)
			{
				linkedHashMap=new LinkedHashMap<String, String>();
				linkedHashMap.put("corpId", info.getLoginCorpId());
				linkedHashMap.put("begDate", "");
				linkedHashMap.put("endDate", "");
				linkedHashMap.put("str_num",String.valueOf(number) );
				linkedHashMap.put("corpDeptId", SafetyApp.getUserInfo().getLoginCorpDeptId());
				Thread thread = new Thread(new LoadSysMsg(linkedHashMap, flag));
				thread.start();

			}
			
		}
	}
	public interface setNum_Sys {
		public void setTitleNum_Sys(int num);
			}

	public setNum_Sys listener;
	@Override
	public void onAttach(Activity activity)
	{  
	    super.onAttach(activity);
	    try {
	    	// A host activity that does not implement setNum_Sys leaves listener null, and the
	    	// worker's setTitleNum_Sys call then throws.
	    	listener=(setNum_Sys)activity;
	    	
		} catch (Exception e) {}
	}
	
	public class LoadSysMsg implements Runnable {

		private int refreshStat;
		private LinkedHashMap<String, String> linkedHashMap;

		public LoadSysMsg(LinkedHashMap<String, String> linkedHashMap, int refreshStat) {
			this.refreshStat = refreshStat;
			this.linkedHashMap = linkedHashMap;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			// The adapter's list, until a page arrives: the page goes into a copy, which message
			// 114 hands to the handler to put into the adapter's list.
			List<TbPhoneOaNewView> list = SysMessageFragment.this.list;
			try {
				String resultJson = NetUtil.getStringFromService(linkedHashMap, methodName);
				if (resultJson != null) {
					if ("1".equals(resultJson)) {
						msg.what = 115;
					} else if ("2".equals(resultJson)) {
						msg.what = 116;
					} else if ("3".equals(resultJson)) {
							msg.what = 121;
					} else {
						list = new ArrayList<TbPhoneOaNewView>(list);
						// Only a pull-down refresh replaces the list; a load-more keeps the
						// earlier pages.
						if (refreshStat == REFRESH_STATE && list != null) {
							list.clear();
						}
						list.addAll(JSONArray.parseArray(resultJson,TbPhoneOaNewView.class));
						msg.obj = list;
						msg.what = 114;
						number++;
						int unread=0;
						for(int i=0;i<list.size();i++)
						{
							TbPhoneOaNewView view=list.get(i);
							if(view.getIsRead().equals("0"))
							{
								unread++;
								break;
							}
						}
						// 没有未读消息时取消通知栏提醒
						if(unread==0)
						{
							notiManager=(NotificationManager)getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
							notiManager.cancel(11111111);
						}
						
						System.out.println(number);
					}
				} else {
					msg.what = 121;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 115;
			}
			if(list!=null)
			{
				for(int i=0;i<list.size();i++)
				{
					TbPhoneOaNewView newView=list.get(i);
					if(newView.getIsRead().equals("0"))
					{
						// numSys is never reset and goes up by at most one per load whenever any
						// unread message exists, so the badge count grows with each load rather
						// than counting unread messages.
						numSys++;
						break;
					}
				}
			}
			
			listener.setTitleNum_Sys(numSys);
			// The message is sent only after the title callback; the handler changes the
			// adapter's list just before it notifies the adapter.
			handler.sendMessage(msg);

		}
	}
}
