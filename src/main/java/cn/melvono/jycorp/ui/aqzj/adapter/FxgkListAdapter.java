/*
 * Shows risk-point records as list rows built from item_aqzj, keeping each row's views in a
 * ViewHolder stored as the row's tag so recycled rows skip the lookups. For each row it sets the
 * name and the responsible person's name. It turns a numeric period code into a period label. It
 * computes a risk level from three parsed scores and colours it by band. After those fields are
 * set, getView passes the holder and position to the listener given at construction, so the caller
 * can fill or wire the remaining views.
 */
package cn.melvono.jycorp.ui.aqzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.aqzj.bean.FxgkBean;

import java.util.ArrayList;

public class FxgkListAdapter extends BaseAdapter {
	private Context context;
	private DetailViewHolderListener mListener;
	private ArrayList<FxgkBean> arrayList;
	private LayoutInflater inflater;

	public FxgkListAdapter(Context context, ArrayList<FxgkBean> arrayList,
			DetailViewHolderListener mListener) {
		super();
		this.context = context;
		this.arrayList = arrayList;
		this.mListener = mListener;
	}

	/**
	 * Holds the looked-up row views; the level, see and delete views are public so the listener
	 * can reach them.
	 */
	public class ViewHolder {
		TextView tv_name, tv_zrr, tv_zq;
		public TextView tv_level, tv_see, tv_delete;
		public TextView tv_ys;

		public ViewHolder(View mView) {
			tv_name = (TextView) mView.findViewById(R.id.tv_name);
			tv_zrr = (TextView) mView.findViewById(R.id.tv_zrr);
			tv_zq = (TextView) mView.findViewById(R.id.tv_zq);
			tv_level = (TextView) mView.findViewById(R.id.tv_level);
			tv_see = (TextView) mView.findViewById(R.id.tv_see);
			tv_delete = (TextView) mView.findViewById(R.id.tv_delete);
		}

	}

	/**
	 * Called at the end of every getView, after the adapter's own fields are set, so anything it
	 * sets takes precedence.
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder mHolder, int position);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return arrayList != null && arrayList.isEmpty() == false ? arrayList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Gives null for a null or empty list; otherwise the position is not range-checked here.
		return arrayList != null && arrayList.isEmpty() == false ? arrayList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is attached as the tag.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_aqzj, null);
			mHolder=new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else {
			mHolder=(ViewHolder)convertView.getTag();
		}
		// Concatenating with an empty string always yields text, even when the value is null.
		mHolder.tv_name.setText("" + arrayList.get(position).getRiskPointName());
		mHolder.tv_zrr.setText("" + arrayList.get(position).getDeptZrrName());
		// Cleared first because a recycled row may still show the previous record's period.
		mHolder.tv_zq.setText("");
		if (arrayList.get(position).getInfoZcPeriod()!=null) {
			// A non-numeric period is treated as an unknown code; codes outside 1 to 6 leave the
			// period text blank.
			int iZq;
			try {
				iZq=Integer.parseInt("" + arrayList.get(position).getInfoZcPeriod());
			} catch (NumberFormatException e) {
				iZq=0;
			}
			switch (iZq) {
			case 1: mHolder.tv_zq.setText("天");break;
			case 2: mHolder.tv_zq.setText("周");break;
			case 3: mHolder.tv_zq.setText("月");break;
			case 4: mHolder.tv_zq.setText("季度");break;
			case 5: mHolder.tv_zq.setText("半年");break;
			case 6: mHolder.tv_zq.setText("年");break;
			}
		}
		// The level is the product L×E×C; for example 3×6×7=126 falls in 70–160 and shows general
		// risk in yellow. Products under 70 show low risk in blue. A missing or non-numeric score
		// makes parseDouble throw, and the catch sets only the text.
		final Double iL,iE,iC,allFen;
		try {
			iL=Double.parseDouble("" + arrayList.get(position).getLfen());
			iE=Double.parseDouble("" + arrayList.get(position).getEfen());
			iC=Double.parseDouble("" + arrayList.get(position).getCfen());
			allFen=iL*iE*iC;
			if (allFen<20) {
				mHolder.tv_level.setText("低风险");	
				mHolder.tv_level.setTextColor(context.getResources().getColor(R.color.blue));
			}else if (allFen>=20 && allFen<70) {
				mHolder.tv_level.setText("低风险");
				mHolder.tv_level.setTextColor(context.getResources().getColor(R.color.blue));
			}else if (allFen>=70 && allFen<160) {
				mHolder.tv_level.setText("一般风险");
				mHolder.tv_level.setTextColor(context.getResources().getColor(R.color.yellow));
			}else if (allFen>=160 && allFen<320) {
				mHolder.tv_level.setText("较大风险");
				mHolder.tv_level.setTextColor(context.getResources().getColor(R.color.orange));
			}else if (allFen>=320){
				mHolder.tv_level.setText("重大风险");	
				mHolder.tv_level.setTextColor(context.getResources().getColor(R.color.red));
			}
		} catch (Exception e) {
			mHolder.tv_level.setText("暂无等级");
		}
		
		// The listener runs last, after every field above is filled.
		mListener.setData(mHolder,position);
		return convertView;
	}

}
