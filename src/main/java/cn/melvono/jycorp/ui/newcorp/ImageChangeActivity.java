/*
 * Collects a picture, title, type and remark for a company and uploads them. The picker result
 * gives a file path, which is loaded into a bitmap and shown as a preview. submitData checks, in
 * order, the company id, network flag, title, type and bitmap. It then fills the shared map and
 * starts a PostPicTask thread, which calls the "savePicNew" service and reports 129 (failure) or
 * 130 (success) to the handler. The handler stops the progress dialog and either resets the
 * preview or clears the form. After any success the back key returns IMAGE_RESULT_CODE to
 * CorpMainActivity.
 */
package cn.melvono.jycorp.ui.newcorp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.bean.DropDownBean;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.constant.KeyConstant;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.ImageUtils;
import cn.melvono.jycorp.utils.PopWindownManager;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.SelectPicActivity;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 添加图片Activity
 */
public class ImageChangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Service method name passed with the map to NetUtil.
     */
    private static final String methodName = "savePicNew";
    /**
     * Request code for SelectPicActivity; onActivityResult only accepts a result carrying this
     * code.
     */
    private static final int TO_SELECT_PHOTO = 3;
    private Button btnReturn;
    private Button submitBtn, clearBtn;
    private EditText beizhu_ev, head_ev;
    private ImageView pic_iv;
    /**
     * Non-null means a picture is ready to upload; submitData refuses to upload without it, and
     * clearWidget resets it.
     */
    private Bitmap myBitmap;
    /**
     * imageId is null when the intent has no such extra, which gives a TbCorpPic with a null id.
     */
    private String picPath, corpId, imageId;
    /**
     * Built on the UI thread before the worker starts and read only by PostPicTask; it is replaced
     * on each submit.
     */
    private LinkedHashMap<String, String> map;
    private TextView picType_tv;
    /**
     * Set by the first successful upload and never reset, so one success is enough to report a
     * result on back.
     */
    private boolean isResh = false;
    private PopWindownManager manager;

    private ArrayList<DropDownBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_change);
        corpId = getIntent().getStringExtra("corpId");
        imageId = getIntent().getStringExtra(KeyConstant.IMAGE_ID);
        manager = PopWindownManager.getInstance();
        initView();
        initTypeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTypeData() {
        String[] data = getResources().getStringArray(R.array.corpimage_type);
        list = new ArrayList<DropDownBean>();
        for (int i = 0; i < data.length; i++) {
            // Each entry's id is its index in the array, e.g. the third type string gets id 2.
            list.add(new DropDownBean(Long.valueOf(i), data[i]));
        }
    }

    private void initView() {
        setTitle("添加图片");
        btnReturn = (Button) findViewById(R.id.left_bt);
        btnReturn.setVisibility(View.VISIBLE);
        btnReturn.setOnClickListener(this);
        submitBtn = (Button) findViewById(R.id.corp_imagechange_addbtn);
        clearBtn = (Button) findViewById(R.id.corp_imagechange_clearbtn);
        clearBtn.setText("清除");
        submitBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        beizhu_ev = (EditText) findViewById(R.id.corp_imagechange_beizhu);
        //添加相片
        pic_iv = (ImageView) findViewById(R.id.corp_imagechange_add);
        pic_iv.setOnClickListener(this);
        picType_tv = (TextView) findViewById(R.id.corp_imagechange_pictype);
        picType_tv.setOnClickListener(this);
        head_ev = (EditText) findViewById(R.id.corp_imagechange_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            picPath = data.getStringExtra("photo_path");
            // An empty or null path keeps any previously chosen bitmap and preview.
            if (picPath != null && !"".equals(picPath)) {
                // The bitmap kept for upload and the preview are loaded separately from the same
                // path.
                myBitmap = ImageUtils.getimage(picPath);
                ImageUtils.zoomBitmapShow(picPath, pic_iv);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.corp_imagechange_pictype://图片类型的点击事件
                manager.showDorpDownListWindow(this, v, list, 0);
                break;

            case R.id.corp_imagechange_add://添加图片按钮的事件
                Intent intent = new Intent(this, SelectPicActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
                break;

            case R.id.corp_imagechange_addbtn://提交图片按钮的事件
                submitData();
                break;

            case R.id.corp_imagechange_clearbtn://清除按钮事件处理
                clearWidget();
                break;

            case R.id.left_bt://标题左侧的返回键的事件处理
                onBackPressed();
                break;
        }

    }

    private void submitData() {
        // A missing company id shows the same network error toast as being offline.
        if (corpId != null && !"".equals(corpId)) {
            if (SafetyApp.netState) {
                map = new LinkedHashMap<String, String>();
                // A non-numeric imageId or corpId makes Long.valueOf or Long.parseLong throw
                // NumberFormatException.
                TbCorpPic corpPic = new TbCorpPic(imageId == null ? null : Long.valueOf(imageId));
                String picTitle = head_ev.getText().toString().trim();
                if (picTitle != null && !"".equals(picTitle)) {
                    corpPic.setPicTitle(picTitle);

                    String picType = picType_tv.getText().toString().trim();
                    if (picType != null && !"".equals(picType)) {

                        // The type is stored as the text shown in the view, not as a DropDownBean
                        // id.
                        corpPic.setpicype(picType);

                        corpPic.setPicRemark(beizhu_ev.getText().toString().trim());

                        corpPic.setCorpId(Long.parseLong(corpId));
                        // The bean is serialized to a JSON string and sent as one form value.
                        String tbCorpPic = JSONArray.toJSONString(corpPic);
                        map.put("tbCorpPic", tbCorpPic);
                        if (myBitmap != null) {
                            // Takes the file name after the last slash, e.g. "/sdcard/DCIM/a.jpg"
                            // becomes "a.jpg"; a path with no slash gives -1 + 1 = 0, so the whole
                            // path is used.
                            String picName = picPath.substring(picPath.lastIndexOf("/") + 1);
                            String btp = ImageUtils.bitmaptoString(myBitmap);
                            map.put("picName", picName);
                            map.put("image", btp);

                            // The dialog is shown before the thread starts; the handler closes it
                            // for every message it receives.
                            DialogUtils.startProgressDialog(ImageChangeActivity.this, "上传数据中..请稍后!");
                            new Thread(new PostPicTask()).start();
                        } else {
                            Util.showToast(ImageChangeActivity.this, "图片不能为空!!!");
                        }
                    } else {
                        Util.showToast(ImageChangeActivity.this, "图片类型不能为空");
                    }
                } else {
                    Util.showToast(ImageChangeActivity.this, "图片标题不能为空");
                    head_ev.requestFocus();
                }
            } else {
                Util.showToast(ImageChangeActivity.this, "网络错误!");
            }
        } else {
            Util.showToast(ImageChangeActivity.this, "网络错误!");
        }

    }

    /**
     * Receives PostPicTask's outcome so that widgets are updated from here rather than from the
     * worker thread.
     */
    CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(android.os.Message msg) {
            DialogUtils.stopProgressDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                // On failure only the preview is reset; myBitmap and the text fields stay, so the
                // user can submit again.
                case 129:// 保存相片失败
                    pic_iv.setImageResource(R.drawable.corp_imagermation_add);
                    break;

                case 130:
                    // On success the whole form is cleared, so the next upload needs a new
                    // picture.
                    clearWidget();
                    if (!isResh) {
                        isResh = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private class PostPicTask implements Runnable {
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                String resultCode = NetUtil.getStringFromService(map, methodName);
                // A null or empty reply, or "1", counts as failure; any other string counts as
                // success.
                if (resultCode == null || "".equals(resultCode) || resultCode.equals("1")) {
                    msg.what = 129;
                } else {
                    msg.what = 130;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception is also reported as 129, so a message is sent on every path and the
                // dialog is always closed.
                msg.what = 129;
            }
            handler.sendMessage(msg);
        }
    }

    public void clearWidget() {
        // picPath is left unchanged, but with myBitmap null a new picture must be picked before
        // the next submit.
        myBitmap = null;
        beizhu_ev.setText("");
        pic_iv.setImageDrawable(getResources().getDrawable(R.drawable.photo_bg));
        picType_tv.setText("");
        head_ev.setText("");
    }

    @Override
    public void onBackPressed() {
        // If no upload succeeded, no result code is set, so the caller receives the default
        // result.
        if (isResh) {
            setResult(CorpMainActivity.IMAGE_RESULT_CODE);
        }
        super.onBackPressed();
    }
}
