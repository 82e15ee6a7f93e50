/*
 * Shows the patrol check items for the point bound to this phone and records, for each item,
 * whether a hazard was found. onCreate reads ids from the intent and builds the list, then
 * LoadataTask fetches the point and its items on a worker thread and posts a code to the handler,
 * which fills the header views and the shared list. Each row's radio buttons either open
 * GzdcSaveYhActivity (result 1000 marks the row "1") or, after a confirm dialog, post a no-hazard
 * record that marks it "2". The QR button opens a summary dialog whose buttons rescan a point,
 * which reloads with the scanned id, or end the patrol once isEndCheck is set.
 */
package cn.melvono.jycorp.ui.xgjc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.service.PostVideoService;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.ResultBean;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckInfo;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcCheckObjInfoView2;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.CustomDialog;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import qrcode.CaptureActivity;

public class GzdcCheckObjInfoActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Service method name that LoadataTask sends with map to fetch the point and its items.
     */
    private static final String OBJINFO = "beginCheckObjInfo";
    private Button btChakan, bt_erweima;
    private ListView listView;
    private TextView corpName_tv, area_tv, xgObj_tv, codeArea_tv;
    /**
     * Shared backing list: the adapter holds this same instance, so it is only cleared and
     * refilled, never replaced.
     */
    private ArrayList<TbGzdcCheckInfo> list = new ArrayList<TbGzdcCheckInfo>();
    private CheckObjInfoListAdapter adapter;
    /**
     * Count of rows drawn as checked ("1" or "2"); getView resets it when row 0 is drawn and adds
     * one per checked row, and the summary dialog subtracts it from list.size().
     */
    private int checkNuber = 0;
    /**
     * Holds the no-hazard confirm dialog so PostNoYhTask can dismiss it after a successful post.
     */
    private AlertDialog dialog;

    private ResultBean resultBean;
    private TbGzdcCheckObjInfoView2 checkObjInfoView2;
    /**
     * hzdId comes from the loaded result and is sent with every hazard and no-hazard record; objId
     * is replaced by a scanned code or by the loaded point's id.
     */
    private String phoneId, objId, hzdId, corpId;
    /**
     * Request parameters that LoadataTask reads when it runs; initData and the end-patrol button
     * each replace it with a new map.
     */
    private LinkedHashMap<String, String> map;
    /**
     * Becomes true once any item has a recorded result; the end-patrol button only submits when it
     * is set, and no code sets it back to false.
     */
    private boolean isEndCheck;
    /**
     * Handler codes for CheckEndTask; they do not collide with the codes 0, 1, 114, 115 and 141
     * used by the other tasks.
     */
    private final static int CHECKEND_SUCCESS = 3;
    private final static int CHECKEND_FAIL = 4;
    private Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzdc_objinfo);
        corpId = getIntent().getStringExtra("corpId");
        // The phone id is read under the key "phoenId" but is passed on to other screens as
        // "phoneId".
        phoneId = getIntent().getStringExtra("phoenId");
        objId = getIntent().getStringExtra("objId");
        // Views and adapter must exist before initData starts the load, because the handler writes
        // to them when the result arrives.
        initViews();
        initData();
        // PostVideoService runs for the life of this screen; onDestroy stops it with the same
        // intent.
        initService();
    }

    public void initViews() {
        this.setTitle("巡更检查选项列表");
        this.showReturnBtn(true);

        btChakan = (Button) findViewById(R.id.right_bt);
        btChakan.setText("查看");
        btChakan.setVisibility(View.VISIBLE);
        btChakan.setOnClickListener(this);
        bt_erweima = (Button) findViewById(R.id.gzdc_objinfo_erweima);
        bt_erweima.setOnClickListener(this);
        codeArea_tv = (TextView) findViewById(R.id.gzdcList_codeArea);
        xgObj_tv = (TextView) findViewById(R.id.gzdcList_xgObj);
        area_tv = (TextView) findViewById(R.id.gzdcList_area);
        corpName_tv = (TextView) findViewById(R.id.gzdcList_corpName);
        listView = (ListView) findViewById(R.id.objinfo_listView);
        ImageView emptyView = (ImageView) findViewById(R.id.listview_entry);
        // While the list is empty, this image is shown in place of the rows.
        listView.setEmptyView(emptyView);
        adapter = new CheckObjInfoListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /** 加载网络数据 **/
    private void initData() {
        // A fresh map for each load, so a rescan sends only the current phoneId and objId.
        map = new LinkedHashMap<String, String>();
        map.put("phoneId", phoneId);
        map.put("objId", objId);
        // The handler stops this progress dialog for every message code it receives.
        DialogUtils.startProgressDialog(this, "");
        new Thread(new LoadataTask()).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initService() {
        serviceIntent = new Intent(this, PostVideoService.class);
        startService(serviceIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.gzdc_objinfo_erweima:
            showDialog();
            break;
        case R.id.left_bt:
            this.finish();
            break;
        case R.id.right_bt:// 查看
            Intent intent = new Intent(this, GzdcCheckObjActivity.class);
            intent.putExtra("phoneId", phoneId);
            startActivity(intent);
            break;
        }
    }

    private class LoadataTask implements Runnable {

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                String result = NetUtil.getStringFromService(map, OBJINFO);
                // An empty reply and the reply "1" both become 141, which closes the screen as
                // unbound; "0" becomes 115.
                if (result == null || result == null || "".equals(result)) {// 网络故障
                    msg.what = 141;
                } else {
                    if ("1".equals(result)) {// 未绑定点位
                        msg.what = 141;
                    } else if ("0".equals(result)) {
                        msg.what = 115;
                    } else {// 网络正常

                        // Any other reply is parsed as JSON into ResultBean; a parse error falls
                        // into the catch and yields 115.
                        resultBean = JSONArray.parseObject(result,
                                ResultBean.class);

                        if (resultBean != null) {
                            hzdId = resultBean.getHzdId();
                            List<TbGzdcCheckInfo> cList = resultBean
                                    .getTbGzdcCheckInfoList();
                            // The handler refills the shared list with these rows (114), just
                            // before it notifies the adapter. A missing list throws here (115).
                            msg.obj = new ArrayList<TbGzdcCheckInfo>(cList);
                            checkObjInfoView2 = resultBean
                                    .getTbGzdcCheckObjInfoView2();
                            msg.what = 114;
                        } else {
                            msg.what = 115;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 115 has no case in the handler, so a failed load only dismisses the progress
                // dialog and leaves the previous rows in place.
                msg.what = 115;
            }
            // sendMessage hands msg to the UI thread; views and the list are only changed there.
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on the UI thread from case 114; the loaded point's id overwrites objId until the next
     * scan replaces it.
     */
    private void setCheckObjInfo() {
        // 设置点位的值
        objId = String.valueOf(checkObjInfoView2.getId());
        corpName_tv.setText(checkObjInfoView2.getCorpName());
        area_tv.setText(checkObjInfoView2.getAreaName());
        xgObj_tv.setText(checkObjInfoView2.getObjName());
        codeArea_tv.setText(checkObjInfoView2.getPosition());
    }

    /**
     * 处理子线程返回来的数据
     */
    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtils.stopProgressDialog();
            switch (msg.what) {
            case 141:// 未绑定点位
                // The noBindCode result tells the calling screen that this one closed because no
                // point is bound.
                setResult(GzdcMainActivity.noBindCode);
                Util.showToast(activity, "该手机未绑定巡查点,请联系管理员");
                GzdcCheckObjInfoActivity.this.finish();
                break;
            case 114:// 加载成功
                setCheckObjInfo();
                list.clear();
                // Unchecked cast; msg.obj with code 114 is only ever the ArrayList built in
                // LoadataTask.
                list.addAll((List<TbGzdcCheckInfo>) msg.obj);
                adapter.notifyDataSetChanged();
                break;
            case CHECKEND_SUCCESS:
                Util.showToast(activity, "此次巡更结束!");
                activity.finish();
                break;
            case CHECKEND_FAIL:
                Util.showToast(activity, "提交隐患信息时,连接服务器超时,请重新上报");
                break;
            // Code 0 comes from PostNoYhTask after the row was set to "2"; the refresh redraws
            // that row as checked with both buttons locked.
            case 0:
                if (!isEndCheck) {
                    isEndCheck = true;
                }
                adapter.notifyDataSetChanged();
                break;
            // A failed no-hazard post leaves the row's value unchanged, so the user can choose
            // again.
            case 1:
                Util.showToast(activity, "提交隐患信息时,连接服务器超时,请重新上报");
                break;
            }
        };
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; the branch depends only on resultCode. RESULT_OK comes from
        // the scanner started with request code 11, and its "result" extra is taken as the new
        // point id.
        if (resultCode == RESULT_OK) {// 扫描二维码后的可识别
            String objId = data.getStringExtra("result");
            if (objId != null && !"".equals(objId)) {
                this.objId = objId;
                // 重新加载数据
                initData();
            } else {
                Util.showToast(this, "未知二维码!");
            }

        } else if (resultCode == 1000) {
            int position = data.getIntExtra("position", -1);
            if (!isEndCheck) {
                isEndCheck = data.getBooleanExtra("isEndCheck", false);
            }
            if (position != -1) {
                list.get(position).setHaveYh("1");
            }
            adapter.notifyDataSetChanged();

        } else {
            // Any other result, such as a cancelled hazard form, only redraws, so getView
            // reapplies the stored haveYh values to the radio buttons.
            adapter.notifyDataSetChanged();
        }

    }

    /** 扫描二维码 **/
    public void showDialog() {
        // A new dialog is built on each click, so the counts in its message are current.
        CustomDialog dialog = onCreateDialog();
        dialog.show();
    }

    /**
     * 扫描二维码弹出对话框
     */
    public CustomDialog onCreateDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Example: 8 items with checkNuber 3 gives "1.共8项.", "2.检查了3项." and "3.未检查5项." on separate
        // lines.
        builder.setTitle("巡查检查选项操作")
                .setMessage(
                        new StringBuffer()
                                .append("1.共").append(list.size()).append("项.")
                                .append("\r\n").append("2.检查了").append(checkNuber)
                                .append("项.").append("\r\n").append("3.未检查")
                                .append((list.size() - checkNuber)).append("项.")
                                .append("\r\n").append("4.点击空白界面或者返回,继续本次巡查.")
                                .toString());
        builder.setPositiveButton("继续巡查", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(GzdcCheckObjInfoActivity.this,
                        CaptureActivity.class);
                GzdcCheckObjInfoActivity.this.startActivityForResult(intent,
                        11);
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("巡更结束", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When SafetyApp.netState is false, neither branch runs and the dialog just
                // closes.
                if (SafetyApp.netState) {
                    if (isEndCheck) {
                        // The shared map is replaced, so CheckEndTask posts only phoneId.
                        map = new LinkedHashMap<String, String>();
                        map.put("phoneId", phoneId);
                        DialogUtils.startProgressDialog(
                                GzdcCheckObjInfoActivity.this, "");
                        new Thread(new CheckEndTask(map)).start();
                    } else {
                        Util.showToast(GzdcCheckObjInfoActivity.this,
                                "未检查任何隐患,如需结束界面请按返回!");
                    }
                }
                dialog.dismiss();
            }

        });

        return builder.create();
    }

    /**
     * Adapter over the activity's shared list; while drawing rows it also updates the activity's
     * checkNuber and isEndCheck, so those values follow which rows have been rendered.
     */
    public class CheckObjInfoListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<TbGzdcCheckInfo> list;
        private LayoutInflater inflater;

        public CheckObjInfoListAdapter(Context context,
                ArrayList<TbGzdcCheckInfo> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, which lets the empty view show.
            return list != null && !list.isEmpty() ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            final TbGzdcCheckInfo info = list.get(position);
            ViewHolder vh = null;
            // After a refresh, rows are drawn from the top, so a reset at row 0 starts a new count
            // for that pass.
            if (position == 0) {
                checkNuber = 0;
            }

            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.xgarealist_checkobjinfo_item_lyaout, null);
                vh = new ViewHolder();
                vh.number_tv = (TextView) convertView
                        .findViewById(R.id.gzdc_checkobjeinfo_number);
                vh.content_tv = (TextView) convertView
                        .findViewById(R.id.gzdc_checkobjeinfo_content);
                vh.rg = (RadioGroup) convertView
                        .findViewById(R.id.gzdc_checkobjeinfo_rg);
                vh.haveYh_rb = (RadioButton) convertView
                        .findViewById(R.id.gzdc_mian_have);
                vh.noYh_rb = (RadioButton) convertView
                        .findViewById(R.id.gzdc_mian_no);
                // The position tag is set on both new and recycled views before MyOnClickListener
                // is built, because the listener reads its row from this tag.
                vh.rg.setTag(position);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                vh.rg.setTag(position);
            }

            String haveYh = info.getHaveYh(); // 是否检查过隐患

            // A new listener on each draw binds the buttons to this row's position, replacing the
            // one left from the view's previous row.
            MyOnClickListener onClickListener = new MyOnClickListener(vh);
            vh.haveYh_rb.setOnClickListener(onClickListener);
            vh.noYh_rb.setOnClickListener(onClickListener);

            // "1" means a hazard was recorded: check the hazard button, lock both buttons, count
            // the row and allow ending the patrol; "2" below does the same with the no-hazard
            // button.
            if (haveYh != null & ("".equals(haveYh) ? false : true)
                    && "1".equals(haveYh)) {// 有隐患
                if (!isEndCheck) {
                    isEndCheck = true;
                }
                vh.haveYh_rb.setChecked(true);
                vh.noYh_rb.setClickable(false);
                vh.haveYh_rb.setClickable(false);
                checkNuber++;
            } else if (haveYh != null & ("".equals(haveYh) ? false : true)
                    && "2".equals(haveYh)) {// 无隐患
                if (!isEndCheck) {
                    isEndCheck = true;
                }
                vh.noYh_rb.setChecked(true);
                vh.haveYh_rb.setClickable(false);
                vh.noYh_rb.setClickable(false);
                checkNuber++;
            } else if (haveYh != null & !"".equals(haveYh)
                    && "0".equals(haveYh)) {
                // Only "0" clears the group; values other than "0", "1" and "2" leave the buttons
                // as they were.
                vh.rg.clearCheck();
            }

            // Row numbers shown start at 1.
            vh.number_tv.setText(String.valueOf((position + 1)));
            // A row named "其他" shows fixed guidance text in red instead of its name.
            if (list.get(position).getCheckName() != null
                    && "其他".equals((list.get(position).getCheckName()))) {
                vh.content_tv.setTextColor(context.getResources().getColor(
                        R.color.red));
                vh.content_tv.setText("根据企业(分厂),车间,班组的实际情况,规定其排查内容");
            } else {
                vh.content_tv.setTextColor(context.getResources().getColor(
                        R.color.black));
                vh.content_tv.setText(list.get(position).getCheckName());
            }

            return convertView;
        }

        class ViewHolder {
            private TextView number_tv, content_tv;
            private RadioGroup rg;
            private RadioButton haveYh_rb, noYh_rb;
        }
    }

    /**
     * Click handler for one row's radio buttons; its position is fixed when it is built, from the
     * tag getView put on the row's group.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;
        private CheckObjInfoListAdapter.ViewHolder vh;

        public MyOnClickListener(CheckObjInfoListAdapter.ViewHolder vh) {
            this.vh = vh;
            position = (Integer) vh.rg.getTag();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.gzdc_mian_have:
                /**
                 * 添加有隐患的时候点击确认后的流程 提交信息
                 */
                Long checkObjId = list.get(position).getId();
                // Request code 10; the form returns result 1000 with "position", so
                // onActivityResult can mark this row.
                Intent intent = new Intent(GzdcCheckObjInfoActivity.this,
                        GzdcSaveYhActivity.class);
                intent.putExtra("phoneId", phoneId);
                intent.putExtra("corpId", corpId);
                intent.putExtra("checkObjId", checkObjId);
                intent.putExtra("hzdId", hzdId);
                intent.putExtra("position", position);
                startActivityForResult(intent, 10);
                break;
            case R.id.gzdc_mian_no:
                /**
                 * 没有隐患的时候直接加载
                 */

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        GzdcCheckObjInfoActivity.this);
                builder.setTitle("无隐患信息");
                builder.setMessage("确定之后将不能更改");
                // Confirming posts the no-hazard record on a worker thread; the dialog is
                // dismissed only after the post succeeds.
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                        map.put("phoneId", phoneId);
                        map.put("infoId", String
                                .valueOf(list.get(position).getId()));
                        map.put("hzdId", hzdId);
                        DialogUtils.startProgressDialog(
                                GzdcCheckObjInfoActivity.this, "");
                        new Thread(new PostNoYhTask(map, position)).start();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel clears the selection, so the row stays unchecked and can be
                        // chosen again.
                        vh.rg.clearCheck();
                    }
                });
                // Stored in the activity field so that PostNoYhTask can dismiss it.
                dialog = builder.create();
                dialog.show();
                break;
            }
        }

        /**
         * Posts one no-hazard record with phoneId, infoId (the row's id) and hzdId, for the row
         * position it was given.
         */
        private class PostNoYhTask implements Runnable {
            private LinkedHashMap<String, String> map;
            private int position;

            public PostNoYhTask(LinkedHashMap<String, String> map, int position) {
                this.map = map;
                this.position = position;
            }

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    String result = NetUtil.getStringFromService(map,
                            "beginCheckNoYh");
                    // Only the reply "0" counts as success; the row is set to "2" before the
                    // handler's code 0 redraws the list.
                    if (result != null && "0".equals(result)) {// 提交成功
                        msg.what = 0;
                        list.get(position).setHaveYh("2");
                        dialog.dismiss();
                    } else {
                        msg.what = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Ends the patrol for the phone in map; only the reply "0" succeeds, and CHECKEND_SUCCESS then
     * closes the screen.
     */
    private class CheckEndTask implements Runnable {

        private LinkedHashMap<String, String> map;

        public CheckEndTask(LinkedHashMap<String, String> map) {
            this.map = map;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                String result = NetUtil.getStringFromService(map, "checkEnd");
                if (result != null && "0".equals(result)) {
                    msg.what = CHECKEND_SUCCESS;
                } else {
                    // Any other reply or an exception gives CHECKEND_FAIL, which shows a toast and
                    // keeps the screen open so the user can retry.
                    msg.what = CHECKEND_FAIL;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = CHECKEND_FAIL;
            }
            handler.sendMessage(msg);
        }
    }
}
