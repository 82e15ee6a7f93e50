/*
 * Shows the details of one unprocessed hazard, read-only. onCreate reads yhId and prepares a
 * BitmapUtils and the views. initData then shows a progress dialog and starts LoadObjectRunnable
 * on a background thread. handler closes the dialog on every message, and for code 114 with an
 * object it stores the object in yh and fills the views through showView. Images are fetched by
 * URL and passed through customBitmapLoad, and tapping the video thumbnail starts playback by its
 * title.
 */
package cn.melvono.jycorp.ui.xgjc.wclyh;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadObjectRunnable;
import cn.melvono.jycorp.constant.NetConstant;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView2;
import cn.melvono.jycorp.utils.BitmapHelp;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;

import com.pelderio.smartvideophonemsg.HK_MainInit;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.LinkedHashMap;

/**
 * 未处理隐患详细信息查看
 */
public class GzdcWclYhLookActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton rbtnYb, rbtnZd;
    private TextView person_tv, zgqk_tv, time_tv;
    private ImageView pic_iv, shipin_iv;
    private TbGzdcYhView2 yh;
    /**
     * Service method name passed to LoadObjectRunnable to fetch the hazard by yhId.
     */
    private static final String BEGINCHECKYHEDIT = "beginCheckYhEdit";
    private String yhId;

    private BitmapUtils bitmapUtils;

    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed before the switch, so the dialog goes away whatever the result code.
            DialogUtils.stopProgressDialog();
            switch (msg.what) {
                case 114://数据加载完成
                    yh = (TbGzdcYhView2) msg.obj;
                    if (yh != null) {
                        showView();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzdc_wclyh_look);
        yhId = getIntent().getStringExtra("yhId");
        initBitmapUtils();
        initView();
        initData();
    }

    private void initBitmapUtils() {
        bitmapUtils = BitmapHelp.getBitmapUtils(this);
    }

    private void initView() {
        setTitle("未处理隐患详细信息查看");
        showReturnBtn(true);

        person_tv = (TextView) findViewById(R.id.gzdc_wclyhlook_person);
        zgqk_tv = (TextView) findViewById(R.id.gzdc_wclyhlook_zgqk);
        time_tv = (TextView) findViewById(R.id.gzdc_wclyhlook_time);
        pic_iv = (ImageView) findViewById(R.id.gzdc_wclyhlook_pic_iv);
        shipin_iv = (ImageView) findViewById(R.id.gzdc_wclyhlook_shipin_iv);
        shipin_iv.setOnClickListener(this);
        rbtnYb = (RadioButton) findViewById(R.id.gzdc_wclyhlook_yiban);
        rbtnZd = (RadioButton) findViewById(R.id.gzdc_wclyhlook_zhongda);
    }

    private void initData() {
        // Without a network or a non-empty yhId, nothing is loaded and no dialog is shown. yh then
        // stays null and the views stay empty.
        if (SafetyApp.netState && yhId != null && !"".equals(yhId)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yhId", yhId);
            DialogUtils.startProgressDialog(this, "");
            new Thread(new LoadObjectRunnable(map, handler, TbGzdcYhView2.class, BEGINCHECKYHEDIT)).start();
        }
    }

    private void showView() {
        time_tv.setText(yh.getYhDate());
        person_tv.setText(yh.getPersonName());
        zgqk_tv.setText(yh.getYhQk());
        String yhImageUrl = yh.getImagePath();
        String yhLevel = yh.getZgYhLevel();
        // Level "1" checks rbtnZd. Any other value, including null, checks rbtnYb. The unchecked
        // button is made unclickable, so tapping it cannot switch the shown level.
        if (yhLevel != null && yhLevel.equals("1")) {
            rbtnZd.setChecked(true);
            rbtnYb.setClickable(false);
        } else {
            rbtnYb.setChecked(true);
            rbtnZd.setClickable(false);
        }
        if (yhImageUrl != null && !"".equals(yhImageUrl)) {
            // Paths from the server are relative. The full URL is SafetyApp.url followed by
            // NetConstant.PIC_PATH and the path.
            bitmapUtils.display(pic_iv, SafetyApp.url + NetConstant.PIC_PATH + yhImageUrl, new customBitmapLoad());
        }
        // The video thumbnail is loaded only when the hazard has both a non-empty spId and a
        // non-empty spPath.
        if (yh.getSpId() != null && !"".equals(yh.getSpId())) {
            String spPath = yh.getSpPath();
            if (spPath != null && !"".equals(spPath)) {
                bitmapUtils.display(shipin_iv, SafetyApp.url + NetConstant.PIC_PATH + spPath, new customBitmapLoad());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gzdc_wclyhlook_shipin_iv:
                // yh stays null until a load succeeds, so a tap before then does nothing.
                if (yh == null) {
                    break;
                }
                String spTitle = yh.getSpTitle();
                if (spTitle != null && !"".equals(spTitle)) {
                    HK_MainInit.getInstance().StartPlayVideoUI(this, spTitle);
                }
                break;
            case R.id.left_bt:
                this.finish();
                break;
        }
    }

    private class customBitmapLoad extends BitmapLoadCallBack<ImageView> {

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The loaded bitmap is passed to ImageUtils.zoomBitmapShow instead of being set on the
            // view directly.
            ImageUtils.zoomBitmapShow(bitmap, container);
        }

        /**
         * Nothing is done when loading fails, so the user sees no error.
         */
        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        }

    }
}
