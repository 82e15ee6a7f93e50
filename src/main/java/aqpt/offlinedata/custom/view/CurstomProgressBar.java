/*
 * Loading dialog with a centred animated image and a message line. createDialog builds it with a
 * custom theme and layout and saves it in a static field. Every instance method then works on that
 * saved dialog, not on this. The image's frame animation starts when the window gains focus.
 * setMessage shows the default loading text for null or empty input.
 */
package aqpt.offlinedata.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jyofflinedata.R;

public class CurstomProgressBar extends Dialog {
	/**
	 * Holds the most recently created dialog, which the instance methods below use.
	 */
	private static CurstomProgressBar dialog;
	public Context context;
	
	public CurstomProgressBar(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * createDialog goes through this constructor, so the context field stays null on that path.
	 */
	public CurstomProgressBar(Context context, int theme) {
		super(context, theme);
	}

	public static CurstomProgressBar createDialog(Context context){
		dialog = new CurstomProgressBar(context, R.style.aqpt_CustomProgressDialog);
		dialog.setContentView(R.layout.aqpt_progressbar_layout);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public void onWindowFocusChanged(boolean hasFocus){
		if (dialog != null) {
			ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingImageView);
			// The cast needs the layout's image background to be an AnimationDrawable; otherwise
			// it throws ClassCastException.
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();	
			animationDrawable.start();
		}
	}

	public CurstomProgressBar setTitile(String strTitle){
		
		return dialog;
	}

	public CurstomProgressBar setMessage(String strMessage){
		TextView tvMsg = (TextView)dialog.findViewById(R.id.id_tv_loadingmsg);
		
		if (tvMsg != null){
			// Both null and "" fall back to the default loading text.
			if("".equals(strMessage)||strMessage==null){
				tvMsg.setText("加载数据中...");
			}else{
				tvMsg.setText(strMessage);
			}
			
		}
		
		return dialog;
	}
	

}
