/*
 * Screen for sending back a recorded item: the user picks a date-time, may enter a reason, and
 * submits them with the "yhId" extra from the launching Intent to a remote service. The request
 * runs on a worker thread that stores the reply in result and posts a message to the handler. On
 * success the handler sets result code 222 and leaves the screen; on failure it only shows a
 * toast.
 */
package cn.melvono.jycorp.ui.zczb.yhwcl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.view.DateTimePickDialogUtil;
import aqpt.offlinedata.custom.view.ClearEditText;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;

public class SimDahuiActivity extends BaseActivity {
    /**
     * Passed to NetUtil.getStringFromService as the name of the remote operation, alongside the
     * parameter map.
     */
    private static String method_name = "yhpcqd_yhAddBackDo";
    private Button submit;
    private Button cancle;
    private TextView cet_gl_zgqx;
    /**
     * Filled once in onCreate with the current time, so the picker always starts from when the
     * screen opened, not from when it is tapped.
     */
    private String initEndDateTime = "";

    private ClearEditText cet_yanshou_ysyj;
    private String st_gl_zgqx;
    /**
     * Written by the worker thread in getData and read by the handler when logging a successful
     * reply.
     */
    String result;
    //核心处理程序
    private CustomHandler handler = new CustomHandler(this){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 means the request succeeded; what 1 means it failed.
            switch (msg.what){
                case 0:
                    Log.i("result",""+result);
                    Toast.makeText(SimDahuiActivity.this,"打回成功", Toast.LENGTH_SHORT).show();
                    Intent mIntent = new Intent(SimDahuiActivity.this, SimWclListActivity2.class);
                    // The caller receives code 222 with an Intent aimed at SimWclListActivity2,
                    // and onBackPressed then closes this screen.
                    setResult(222,mIntent);
                    onBackPressed();
                    break;
                case 1:
                    // The screen stays open, so the user can submit again.
                    Toast.makeText(SimDahuiActivity.this,"打回失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Formats epoch milliseconds as year, month and day with Chinese markers, then hour:minute on
     * a 24-hour clock, in the device's default time zone.
     */
    public static String getCurrentTime(long date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date(date));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dahui);
        setTitle("验收隐患记录");
        showReturnBtn(true);
        //设置时间默认值
        Long time = System.currentTimeMillis();
        initEndDateTime = getCurrentTime(time);
        cet_gl_zgqx = (TextView) findViewById(R.id.cet_gl_zgqx);
        cet_yanshou_ysyj = (ClearEditText) findViewById(R.id.cet_yanshou_ysyj);
        cet_gl_zgqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        SimDahuiActivity.this, initEndDateTime);
                // The picker is handed the same TextView that the submit check reads.
                dateTimePicKDialog.dateTimePicKDialog(cet_gl_zgqx);
            }
        });

        submit = (Button) findViewById(R.id.sumbit_bt);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-blank trimmed time text starts the request, and the reason field is not
                // checked.
                if(cet_gl_zgqx.getText().toString().trim()!=null&&cet_gl_zgqx.getText().toString().trim()!=""&&(!cet_gl_zgqx.getText().toString().trim().equals(""))){
                    getData();
                }else {
                    Toast.makeText(SimDahuiActivity.this,"请选择打回时间！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        cancle = (Button) findViewById(R.id.cancel_bt);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void getData(){
        //加载等待提示
        DialogUtils.startProgressDialog(this,"加载中...请稍后!");
        // The network call stays off the UI thread, and its outcome returns only through handler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                //填充请求所需要的参数
                LinkedHashMap<String,String> map = new LinkedHashMap<String, String>();
                // String concatenation turns a missing extra into the text "null" rather than
                // failing.
                map.put("yhId",""+getIntent().getStringExtra("yhId"));
                map.put("yhCorpBackReason",""+cet_yanshou_ysyj.getText().toString().trim());
                map.put("yhGzTime",""+cet_gl_zgqx.getText().toString().trim());
                try {
                    //开始网络请求
                    result= NetUtil.getStringFromService(map,method_name);
                    // Any reply that returns without throwing counts as success, whatever its
                    // content.
                    message.what = 0;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the request, network or otherwise, is reported as
                    // failure.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }





}
