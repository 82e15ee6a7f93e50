/*
 * Carries one saved login: credentials, corporation and phone ids, remember and auto-login flags,
 * and the values FunEnum.initEnumVaule reads to enable functions. The Cursor constructor decrypts
 * userName, pwd, loginCorpId and loginPhoneId with AesUtil as it reads them. The String
 * constructors encrypt those same fields instead. Their getters therefore return plain text or
 * ciphertext depending on how the object was built. The setters store values exactly as given.
 */
package cn.melvono.jycorp.bean;

import cn.melvono.jycorp.utils.AesUtil;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

public class LoginInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Keeps "1" for objects not read from a cursor.
     */
    private String            id                 = "1";
    private String            userName;
    private String            pwd;
    private String            loginTip;
    private String            loginCorpId;
    private String            loginPhoneId;
    private String            isRemember;
    private String            isAuto;
    private String            phoneType;
    /**
     * No constructor sets this. FunEnum.initEnumVaule parses it with Integer.parseInt, so
     * setLoginFlag must run first.
     */
    private String            loginFlag;
    private String            loginCorpDeptMf;
    private String            loginCorpDeptId;
    private String loginCorpDeptName;
    
    

    // 控制督查视频、自查自报、风险管控的开关组合，取值见 FunEnum.initEnumVaule
    private String isSanJi;


    public String getIsSanJi()
    {
        return isSanJi;
    }
    public void setIsSanJi(String isSanJi)
    {
        this.isSanJi = isSanJi;
    }
    public String getLoginCorpDeptName()
    {
        return loginCorpDeptName;
    }

    public void setLoginCorpDeptName(String loginCorpDeptName)
    {
        this.loginCorpDeptName = loginCorpDeptName;
    }

    public String getPhoneType()
    {
        return phoneType;
    }

    public void setPhoneType(String phoneType)
    {
        this.phoneType = phoneType;
    }

    public String getLoginCorpDeptId()
    {
        return loginCorpDeptId;
    }

    public void setLoginCorpDeptId(String loginCorpDeptId)
    {
        this.loginCorpDeptId = loginCorpDeptId;
    }

    public String getLoginCorpDeptMf()
    {
        return loginCorpDeptMf;
    }

    public void setLoginCorpDeptMf(String loginCorpDeptMf)
    {
        this.loginCorpDeptMf = loginCorpDeptMf;
    }

    public LoginInfo()
    {
    }

    /**
     * Reads one row by column name. loginFlag, isSanJi and the three department fields are not
     * read from the row and stay null. IS_REMEMBER, PHONE_TYPE, LOGIN_TIP and IS_AUTO are kept as
     * stored, without decryption.
     */
    public LoginInfo(Cursor c)
    {
        id = c.getString(c.getColumnIndex("ID"));
        userName = AesUtil.decrypt(c.getString(c.getColumnIndex("USER_NAME")));
        pwd = AesUtil.decrypt(c.getString(c.getColumnIndex("PWD")));
        loginCorpId = AesUtil.decrypt(c.getString(c.getColumnIndex("LOGIN_CORP_ID")));
        loginPhoneId = AesUtil.decrypt(c.getString(c.getColumnIndex("LOGIN_PHONE_ID")));
        isRemember = c.getString(c.getColumnIndex("IS_REMEMBER"));
        phoneType=c.getString(c.getColumnIndex("PHONE_TYPE"));
        loginTip=c.getString(c.getColumnIndex("LOGIN_TIP"));
        isAuto = c.getString(c.getColumnIndex("IS_AUTO"));
    }

    /**
     * Leaves loginPhoneId and phoneType null, and id keeps its starting "1".
     */
    public LoginInfo(String userName, String pwd, String loginCorpId,
            String isRemember,String loginTip,String isAuto)
    {
        this.userName = AesUtil.encrypt(userName);
        this.pwd = AesUtil.encrypt(pwd);
        this.loginCorpId = AesUtil.encrypt(loginCorpId);
        this.loginTip=loginTip;
        this.isRemember = isRemember;
        this.isAuto = isAuto;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPwd()
    {
        return pwd;
    }

    public void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    public String getLoginTip()
    {
        return loginTip;
    }

    public void setLoginTip(String loginTip)
    {
        this.loginTip = loginTip;
    }

    public String getLoginCorpId()
    {
        return loginCorpId;
    }

    public void setLoginCorpId(String loginCorpId)
    {
        this.loginCorpId = loginCorpId;
    }

    public String getLoginPhoneId()
    {
        return loginPhoneId;
    }

    public void setLoginPhoneId(String loginPhoneId)
    {
        this.loginPhoneId = loginPhoneId;
    }

    public String getIsRemember()
    {
        return isRemember;
    }

    public void setIsRemember(String isRemember)
    {
        this.isRemember = isRemember;
    }

    public String getIsAuto()
    {
        return isAuto;
    }

    public void setIsAuto(String isAuto)
    {
        this.isAuto = isAuto;
    }

    public LoginInfo(String userName, String pwd, String loginCorpId,
            String loginPhoneId, String isRemember,String loginTip,
            String phoneType,String isAuto)
    {
        // Delegates the shared fields to the six-argument constructor, then adds the encrypted
        // phone id and the unencrypted phone type.
        this(userName, pwd, loginCorpId,isRemember,loginTip,isAuto);
        this.loginPhoneId = AesUtil.encrypt(loginPhoneId);
        this.phoneType=phoneType;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getLoginFlag()
    {
        return loginFlag;
    }

    public void setLoginFlag(String loginFlag)
    {
        this.loginFlag = loginFlag;
    }

    @Override
    public String toString()
    {
        // The text covers only id, userName, pwd, loginTip, loginCorpId, loginPhoneId and
        // isRemember; the other fields are left out.
        return "LoginInfo [id=" + id + ", userName=" + userName + ", pwd="
                + pwd + ", loginTip="+loginTip+", loginCorpId=" + loginCorpId
                + ", loginPhoneId=" + loginPhoneId + ", isRemember="
                + isRemember + "]";
    }
}
