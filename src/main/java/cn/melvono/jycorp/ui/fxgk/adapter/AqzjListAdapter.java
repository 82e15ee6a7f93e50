/*
 * Binds a list of TbAqzjPerson records to rows inflated from item_aqzj2, each showing a name, a
 * level label, a phone, a group and a field. getView reuses a recycled row's ViewHolder through
 * the view tag and passes it to the caller's DetailViewHolderListener. Only then does it fill the
 * five text fields. Because the listener runs first, any text it writes to those five views is
 * overwritten by the adapter.
 */
package cn.melvono.jycorp.ui.fxgk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.fxgk.bean.TbAqzjPerson;

import java.util.ArrayList;

public class AqzjListAdapter extends BaseAdapter{
	private ArrayList<TbAqzjPerson> arrayList;
	private Context context;
	private LayoutInflater inflater;
	private DetailViewHolderListener mListener;

	/**
	 * Callback that receives each row's holder and position, so the owning screen can add its own
	 * per-row behaviour.
	 */
	public interface DetailViewHolderListener {
		void setData(ViewHolder holder,int position);
	}	

    public AqzjListAdapter(Context context, ArrayList<TbAqzjPerson> arrayList,DetailViewHolderListener mListener) {  	
        this.context = context;
        this.arrayList=arrayList;
        this.mListener = mListener;
    }

	public class ViewHolder {
		 public TextView tv_name;
		 public TextView tv_level;
		 public TextView tv_phone;
		 public TextView tv_group;
		 public TextView tv_field;
		 TextView positon,tvContent;
		
		/**
		 * Looks up each TextView once, when the row is first inflated, so later reuses of that row
		 * skip the findViewById calls.
		 */
		public ViewHolder(View convertView) {
			tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			tv_level=(TextView) convertView.findViewById(R.id.tv_level);
			tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
			tv_group=(TextView) convertView.findViewById(R.id.tv_group);
			tv_field=(TextView) convertView.findViewById(R.id.tv_field);	
		}
	}

	@Override
	public int getCount() {
		// A null list is treated like an empty one, so the list shows no rows instead of throwing.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder =null;
		if(convertView == null){
			// Inflates only when no recycled view is offered; otherwise the holder saved with
			// setTag is read back.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_aqzj2, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag(); 
		}	
		mListener.setData(mHolder,position);
		
		
		// Concatenating with "" turns a null name into the text "null".
		mHolder.tv_name.setText(""+arrayList.get(position).getPersonName());
		// The level is compared as text, so a numeric 1 and the string "1" both give 国家级
		// (national); 2 gives 省级 (provincial) and 3 gives 市级 (city).
		if((""+arrayList.get(position).getPersonLevel()).equals("1")){
			mHolder.tv_level.setText("国家级");
		}else if((""+arrayList.get(position).getPersonLevel()).equals("2")){
			mHolder.tv_level.setText("省级");
		}else if((""+arrayList.get(position).getPersonLevel()).equals("3")){
			mHolder.tv_level.setText("市级");
		}
		mHolder.tv_phone.setText(""+arrayList.get(position).getContactWay());
		mHolder.tv_group.setText(""+arrayList.get(position).getPersonGroup());
		mHolder.tv_field.setText(""+arrayList.get(position).getField());

		return convertView;
	}
}
