/*
 * Builds the settings screen from three two-row lists, each drawn by SttingListAdapter from
 * parallel title and icon arrays. One click listener class serves all three lists: it tells them
 * apart by the list view's id and then by row position. Depending on the row it opens the
 * password, about or feedback screens, starts the video registration UI, or asks DBUpdateManager
 * to check the data version. The hosting activity is cached in onCreate and used for every launch.
 */
package cn.melvono.jycorp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import aqpt.offlinedata.update.DBUpdateManager;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.ui.about.AboutActivity;
import cn.melvono.jycorp.ui.about.FeedBackActivity;
import cn.melvono.jycorp.ui.setting.PasswordActivity;

import com.pelderio.smartvideophonemsg.HK_MainInit;

/**
 * 设置fragment
 */
public class SettingFragment extends Fragment {

	/**
	 * Set in onCreate; every launch in the click listener goes through it, so clicks are handled
	 * only after onCreate.
	 */
	private Activity activity ;
	private LoginInfo loginInfo;
	
	/**
	 * Stores loginInfo, which the password row passes on to its screen.
	 */
	public static SettingFragment newInstance(LoginInfo loginInfo,DBUpdateManager dbUpdateManager) {
		SettingFragment pageFragment = new SettingFragment();
		pageFragment.loginInfo = loginInfo;
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated against container with attachToRoot false, so the fragment manager adds the
		// view itself.
		View view = inflater.inflate(R.layout.activity_setting, container,
				false);
		
		/**
		 * 功能
		 */
		ListView functionListView = (ListView) view
				.findViewById(R.id.setting_list_function);
		// Row order in each title array must match the position cases in
		// SettingOnItemClickListener, and icons needs one entry per title.
		functionListView.setOnItemClickListener(new SettingOnItemClickListener());
		SttingListAdapter functionAdapter = new SttingListAdapter(getActivity(),
				new String[] { "\u89c6\u9891\u6ce8\u518c", "\u5bc6\u7801\u4fee\u6539" },
				new int[] { R.drawable.setting_ic_video, R.drawable.setting_ic_psw });
		functionListView.setAdapter(functionAdapter);
		
		/**
		 * 可用更新
		 */
		ListView updateListView = (ListView) view
				.findViewById(R.id.setting_list_update);
		SttingListAdapter updateAdapter = new SttingListAdapter(getActivity(),
				new String[] { "\u8f6f\u4ef6\u66f4\u65b0", "\u6570\u636e\u66f4\u65b0" },
				new int[] { R.drawable.setting_ic_abotus, R.drawable.setting_ic_update });
		updateListView.setOnItemClickListener(new SettingOnItemClickListener());
		updateListView.setAdapter(updateAdapter);
		
		/**
		 * 帮助
		 */
		ListView helpListview = (ListView) view
				.findViewById(R.id.setting_list_help);
		helpListview.setOnItemClickListener(new SettingOnItemClickListener());
		SttingListAdapter helpAdapter = new SttingListAdapter(getActivity(),
				new String[] { "\u5173\u4e8e\u6211\u4eec", "\u610f\u89c1\u53cd\u9988" },
				new int[] { R.drawable.setting_ic_about, R.drawable.setting_ic_feedback });
		helpListview.setAdapter(helpAdapter);
		return view;
	}
	
	class SettingOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// All three lists share this listener type, so the list's resource id picks the group
			// and position picks the row.
			switch (parent.getId()) {
			case R.id.setting_list_function:
				switch (position) {
				case 0://视频注册
					try {
						// Errors from the video registration call are printed and swallowed, so
						// the settings screen stays open.
						HK_MainInit.getInstance().mStartUserRegUI(activity);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i("--------", "------");
					break;
				case 1:// 密码修改
					Intent intent = new Intent(activity,
							PasswordActivity.class);
					// The password screen receives the login info as the extra "loginInfo".
					intent.putExtra("loginInfo", loginInfo);
					activity.startActivity(intent);
					break;
				}
				break;
			case R.id.setting_list_update:
				switch (position) {
				case 0://软件更新：暂无操作
					if (SafetyApp.netState) {
					}	
					break;
				case 1:// 数据更新
					if (SafetyApp.netState) {
						 // Runs only with a connection; offline, this click does nothing.
						 DBUpdateManager.getInstance().checkDBVersion();
					}
					break;
				}
				break;
			case R.id.setting_list_help:
				switch (position) {
				case 0://关于我们
					Intent intent = new Intent(activity,
							AboutActivity.class);
					activity.startActivity(intent);
					break;
				case 1:// 意见反馈
					Intent intent1 = new Intent(activity,
							FeedBackActivity.class);
					activity.startActivity(intent1);
					break;
				}
				break;
			}
		}

	}

	/**
	 * Draws a fixed list from parallel arrays: titles[i] and icons[i] form row i, and getItem
	 * returns the title.
	 */
	private class SttingListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private String[] titles;
		private int[] icons;

		public SttingListAdapter(Context context, String[] titles, int[] icons) {
			this.inflater = LayoutInflater.from(getActivity());
			this.titles = titles;
			this.icons = icons;
		}

		@Override
		public int getCount() {
			// The row count is the number of titles, so icons must be at least that long or
			// getView fails on the missing index.
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.setting_list_item, null);
			TextView tv = (TextView) view.findViewById(R.id.setting_item_tv);
			ImageView iv = (ImageView) view.findViewById(R.id.setting_item_iv);
			// icons[position] must be a drawable resource id, and getActivity() needs the fragment
			// attached.
			iv.setImageDrawable(getActivity().getResources().getDrawable(
					icons[position]));
			tv.setText(titles[position]);
			// The background follows the row's place: a single row gets the rounded shape;
			// otherwise the first row gets the top shape, the last the bottom shape and any
			// between the rect shape, e.g. with three titles positions 0, 1, 2 get top, rect,
			// bottom.
			if (titles.length == 1) {
				setBackgroundDrawable(view, R.drawable.list_round_selector);
			} else if (titles.length == 2) {
				if (position == 0) {
					setBackgroundDrawable(view, R.drawable.list_top_selector);
				} else if (position == titles.length - 1) {
					setBackgroundDrawable(view,
							R.drawable.list_bottom_selector);
				}
			} else {
				if (position == 0) {
					setBackgroundDrawable(view, R.drawable.list_top_selector);
				} else if (position == titles.length - 1) {
					setBackgroundDrawable(view,
							R.drawable.list_bottom_selector);
				} else {
					setBackgroundDrawable(view,
							R.drawable.list_rect_selector);
				}
			}
			return view;
		}

		private void setBackgroundDrawable(View view, int resID) {
			// Uses the fragment's getResources, which also needs the fragment attached.
			view.setBackgroundDrawable(getResources().getDrawable(resID));
		}

	}

	/**
	 * Adds nothing to the saved state beyond what Fragment saves itself.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
