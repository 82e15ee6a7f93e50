/*
 * A reduced five-entry version of the home-screen function table, with positions 7 to 11 and its
 * own label, icon, activity, enabled flag and toast fields. Its flags are separate from FunEnum's,
 * so they change only through the setters here or through its own initEnumVaule. That method
 * applies the loginFlag switch and the loginTip/phoneType step. It has no isSanJi stage and never
 * touches Fxgk or Aqzj.
 */
package cn.melvono.jycorp.bean;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.ui.aqzj.activity.FxgkListActivity;
import cn.melvono.jycorp.ui.dcvideo.PhoneVideoActivity;
import cn.melvono.jycorp.ui.fxgk.activity.AqzjListActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcMainActivity;
import cn.melvono.jycorp.ui.zczb.SimZczbMainActivity;

public enum FunEnum2
{
    /**
     * Dcsp starts disabled; the other four start enabled.
     */
    Zczb("自查自报",R.drawable.main_zczb,SimZczbMainActivity.class,true,7,"暂时关闭"),
    Xgjc("巡更检查",R.drawable.main_xgjc,GzdcMainActivity.class,true,8,"无此权限"),
    Dcsp("督查视频",R.drawable.main_dcsp,PhoneVideoActivity.class,false,9,"无此权限"),
    Fxgk("较大危险因素名称",R.drawable.main_fxgk,FxgkListActivity.class,true,10,"无此权限"),
    Aqzj("安全专家",R.drawable.mian_aqzj,AqzjListActivity.class,true,11,"无此权限");
    
    //功能名称
    private String funName;
    
    //功能对应的图标
    private int funIcon;
    
    //点击跳转的activity
    private Class<?> cls;
    
    //功能是否开启
    private boolean isCheck;
    
    private int position;
    
    private String toastText;
    private FunEnum2(){
        
    }
    
    private FunEnum2(String funName,int funIcon,Class<?> cls ,boolean funShow ,int position,String toastText){
        this.funName=funName;
        this.funIcon=funIcon;
        this.cls=cls;
        this.isCheck=funShow;
        this.position=position;
        this.toastText=toastText;
    }
    
    
    public String getToastText()
    {
        return toastText;
    }


    public void setToastText(String toastText)
    {
        this.toastText = toastText;
    }


    public String getFunName()
    {
        return funName;
    }


    public void setFunName(String funName)
    {
        this.funName = funName;
    }


    public int getFunIcon()
    {
        return funIcon;
    }


    public void setFunIcon(int funIcon)
    {
        this.funIcon = funIcon;
    }


    public boolean isCheck()
    {
        return isCheck;
    }


    public void setCheck(boolean isCheck)
    {
        this.isCheck = isCheck;
    }


    public Class<?> getCls()
    {
        return cls;
    }


    public void setCls(Class<?> cls)
    {
        this.cls = cls;
    }


    public int getPosition()
    {
        return position;
    }


    public void setPosition(int position)
    {
        this.position = position;
    }


    //此方法用于控制登陆对各功能的影响
    public static void initEnumVaule(LoginInfo info){
        String flagTip=info.getLoginTip();
        String flag=info.getLoginFlag();
        // As in FunEnum, a null or non-numeric loginFlag makes Integer.parseInt throw
        // NumberFormatException, and values outside 0 to 2 change nothing here.
        int loginFlag=Integer.parseInt(flag);
        switch (loginFlag)
        {
            case 0:
                //关闭自查自报功能
                Zczb.setCheck(false);
                //开启督查视频功能
                Dcsp.setCheck(true);
                break;
            case 1:
                //开启自查自报功能
                Zczb.setCheck(true);
                //关闭督查视频功能
                Dcsp.setCheck(false);
                break;
            case 2:
                //开启自查自报功能
                Zczb.setCheck(true);
                //开启督查视频功能
                Dcsp.setCheck(true);
                break;
        }
        
        // Dcsp is set on both branches and Zczb on the else branch, so the switch result for Zczb
        // survives only when loginTip is "2". No later step follows, so these values are final.
        // Example: loginFlag "1" with loginTip "2" leaves Zczb true, Xgjc false and Dcsp false.
        if(flagTip!=null&&flagTip.equals("2")){
            Xgjc.setCheck(false);
            Dcsp.setCheck(false);
        }else{
            Zczb.setCheck(true);
            Xgjc.setCheck(true);
            Dcsp.setCheck(false);
            // A null phoneType leaves Dcsp off.
            if("1".equals(info.getPhoneType()))
            {
                Dcsp.setCheck(true);
            }
        }
        
    }
    
}
