package cn.melvono.jycorp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.DeleteMsgTask;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.notice.NoticeDetailActivity;
import cn.melvono.jycorp.utils.DialogUtils;

import java.util.ArrayList;

/**
 * 公告列表：每条公告为一组（标题、时间、紧急程度、是否已读），展开后的子项为"查看"和"删除"。
 * 查看打开公告详情（请求码1001，由主界面处理返回）；删除请求服务器删除，
 * 成功后handler收到123（arg1为该条的位置）并从列表中移除。
 */
public class NoticeListViewAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<TbPhoneOaNoticeUserView> list;
	private CustomHandler handler;

	public NoticeListViewAdapter(Context context, LayoutInflater inflater,
			ArrayList<TbPhoneOaNoticeUserView> list, CustomHandler handler) {
		this.context = context;
		this.inflater = inflater;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// 以公告的编号为组的编号：删除一条后，展开状态跟着原来的公告走
		Long id = list.get(groupPosition).getId();
		return id != null ? id : groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_list_group_item, parent, false);
		}
		TbPhoneOaNoticeUserView notice = list.get(groupPosition);
		((TextView) convertView.findViewById(R.id.notice_group_title)).setText(notice.getNoticeTitle());
		((TextView) convertView.findViewById(R.id.notice_group_time)).setText(notice.getNoticeTime());
		TextView exigence = (TextView) convertView.findViewById(R.id.notice_group_exigence);
		if ("1".equals(notice.getIsExigence())) {
			exigence.setText("紧急");
			exigence.setTextColor(Color.RED);
		} else {
			exigence.setText("普通");
			exigence.setTextColor(Color.GRAY);
		}
		TextView read = (TextView) convertView.findViewById(R.id.notice_group_read);
		if ("0".equals(notice.getIsRead())) {
			read.setText("未读");
			read.setTextColor(Color.RED);
		} else {
			read.setText("已读");
			read.setTextColor(Color.GRAY);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_list_child_item, parent, false);
		}
		Button openBt = (Button) convertView.findViewById(R.id.notice_child_open);
		Button deleteBt = (Button) convertView.findViewById(R.id.notice_child_delete);
		openBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 查看公告详情
				Intent intent = new Intent(context, NoticeDetailActivity.class);
				intent.putExtra("phoneOaNoticeUser", list.get(groupPosition));
				((Activity) context).startActivityForResult(intent, 1001);
			}
		});
		deleteBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除公告
				DialogUtils.startProgressDialog(context, "删除中...");
				new DeleteMsgTask(handler, String.valueOf(list.get(groupPosition).getId()),
						groupPosition).start();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
