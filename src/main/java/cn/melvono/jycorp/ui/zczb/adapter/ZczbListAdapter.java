/*
 * Lists TbZczbBzhInfoView standard items as numbered rows, each with content text, a period label
 * and a three-button radio group checked from the item's cz state. Before binding, getView derives
 * cz and writes it back into the list item, so displaying a row can change the data. For states 0
 * and 1, tapping the "no" button starts ZczbBFHActivity for a result. After binding, the caller's
 * DetailViewHolderListener receives the holder and position.
 */
package cn.melvono.jycorp.ui.zczb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbBFHActivity;

import java.util.ArrayList;

public class ZczbListAdapter extends BaseAdapter {

	Context context;
	ArrayList<TbZczbBzhInfoView> arrayList;
	LayoutInflater inflater;
	private DetailViewHolderListener mListener;

	/**
	 * The list must be non-null because getCount calls size() on it directly. The context must be
	 * an Activity because the click handlers cast it to start an activity for a result.
	 */
	public ZczbListAdapter(Context context,
			ArrayList<TbZczbBzhInfoView> arrayList,
			final DetailViewHolderListener mListener) {
		this.context = context;
		this.arrayList = arrayList;
		inflater = LayoutInflater.from(context);
		this.mListener = mListener;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		viewholder mHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_start_zczb, null);
			mHolder = new viewholder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (viewholder) convertView.getTag();
		}
		// The row number is position + 1, so the first item shows 1.
		mHolder.tv_zczb_num.setText(""+(position+1));
		mHolder.tv_zczb_zcbz.setText(""+arrayList.get(position).getInfoContent());
		// A null or empty period shows 无周期 before any parsing, which keeps Integer.parseInt away
		// from empty text.
		if(arrayList.get(position).getInfoZcPeriod()==null || (""+arrayList.get(position).getInfoZcPeriod()).equals("") ||(""+arrayList.get(position).getInfoZcPeriod()).equals("")){
			mHolder.tv_zczb_zq.setText("无周期");
		}else{
			// The period is parsed from its string form. Codes -1 and 1 to 7 map to labels, for
			// example 3 to 月份 and 6 to 半年. Text that is not an integer makes parseInt throw
			// NumberFormatException.
			switch (Integer.parseInt(""+arrayList.get(position).getInfoZcPeriod())) {
			case -1:
				mHolder.tv_zczb_zq.setText("无周期");
				break;
			case 1:
				mHolder.tv_zczb_zq.setText(""+"年");
				break;
			case 2:
				mHolder.tv_zczb_zq.setText(""+"季度");
				break;
			case 3:
				mHolder.tv_zczb_zq.setText(""+"月份");
				break;
			case 4:
				mHolder.tv_zczb_zq.setText(""+"半月");
				break;
			case 5:
				mHolder.tv_zczb_zq.setText(""+"日");
				break;
			case 6:
				mHolder.tv_zczb_zq.setText(""+"半年");
				break;
			case 7:
				mHolder.tv_zczb_zq.setText(""+"周");
				break;
			}
		}
		// The cz state is derived as follows. A non-empty yhId forces 2. Otherwise a cz of 1 is
		// kept and any other value becomes 0. For example, a yhId of "" with a cz of 2 ends as 0,
		// while a null yhId with a cz of 1 stays 1.
		if(arrayList.get(position).getYhId()!=null && !arrayList.get(position).getYhId().equals("")){
			arrayList.get(position).setCz(2);			
		}else {
			if (arrayList.get(position).getCz() != 1) {
				arrayList.get(position).setCz(0);
			}
		}
		switch (arrayList.get(position).getCz()) {
		case 0:
			// The radio group check is driven by cz, so a recycled row always shows the state of
			// the item now bound to it.
			mHolder.rg_zczb_cz.check(R.id.rb_zczb_null);

			mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is captured at bind time and sent as text under "pos", with the
					// item id under "bzhId". Request code 444 identifies this launch when the
					// result comes back to the Activity.
					Intent intent=new Intent(context,ZczbBFHActivity.class);
					intent.putExtra("pos", ""+position);
					intent.putExtra("bzhId", ""+arrayList.get(position).getId());
					((Activity) context).startActivityForResult(intent, 444);
				}
			});
			break;

		case 1:
			mHolder.rg_zczb_cz.check(R.id.rb_zczb_yes);
			mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,ZczbBFHActivity.class);
					intent.putExtra("pos", ""+position);
					intent.putExtra("bzhId", ""+arrayList.get(position).getId());
					((Activity) context).startActivityForResult(intent, 444);
				}
			});
			break;
		case 2:
			mHolder.rg_zczb_cz.check(R.id.rb_zczb_no);
			mHolder.rg_zczb_cz.setEnabled(true);
			mHolder.rb_zczb_yes.setEnabled(true);
			mHolder.rb_zczb_no.setEnabled(true);
			// State 2 installs an empty listener so that a recycled row's earlier listener from
			// state 0 or 1 no longer launches the activity.
			mHolder.rb_zczb_no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			break;
		default:
			break;
		}

		// The caller binds after the adapter's own settings, so its changes to the radio views
		// take effect last.
		mListener.setData(mHolder, position);

		return convertView;
	}

	/**
	 * Caches the row's text and radio views; the public fields are the ones the listener is
	 * expected to work with.
	 */
	public class viewholder {

		public TextView tv_zczb_num;
		TextView tv_zczb_zcbz, tv_zczb_zq;
		public RadioGroup rg_zczb_cz;
		public RadioButton rb_zczb_yes, rb_zczb_no, rb_zczb_null;

		public viewholder(View convertView) {
			tv_zczb_num = (TextView) convertView.findViewById(R.id.tv_zczb_num);
			tv_zczb_zcbz = (TextView) convertView
					.findViewById(R.id.tv_zczb_zcbz);
			tv_zczb_zq = (TextView) convertView.findViewById(R.id.tv_zczb_zq);
			rg_zczb_cz = (RadioGroup) convertView.findViewById(R.id.rg_zczb_cz);
			rb_zczb_yes = (RadioButton) convertView
					.findViewById(R.id.rb_zczb_yes);
			rb_zczb_no = (RadioButton) convertView.findViewById(R.id.rb_zczb_no);
			rb_zczb_null = (RadioButton) convertView
					.findViewById(R.id.rb_zczb_null);
		}
	}

	/**
	 * The caller implements setData to attach its own per-row behaviour using the position into
	 * the same list.
	 */
	public interface DetailViewHolderListener {
		void setData(final viewholder mHolder, final int position);
	}
}
