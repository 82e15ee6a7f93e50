/*
 * Shows the company information editing screen. onCreate reads the login tip, company id and a
 * nested parcelable list from the launching intent. initView puts the first group's values into a
 * BaseInfoFragment. initSlidingMenu then attaches a sliding menu of section titles and opens it at
 * once. Tapping a section only checks permission: a missing login tip or any tip other than "2"
 * shows a toast, and a tip of "2" returns with no further action.
 */
package cn.melvono.jycorp.ui.newcorp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo1;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo2;
import cn.melvono.jycorp.utils.Util;
import cn.melvono.jycorp.view.BaseInfoFragment;

import java.util.ArrayList;
import java.util.List;

import slidingmenu.SlidingMenu;

/**
 * 企业信息修改界面
 * */
public class CorpInfoChangeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private ListView listView;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ArrayList<CorpInfoVo1> list;
    private String corpId;
    private String loginTip;
    private SlidingMenu menu;

    /**
     * Menu titles, thirteen entries; a title's index here is the position passed to onItemClick.
     */
    String [] data = { "基本信息",
					   "安全管理组织信息",
					   "生产经营信息",
					   "资质（格）证书信息",
					   "星级酒店评定信息",
					   "相关经营（特许）许可信息",
					   "安全生产许可信息",
					   "车辆信息",
					   "职业病卫生管理信息",
					   "重大危险源信息",
					   "特种设备信息（含建筑特种设备）",
					   "煤气发生、储存、使用装置设备信息",
					   "涉及危险化学品信息"
    					};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corpinfo_change);
        loginTip=this.getIntent().getStringExtra("LOGIN_TIP");
        corpId=this.getIntent().getStringExtra("corpId");
        // The "vaules" extra is a list whose first element is itself an ArrayList of CorpInfoVo1.
        // A missing extra yields null and an empty one makes get(0) throw, so the caller must
        // always supply at least one element.
        list=(ArrayList<CorpInfoVo1>)this.getIntent().getParcelableArrayListExtra("vaules").get(0);
        initView();
        initSlidingMenu();
    }

    private void initView(){
        showReturnBtn(true);
        // Only the first CorpInfoVo1 group is used here; its values become the base information
        // shown by the fragment.
        List<CorpInfoVo2> baseinfos=(ArrayList<CorpInfoVo2>)list.get(0).getValues();
        Bundle bundle = new Bundle();
        bundle.putString("corpId",corpId);
        // The fragment receives the same key "vaules" plus the company id, so both keys must match
        // what BaseInfoFragment reads.
        bundle.putParcelableArrayList("vaules", (ArrayList<CorpInfoVo2>)baseinfos);
        fragmentManager=this.getFragmentManager();
        transaction=fragmentManager.beginTransaction();
        Fragment fragment=new BaseInfoFragment();
        fragment.setArguments(bundle);
        // The fragment is added under tag "1" into the change screen's frame.
        transaction.add(R.id.corpinfo_change_fl,fragment,"1");
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_bt:
                startIntent();
                break;
            default:
                break;
        }
    }

    public void startIntent() {
        // Back to the info screen below, which stays as it is.
        Intent intent = new Intent(this, CorpMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index", 0);
        startActivity(intent);
    }
    /**
     * 构造菜单(SlidingMenu)
     * 悬浮菜单
     */
    private void initSlidingMenu() {
        menu = new SlidingMenu(this);
        menu.setMode(0);//设置菜单显示位置.
        menu.setTouchModeAbove(1);//设置触摸模式
        menu.setShadowWidthRes(R.dimen.aqpt_space_1);//设置菜单阴影宽度.
        menu.setShadowDrawable(R.drawable.aqpt_shadow);//设置菜单阴影为图片
        menu.setBehindOffsetRes(R.dimen.aqpt_space_60);//设置菜单偏移量.
        menu.setFadeDegree(0.35f);//SlidingMenu滑动时的渐变程度
        menu.attachToActivity(this, 1);
        // The menu layout must be set before initMenuData, because that method finds the list view
        // which lives inside this menu layout.
        menu.setMenu(R.layout.menu_infochange_layout);//设置子菜单显示的layout
        initMenuData();
        // The menu opens immediately, so the section list is the first thing the user sees.
        menu.showMenu();//显示子菜单

    }

    private void initMenuData() {
        this.setTitle("企业信息修改");
        listView=(ListView)findViewById(R.id.menu_infochange_listview);
        ArrayAdapter<String>  adapter = new ArrayAdapter<String>(this,
                R.layout.corp_corpinformation_item,
                R.id.corp_corpinformation_item_text, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The null check must come before equals, otherwise a missing tip would throw instead of
        // showing the toast.
        if(loginTip==null){
            Util.showToast(this,"无此权限!");
            return;
        }
        if(!loginTip.equals("2")){
            Util.showToast(this,"无此权限!");
        }
    }
}
