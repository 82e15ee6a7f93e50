package cn.melvono.jycorp.ui.zczb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

import java.util.ArrayList;

/**
 * 隐患详情列表的适配器。每行（zczb_detail_item）有四块：l1 名称和值，l2 单行文字，
 * l3 名称和图片列表，l6 名称和一张图片；显示哪一块、填什么由调用方在 setData 中决定。
 */
public class SimWclDetailAdapter<T> extends BaseAdapter {

	private Context context;
	private ArrayList<T> arrayList;
	private DetailViewHolderListener mListener;

	public SimWclDetailAdapter(Context context, ArrayList<T> arrayList,
			DetailViewHolderListener mListener) {
		this.context = context;
		this.arrayList = arrayList;
		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, and getItem then returns null.
		return arrayList != null && !arrayList.isEmpty() ? arrayList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return arrayList != null && !arrayList.isEmpty() ? arrayList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zczb_detail_item, null);
			// One holder per inflated row, kept in the tag and reused when the row is recycled.
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so setData must set the visibility and content of every block on each
		// call; otherwise whatever the previous row left stays visible.
		mListener.setData(mHolder, position);
		return convertView;
	}

	public static class ViewHolder {
		/** 名称和值 */
		public LinearLayout l1;
		/** 单行文字 */
		public LinearLayout l2;
		/** 名称和图片列表 */
		public LinearLayout l3;
		/** 名称和一张图片 */
		public LinearLayout l6;
		public TextView textView1, textView2, textView3, textView4, textView5;
		public Gallery gallery;
		public ImageView im_pic;

		public ViewHolder(View convertView) {
			l1 = (LinearLayout) convertView.findViewById(R.id.l1);
			l2 = (LinearLayout) convertView.findViewById(R.id.l2);
			l3 = (LinearLayout) convertView.findViewById(R.id.l3);
			l6 = (LinearLayout) convertView.findViewById(R.id.l6);
			textView1 = (TextView) convertView.findViewById(R.id.textView1);
			textView2 = (TextView) convertView.findViewById(R.id.textView2);
			textView3 = (TextView) convertView.findViewById(R.id.textView3);
			textView4 = (TextView) convertView.findViewById(R.id.textView4);
			textView5 = (TextView) convertView.findViewById(R.id.textView5);
			gallery = (Gallery) convertView.findViewById(R.id.gallery);
			im_pic = (ImageView) convertView.findViewById(R.id.im_pic);
		}
	}

	/**
	 * 由调用方为每一行选择显示的块并填写内容
	 */
	public interface DetailViewHolderListener {
		/**
		 * Called for every shown row, new or recycled; position indexes the list given to the
		 * constructor.
		 */
		void setData(ViewHolder mHolder, int position);
	}
}
