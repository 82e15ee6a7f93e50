/*
 * Lists a company's info fields as title/value rows, pairing each CorpInfoVo2 in vaules with the
 * CorpInfoEditType at the same index in infoTypes, so the two lists must line up. Editable rows
 * show an EditText; the others show a TextView which, when its type isn't -1, is styled red with
 * an arrow and opens a picker on click: a date selector for type 1, or a drop-down of array
 * entries for types 2 and 3. TextWatchers write every text change back into vaules through the
 * holder's current position, and getList hands out that edited list.
 */
package cn.melvono.jycorp.ui.newcorp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.DropDownBean;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoEditType;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo2;
import cn.melvono.jycorp.utils.PopWindownManager;

import date.DateAndTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CorpInfoChangeAdapter extends BaseAdapter {
	private String TAG="CorpInfoChangeAdapter";
	public String isHave = "1";
	public Context context;
	private ArrayList<CorpInfoVo2> vaules;
	private LayoutInflater inflater;
	private PopWindownManager manager;
	private ArrayList<CorpInfoEditType> infoTypes;
	public CorpInfoChangeAdapter(Context context,
			ArrayList<CorpInfoVo2> vaules,ArrayList<CorpInfoEditType> infoEditTypes) {
		this.context = context;
		this.vaules = vaules;
		inflater = LayoutInflater.from(context);
		manager =PopWindownManager.getInstance();
		infoTypes = infoEditTypes;
	}

	@Override
	public int getCount() {
		return (vaules != null && !vaules.isEmpty()) ? vaules.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty instead of indexing into it.
		return (vaules != null && !vaules.isEmpty()) ? vaules.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CorpInfoVo2 info = vaules.get(position);
		// infoTypes is read at the same position, so it needs at least as many entries as vaules.
		int type = infoTypes.get(position).getType();
		boolean isEdit = infoTypes.get(position).isEdit();
		String header = info.getKey();
		String text = info.getValue();
		ViewHolder holder ;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.infochang_base_item_layout, null);
			holder.child_tv = (TextView) convertView
					.findViewById(R.id. infochang_base_tv);
			holder.child_et = (EditText) convertView
					.findViewById(R.id.infochang_base_et);
			holder.title = (TextView) convertView.findViewById(R.id.infochang_base_text);
			// Added once per inflated row; it reads holder.position on each change, so it follows
			// the row through recycling.
			holder.child_et.addTextChangedListener(new MyTextWatcher(holder));
			convertView.setTag(holder);
			holder.position = position;
		}else{
			holder = (ViewHolder) convertView.getTag();
			// Set before the setText calls below, which fire the watchers that write into vaules
			// at holder.position; a stale position would copy this row's text into another item.
			holder.position = position;
		}

		holder.title.setText(header);

		if (!isEdit) {
			holder.child_tv.setVisibility(View.VISIBLE);
			holder.child_et.setVisibility(View.GONE);
			holder.child_tv.setText(text);
			// Type -1 marks a plain display field; any other type gets the picker styling, a
			// watcher that stores the picked text, and a click handler.
			if (type!=-1) {
				holder.child_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.about_arrow), null);
				holder.child_tv.setTextColor(context.getResources()
						.getColor(R.color.red));  
				holder.child_tv.addTextChangedListener(new MyTextWatcher(holder));
				holder.child_tv.setOnClickListener(new MyOnClickListener(holder));
			}else{
				holder.child_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				holder.child_tv.setTextColor(context.getResources()
						.getColor(R.color.setting_text_color));
			}
		} else {
			holder.child_tv.setVisibility(View.GONE);
			holder.child_et.setVisibility(View.VISIBLE);
			// setText fires the watcher, which writes the same text back into this row's item.
			holder.child_et.setText(text);
		}
		return convertView;
	}
	
	class  MyOnClickListener implements View.OnClickListener{
		private ViewHolder mHolder;
		
		public MyOnClickListener(ViewHolder holder) {
			super();
			this.mHolder = holder;
		}

		@Override
		public void onClick(View v) {
			// Position and type are read at click time, so a recycled row opens the picker for the
			// item it shows now.
			int position = mHolder.position;
			int type = infoTypes.get(position).getType();
			Log.e(TAG, type+"");
			switch (type) {
			case 1:
				// child_tv is passed as the target; text placed there reaches vaules through the
				// row's watcher.
				DateAndTimeUtils.showDateSelector((Activity)context, mHolder.child_tv);
				break;
			case 2:
				String[] whpType = context.getResources().getStringArray( R.array.whp_type);
				ArrayList<DropDownBean> datas = new ArrayList<DropDownBean>();
				for (int i = 0; i < whpType.length; i++) {
					// Each entry's array index becomes its id, so the first string gets id 0.
					datas.add(new DropDownBean(Long.valueOf(i), whpType[i]));
				}
				// The last argument is a fixed 6 here, while type 3 passes its list size.
				manager.showDorpDownCheckListWindow(context,
						mHolder.child_tv, datas, 6);
				break;
			case 3:
				String[] useData = context.getResources().getStringArray( R.array.qiyeyongtu_vaule);
				ArrayList<DropDownBean> useDatas = new ArrayList<DropDownBean>();
				for (int i = 0; i < useData.length; i++) {
					useDatas.add(new DropDownBean(Long.valueOf(i), useData[i]));
				}
				manager.showDorpDownCheckListWindow(context,
						mHolder.child_tv, useDatas, useDatas.size());
				break;

			default:
				break;
			}
		}
		
	}

	public String getIsHave() {
		return isHave;
	}

	public List<CorpInfoVo2> getList() {
		return vaules;
	}

	/**
	 * Only the values are replaced; infoTypes stays, so the new list must match it index for
	 * index.
	 */
	public void setVaules(ArrayList<CorpInfoVo2> vaules) {
		this.vaules = vaules;
	}

	static class ViewHolder {
		TextView child_head;
		TextView child_tv;
		EditText child_et;
		TextView title;
		/**
		 * Starts at -1 and is set on every getView before the row is shown.
		 */
		int position = -1;
	}

	class MyTextWatcher implements TextWatcher {

		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			super();
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				int position = mHolder.position;
				// Writes into the item at the holder's current position, for edits from both the
				// EditText and picker TextViews.
				vaules.get(
						position).setValue(s.toString());
			}
		}
	}



}
