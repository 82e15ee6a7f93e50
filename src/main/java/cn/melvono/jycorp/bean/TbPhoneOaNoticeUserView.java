package cn.melvono.jycorp.bean;

import java.io.Serializable;

/**
 * 发给企业用户的一条公告（noticeList 返回的列表项）。isExigence "1" 为紧急，isRead "0" 为未读。
 */
public class TbPhoneOaNoticeUserView implements Serializable
{

    private static final long serialVersionUID = 1L;
    private Long              id;
    private Long              noticeId;
    private Long              corpId;
    private String            noticeTitle;
    private String            noticeTime;
    private String            isExigence;
    private String            isRead;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getNoticeId()
    {
        return noticeId;
    }

    public void setNoticeId(Long noticeId)
    {
        this.noticeId = noticeId;
    }

    public Long getCorpId()
    {
        return corpId;
    }

    public void setCorpId(Long corpId)
    {
        this.corpId = corpId;
    }

    public String getNoticeTitle()
    {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle)
    {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTime()
    {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime)
    {
        this.noticeTime = noticeTime;
    }

    public String getIsExigence()
    {
        return isExigence;
    }

    public void setIsExigence(String isExigence)
    {
        this.isExigence = isExigence;
    }

    public String getIsRead()
    {
        return isRead;
    }

    public void setIsRead(String isRead)
    {
        this.isRead = isRead;
    }
}
