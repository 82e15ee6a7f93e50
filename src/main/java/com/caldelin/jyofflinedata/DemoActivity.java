/*
 * Lists the labels of every Module constant and runs the tapped constant's execute, after asking
 * the application's DBUpdateManager to check the database version at start-up. The back key leaves
 * only on a second press within two seconds, and only if DBDownloadService is not running.
 */
package com.caldelin.jyofflinedata;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import aqpt.offlinedata.update.DBDownloadService;

import com.caldelin.fmlibrary.ext.util.AppUtils;

public class DemoActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aqpt_activity_demo);
        init ();
    }

    private void init(){
        // 初始化列表数据
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Module.getModuleNames()));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes Module.values() directly, which works because the adapter's
                // names come from getModuleNames in that same order.
                Module.values()[position].execute(DemoActivity.this);
            }
        });

        // 检查数据库版本
        ((MyApplication)getApplication()).mDBUpdateManager.checkDBVersion();
    }

    /**
     * 再按一次退出程序.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // exitTime starts at 0, so the first press always shows the hint; presses at 5000 and
            // 6500 ms exit, while presses at 5000 and 7500 ms only restart the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            else
            {
                // 退出并且提示是否unbind服务
                boolean isServiceWorking = AppUtils.isServiceWorking(this, DBDownloadService.class);
                if (isServiceWorking){
                    ((MyApplication)getApplication()).mDBUpdateManager.showWarningDialog(this);
                } else {
                    System.exit(0);
                }
            }
        }
        else
        {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }
}
