/*
 * Base activity that registers each screen with AppManager on creation, locks it to portrait, and
 * offers helpers for a title text and a return button. Both helpers look views up by id, so a
 * subclass must set its layout before calling them; the return button's clicks go through
 * onBackPressed to AppManager.
 */
package cn.melvono.jycorp.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.handler.HkHandler;
import com.caldelin.fmlibrary.ext.framework.AppManager;

public class BaseActivity extends Activity implements View.OnClickListener{
	/**当前界面	 */
	public Activity activity;
	/**标题	 */
	private TextView title;
	/**返回	 */
	private Button btReturn;
	/** 接收视频 */
	public HkHandler videoHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so subclasses can refer to the current screen.
		activity=this;
		
		AppManager.getAppManager().addActivity(activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
	}
	
	/**
	 * 设置界面的标题内容
	 * @param titleContent
	 */
	public void setTitle(String titleContent){
		// The lookup is cached once found; if it finds nothing, it is retried on the next call.
		if(title==null){
			title=(TextView)findViewById(R.id.title);
		}
		if(title!=null){
			title.setText(titleContent);
		}else{
			Log.e("Activity->"+getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Delegates to AppManager instead of calling super, so the default back handling is not
		// run.
		AppManager.getAppManager().finishActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the return button is handled here; subclasses overriding onClick can call super to
		// keep it.
		case R.id.left_bt:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示返回按钮
	 * @param isInit
	 */
	public void showReturnBtn(boolean isInit){
		// Looked up again on every call rather than cached.
		btReturn=(Button) findViewById(R.id.left_bt);
		if(btReturn==null){
			Log.e("Activity->"+getClass().getSimpleName(), "当前界面找不到标题组件，请检查布局中是否存在此部件！");
		}else{
			if(isInit){
				// The listener is attached only when showing; hiding leaves any earlier listener
				// in place.
				btReturn.setOnClickListener(this);
				btReturn.setVisibility(View.VISIBLE);
			}else{
				btReturn.setVisibility(View.GONE);
			}
		}
	}
}
