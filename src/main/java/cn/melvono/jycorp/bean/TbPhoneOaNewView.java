/*
 * A serializable bean holding one notice record: ids, content, timestamps and read and deleted
 * markers. It is filled either by the eight-argument constructor or by the setters. No value is
 * parsed or checked here, so times and flags stay whatever strings the source supplied.
 */
package cn.melvono.jycorp.bean;

import java.io.Serializable;

public class TbPhoneOaNewView implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so an absent id can be null. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long              id;
    private Long              newsAcceptedCorp;
    private String            newsContent;
    private String            newsTime;
    /**
     * Read and deleted states are plain strings, and this class does not restrict which values
     * they take.
     */
    private String            isRead;
    private String            readTime;
    private String            isDele;
    private String            accepterType;

    public TbPhoneOaNewView()
    {
        super();
    }

    /**
     * Stores every argument unchanged, nulls included, in the order given.
     */
    public TbPhoneOaNewView(Long id, Long newsAcceptedCorp, String newsContent,
            String newsTime, String isRead, String readTime, String isDele,
            String accepterType)
    {
        super();
        this.id = id;
        this.newsAcceptedCorp = newsAcceptedCorp;
        this.newsContent = newsContent;
        this.newsTime = newsTime;
        this.isRead = isRead;
        this.readTime = readTime;
        this.isDele = isDele;
        this.accepterType = accepterType;
    }

    public String getAccepterType()
    {
        return accepterType;
    }

    public void setAccepterType(String accepterType)
    {
        this.accepterType = accepterType;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getIsDele()
    {
        return isDele;
    }

    public void setIsDele(String isDele)
    {
        this.isDele = isDele;
    }

    public String getIsRead()
    {
        return isRead;
    }

    public void setIsRead(String isRead)
    {
        this.isRead = isRead;
    }

    public Long getNewsAcceptedCorp()
    {
        return newsAcceptedCorp;
    }

    public void setNewsAcceptedCorp(Long newsAcceptedCorp)
    {
        this.newsAcceptedCorp = newsAcceptedCorp;
    }

    public String getNewsContent()
    {
        return newsContent;
    }

    public void setNewsContent(String newsContent)
    {
        this.newsContent = newsContent;
    }

    public String getNewsTime()
    {
        return newsTime;
    }

    public void setNewsTime(String newsTime)
    {
        this.newsTime = newsTime;
    }

    public String getReadTime()
    {
        return readTime;
    }

    public void setReadTime(String readTime)
    {
        this.readTime = readTime;
    }

}
