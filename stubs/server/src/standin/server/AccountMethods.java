/*
 * Stand-in for the enterprise server: log-in and password change (SOAP methods; records "accounts").
 * An account record is the LoginInfo the app reads back: loginTip "2" a company account, "3" a phone
 * account (with loginPhoneId), and the flags that switch the home grid (loginFlag, phoneType, isSanJi).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AccountMethods {

    private final Records records;

    AccountMethods(Records records) {
        this.records = records;
    }

    /** corpName, passWord: the account as LoginInfo, or loginTip "1" (wrong user name or password). */
    public String phoneCorpLogin(Map<String, String> p) {
        for (JSONObject account : records.where("accounts", "userName", p.get("corpName"))) {
            if (account.getString("pwd").equals(p.get("passWord"))) {
                return account.toJSONString();
            }
        }
        JSONObject refused = new JSONObject();
        refused.put("loginTip", "1");
        return refused.toJSONString();
    }

    /**
     * type "0" with id = the company id (company account) or "1" with id = the phone id (phone account),
     * oldPwd, newPwd, isSanJi: "0" changed, "" (an empty reply) no such account, wrong old password or empty new one.
     */
    public String updatePwd(Map<String, String> p) {
        JSONObject account = null;
        if ("0".equals(p.get("type"))) {
            account = find("2", "loginCorpId", p.get("id"));
        } else if ("1".equals(p.get("type"))) {
            account = find("3", "loginPhoneId", p.get("id"));
        }
        if (account == null || !account.getString("pwd").equals(p.get("oldPwd")) || Records.empty(p.get("newPwd"))) {
            return "";
        }
        account.put("pwd", p.get("newPwd"));
        return "0";
    }

    private JSONObject find(String loginTip, String idField, String id) {
        for (JSONObject account : records.where("accounts", idField, id)) {
            if (loginTip.equals(account.getString("loginTip"))) {
                return account;
            }
        }
        return null;
    }
}
