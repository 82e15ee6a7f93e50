/*
 * Lists the bottom tabs, each with a label and an icon; the _p constants repeat a label with a
 * second icon. getTabs copies every constant into a new list in declaration order, because EnumSet
 * iterates by ordinal.
 */
package cn.melvono.jycorp.bean;

import cn.melvono.jycorp.R;

import java.util.ArrayList;
import java.util.EnumSet;

public enum TabEnum
{
    Home("主界面", R.drawable.widget_bar_home), Sjcx("系统提醒",
            R.drawable.widget_bar_notice), Sjcx_p("系统提醒",
            R.drawable.widget_bar_notice_2), Message("公告通知",
            R.drawable.widget_bar_sysmsg), Message_p("公告通知",
            R.drawable.widget_bar_sysmsg_2), Setting("设置",
            R.drawable.widget_bar_setting),;

    /**
     * Package-private and changeable through setName, which alters the shared constant for every
     * caller.
     */
    String name;

    int    tabIcon;

    private TabEnum(String name, int tabIcon)
    {
        this.name = name;
        this.tabIcon = tabIcon;
    }

    private TabEnum()
    {
    }

    public static ArrayList<TabEnum> getTabs()
    {
        ArrayList<TabEnum> tabs = new ArrayList<TabEnum>();
        EnumSet<TabEnum> allTabs = EnumSet.allOf(TabEnum.class);

        tabs.addAll(allTabs);

        return tabs;

    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getTabIcon()
    {
        return tabIcon;
    }

    public void setTabIcon(int tabIcon)
    {
        this.tabIcon = tabIcon;
    }

}
