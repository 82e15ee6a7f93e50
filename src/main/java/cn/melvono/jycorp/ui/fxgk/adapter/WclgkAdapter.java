/*
 * Shows TbRiskYh records in item_wcl_main rows with the situation text, a found-on date, a status
 * label and, for two statuses, a deadline that turns red once it has passed. getView reuses a
 * tagged ViewHolder, fills the row from the item at that position and then calls the
 * DetailViewHolderListener. Status is compared as text. "0" and "3" hide the deadline layout, "1"
 * shows the rectification deadline from getYhZgTime and "2" shows the acceptance deadline from
 * getYhYsTime. A null list and an empty list both give a count of zero.
 */
package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WclgkAdapter extends BaseAdapter{
	private ArrayList<TbRiskYh> arrayList;
	private Context context;
	private LayoutInflater inflater;
	private DetailViewHolderListener mListener;

	/**
	 * Callback that receives each filled row holder and its position.
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder holder,int position);
	}	

    public WclgkAdapter(Context context, ArrayList<TbRiskYh> arrayList,DetailViewHolderListener mListener) {  	
        this.context = context;
        this.arrayList=arrayList;
        this.mListener = mListener;
    }

	public class ViewHolder {
		TextView tv_time,tv_yninfo,tv_yhtype,tv_ysqx;
		TextView title;
		public LinearLayout layout_ysqx;
		public TextView tv_gl,tv_zg,tv_ys;
		public ViewHolder(View convertView) {
			tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			tv_yninfo=(TextView) convertView.findViewById(R.id.tv_yninfo);
			tv_yhtype=(TextView) convertView.findViewById(R.id.tv_yhtype);
			tv_ysqx=(TextView) convertView.findViewById(R.id.tv_ysqx);
			title=(TextView) convertView.findViewById(R.id.title);
			layout_ysqx=(LinearLayout) convertView.findViewById(R.id.layout_ysqx);
			tv_gl=(TextView) convertView.findViewById(R.id.tv_gl);
			tv_zg=(TextView) convertView.findViewById(R.id.tv_zg);
			tv_ys=(TextView) convertView.findViewById(R.id.tv_ys);
		}
	}

	@Override
	public int getCount() {
		return (arrayList == null || arrayList.isEmpty()) ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		  return (arrayList == null || arrayList.isEmpty()) ? null : arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns milliseconds since the epoch. Callers test the date for null first, because getTime
	 * on null throws.
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder =null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wcl_main, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag(); 
		}	
		
		// A null situation shows as the text "null".
		mHolder.tv_yninfo.setText(""+arrayList.get(position).getYhQk());
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Read once per row, so the deadline test compares against one fixed instant.
		long timecurrentTimeMillis=System.currentTimeMillis();
		if(arrayList.get(position).getYhFxTime()!=null){
			// The found-on time is text holding epoch milliseconds, so it must parse as a long or
			// parseLong throws. format then accepts the resulting Long as a Number; for example,
			// "0" formats the epoch start.
			Long time=Long.parseLong(arrayList.get(position).getYhFxTime());
			mHolder.tv_time.setText(""+ sdf.format(time));
		}else{
			mHolder.tv_time.setText("无");
		}
				
		if((""+arrayList.get(position).getYhCorpStatus()).equals("0")){
			mHolder.tv_yhtype.setText("待管理");
			// Hiding the layout keeps a recycled row from showing an earlier deadline.
			mHolder.layout_ysqx.setVisibility(View.GONE);
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("1")){
			mHolder.tv_yhtype.setText("待整改");
			mHolder.layout_ysqx.setVisibility(View.VISIBLE);
			mHolder.title.setText("整改期限");
			// The colour is reset to grey first, so a recycled row that was red does not stay red.
			mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
			if(arrayList.get(position).getYhZgTime()!=null){
				mHolder.tv_ysqx.setText(""+ sdf.format(arrayList.get(position).getYhZgTime()));
				// Both values are epoch milliseconds. A deadline of 1000 against a now of 2000 is
				// past, so it shows red.
				long time=dateToLong(arrayList.get(position).getYhZgTime());
				if(time<timecurrentTimeMillis){					
					// Red when the deadline is before now.
					mHolder.tv_ysqx.setTextColor(Color.RED);
				}else{					
					mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
				}
				
			}else{
				mHolder.tv_ysqx.setText("无");
				mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
			}
			
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("2")){
			mHolder.tv_yhtype.setText("待验收");
			mHolder.layout_ysqx.setVisibility(View.VISIBLE);
			mHolder.title.setText("验收期限");
			mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
			// The same red-if-past rule as for rectification, applied to the acceptance time.
			if(arrayList.get(position).getYhYsTime()!=null){
				mHolder.tv_ysqx.setText(""+ sdf.format(arrayList.get(position).getYhYsTime()));
				long time=dateToLong(arrayList.get(position).getYhYsTime());
				if(time<timecurrentTimeMillis){					
					mHolder.tv_ysqx.setTextColor(Color.RED);
				}else{					
					mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
				}
			}else{
				// With no acceptance time, the text stays the grey set above.
				mHolder.tv_ysqx.setText("无");
			}
			
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("3")){
			// Status "3" hides layout_ysqx, so a recycled row does not keep an earlier deadline.
			mHolder.tv_yhtype.setText("已完成");
			mHolder.layout_ysqx.setVisibility(View.GONE);
			mHolder.tv_ysqx.setTextColor(Color.parseColor("#BFBFBF"));
		}
		
		Log.i("??", ""+arrayList.get(position).getYhCorpStatus());
		
		
		// The listener runs after every field is set, so it can override any of them.
		mListener.setData(mHolder,position);
		
		return convertView;
	}
}
