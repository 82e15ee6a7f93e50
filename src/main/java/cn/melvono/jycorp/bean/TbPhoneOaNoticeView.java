package cn.melvono.jycorp.bean;

/**
 * 公告详情（selectANotice / selectANews 返回）：发布人、部门、单位和正文
 */
public class TbPhoneOaNoticeView
{
    private String userRealName;
    private String deptName;
    private String unitName;
    private String noticeContent;

    public String getUserRealName()
    {
        return userRealName;
    }

    public void setUserRealName(String userRealName)
    {
        this.userRealName = userRealName;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public String getUnitName()
    {
        return unitName;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = unitName;
    }

    public String getNoticeContent()
    {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent)
    {
        this.noticeContent = noticeContent;
    }
}
