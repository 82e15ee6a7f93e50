package cn.melvono.jycorp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.melvono.jycorp.bean.FunEnum;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.ui.LoginActivity;
import cn.melvono.jycorp.ui.MainActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * The rules the jobs rest on: the log-in's branches by loginTip, the home grid's enabling (FunEnum's
 * table), the list replies' status codes. The replies come from a SOAP endpoint of this test on the
 * server's port, so that each case can say what the server answers.
 */
public class RulesTest extends AppTestBase {

    /**
     * Captures the first element name after the SOAP Body tag, the service method called; for
     * "<soap:Body><phoneCorpLogin ..." the key is "phoneCorpLogin".
     */
    private static final Pattern METHOD = Pattern.compile("Body>\\s*<(\\w+)");
    private static final String COMPANY_REPLY = "{\"userName\":\"u\",\"pwd\":\"p\",\"loginTip\":\"2\",\"loginCorpId\":\"1001\","
            + "\"phoneType\":\"0\",\"loginFlag\":\"2\",\"isSanJi\":\"5\",\"loginCorpDeptId\":\"2001\"}";

    /**
     * Concurrent because the HTTP server's thread reads replies while the test thread changes them
     * mid-test.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private HttpServer soap;

    private void serveReplies() throws Exception {
        soap = HttpServer.create(new InetSocketAddress(9830), 0);
        soap.createContext("/jyCorpInterface/service/JyInterface", ex -> {
            Matcher m = METHOD.matcher(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String reply = m.find() ? replies.get(m.group(1)) : null;
            // The reply travels as the text of <return>, so & and < are escaped, & first so the
            // "&lt;" it adds isn't escaped again.
            byte[] body = reply == null ? new byte[0] : ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                    + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns:r xmlns:ns=\"http://ws.example\"><return>"
                    + reply.replace("&", "&amp;").replace("<", "&lt;") + "</return></ns:r></soap:Body></soap:Envelope>").getBytes(UTF_8);
            // A method with no reply set gets 404 and, by the -1 length, no body; the empty array
            // written after it adds nothing.
            ex.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        soap.start();
    }

    @After
    public void stopReplies() {
        // Null when the server never started or a test already stopped it, so it is never stopped
        // twice.
        if (soap != null) {
            soap.stop(0);
        }
    }

    /** Leaves the main screen for another screen and comes back: the notice tab loads again. */
    private void comeBackToMain() throws Exception {
        step("click 关于我们");
        step("back");
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void logInRefusalsByLoginTipAndWithNoServer() throws Exception {
        serveReplies();
        start();
        replies.put("phoneCorpLogin", "{\"loginTip\":\"5\"}");
        logIn(COMPANY, COMPANY_PWD);
        waitToast("用户名或密码错误!");
        // A refused log-in empties the password field.
        assertEquals("", text("login_edit_pswd"));

        replies.put("phoneCorpLogin", "{\"loginTip\":\"4\"}");
        logIn(PHONE, PHONE_PWD);
        waitToast("手机未开通!请与管理部门联系!");
        assertEquals("", text("login_edit_pswd"));

        // With no endpoint the call fails outright, which is the network toast's branch; nulling
        // it keeps the @After from stopping it again.
        soap.stop(0);
        soap = null;
        logIn(PHONE, PHONE_PWD);
        waitToast("登录失败!请检查网络!");
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void homeGridFunctionsFollowTheLoginFlags() throws Exception {
        String[][] table = {
            // loginTip, loginFlag, phoneType, isSanJi -> 风险管控 自查自报 巡更检查 督查视频 on (1) or off (0)
            {"2", "0", "0", null, "1000"},
            {"2", "1", "0", null, "1100"},
            {"2", "2", "0", null, "1100"},
            {"3", "0", "0", null, "1110"},
            {"3", "1", "1", null, "1111"},
            {"2", "2", "0", "0", "0001"},
            {"2", "2", "0", "1", "0100"},
            {"2", "2", "0", "2", "1000"},
            {"2", "2", "0", "3", "0101"},
            {"2", "2", "0", "4", "1001"},
            {"2", "2", "0", "5", "1100"},
            {"2", "2", "0", "6", "1101"},
            {"2", "2", "0", "7", "0000"},
            {"3", "2", "1", "7", "0010"},
        };
        for (String[] row : table) {
            homeGridAtStart();
            LoginInfo info = new LoginInfo();
            info.setLoginTip(row[0]);
            info.setLoginFlag(row[1]);
            info.setPhoneType(row[2]);
            info.setIsSanJi(row[3]);
            FunEnum.initEnumVaule(info);
            // One digit per function in the table's order, e.g. "1100": 风险管控 and 自查自报 on, the
            // other two off.
            String on = "";
            for (FunEnum f : new FunEnum[] {FunEnum.Fxgk, FunEnum.Zczb, FunEnum.Xgjc, FunEnum.Dcsp}) {
                on += f.isCheck() ? "1" : "0";
            }
            // The message names the failing row.
            assertEquals(Arrays.toString(row), row[4], on);
        }
    }

    @Test
    public void listStatusRepliesAreToldApart() throws Exception {
        serveReplies();
        replies.put("phoneCorpLogin", COMPANY_REPLY);
        replies.put("oaNewsList", "3");
        replies.put("noticeList", "1");
        start();
        logIn(COMPANY, COMPANY_PWD);
        waitUntil("the main screen", () -> d.top() instanceof MainActivity);
        step("click 其他行业");
        // system messages, 3: none at all, which leaves the list open to pulling (2 would close it)
        tab("系统提醒", "sysmsg_refresh_empty_iv");
        assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshListView) d.find("sysmsg_refresh_list")).getMode());
        // notices: each status its message
        tab("公告通知", "public_eList_emptyView");
        waitToast("发生错误,请与技术支持联系,感谢您的支持!");
        tab("设置", "setting_list_function");

        // Set before coming back, so the notice tab's reload reads the new status.
        replies.put("noticeList", "3");
        comeBackToMain();
        waitToast("暂无相关数据!");

        replies.put("noticeList", "2");
        comeBackToMain();
        waitToast("已加载至最后一条!");
    }
}
