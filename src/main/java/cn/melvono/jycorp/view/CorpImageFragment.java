/*
 * Shows a company's pictures in a pull-to-refresh expandable list, loaded page by page from the
 * server. onCreate sets up the handler, the request map and corpId, and it has to run before
 * onCreateView. onCreateView builds the views, gives pics and the handler to the adapter, and
 * starts the first load. Each load runs a LoadImageInfoTask, and its results come back as handler
 * messages that update pics and switch between the loading, failure, empty and list views. Pulling
 * down, or returning from ImageChangeActivity, restarts at page 1 and replaces the list; pulling
 * up appends the next page.
 */
package cn.melvono.jycorp.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.LoadImageInfoTask;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.newcorp.ImageChangeActivity;
import cn.melvono.jycorp.ui.newcorp.adapter.CorpImageAdapter;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;
import cn.melvono.jycorp.utils.BitmapHelp;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CorpImageFragment extends Fragment implements
		ExpandableListView.OnGroupExpandListener {

	private LinearLayout loadFailLayout, loadLayout, iamgeAddLayout;
	private Button btnRefresh, btnAddImage, btnAdd;
	private TextView title;
	/**
	 * Passed to both the adapter and each LoadImageInfoTask, so both can post messages to it.
	 */
	private CustomHandler handler;
	private ExpandableListView listView;
	private CorpImageAdapter adapter;
	private PullToRefreshExpandableListView pullToRefreshExpandableListView;
	/**
	 * Request parameters, reused across loads; each loadData call overwrites the same two keys,
	 * corpId and str_num.
	 */
	private LinkedHashMap<String, String> map;
	private String corpId;
	private View view;
	private Activity activity;
	private final String METHODNAME = "corpPicListNew";
	/**
	 * Backing list given to the adapter; changes here show only after notifyDataSetChanged.
	 */
	private ArrayList<TbCorpPic> pics = new ArrayList<TbCorpPic>();
	/**
	 * Set before a restart from page 1. The next successful page clears pics before appending and
	 * then resets this flag, so the old pictures stay on screen until new ones arrive.
	 */
	private boolean isClear = false;
	/**
	 * Page number sent as str_num. It starts at 1, grows by one after each successful page, and is
	 * reset to 1 for a full reload.
	 */
	private int number = 1;

	private void initHandler() {
		handler = new CustomHandler(activity) {
			public void handleMessage(Message msg) {

				// Runs for every message whatever its code, so any result ends a progress dialog
				// that may be showing.
				DialogUtils.stopProgressDialog();
				switch (msg.what) {

				// 加载中
				case -1111:

					loadFailLayout.setVisibility(View.GONE);
					loadLayout.setVisibility(View.VISIBLE);
					break;

				// 加载成功
				case 114:
					// The page advances even when msg.obj is null. Example: the first load sends
					// str_num 1, success makes number 2, and the next pull-up sends 2.
					number++;
					// Clearing waits until fresh data has arrived. If pics is already empty the
					// flag is left set, which does nothing harmful since there is nothing to
					// clear.
					if (isClear && pics != null && !pics.isEmpty()) {
						pics.clear();
						isClear = false;
					}
					if (msg.obj != null) {
						pics.addAll((ArrayList<TbCorpPic>) msg.obj);
					}

					if (pullToRefreshExpandableListView.getVisibility() == View.GONE) {
						pullToRefreshExpandableListView
								.setVisibility(View.VISIBLE);
					}
					if (loadLayout.getVisibility() == View.VISIBLE) {
						loadLayout.setVisibility(View.GONE);
					}
					if (loadFailLayout.getVisibility() == View.VISIBLE) {
						loadFailLayout.setVisibility(View.GONE);
					}
					if (iamgeAddLayout.getVisibility() == View.VISIBLE) {
						iamgeAddLayout.setVisibility(View.GONE);
					}

					adapter.notifyDataSetChanged();
					// With fewer than 10 pictures held, only pull-from-end stays enabled and
					// pull-down is turned off. For example, 7 pictures after the first page leaves
					// just pull-up.
					if (pics.size() < 10) {
						pullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}
					// Ends the refresh animation started by the pull gesture.
					pullToRefreshExpandableListView.onRefreshComplete();

					break;
				// 没有图片
				case 121:

					iamgeAddLayout.setVisibility(View.VISIBLE);
					pullToRefreshExpandableListView.setVisibility(View.GONE);
					loadFailLayout.setVisibility(View.GONE);
					loadLayout.setVisibility(View.GONE);
					break;
				// 加载失败
				case 115:
					loadLayout.setVisibility(View.GONE);
					pullToRefreshExpandableListView.setVisibility(View.GONE);
					loadFailLayout.setVisibility(View.VISIBLE);
					break;

				// 删除失败
				case 118:
					Util.showToast(activity,"删除图片失败");
					break;

				// 删除成功
				case 117:
					// arg1 is used as the position of the deleted picture; remove(int) removes by
					// index, so it has to match the order of pics.
					pics.remove(msg.arg1);
					adapter.notifyDataSetChanged();

					// Deleting the last picture falls back to the add-image prompt instead of an
					// empty list.
					if (pics.isEmpty()) {
						iamgeAddLayout.setVisibility(View.VISIBLE);
						pullToRefreshExpandableListView.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.GONE);
						loadLayout.setVisibility(View.GONE);
					}

					break;
				// 没有更多数据
				case 148:
					loadLayout.setVisibility(View.GONE);
					pullToRefreshExpandableListView.onRefreshComplete();
					// Turns off both pull directions once the server reports no further pages.
					pullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
					break;
				// 网络超时
				case 120:
					Util.showToast(activity, "网络不给力!");
					break;
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// One bitmap loader, shared by the scroll listener and the adapter.
		BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(activity);
		BitmapHelp.initBitmapUtils(activity);
		view = inflater.inflate(R.layout.fragment_corpimage_layout, null);
		title = (TextView) view.findViewById(R.id.title);
		title.setText("企业风貌");

		btnAdd = (Button) view.findViewById(R.id.right_bt);
		btnAdd.setVisibility(View.VISIBLE);
		btnAdd.setText("添加");
		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ImageChangeActivity.class);
				intent.putExtra("corpId", corpId);
				// onActivityResult matches request code 3 and reloads from page 1.
				startActivityForResult(intent, 3);
			}
		});

		pullToRefreshExpandableListView = (PullToRefreshExpandableListView) view
				.findViewById(R.id.corpimage_expListView);
		listView = pullToRefreshExpandableListView.getRefreshableView();
		listView.setGroupIndicator(null);
		listView.setSelector(R.color.transparent);
		listView.setDivider(null);
		// Pauses image loading during a fling (third argument true) but not during ordinary
		// scrolling.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));

		loadFailLayout = (LinearLayout) view.findViewById(R.id.view_load_fail);
		loadLayout = (LinearLayout) view.findViewById(R.id.view_loading);
		iamgeAddLayout = (LinearLayout) view.findViewById(R.id.view_add_image);
		btnRefresh = (Button) view.findViewById(R.id.refresh_bt);
		btnAddImage = (Button) view.findViewById(R.id.image_add_bt);
		btnAddImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ImageChangeActivity.class);
				intent.putExtra("corpId", corpId);
				activity.startActivityForResult(intent, 3);
			}
		});

		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				loadData();
			}
		});

		// Both pull directions start enabled; the handler narrows this later depending on the
		// results.
		pullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Inverts whatever the library currently has set for scrolling while refreshing.
		pullToRefreshExpandableListView
				.setScrollingWhileRefreshingEnabled(!pullToRefreshExpandableListView
						.isScrollingWhileRefreshingEnabled());
		pullToRefreshExpandableListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {
						// Timestamp shown as the last-updated label for this pull.
						String label = DateUtils
								.formatDateTime(
										getActivity(),
										System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);
						// 更新显示的label
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// A pull from the start (down) drops the list and restarts at page 1; a
						// pull from the end (up) appends the next page.
						if (pullToRefreshExpandableListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
							// 下拉刷新
							isClear = true;
							number = 1;
							loadData();

						} else if (pullToRefreshExpandableListView
								.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
							// 上拉加载
							pullToRefreshExpandableListView
									.getLoadingLayoutProxy()
									.setLastUpdatedLabel(label);
							// Cancels any clear still pending from an earlier reload, so this page
							// is appended.
							isClear = false;
							loadData();
						}
					}
				});

		// The handler and map already exist here because onCreate ran initHandler first; the
		// adapter is given the pics list and that handler.
		adapter = new CorpImageAdapter(inflater, activity, pics, bitmapUtils,
				corpId, handler);
		listView.setAdapter(adapter);
		listView.setOnGroupExpandListener(this);
		// Initial load of page 1.
		loadData();
		return view;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The same keys are overwritten on each call, so the map carries only the current corpId
		// and page.
		map.put("corpId", corpId);
		map.put("str_num", String.valueOf(number));
		// Results come back only through the handler; this method changes no view itself.
		new LoadImageInfoTask(handler, map, METHODNAME).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Arguments holding corpId must be set before the fragment is created; without them
		// getArguments() returns null and this line throws.
		corpId = getArguments().getString("corpId");
		initHandler();
		// Created here so that loadData can use it from onCreateView onward.
		map = new LinkedHashMap<String, String>();
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// Accordion behavior: expanding one group collapses every other index from 0 to
		// pics.size() - 1.
		for (int i = 0; i < pics.size(); i++) {
			if (groupPosition != i) {
				listView.collapseGroup(i);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 triggers a full reload from page 1 for any result code, including cancel.
		if (requestCode == 3) {
			isClear = true;
			number = 1;
			loadData();
		}
	}
}
