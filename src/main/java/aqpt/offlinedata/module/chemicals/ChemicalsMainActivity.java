/*
 * Lists hazardous chemicals in a pull-to-refresh list, with a sliding left menu of chemical types
 * and a search box that filters the loaded rows. init wires both views and starts two threads: one
 * loads the type tree, the other loads chemicals for type 0. A child click in the menu reloads the
 * list for that type. Every background load posts a code to one shared handler, which ends the
 * refresh state, fills typeList or chemicalsList and closes the progress dialog. Typing filters
 * tmepList, the last raw result, into chemicalsList without touching the database. Tapping a row
 * opens ChemicalsDetailActivity with the row's id and name.
 */
package aqpt.offlinedata.module.chemicals;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseSlidingActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.custom.view.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.chemicals.adapter.ChemicalsContentListAdapter;
import aqpt.offlinedata.module.chemicals.adapter.LeftTreeAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;

public class ChemicalsMainActivity extends BaseSlidingActivity implements
        ExpandableListView.OnChildClickListener,  AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private ClearEditText clearEt;
    private XListView content_lv;
    private ExpandableListView menuList;
    private LeftTreeAdapter leftTreeAdapter;

    private ArrayList<TbAqptChemicalsType> typeList;
    private int typeId = 0;

    private ArrayList<TbAqptChemicals> chemicalsList = new ArrayList<TbAqptChemicals>();
    private ChemicalsContentListAdapter contentListAdapter;
    /**
     * Raw result of the latest getChemicalsDate load, kept apart from chemicalsList so every
     * keyword filter starts from the full page, not from an earlier filtered view.
     */
    private ArrayList<TbAqptChemicals> tmepList = new ArrayList<TbAqptChemicals>();// 存储查询的信息
    /**
     * No method here changes pageNumber or pageSize, so every load asks the DAO for page 1 with 20
     * rows.
     */
    private int pageNumber = 1;// 当前页面
    private int pageSize = 20;// 当前页面容量
    private String keyWord;

    private CustomHandler handler = new CustomHandler(activity) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // onLoad runs for every message, the type-tree result included, so whichever load
            // finishes first ends a pull-to-refresh.
            onLoad();
            switch (msg.what) {
            // -111 comes only from the type task; the types are appended to typeList, and this
            // branch leaves the progress dialog open for the chemical load to close.
            case -111:
                typeList.addAll((ArrayList<TbAqptChemicalsType>) msg.obj);
                for (int i = 0; i < typeList.size(); i++) {
                    menuList.expandGroup(i);
                }
                leftTreeAdapter.notifyDataSetChanged();
                break;
            // Codes -1 and 0 are sent by both loaders, so a failed or empty type query also closes
            // the dialog that the chemical load opened.
            case -1:
                Toast.makeText(
                        activity,
                        "加载数据失败!" + "点击菜单栏或者左右滑动选择危化品类型",
                        Toast.LENGTH_SHORT).show();
                DialogUtils.stopProgressDialog();
                break;
            case 0:
                Toast.makeText(activity, "暂无数据!", Toast.LENGTH_SHORT).show();
                DialogUtils.stopProgressDialog();
                break;
            case 1:
                // A successful load hides the side menu and replaces the rows in place, because
                // the adapter holds chemicalsList itself. It then scrolls back to the first row.
                mSlidingMenu.showContent();
                chemicalsList.clear();
                chemicalsList.addAll((ArrayList<TbAqptChemicals>) msg.obj);
                contentListAdapter.notifyDataSetInvalidated();// 刷新一个adapter
                content_lv.setSelection(0);
                DialogUtils.stopProgressDialog();
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected int setContentView() {

        return R.layout.aqpt_activity_chemical;
    }

    @Override
    protected void initSlidingMenu() {
        setMenuLeftDefaultStyle(R.layout.aqpt_menu_chemicals);
        mSlidingMenu.showMenu();
    }

    @Override
    protected void init() {
        initView();
        initMenuView();

        // The type load and the chemical load run in parallel and may finish in either order; each
        // posts its own message.
        new Thread(new QureyChemicalsTypeTask()).start();
        getChemicalsDate(0);
    }

    /**
     * 
     * <p>
     * Description:(初始化主界面控件)
     */
    private void initView() {
        setTitle("危险化学品查询");

        clearEt = (ClearEditText) findViewById(R.id.chemical_search_et);
        clearEt.addTextChangedListener(new QureyTextSwitcher());
        content_lv = (XListView) findViewById(R.id.xlistview);
        content_lv.setPadding(8, 0, 8, 0);
        content_lv.setDividerHeight(8);
        content_lv.setEmptyView(findViewById(R.id.xlistview_empty));
        content_lv.setPullRefreshEnable(true);
        content_lv.setPullLoadEnable(false);
        content_lv.setXListViewListener(this);
        content_lv.setOnItemClickListener(this);
        contentListAdapter = new ChemicalsContentListAdapter(chemicalsList,
                activity);
        content_lv.setAdapter(contentListAdapter);
    }

    /**
     * 
     * <p>
     * Description:(初始化左侧菜单)
     */
    private void initMenuView() {
        setMenuLayoutTitle("危化品类型");
        menuList = (ExpandableListView) findViewById(R.id.public_ExpandableListView);
        typeList = new ArrayList<TbAqptChemicalsType>();
        leftTreeAdapter = new LeftTreeAdapter(activity, typeList);
        menuList.setAdapter(leftTreeAdapter);
        menuList.setOnChildClickListener(this);
    }

    /**
     * 分类点击事件
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // The child's id becomes the filter for the next load.
        typeId = typeList.get(groupPosition).getList().get(childPosition).getId();
        getChemicalsDate(typeId);
        return false;
    }

    // 执行获取危化品的类型
    public class QureyChemicalsTypeTask implements Runnable {

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                ArrayList<TbAqptChemicalsType> cList = DaoFactory
                        .getChemicalsDao().getChemicalsTypeList();
                // A null or empty type list is reported as 0, the same code an empty chemical page
                // uses.
                if (cList != null && !cList.isEmpty()) {
                    msg.obj = cList;
                    msg.what = -111;
                } else {
                    msg.what = 0;
                }

            }  catch (Exception e) {
                e.printStackTrace();
                msg.what = -1;
            }
            handler.sendMessage(msg);
        }

    }

    /**
     * 根据类型从数据库中获取相应的危化品数据
     */
    private void getChemicalsDate(final int typeId) {
        // Opened on the UI thread before the worker starts; only handler codes 1, 0 and -1 close
        // it.
        DialogUtils.startProgressDialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();

                try {
                    ArrayList<TbAqptChemicals> tempChemicalsList = DaoFactory
                            .getChemicalsDao().getChemicalsList(typeId,
                                    pageNumber, pageSize);
                    // tmepList takes every result, null or empty included, and is written from
                    // this worker thread.
                    tmepList = tempChemicalsList;
                    if (tempChemicalsList != null
                            && !tempChemicalsList.isEmpty()) {
                        msg.obj = tempChemicalsList;
                        msg.what = 1;
                    } else {
                        msg.what = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }).start();

    }

    /***
     * 查询模块
     */
    public void qureyDate() {
        // An empty or null keyword restores the full last page; for example, clearing the box
        // after a search shows all loaded rows again.
        if (keyWord != null && !"".equals(keyWord)) {
            ArrayList<TbAqptChemicals> list = new ArrayList<TbAqptChemicals>();
            // The filter runs over tmepList, the last loaded page, so any keyword is matched
            // against the whole page.
            for (TbAqptChemicals chemicals : tmepList) {
                String enName = chemicals.getEnName();
                // getName() is matched as typed, while getEnName() is matched case-insensitively:
                // keyword "BEN" matches an enName "Benzene" because both sides become lower case.
                if (chemicals.getName().trim().contains(keyWord)
                        || enName.trim().toLowerCase()
                                .contains(keyWord.toLowerCase())) {
                    list.add(chemicals);
                }
            }
            if (list != null && !list.isEmpty()) {
                chemicalsList.clear();
                chemicalsList.addAll(list);
            } else {
                Toast.makeText(activity, "没有查询到相关数据!请重新输入",
                        Toast.LENGTH_SHORT).show();
                // Clearing the box fires afterTextChanged again with an empty keyword, which takes
                // the else branch and restores tmepList. A search with no match therefore ends
                // with the full page shown.
                clearEt.setText("");
            }
        } else {
            chemicalsList.clear();
            if (tmepList != null) {
                chemicalsList.addAll(tmepList);
            }
        }
        contentListAdapter.notifyDataSetChanged();

    }

    private class QureyTextSwitcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the one made by setText("") in qureyDate, so the
            // filter is reapplied on each keystroke.
            keyWord = s.toString();
            if (s.toString() != null) {
                qureyDate();
            }
        }

    }
     //Item 点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Clicked positions are read as one ahead of chemicalsList: position 1 opens
        // chemicalsList.get(0).
        TbAqptChemicals chemicals = chemicalsList.get(position - 1);
        int cid = chemicals.getId();
        String name = chemicals.getName();
        Intent intent = new Intent(this, ChemicalsDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    // 刷新状态
    private void onLoad() {
        // Ends both the pull-refresh and the load-more state, whichever one was active.
        content_lv.stopRefresh();
        content_lv.stopLoadMore();
    }

    /** 刷新 **/
    @Override
    public void onRefresh() {
        // Refresh always reloads type 0, the same call init makes, whatever typeId the menu last
        // set.
        getChemicalsDate(0);

    }

    @Override
    public void onLoadMore() {
    }

}
