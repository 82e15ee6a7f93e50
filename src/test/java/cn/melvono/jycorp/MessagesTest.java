package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.melvono.jycorp.bean.TbPhoneOaNewView;
import cn.melvono.jycorp.bean.TbPhoneOaNoticeUserView;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.notice.NoticeDetailActivity;
import cn.melvono.jycorp.ui.sysmessage.SysMessageDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedHashMap;

import org.junit.Test;

/** The system-message and notice tabs against the stand-in server's 12 messages and 12 notices. */
public class MessagesTest extends AppTestBase {

    private int sysRows() {
        ListView list = ((PullToRefreshListView) d.find("sysmsg_refresh_list")).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The user's scroll to the list's end: its last row shown, then the scroll comes to rest. */
    private void scrollToEnd() throws Exception {
        PullToRefreshListView p = (PullToRefreshListView) d.find("sysmsg_refresh_list");
        ListView list = p.getRefreshableView();
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        ((AbsListView.OnScrollListener) p).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private int notices() {
        return ((ExpandableListView) d.find("public_ExpandableListView")).getExpandableListAdapter().getGroupCount();
    }

    private TbPhoneOaNoticeUserView notice(int i) {
        return i < notices() ? (TbPhoneOaNoticeUserView) ((ExpandableListView) d.find("public_ExpandableListView"))
                .getExpandableListAdapter().getGroup(i) : null;
    }

    /** The server's read mark of a system message, as its list's first page says. */
    private static String serverIsRead(long id) {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("corpId", "1001");
        p.put("begDate", "");
        p.put("endDate", "");
        p.put("str_num", "1");
        try {
            for (TbPhoneOaNewView n : JSONArray.parseArray(NetUtil.getStringFromService(p, "oaNewsList"), TbPhoneOaNewView.class)) {
                if (n.getId() == id) {
                    return n.getIsRead();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Test
    public void systemMessagesPageToTheEndAndOneOpens() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        tab("系统提醒", "sysmsg_refresh_list");
        waitUntil("the first page", () -> sysRows() == 10);
        scrollToEnd();
        waitUntil("the second page", () -> sysRows() == 12);
        scrollToEnd();
        PullToRefreshListView p = (PullToRefreshListView) d.find("sysmsg_refresh_list");
        waitUntil("no more pages", () -> p.getMode() == PullToRefreshBase.Mode.DISABLED);
        assertEquals(12, sysRows());

        String first = "您单位有2条隐患将于3日内到期，请及时整改。";
        p.getRefreshableView().setSelection(0);
        waitUntil("the first row back on the screen", () -> d.find(first) != null);
        assertEquals("0", serverIsRead(101));
        step("click " + first);
        assertTrue(d.top() instanceof SysMessageDetailActivity);
        assertEquals("2015-07-20 09:10:00", text("msg_detail_sender"));
        assertEquals(first, text("msg_detail_sendcontent"));
        waitUntil("the server's read mark", () -> "1".equals(serverIsRead(101)));
        step("back");
        assertTrue(d.top() instanceof MainActivity);
    }

    /** The main screen made again by the system (a configuration change): its pages keep the log-in. */
    @Test
    public void thePagesKeepTheLogInWhenTheMainScreenIsMadeAgain() throws Exception {
        startServer();
        start();
        MainActivity main = logInToMain(COMPANY, COMPANY_PWD);
        main.recreate();
        d.settle();
        waitUntil("the new main screen", () -> d.top() instanceof MainActivity && d.top() != main);
        waitForTheFirstLoad((MainActivity) d.top());
        tab("公告通知", "public_ExpandableListView");
        waitUntil("the notices", () -> notices() == 10);
    }

    @Test
    public void noticesListOpenOneAndDeleteOne() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        tab("公告通知", "public_ExpandableListView");
        waitUntil("the notices", () -> notices() == 10);

        step("click 关于做好汛期安全生产工作的通知");
        step("click notice_child_delete");
        waitUntil("the deletion", () -> notices() == 9);
        waitToast("删除成功!");
        assertNull(d.find("关于做好汛期安全生产工作的通知"));

        step("click 关于开展2015年安全生产月活动的通知");
        step("click notice_child_open");
        assertTrue(d.top() instanceof NoticeDetailActivity);
        assertEquals("关于开展2015年安全生产月活动的通知", text("msg_detail_head"));
        waitUntil("the notice's text from the server", () -> "刘伟".equals(text("msg_detail_sender")));
        assertEquals("安全监督管理科", text("msg_detail_senddepat"));
        assertEquals("示例市安全生产监督管理局", text("msg_detail_unitName"));
        assertTrue(text("msg_detail_sendcontent").contains("开展2015年安全生产月活动"));

        // back on the main screen the list is loaded again: the deleted notice is gone from the server's list
        step("back");
        tab("公告通知", "public_ExpandableListView");
        waitUntil("the notices again", () -> notice(9) != null && "关于召开安全生产工作会议的通知".equals(notice(9).getNoticeTitle()));
        for (int i = 0; i < 10; i++) {
            assertNotEquals("关于做好汛期安全生产工作的通知", notice(i).getNoticeTitle());
        }
        // read, as the server now says
        assertEquals("1", notice(0).getIsRead());
    }
}
