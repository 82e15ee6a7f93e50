/*
 * Shows a list of TbGzdcCheckHzd summary records, one row of gzdchistorydetail_item per record,
 * with its date, three counts and its supervision state. getView reuses recycled rows through a
 * ViewHolder kept as the row's tag, and stamps the row position on the three count views. A tap on
 * a count whose value is positive goes to myOnClickListener. The listener reads that position
 * back, looks up the record and opens GzdcHistoryDetailActivity with the record id under "hzdId"
 * and a "flags" value that picks which detail to show.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckHzd;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryDetailActivity;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;

/**
 * 督查历史记录--列表界面适配器
 */
public class GzdcHistoryListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, read colors and start the detail activity from the click listener.
	 */
	private Context context;
	/**
	 * Held by reference, not copied; getCount, getItem, getView and the listener all index into
	 * this same list.
	 */
	private ArrayList<TbGzdcCheckHzd>list;
	public GzdcHistoryListAdapter(Context context,ArrayList<TbGzdcCheckHzd>list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id; no id from the record is used.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		final TbGzdcCheckHzd checkHzd = list.get(position);
		
		// A new row is inflated once and its views are cached in a ViewHolder set as the row's
		// tag, so later calls skip findViewById.
		if(convertView == null){
			convertView =LayoutInflater.from(context).inflate(R.layout.gzdchistorydetail_item, null);
			vh = new ViewHolder();
			vh.date_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_date);
			vh.checkNumber_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_checkNumber);
			vh.yhNumber = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_yhNumber);
			vh.noZg_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_noZg);
			vh.dcState_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_dcstate);
			// Each count view carries the row position as a tag, and the listener reads it at
			// click time to find the record.
			vh.checkNumber_tv.setTag(position);
			vh.yhNumber.setTag(position);
			vh.noZg_tv.setTag(position);
			convertView.setTag(vh);
			
		}else{
			vh = (ViewHolder) convertView.getTag();
			// A recycled row now shows a different record, so the tags are rewritten; otherwise a
			// tap would resolve the record the row showed before.
			vh.checkNumber_tv.setTag(position);
			vh.yhNumber.setTag(position);
			vh.noZg_tv.setTag(position);
		}
		vh.date_tv.setText(Util.dateFromjson(checkHzd.getHzdDate())+"");
		// A listener is attached only when the matching count is positive, e.g. a record with
		// HzdItemNum 0 gets no listener on its check count.
		if(checkHzd.getHzdItemNum()>0){
			vh.checkNumber_tv.setOnClickListener(new myOnClickListener(vh));
		}
		if(checkHzd.getHzdYhNum()>0){
			vh.yhNumber.setOnClickListener(new myOnClickListener(vh));
		}
		if(checkHzd.getHzdWclNum()>0){
			vh.noZg_tv.setOnClickListener(new myOnClickListener(vh));
		}
		vh.checkNumber_tv.setTextColor(context.getResources().getColor(R.color.red));
		vh.checkNumber_tv.setText(checkHzd.getHzdItemNum()+"");
		vh.yhNumber.setTextColor(context.getResources().getColor(R.color.green));
		vh.yhNumber.setText(checkHzd.getHzdZgNum()+"");
		vh.noZg_tv.setTextColor(context.getResources().getColor(R.color.blue));
		vh.noZg_tv.setText(checkHzd.getHzdWclNum()+"");
		// A state of "0" shows as supervised (已督查); any other value shows as not supervised.
		String state ="未督查";
		if(checkHzd.getState().equals("0")){
			state="已督查";
		}
		vh.dcState_tv.setText(state);
		
		return convertView;
	}
	private class ViewHolder{
		private TextView date_tv;
		private TextView checkNumber_tv;
		private TextView yhNumber;
		private TextView noZg_tv;
		private TextView dcState_tv;
	}
/**
 * Resolves which count was tapped from the view id and builds the detail intent for the tapped
 * row's record.
 */
private class myOnClickListener implements View.OnClickListener{
		
		private ViewHolder vh;
		private int position;
		public myOnClickListener(ViewHolder vh){
			this.vh = vh;
		}
		/**
		 * Id of the record resolved in the last onClick; it is kept on the listener between
		 * clicks.
		 */
		Long hzdId;
		public void onClick(View v) {
			Intent intent = null;
			// Each case sets "flags" so the detail screen knows which list to show: "1" check
			// items, "2" hidden dangers, "3" not rectified.
			switch(v.getId()){
			case R.id.gzdc_wcl_item_checkNumber:
				position = (Integer) vh.checkNumber_tv.getTag();
				intent = new Intent(context,GzdcHistoryDetailActivity.class);
				hzdId = list.get(position).getId();
				intent.putExtra("hzdId",hzdId);
				intent.putExtra("flags", "1");//检查项
				break;
			case R.id.gzdc_wcl_item_yhNumber:
				position  = (Integer) vh.yhNumber.getTag();
				intent = new Intent(context,GzdcHistoryDetailActivity.class);
				hzdId =  list.get(position).getId();
				intent.putExtra("hzdId",hzdId);
				intent.putExtra("flags", "2");//隐患
				break;
			case R.id.gzdc_wcl_item_noZg:
				position  = (Integer) vh.yhNumber.getTag();
				intent = new Intent(context,GzdcHistoryDetailActivity.class);
				hzdId =  list.get(position).getId();
				intent.putExtra("hzdId",hzdId);
				intent.putExtra("flags", "3");//未整改
				break;
			}
			// The activity is started only when the resolved record id is non-zero.
			if(hzdId!=0){
				context.startActivity(intent);
			}
		}
	}
	
}
