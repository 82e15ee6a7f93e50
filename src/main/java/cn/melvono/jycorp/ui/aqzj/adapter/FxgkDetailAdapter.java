package cn.melvono.jycorp.ui.aqzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;

import java.util.ArrayList;

/**
 * 较大危险因素详情的适配器：每行是"名称：值"或一行标题（aqzj_detail_item），
 * 显示哪一种由调用方在 setData 中决定。
 */
public class FxgkDetailAdapter<T> extends BaseAdapter {
	private Context context;
	private ArrayList<T> arrayList;
	private DetailViewHolderListener mListener;

	public FxgkDetailAdapter(Context context, ArrayList<T> arrayList,
			DetailViewHolderListener mListener) {
		super();
		this.context = context;
		this.arrayList = arrayList;
		this.mListener = mListener;
	}

	public static class ViewHolder {
		public TextView tv_key, tv_value, tv_maohao, tv_title;

		public ViewHolder(View mView) {
			tv_key = (TextView) mView.findViewById(R.id.tv_key);
			tv_value = (TextView) mView.findViewById(R.id.tv_value);
			tv_maohao = (TextView) mView.findViewById(R.id.tv_maohao);
			tv_title = (TextView) mView.findViewById(R.id.tv_title);
		}
	}

	/**
	 * 由调用方为每一行填写内容
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder mHolder, int position);
	}

	@Override
	public int getCount() {
		return arrayList != null && arrayList.isEmpty() == false ? arrayList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return arrayList != null && arrayList.isEmpty() == false ? arrayList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.aqzj_detail_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mListener.setData(mHolder, position);
		return convertView;
	}

}
