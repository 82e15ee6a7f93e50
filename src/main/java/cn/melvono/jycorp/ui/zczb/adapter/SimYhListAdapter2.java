/*
 * Adapts SimWclListBean hazard entries into numbered rows that show the description, a date and a
 * status label. After filling its own text, getView calls the caller-supplied
 * DetailViewHolderListener with the holder and position. The holder exposes the action TextViews
 * tv_gl, tv_zg, tv_ys and tv_delete publicly, so the caller can bind them. The listener passed to
 * the constructor must be non-null, because getView calls it for every row.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SimYhListAdapter2 extends BaseAdapter {

	private ArrayList<SimWclListBean> arrayList; // 数据源
	private Context context; // 上下文
	private LayoutInflater inflater; // 相当于Layoutinflater
	private DetailViewHolderListener mListener;

	public int getCount() {
		if (arrayList != null && !arrayList.isEmpty()) {
			return arrayList.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		if (arrayList != null && !arrayList.isEmpty()) {
			return arrayList.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list is kept by reference, so changes the caller makes to it show up after
	 * notifyDataSetChanged.
	 */
	public SimYhListAdapter2(final Context context,
			ArrayList<SimWclListBean> arrayList,
			final DetailViewHolderListener mListener) {
		this.context = context;
		this.arrayList = arrayList;
		this.mListener = mListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_simwcl, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Prefixing with "" forces the value into text before it is set.
		mHolder.tv_yninfo.setText("" + arrayList.get(position).getYhQk());

		// The pattern zero-pads month and day, so month 3 and day 5 print as 03月05日 after the
		// four-digit year.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		if (arrayList.get(position).getYhDate() != null) {
			mHolder.tv_time.setText(""
					+ sdf.format(arrayList.get(position).getYhDate()));
		}
		// The status is compared in string form, so a numeric or a string status both match. The
		// codes map as 0 待管理, 1 待整改, 2 待验收 and 3 已完成.
		if (("" + arrayList.get(position).getYhCorpStatus()).equals("0")) {
			mHolder.tv_yhtype.setText("待管理");
		} else if (("" + arrayList.get(position).getYhCorpStatus())
				.equals("1")) {
			mHolder.tv_yhtype.setText("待整改");
		} else if (("" + arrayList.get(position).getYhCorpStatus())
				.equals("2")) {
			mHolder.tv_yhtype.setText("待验收");
		} else if (("" + arrayList.get(position).getYhCorpStatus())
				.equals("3")) {
			mHolder.tv_yhtype.setText("已完成");
		}
		Log.i("??", "" + arrayList.get(position).getYhCorpStatus());
		// position is zero-based, so the first row reads 第1条 and the tenth reads 第10条.
		mHolder.tv_num.setText("第" + (position + 1) + "条");

		// The listener runs after all of the adapter's own text is set, so anything it changes on
		// the holder takes precedence for this row.
		mListener.setData(mHolder, position);

		return convertView;
	}

	/**
	 * The holder is built once per inflated row and looks up all eight views in its constructor.
	 */
	public class ViewHolder {

		public TextView tv_gl, tv_zg, tv_ys, tv_delete;
		TextView tv_time, tv_num, tv_yninfo, tv_yhtype;

		public ViewHolder(View convertView) {
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			tv_yninfo = (TextView) convertView.findViewById(R.id.tv_yninfo);
			tv_yhtype = (TextView) convertView.findViewById(R.id.tv_yhtype);
			tv_gl = (TextView) convertView.findViewById(R.id.tv_gl);
			tv_zg = (TextView) convertView.findViewById(R.id.tv_zg);
			tv_ys = (TextView) convertView.findViewById(R.id.tv_ys);
			tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
		}
	}

	/**
	 * The caller implements setData to bind the per-row action views using the position into the
	 * same list.
	 */
	public interface DetailViewHolderListener {
		void setData(final ViewHolder mHolder, final int position);
	}
}
