/*
 * Lists unprocessed hazards for one phone tag, page by page, filtered by an optional start and end
 * date. initData packs the filters and the page counter number into a map and starts loadDataTask
 * on a background thread. The task turns the server's reply into a message code for handler, which
 * fills list, shows a toast or disables paging. WclListAdapter renders list, and
 * YhOnRefreshListener and the search button decide whether the next request restarts at page 1 or
 * fetches the next page. Tapping a row opens GzdcWclYhZgActivity for a result, and a result code
 * of 100 removes that row.
 */
package cn.melvono.jycorp.ui.xgjc.wclyh;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.widget.TextLayout;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import date.DateAndTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 未处理隐患
 */
public class GzdcWclYhActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PullToRefreshListView listView;
    private WclListAdapter adapter;
    private ArrayList<TbGzdcYhView> list = new ArrayList<TbGzdcYhView>();
    /**
     * Null until a date is first picked. MyTextWatcher sets these from the date fields, and they
     * are reset to empty when the clear icon is tapped.
     */
    private String begDate, endDate;//查询条件
    private String phoneId;//查询条件
    private Button search_bt;
    private TextView searchTitle, cb_time, ce_time;
    /**
     * True while the matching date field holds text, so the next tap on that field clears the date
     * instead of opening the picker.
     */
    private boolean clearText_cb = false;
    private boolean clearText_ce = false;
    private final static String METHODNAME = "wclYhListNew";
    /**
     * Page number sent as numStr. At 1 the next result replaces the list, and each successful load
     * increments it. Example: a search sends 1, its result makes it 2, and a pull-up then sends 2.
     */
    private int number = 1;

    private CustomHandler handler = new CustomHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Codes come from loadDataTask: 115 for a failed request, 114 for a non-empty page,
            // 121 for no data and 148 for end of data.
            switch (msg.what) {
                case 115://请求网络失败
                    // Mode BOTH re-enables both pull directions so the user can retry after a
                    // failed request.
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    break;
                case 114://加载完成
                    // Page 1 replaces the list, later pages append.
                    if (number == 1) {
                        list.clear();
                    }
                    list.addAll((List<TbGzdcYhView>) msg.obj);
                    // Incremented only after a page actually arrives, so after a failed request
                    // the next pull-up asks for the same page again.
                    number++;
                    adapter.notifyDataSetChanged();
                    break;
                case 121://暂无更多数据
                    Util.showToast(activity, "暂无数据");
                    // Paging is disabled once the server reports no more data; a new search is the
                    // way back, and it restores the mode.
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    break;
                case 148://数据加载完成
                    listView.onRefreshComplete();
                    Util.showToast(activity, "已加载至最后一条!");
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    break;
            }
            // Runs after every code, so the pull indicator is dismissed whatever the outcome.
            if (listView != null) {
                listView.onRefreshComplete();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzdcwclyh);
        // Read under the key phoenId, the same key onItemClick uses when it passes the tag on.
        phoneId = getIntent().getStringExtra("phoenId"); //个人手机标签码
        // initData only starts a background request. The list view and adapter that handler
        // updates with its result are created by initView on the next line. The first request
        // sends null begDate and endDate because no date has been picked yet.
        initData();
        initView();
    }

    private void initView() {
        setTitle("未处理隐患");
        showReturnBtn(true);

        //查询模块
        search_bt = (Button) findViewById(R.id.public_auxisearch_search);
        search_bt.setText("查询");
        search_bt.setVisibility(View.VISIBLE);
        search_bt.setOnClickListener(this);
        searchTitle = (TextView) findViewById(R.id.public_auxisearch_title);
        searchTitle.setText("巡查时间");
        cb_time = (TextView) findViewById(R.id.public_auxisearch_cbtime);
        ce_time = (TextView) findViewById(R.id.public_auxisearch_cetime);
        cb_time.addTextChangedListener(new MyTextWatcher(R.id.public_auxisearch_cbtime));
        ce_time.addTextChangedListener(new MyTextWatcher(R.id.public_auxisearch_cetime));
        cb_time.setOnClickListener(this);
        ce_time.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.gzdc_refresh_list);
        // A transparent selector removes the default row highlight.
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(findViewById(R.id.gzdc_refresh_empty_iv));
        listView.setScrollingWhileRefreshingEnabled(!listView.isScrollingWhileRefreshingEnabled());   //设置滚动的时候可刷新,突破原本不可刷新的限制
        listView.setOnRefreshListener(new YhOnRefreshListener());
        listView.setOnItemClickListener(this);
        adapter = new WclListAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.public_auxisearch_cbtime://弹出日期框
                // setText("") fires MyTextWatcher, which ignores empty text. So begDate and the
                // flag are reset here by hand, and the picker icon is restored.
                if (clearText_cb) {
                    cb_time.setText("");
                    begDate = "";
                    clearText_cb = false;
                    cb_time.setCompoundDrawables(null, null, getBoundsDrawable(R.drawable.datepicker), null);
                } else {
                    // The tapped TextView goes to DateAndTimeUtils.showDateSelector. Any text that
                    // ends up in it is copied into begDate by MyTextWatcher.
                    DateAndTimeUtils.showDateSelector(activity, (TextView) v);
                }
                break;
            case R.id.public_auxisearch_cetime://弹出日期框
                if (clearText_ce) {
                    ce_time.setText("");
                    endDate = "";
                    clearText_ce = false;
                    ce_time.setCompoundDrawables(null, null, getBoundsDrawable(R.drawable.datepicker), null);
                } else {
                    DateAndTimeUtils.showDateSelector(activity, (TextView) v);
                }
                break;


            // A new search clears the rows, restarts at page 1 and restores mode BOTH, which a 121
            // or 148 reply may have disabled.
            case R.id.public_auxisearch_search://查询
                list.clear();
                adapter.notifyDataSetChanged();
                number = 1;
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
                break;
            case R.id.left_bt:
                this.finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            // position is the list index that onItemClick put into the intent. A value of -1 means
            // the extra is absent, and nothing is removed.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void initData() {
        // Nothing is requested and no message is sent when SafetyApp.netState is false. Each call
        // reads the current number, begDate and endDate, so callers set number before calling.
        if (SafetyApp.netState) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("phoneId", phoneId);
            map.put("cBeginDate", begDate);
            map.put("cEndDate", endDate);
            map.put("numStr", String.valueOf(number));
            new Thread(new loadDataTask(map)).start();
        }
    }

    private Drawable getBoundsDrawable(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws a drawable within its own bounds, so the icon needs them set
        // before use. Here it is 30 by 30 pixels.
        drawable.setBounds(0, 0, 30, 30);
        return drawable;
    }

    private class loadDataTask implements Runnable {

        private LinkedHashMap<String, String> map;

        public loadDataTask(LinkedHashMap<String, String> map) {
            this.map = map;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            List<TbGzdcYhView> yhList;
            try {
                // The service replies either with a short status string or with a JSON array of
                // TbGzdcYhView.
                String result = NetUtil.getStringFromService(map, METHODNAME);
                if (result != null && "0".equals(result)) {
                    msg.what = 115;
                } else if (result != null && "-30".equals(result)) {
                    msg.what = 121;
                } else if (result != null && "-31".equals(result)) {
                    msg.what = 148;   //数据加载完成
                } else {
                    // A null result also reaches this branch. parseArray then either yields no
                    // list, giving 121, or throws, giving 115.
                    yhList = JSONArray.parseArray(result, TbGzdcYhView.class);
                    if (yhList != null && !yhList.isEmpty()) {
                        msg.obj = yhList;
                        msg.what = 114;
                    } else {
                        msg.what = 121;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a JSON parse failure, is reported the same way as a
                // failed network request.
                e.printStackTrace();
                msg.what = 115;
            }
            // The outcome is handed to handler instead of being applied here, so list and the
            // views are changed only in handleMessage.
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from this list view are one ahead of the indices in list, so position - 1 is
        // used throughout. Tapping the first row gives position 1 and index 0.
        Long yhId = list.get(position - 1).getId();
        Intent intent = new Intent(this, GzdcWclYhZgActivity.class);
        intent.putExtra("phoenId", phoneId);
        intent.putExtra("sp_fj_title", list.get(position - 1).getSpFjTitle());
        // onActivityResult reads this index back under position when the result code is 100 and
        // removes that row without reloading.
        intent.putExtra("position", position - 1);
        intent.putExtra("yhId", yhId);
        intent.putExtra("YhLevel", list.get(position - 1).getZgYhLevel());
        startActivityForResult(intent, 100);
    }

    /**
     * 未处理隐患列表的adapter
     */
    public class WclListAdapter extends BaseAdapter {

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
            ViewHolder vh;
            // A recycled row reuses the ViewHolder stored in its tag, so only the texts are set
            // again.
            TbGzdcYhView bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gzdcwclyh_listitem_layout, null);
                vh = new ViewHolder();
                vh.title = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_title);
                vh.position = (TextView) convertView.findViewById(R.id.gzdc_wcl_item_position);
                vh.content_tv = (TextLayout) convertView.findViewById(R.id.gzdc_wcl_item_content);
                vh.person_tv = (TextLayout) convertView.findViewById(R.id.gzdc_wcl_item_person);
                vh.obj_tv = (TextLayout) convertView.findViewById(R.id.gzdc_wcl_item_obj);
                vh.time_tv = (TextLayout) convertView.findViewById(R.id.gzdc_wcl_item_time);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.title.setText(bean.getAreaName());
            // The row number is 1-based: index 0 shows 1.
            vh.position.setText(String.valueOf(position + 1));
            vh.content_tv.setContentText(bean.getCheckInfoName());
            vh.person_tv.setContentText(bean.getPersonName());
            vh.obj_tv.setContentText(bean.getCheckObjName());
            vh.time_tv.setContentText(bean.getYhTime());
            return convertView;
        }

        private class ViewHolder {
            private TextView title;
            private TextView position;
            private TextLayout content_tv, person_tv, obj_tv, time_tv;
        }

    }

    private class YhOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Stamps the pull header with the current date and time in abbreviated form.
            String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-down restarts at page 1 so the result replaces the list. Pull-up keeps number
            // and fetches the next page. Example: after two pages number is 3, so a pull-up sends
            // 3 and a pull-down sends 1.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                number = 1;
            }
            initData();
        }
    }

    class MyTextWatcher implements TextWatcher {

        /**
         * View id of the date field this watcher serves. It picks which date, flag and icon
         * afterTextChanged updates.
         */
        private int index;

        public MyTextWatcher(int index) {
            this.index = index;
        }

        /**
         * Leaves index at 0, which matches no case, so afterTextChanged then changes nothing.
         */
        public MyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text, as written when a date is cleared, is skipped, so clearing does not set
            // the clear flag again.
            if (editable != null && !"".equals(editable.toString())) {
                switch (index) {
                    case R.id.public_auxisearch_cbtime:
                        begDate = editable.toString();
                        clearText_cb = true;
                        // Swaps the picker icon for a clear icon, in step with clearText_cb
                        // becoming true, so the next tap clears the date.
                        cb_time.setCompoundDrawables(null, null, getBoundsDrawable(R.drawable.edit_clear_selector), null);
                        break;
                    case R.id.public_auxisearch_cetime:
                        endDate = editable.toString();
                        clearText_ce = true;
                        ce_time.setCompoundDrawables(null, null, getBoundsDrawable(R.drawable.edit_clear_selector), null);
                        break;
                }
            }
        }
    }
}
