/*
 * Shows per-person supervision summaries (GzdcCheckPerHisVo) as rows of
 * gzdchistorydetail_per_item, each with the user name and three counts. Recycled rows keep their
 * views in a ViewHolder tag, and each getView call stamps the current position on the count views.
 * When a person's HzdItemNum is positive, tapping the yhNumber view opens GzdcHistoryActivity with
 * that person's phone id under the "phoenId" extra.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.xgjc.bean.GzdcCheckPerHisVo;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryActivity;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryDetailActivity;

import java.util.ArrayList;

/**
 * 督查历史记录(按人员)--列表界面适配器
 */
public class GzdcHistoryPerListAdapter extends BaseAdapter {
	/**
	 * Used for inflation, colors and starting activities from the click listener.
	 */
	private Context context;
	private ArrayList<GzdcCheckPerHisVo>list;
	public GzdcHistoryPerListAdapter(Context context,ArrayList<GzdcCheckPerHisVo>list){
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
		// The row position is used as the item id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		final GzdcCheckPerHisVo checkHzd = list.get(position);
		
		if(convertView == null){
			convertView =LayoutInflater.from(context).inflate(R.layout.gzdchistorydetail_per_item, null);
			vh = new ViewHolder();
			vh.date_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_date);
			vh.checkNumber_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_checkNumber);
			vh.yhNumber = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_yhNumber);
			vh.noZg_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_noZg);
			vh.dcState_tv = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_dcstate);
			// The position tags let the listener find the row's record when a count is tapped.
			vh.checkNumber_tv.setTag(position);
			vh.yhNumber.setTag(position);
			vh.noZg_tv.setTag(position);
			convertView.setTag(vh);
			
		}else{
			vh = (ViewHolder) convertView.getTag();
			// Tags are rewritten on reuse so the listener resolves the record the row now shows,
			// not the one it showed before.
			vh.checkNumber_tv.setTag(position);
			vh.yhNumber.setTag(position);
			vh.noZg_tv.setTag(position);
		}
		// In this layout the date_tv view holds the person's user name rather than a date.
		vh.date_tv.setText(checkHzd.getUserName());
		vh.yhNumber.setTextColor(context.getResources().getColor(R.color.red));
		// Columns: yhNumber shows HzdItemNum in red, noZg_tv shows HzdYhNum in blue, and
		// dcState_tv shows HzdWclNum; checkNumber_tv is left unset.
		vh.yhNumber.setText(checkHzd.getHzdItemNum()+"");
		// A row is clickable only with a positive item count; with 0 items, yhNumber gets no
		// listener.
		if(checkHzd.getHzdItemNum()>0){
			vh.yhNumber.setOnClickListener(new myOnClickListener(vh));
		}
		
		vh.noZg_tv.setTextColor(context.getResources().getColor(R.color.blue));
		vh.noZg_tv.setText(checkHzd.getHzdYhNum()+"");
		vh.dcState_tv.setText(checkHzd.getHzdWclNum()+"");
		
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
	 * Routes a tap by the view's id. It holds the row's ViewHolder and reads the position tag only
	 * when the tap happens.
	 */
	private class myOnClickListener implements View.OnClickListener{
		
		private ViewHolder vh;
		private int position;
		public myOnClickListener(ViewHolder vh){
			this.vh = vh;
		}
		Long hzdId;
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.gzdc_wcl_item_checkNumber:
				position = (Integer) vh.checkNumber_tv.getTag();
				Intent intent = new Intent(context,GzdcHistoryDetailActivity.class);
				intent.putExtra("hzdId",hzdId);
				intent.putExtra("flags", "1");//检查项
				break;
			case R.id.gzdc_wcl_item_yhNumber:
				// Reads the tapped person's phone id, turns it into text with +"", and passes it
				// under the key spelled "phoenId".
				position  = (Integer) vh.yhNumber.getTag();
				intent = new Intent(context,GzdcHistoryActivity.class);
				
				 intent.putExtra("phoenId",list.get(position).getPhoneId()+"");
				 context.startActivity(intent);
				 Log.e("TAG", "-----------------------------" + list.get(position).getPhoneId()+"");
				break;
			case R.id.gzdc_wcl_item_noZg:
				position  = (Integer) vh.yhNumber.getTag();
				intent = new Intent(context,GzdcHistoryDetailActivity.class);
				intent.putExtra("hzdId",hzdId);
				intent.putExtra("flags", "3");//未整改
				break;
			}
		}
	}
	
}
