/*
 * Shows a company's basic information as a list: onCreate reads the corpId and a parcelable list
 * of CorpInfoVo2 values from the arguments, and onCreateView binds them to a
 * CorpInfoChangeAdapter. When index is below 2, the radio group is hidden and a parallel list of
 * CorpInfoEditType flags is built from each value's key, marking which rows may be edited.
 * Otherwise the adapter receives isEdits as it stands, which is null on a first build.
 */
package cn.melvono.jycorp.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.newcorp.adapter.CorpInfoChangeAdapter;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoEditType;
import cn.melvono.jycorp.ui.newcorp.bean.CorpInfoVo2;

import java.util.ArrayList;

public class BaseInfoFragment extends Fragment {

    private View view;

    private RadioButton child_have;

    private RadioGroup child_rg;

    private RadioButton child_no;

    private LinearLayout child_isHave;
    private TextView child_head;

    private int index;

    private ArrayList<CorpInfoVo2> vaules;

    private String corpId;

    private Activity activity;

    private ArrayList<CorpInfoEditType> isEdits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The fragment needs arguments holding "corpId" and "vaules"; without arguments this line
        // throws.
        Bundle getData =  getArguments();
        corpId = getData.getString("corpId");
        vaules = getArguments().getParcelableArrayList("vaules");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_baseinfo_layout,null);
        child_isHave = (LinearLayout) view.findViewById(R.id.view_head_ll);
        child_head = (TextView) view.findViewById(R.id.infochang_base_head);
        child_rg = (RadioGroup) view.findViewById(R.id.infochang_base_rg);
        child_no = (RadioButton) view.findViewById(R.id.infochang_base_no);
        child_have = (RadioButton) view.findViewById(R.id.infochang_base_have);
        // Edit flags must be built before the adapter is created below, since the adapter receives
        // isEdits directly.
        if(index<2){
            child_rg.setVisibility(View.GONE);
            initBaseInfoIsEditParam();
        }
        ListView listView = (ListView) view.findViewById(R.id.baseinfo_listview);
        CorpInfoChangeAdapter adapter = new CorpInfoChangeAdapter(activity,vaules,isEdits);
        listView.setAdapter(adapter);
        return view;
    }


    /**
     * 设置默认可编辑的信息
     */
    private void initBaseInfoIsEditParam(){
        isEdits =new ArrayList<>();
        // Adds exactly one flag per value in the same order, so position i in isEdits matches
        // position i in vaules.
        for (int i=0;i<vaules.size();i++){
            String key = vaules.get(i).getKey();
            // Keys are matched exactly, including their embedded runs of spaces, so a key with
            // different spacing falls through to the non-editable default.
            if(key.equals("注册地址")||key.equals("注册资产")||key.equals("固定资产")||key.equals("年  产  值")
                    ||key.equals("经营范围")||key.equals("办公地址")||key.equals("经营地址")||key.equals("电       话")
                    ||key.equals("传       真")||key.equals("邮      箱")){
                isEdits.add(new CorpInfoEditType(true,0));
            }else if(key.equals("注册类型")){
                // Example: a value keyed "注册类型" gets a non-editable flag carrying 4, and "隶属关系"
                // gets 5; all other unmatched keys use the one-argument constructor.
                isEdits.add(new CorpInfoEditType(false,4));
            }else if(key.equals("隶属关系")){
                isEdits.add(new CorpInfoEditType(false,5));
            }else{
                isEdits.add(new CorpInfoEditType(false));
            }
        }
        Log.e("vaules",isEdits.toString());
    }

}
