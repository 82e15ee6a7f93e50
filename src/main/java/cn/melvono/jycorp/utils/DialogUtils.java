/*
 * Builds the app's list-picker and progress dialogs and a drop-down popup. Both picker methods
 * inflate the same list layout and pass it to createDialog, which shows it as a full-width panel
 * at the bottom of the screen. They write the chosen text into the caller's TextView before
 * dismissing. The progress dialog lives in one static field shared by startProgressDialog and
 * stopProgressDialog, so one dialog is tracked at a time and each stop or back press clears it for
 * the next start.
 */
package cn.melvono.jycorp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.adapter.PublicDataTypeAdapter;
import aqpt.offlinedata.custom.view.CurstomProgressBar;
import cn.melvono.jycorp.widget.PublicDialog;

/**
 * 打开弹出窗口工具类
 * 
 * @ClassName: DialogUtils
 * 
 */
public class DialogUtils {

	/**
	 * Null means no progress dialog is tracked; both the back-key handler and stopProgressDialog
	 * reset it to null after dismissing.
	 */
	public static CurstomProgressBar progressDialog = null;

	/**
	 * 多选
	 * @param context
	 * @param title
	 * @param data
	 * @param textView
	 */
	public static void showMoreTypeDialog(Context context, String title, final String[] data, final TextView textView) {
		
		// Multi-select picker: tapping a row only toggles it, and nothing is written to textView
		// until the confirm button is pressed.
		View view = LayoutInflater.from(context).inflate(
				R.layout.public_base_listview, null);
		
		ListView dialog_listView = (ListView) view
				.findViewById(R.id.locallist_lv);
		
		final  Button locallist_bt = (Button) view.findViewById(R.id.locallist_bt);
		locallist_bt.setVisibility(View.VISIBLE);

		final PublicDialog myDialog = createDialog(context, title, view);
		final PublicDataTypeAdapter adapter = new PublicDataTypeAdapter(data, context);
		dialog_listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		dialog_listView.setAdapter(adapter);

		// Per-row state indexed like data: null means never tapped, "1" checked, "0" unchecked;
		// null and "0" both count as unselected on confirm.
		final String[] checked = new String[data.length];
		final String[] values = new String[data.length];

		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Assumes the row's tag is a PublicDataTypeAdapter.ViewHolder; toggling here keeps
				// the checkbox, the adapter's isSelect map and checked in step.
				PublicDataTypeAdapter.ViewHolder holder = (PublicDataTypeAdapter.ViewHolder) view.getTag();
				holder.item_cb.toggle();
				adapter.getIsSelect().put(position, holder.item_cb.isChecked());

				if(holder.item_cb.isChecked()){
					
					checked[position] = "1";
				}else{
					
					checked[position] = "0";
				}
			}
		});

		locallist_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Joins the checked entries in data order with "-": with data {"A","B","C"} and A
				// and C checked, the loop appends "A-C-" and the trailing dash is cut to give
				// "A-C".
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < data.length; i++){
					
					if(checked[i] == null || "0".equals(checked[i])){
						
						continue;
					}
					
					sb.append(data[i]).append("-");
					values[i] = String.valueOf(i);
				}
				if(sb.length() > 0){
					
					sb.setLength(sb.length() - 1);
				}
				
				// When nothing is checked the TextView keeps its previous text, but the dialog is
				// still dismissed.
				if(sb.length() > 0){
					
					textView.setText(sb.toString());
				}
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Single-select picker: tapping a row writes that row's string into textView and closes the
	 * dialog at once, with no confirm button.
	 */
	public static void showSingleTypeDialog(Context context, String title, final String[] data, final TextView textView) {
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.public_base_listview, null);
		ListView dialog_listView = (ListView) view
				.findViewById(R.id.locallist_lv);

		final PublicDialog myDialog = createDialog(context, title, view);
		 ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.public_textview1, R.id.public_text1, data);
		dialog_listView.setBackgroundResource(R.drawable.dialog_listview_bg);
		dialog_listView.setAdapter(arrayAdapter);

		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				textView.setText(data[position]);
				myDialog.dismiss();
			}
		});

	}

	public static void startProgressDialog(Context context, String msg) {

		// An existing tracked dialog is reused, so a repeated start only updates its message and
		// key listener.
		if (progressDialog == null) {

			progressDialog = CurstomProgressBar.createDialog(context);
		}

		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				// Back dismisses and forgets the dialog; returning false leaves the key event
				// unconsumed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					progressDialog.dismiss();
					progressDialog = null;
				}
				return false;
			}
		});

		progressDialog.show();
	}

	public static void stopProgressDialog() {

		if (progressDialog != null) {

			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 创建并显示底部弹出的对话框
	 * @param context
	 * @param title
	 * @param contentView
	 * @return PublicDialog
	 */
	public static PublicDialog createDialog(Context context, String title,
			View contentView) {

		// Returns a dialog that is already showing and does not close on outside touches. Fresh
		// LayoutParams give it full width and content height, and bottom gravity pins it to the
		// screen's bottom edge.
		PublicDialog.Builder builder = new PublicDialog.Builder(context);
		builder.setTitle(title);
		builder.setContentView(contentView);
		PublicDialog myDialog = builder.create();
		myDialog.setCanceledOnTouchOutside(false);
		Window win = myDialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.BOTTOM);
		win.setBackgroundDrawableResource(R.drawable.rect_gray);
		myDialog.show();

		return myDialog;
	}
	
	
    
    /**
     * Each call creates a new full-width popup holding menu and shows it below parent. It is
     * returned so the caller can dismiss it.
     */
    public static PopupWindow showWindow(View parent,View menu){
         PopupWindow popupWindow = null;
         if(popupWindow==null){
             popupWindow = new PopupWindow(menu, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
             popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
             popupWindow.setFocusable(true);
             popupWindow.setOutsideTouchable(true);
         }
         popupWindow.showAsDropDown(parent);
         return popupWindow;
    }

}
