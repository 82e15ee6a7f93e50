/*
 * Loads one hazard record for the "id" extra on a background thread and shows it as a list of
 * label and value rows. getData stores the raw reply in the shared field result and sends message
 * 0 or 1 to the handler. The handler parses result, fills imagePaths from the zgFj array and mList
 * from the nested TbZczbYh object, and only then builds the adapter. The adapter calls back into
 * setData for each row, which picks a layout from the row's type. For type 4 it loads the first
 * picture and opens SimPicActivity with every path on tap.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.aqzj.bean.KeyValueBean;
import cn.melvono.jycorp.ui.zczb.adapter.ImageAdapter2;
import cn.melvono.jycorp.ui.zczb.adapter.SimWclDetailAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.ui.zczb.histList.SimPicActivity;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSONArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:隐患未处理详情
 */
public class SimWclDetailActivity extends BaseActivity implements SimWclDetailAdapter.DetailViewHolderListener{
	
	/**
	 * Service method name passed to NetUtil for the single request this screen makes.
	 */
	private static String method_name = "yhpcqd_zcjl_lookList";
	
	private ArrayList<Object> mList;
	private SimWclDetailAdapter<Object> mAdapter;	
	private ListView mListView;
	/**
	 * Full picture URLs built in the handler, then read by setData and passed to SimPicActivity;
	 * the shown code only ever appends to it.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ImageAdapter2 imageAdapter;
	/**
	 * Raw reply, written by the worker thread before it sends message 0 and read by the handler
	 * only in that case.
	 */
	String result;
	private TbZczbYh bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simwcl_detail);
		setTitle("未处理隐患详情");
		showReturnBtn(true);
		getData();
	}
	private void getData() {
		DialogUtils.startProgressDialog(SimWclDetailActivity.this, "加载中...请稍后!");
		new Thread(new Runnable() {
			LinkedHashMap<String, String> map = null;
			@Override
			public void run() {
				Message message= new Message();
				map = new LinkedHashMap<String, String>();
				// Concatenating with "" means a missing id extra is sent as the text "null" rather
				// than failing.
				map.put("yhId", "" +getIntent().getStringExtra("id"));
				Log.i("yhId", "" +getIntent().getStringExtra("id"));
				try {
					// Runs off the main thread; on an exception message 1 is sent, so nothing is
					// built from the response.
					result = NetUtil.getStringFromService(map, method_name);
					message.what = 0;
					handler.sendMessage(message);
					Log.i("wwww", "" + result);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			} 
		}).start();
	}
	
	
	private CustomHandler handler = new CustomHandler(this) {
		public void handleMessage(android.os.Message msg) {
			DialogUtils.stopProgressDialog();
			super.handleMessage(msg);
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 0:
				try {
					JSONObject jsResult = new JSONObject(result);
					String zgFj = "";
					if (jsResult.has("zgFj")) {
						zgFj = jsResult.getString("zgFj");
						// zgFj holds a JSON array of file names that fastjson parses into strings;
						// each name is prefixed with SafetyApp.url, a port and a fixed file path
						// to form the URL the image loader fetches.
						ArrayList<String> image = (ArrayList<String>) JSONArray.parseArray(zgFj, String.class);
						for (int i = 0; image != null && i < image.size(); i++) {
							imagePaths.add(SafetyApp.url + ":9830" + "/jysafetyFile//" + image.get(i));
						}

					}
					// The record arrives as a nested JSON string; if the TbZczbYh key is absent,
					// getString throws JSONException, which is caught below, and no adapter is
					// set.
					bean = com.alibaba.fastjson.JSONObject.parseObject(jsResult.getString("TbZczbYh"), TbZczbYh.class);

					// Each row is KeyValueBean(label, value, type); type 0 is drawn by setData as
					// a plain label and value pair.
					mList = new ArrayList<Object>();
					if(bean.getYhQk() != null){
						
					mList.add(new KeyValueBean("隐患描述", "" + bean.getYhQk(), 0));
					} else {
						mList.add(new KeyValueBean("隐患描述", "无", 0));
					}
					// Fields without a null check are concatenated with "", so a null value is
					// displayed as the word "null".
					mList.add(new KeyValueBean("隐患信息", "" + bean.getYhInfo(), 0));
					if(bean.getYhCorpBackReason()!=null){
						
						mList.add(new KeyValueBean("隐患打回原因", "" + bean.getYhCorpBackReason(), 0));
					}else {
						mList.add(new KeyValueBean("隐患打回原因", "无", 0));
					}

					mList.add(new KeyValueBean("隐患地址", "" + bean.getYhAdds(), 0));
					mList.add(new KeyValueBean("隐患部位", "" + bean.getYhBwei(), 0));
					// The three hazard type parts are joined by "----" into a single value.
					mList.add(new KeyValueBean("隐患类型", bean.getYhType1Name() + "----" + bean.getYhType2Name() + "----"
							+ bean.getYhType3(), 0));
					// A date row appears only when the date is present. Status "1" selects the
					// deadline label (期限), any other status the time label (时间), and the format
					// gives year, month and day with Chinese unit characters.
					if(bean.getYhZgTime() != null){

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
					if(bean.getYhCorpStatus() != null && bean.getYhCorpStatus().equals("1")){
						
						mList.add(new KeyValueBean("整改期限", "" + sdf.format(bean.getYhZgTime()), 0));
					}else{
						
						mList.add(new KeyValueBean("整改时间", "" + sdf.format(bean.getYhZgTime()), 0));
					}
					}
					if(bean.getYhYsTime() != null){

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
					if(bean.getYhCorpStatus() != null && bean.getYhCorpStatus().equals("1")){
						
						mList.add(new KeyValueBean("验收期限", "" + sdf.format(bean.getYhYsTime()), 0));
					}else{
						
						mList.add(new KeyValueBean("验收时间", "" + sdf.format(bean.getYhYsTime()), 0));
					}
					}
					if(bean.getYhZgZrr()!=null){
						
						mList.add(new KeyValueBean("整改责任人", "" + bean.getYhZgZrr(), 0));
					}else {
						mList.add(new KeyValueBean("整改责任人", "无", 0));
					}

					if(bean.getYhYsZrr()!=null){
						
						mList.add(new KeyValueBean("验收责任人", "" + bean.getYhYsZrr(), 0));
					}else {
						mList.add(new KeyValueBean("验收责任人", "无", 0));
					}
					// When zgFj is empty or no path was added, the picture row
					// shows a text placeholder instead of a type 4 thumbnail row.
					if(zgFj=="" || zgFj.equals("") || imagePaths.isEmpty()){
						mList.add(new KeyValueBean("隐患图片", "暂无图片", 0));
					}else{
						// For a type 4 row setData uses only the key and imagePaths, so this value
						// is never displayed.
						mList.add(new KeyValueBean("隐患图片", "http://img0.imgtn.bdimg.com/it/u=2088208082,2382741086&fm=21&gp=0.jpg", 4));
					}
					

					// The list view is wired up only after a successful parse, so a JSONException
					// leaves it without an adapter.
					mListView = (ListView) findViewById(R.id.list_rygl_info);
					mListView.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

					mAdapter = new SimWclDetailAdapter<Object>(SimWclDetailActivity.this, mList, SimWclDetailActivity.this);
					mListView.setAdapter(mAdapter);
					mListView.setDividerHeight(4);
					mListView.setDivider(new ColorDrawable(Color.GREEN));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 1:
				// Reached when NetUtil threw in the worker thread.
				Toast.makeText(SimWclDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

	// 对view进行操作
	@Override
	public void setData(SimWclDetailAdapter.ViewHolder viewHolder, int position) {

		// Called by SimWclDetailAdapter for each position; toggling l1, l2, l3 and l6 chooses
		// which row layout is visible in the holder.
		KeyValueBean bean = (KeyValueBean) mList.get(position);
		// Type 3 shows only the value, in textView3, without its label.
		if (bean.getType() == 3) {
			viewHolder.l1.setVisibility(View.GONE);
			viewHolder.l2.setVisibility(View.VISIBLE);
			viewHolder.l3.setVisibility(View.GONE);
			viewHolder.l6.setVisibility(View.GONE);
			viewHolder.textView3.setText("" + bean.getValue());
		} else if (bean.getType() == 0) {
			viewHolder.l1.setVisibility(View.VISIBLE);
			viewHolder.l2.setVisibility(View.GONE);
			viewHolder.l3.setVisibility(View.GONE);
			viewHolder.l6.setVisibility(View.GONE);
			viewHolder.textView1.setText("" + bean.getKey());
			viewHolder.textView2.setText("" + bean.getValue());
		} else if (bean.getType() == 2) {
			viewHolder.l1.setVisibility(View.GONE);
			viewHolder.l2.setVisibility(View.GONE);
			viewHolder.l3.setVisibility(View.VISIBLE);
			viewHolder.textView4.setText("" + bean.getKey());
			// A new ImageAdapter2 over all imagePaths is created each time a type 2 row is bound.
			imageAdapter = new ImageAdapter2(imagePaths, this);
			viewHolder.gallery.setAdapter(imageAdapter);
		} else if (bean.getType() == 4) {
			viewHolder.l1.setVisibility(View.GONE);
			viewHolder.l2.setVisibility(View.GONE);
			viewHolder.l3.setVisibility(View.GONE);
			viewHolder.l6.setVisibility(View.VISIBLE);
			viewHolder.textView5.setText("" + bean.getKey());
			// A tap passes the whole path list under the "im" extra, not only the thumbnail's
			// path.
			viewHolder.im_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(SimWclDetailActivity.this, SimPicActivity.class);
					i.putExtra("im", imagePaths);
					startActivity(i);

				}
			});
			// Assumes imagePaths has at least one entry, which holds because a type 4 row is
			// added only when imagePaths is non-empty.
			ImageLoader.getInstance().loadImage("" +imagePaths.get(0), new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The bitmap is set only when loading completes; the other callbacks are
					// empty, so a failed load leaves the image view unchanged.
					viewHolder.im_pic.setImageBitmap(loadedImage);
					
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
			

		} else if (bean.getType() == 1) {
			// Type 1 shows the l2 layout but changes neither l6 nor any text.
			viewHolder.l1.setVisibility(View.GONE);
			viewHolder.l2.setVisibility(View.VISIBLE);
			viewHolder.l3.setVisibility(View.GONE);
		}

	}

}
