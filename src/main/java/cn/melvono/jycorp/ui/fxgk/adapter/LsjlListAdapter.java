/*
 * Shows TbZczbYh records in item_lsjl_list rows: a found-on date, a type path built from three
 * type parts, the situation text and a status label. getView reuses a tagged ViewHolder, fills
 * each field from the item at the position and calls the DetailViewHolderListener last, so the
 * listener can change any field. A null list and an empty list both give a count of zero.
 */
package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LsjlListAdapter extends BaseAdapter{
	private ArrayList<TbZczbYh> arrayList;
	private Context context;
	private LayoutInflater inflater;
	private DetailViewHolderListener mListener;

	/**
	 * Callback that receives each filled row holder and its position.
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder holder,int position);
	}	

    public LsjlListAdapter(Context context, ArrayList<TbZczbYh> arrayList,DetailViewHolderListener mListener) {  	
        this.context = context;
        this.arrayList=arrayList;
        this.mListener = mListener;
    }

	/**
	 * The fields are package-private, so only code in this package can read them from the holder
	 * passed to the listener.
	 */
	public class ViewHolder {
		TextView tv_time,tv_yhinfo,tv_yhzt,tv_yhtype;
		
		public ViewHolder(View convertView) {
			tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			tv_yhinfo=(TextView) convertView.findViewById(R.id.tv_yhinfo);
			tv_yhtype=(TextView) convertView.findViewById(R.id.tv_yhtype);
			tv_yhzt=(TextView) convertView.findViewById(R.id.tv_yhzt);
		}
	}

	@Override
	public int getCount() {
		return (arrayList == null || arrayList.isEmpty()) ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		  // Returns null for a null or empty list; otherwise the item at the position.
		  return (arrayList == null || arrayList.isEmpty()) ? null : arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder =null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lsjl_list, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag(); 
		}	
		
		// Dates are formatted as yyyy年MM月dd日, and a new formatter is built for each row.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// The value goes straight to format, which accepts a Date or a Number of epoch
		// milliseconds.
		if(arrayList.get(position).getYhFxTime()!=null){
			mHolder.tv_time.setText(""+ sdf.format(arrayList.get(position).getYhFxTime()));
		}else{
			// When no time is present the field is left empty.
			mHolder.tv_time.setText("");
		}
		
		// Joins both type names and the third type with "----"; a null part appears as "null".
		mHolder.tv_yhtype.setText(arrayList.get(position).getYhType1Name()+"----"+arrayList.get(position).getYhType2Name()+"----"+arrayList.get(position).getYhType3());
		// A null situation shows empty text rather than the word "null".
		if(arrayList.get(position).getYhQk()==null){
			mHolder.tv_yhinfo.setText("");
		}else{
			mHolder.tv_yhinfo.setText(""+arrayList.get(position).getYhQk());
		}
		
		// The third type is only a fallback label. Statuses 0 to 3 replace it with pending
		// management, pending rectification, pending acceptance and completed.
		mHolder.tv_yhzt.setText(""+arrayList.get(position).getYhType3());
		if((""+arrayList.get(position).getYhCorpStatus()).equals("0")){
			mHolder.tv_yhzt.setText("待管理");
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("1")){
			mHolder.tv_yhzt.setText("待整改");
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("2")){
			mHolder.tv_yhzt.setText("待验收");
		}else if((""+arrayList.get(position).getYhCorpStatus()).equals("3")){
			mHolder.tv_yhzt.setText("已完成");
		}
		// Called after all fields are set, so any text the listener writes wins.
		mListener.setData(mHolder,position);
		
		return convertView;
	}
}
