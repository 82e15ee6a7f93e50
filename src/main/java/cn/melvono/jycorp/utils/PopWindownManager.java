/*
 * Shows drop-down lists anchored below a view and writes the user's choice back into that view.
 * One lazily created instance holds the current popup in a shared field. initPopWindown creates
 * and shows the popup under the anchor, and the showDorpDown methods then set its list content,
 * update it and show it as a drop-down. An item click, the confirm button or closeWindow dismisses
 * it and clears the field. initPopWindow and showPopWindow size popups by row count for callers
 * that pass their own window.
 */
package cn.melvono.jycorp.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.adapter.DropDownAdapter;
import cn.melvono.jycorp.adapter.DropDownCheckAdapter;
import cn.melvono.jycorp.bean.DropDownBean;

import java.util.List;

public class PopWindownManager {
    private static PopWindownManager popWindownManager = null;

    /**
     * The first call creates the instance and every later call returns it, so all callers share
     * one popupWindow field.
     */
    public static PopWindownManager getInstance() {
        if (popWindownManager == null) {
            popWindownManager = new PopWindownManager();
        }

        return popWindownManager;
    }
    private PopupWindow popupWindow; 
    /**
     * Replaces whatever the field held and matches the anchor's current width. The window is shown
     * at the anchor's screen x and at its screen y plus its height, just below its bottom edge,
     * and has no content yet.
     */
    private PopupWindow initPopWindown(Context context,View parentView) {
         popupWindow = new PopupWindow(context);
         popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
         popupWindow.setWidth(parentView.getWidth());
         popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
         popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dropdown_pop_bg));
         popupWindow.setOutsideTouchable(true);
         popupWindow.setFocusable(true);
        
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        
        popupWindow.showAtLocation(parentView, Gravity.TOP|Gravity.LEFT, location[0],location[1]+parentView.getHeight());
        return popupWindow;
    }
    /**
     * Does nothing when no popup is held; otherwise it dismisses the popup and clears the field.
     */
    public void closeWindow(){
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    private View initContextView(Context context,final View parentView,final List<DropDownBean> list) {
        View dropDownView = LayoutInflater.from(context)
                .inflate(R.layout.dropdown_listview_layout,
                        null);
        ListView listView = (ListView) dropDownView.findViewById(R.id.dropdown_listview);
        DropDownAdapter adapter = new DropDownAdapter(list, context);
        listView.setAdapter(adapter);
        listView.setSelection(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {            
               // RadioButton is itself a TextView, so radio anchors keep their text, while any
               // other anchor must be a TextView and gets the tapped name.
               if(!(parentView instanceof RadioButton)){
                   ( (TextView)parentView).setText(list.get(position).getName());
                  
               }
               // Clearing the shared field means a later closeWindow finds nothing to dismiss.
               if(popupWindow!=null && popupWindow.isShowing()){
                   popupWindow.dismiss();
                   popupWindow = null;
                  
              }
            }
        });
 
        return dropDownView;
    }
    
    public PopupWindow initPopWindow(Context context,View parentView,int row,int size){
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(parentView.getWidth());
        // Height is one anchor height per row, limited to row rows when row is nonzero. With a
        // 40px anchor and row 5, size 3 gives 120px and size 8 gives 200px; row 0 always uses
        // size.
        if(row == 0 || size<=row){
            popupWindow.setHeight(parentView.getHeight()*size); 
        }else{
            popupWindow.setHeight(parentView.getHeight()*row); 
        }
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_round_selector));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        return popupWindow;
    } 
    /**
     * Applies the same sizing as initPopWindow to the caller's window and shows it through disView
     * just below the anchor. The size comes from the anchor's measured dimensions, so the anchor
     * must already be laid out.
     */
    public void  showPopWindow(PopupWindow popupWindow,Context context,View disView,View parentView,int row,int size){
        popupWindow.setWidth(parentView.getWidth());
        if(row == 0 || size<=row){
            popupWindow.setHeight(parentView.getHeight()*size); 
        }else{
            popupWindow.setHeight(parentView.getHeight()*row); 
        }
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_round_selector));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
       
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        popupWindow.showAtLocation(disView, Gravity.TOP|Gravity.LEFT, location[0],location[1]+parentView.getHeight());
    }
    
    /**
     * 手工创建一个popupwindow
     * @param context
     * @param view 显示在view里面
     * @return PopupWindow
     */
    public PopupWindow getPopupWindow(Context context, View view){
    	PopupWindow pw = null;
    	pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	pw.setAnimationStyle(R.style.popwindow_anim_style);
    	pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window on platform
        // versions that require one.
        pw.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        return pw;
    }
    
    public void showDorpDownCheckListWindow(Context context,final View parentView,final List<DropDownBean> list,int cusHeight){
        // A null or empty list shows nothing.
        if(list==null || list.isEmpty()){
            return;
        }
        // This call fills the popupWindow field that the next lines use, so it must come first.
        initPopWindown(context,parentView);
        View contextView = initCheckContextView(context,parentView,list);
        popupWindow.setContentView(contextView);
        popupWindow.update();
        popupWindow.showAsDropDown(parentView);
    }
    
    
    public void showDorpDownListWindow(Context context,final View parentView,final List<DropDownBean> list,int cusHeight){
        if(list==null || list.isEmpty()){
            return;
        }
        initPopWindown(context,parentView);
        View contextView = initContextView(context,parentView,list);
        popupWindow.setContentView(contextView);
        popupWindow.update();
        popupWindow.showAsDropDown(parentView);
    }
    
    private View initCheckContextView(Context context,final View parentView,final List<DropDownBean> list) {
        View dropDownCheckView = LayoutInflater.from(context)
                .inflate(R.layout.dropdown_check_listview_layout,
                        null);
        ListView listView = (ListView) dropDownCheckView.findViewById(R.id.dropdown_check_listview);
        final DropDownCheckAdapter adapter = new DropDownCheckAdapter(list, context);
        listView.setAdapter(adapter);
        listView.setSelection(0);
        Button btn = (Button) dropDownCheckView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The anchor must be a TextView. It gets the adapter's names string as its text
                // and the adapter's ids as its tag, from which callers read the selection back.
                TextView p = (TextView)parentView;
                p.setText(adapter.getNamesString());
                p.setTag(adapter.getIds());
               if(popupWindow!=null && popupWindow.isShowing()){
                   popupWindow.dismiss();
                   popupWindow = null;
              }
            }
        });
        
 
        return dropDownCheckView;
    }
}
