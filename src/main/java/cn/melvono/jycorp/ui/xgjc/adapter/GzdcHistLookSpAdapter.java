/*
 * Shows one row per TbGzdcYhView3 record with a server image and the record's yhQk text. Images
 * load through the BitmapUtils instance from BitmapHelp, which the constructor configures with
 * loading and failure placeholders and RGB_565 decoding. Each row picks the hazard or
 * rectification image path from yhIsZg, builds a URL from it, and falls back to a fixed drawable
 * when the path is empty.
 */
package cn.melvono.jycorp.ui.xgjc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView3;
import cn.melvono.jycorp.utils.BitmapHelp;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 推查图片列表 适配器
 */
public class GzdcHistLookSpAdapter extends BaseAdapter {

	private BitmapUtils bitmapUtils;
	
	/**
	 * One holder field shared by all rows; getView overwrites it on every call, so it refers only
	 * to the row currently being bound.
	 */
	private ViewHodler vh = null;

	private List<TbGzdcYhView3> list;

	private Context context;

	private LayoutInflater inflater;

	public GzdcHistLookSpAdapter(List<TbGzdcYhView3> list,
			Context context, String falgs, Handler handler) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.image_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_none_list_small);
		// RGB_565 uses two bytes per pixel instead of four and keeps no alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TbGzdcYhView3 yh = list.get(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.gzdc_his_looksp_item_layout, null);
			vh = new ViewHodler();
			vh.iv = (ImageView) convertView.findViewById(R.id.gzdc_hist_look_iv);
			vh.text = (TextView) convertView.findViewById(R.id.gzdc_hist_look_text);
			convertView.setTag(vh);
		}else {
			vh = (ViewHodler) convertView.getTag();
		}
		// 是否是整改图片
		String tpPath = null;
		// A yhIsZg of "0" selects the hazard image path; any other value, including null, selects
		// the rectification image path.
		if(yh.getYhIsZg() != null && yh.getYhIsZg().equals("0")){
			//隐患图片路径
			tpPath = yh.getTpPath();
		}else{
			//整改图片路径
			tpPath = yh.getZgImagePath();
		}
		//加载网络图片
		if(tpPath != null && !"".equals(tpPath)){
			// The regex "\\\\" matches one backslash, and each backslash becomes four slashes
			// before the path is appended to the server base and PIC_PATH: "a\b.jpg" becomes
			// "a////b.jpg".
			String imageURL = SafetyApp.url+NetConstant.PIC_PATH+tpPath.replaceAll("\\\\", "////");
			bitmapUtils.display(vh.iv, imageURL);
		}else{
			// No image path: show the placeholder directly so a recycled ImageView does not
			// keep the image it showed before.
			vh.iv.setImageResource(R.drawable.img_none_list);
		}
		// Set on every bind, so recycled rows never keep another record's text.
		vh.text.setText(yh.getYhQk());
		return convertView;
	}
	
	class ViewHodler {
		ImageView iv;
		TextView text;
	}
}
