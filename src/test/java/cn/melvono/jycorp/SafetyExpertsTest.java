package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.melvono.jycorp.ui.fxgk.activity.AqzjListActivity;
import cn.melvono.jycorp.ui.fxgk.bean.TbAqzjPerson;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 安全专家: the stand-in server's 12 experts, ten a page, and the sliding search panel. */
public class SafetyExpertsTest extends AppTestBase {

    private void openExperts() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        step("click 安全专家");
        // Waits for the first page of ten, not only the screen.
        waitUntil("the first page", () -> d.top() instanceof AqzjListActivity && names().size() == 10);
    }

    private ListView list() {
        return ((PullToRefreshListView) d.find("list")).getRefreshableView();
    }

    /** The experts listed, by name. */
    private List<String> names() {
        List<String> names = new ArrayList<String>();
        // The list wraps its adapter with header and footer; only the wrapped adapter holds the
        // experts.
        HeaderViewListAdapter a = (HeaderViewListAdapter) list().getAdapter();
        for (int i = 0; i < a.getWrappedAdapter().getCount(); i++) {
            names.add(((TbAqzjPerson) a.getWrappedAdapter().getItem(i)).getPersonName());
        }
        return names;
    }

    /** The panel opened, filled and searched; the list as the reply leaves it. */
    private List<String> search(String... steps) throws Exception {
        step("click right_bt");
        for (String s : steps) {
            step(s);
        }
        // Cleared so an earlier search's toast can't pass for this reply.
        ShadowToast.reset();
        step("click btn_search");
        // The old list already satisfies the wait below, so the reply first gets time to arrive.
        d.waitFor(500);
        waitUntil("the reply", () -> !d.top().isFinishing() && (ShadowToast.shownToastCount() > 0 || !names().isEmpty()));
        return names();
    }

    @Test
    public void expertsComePageByPageAndAPullDownStartsAgain() throws Exception {
        openExperts();
        assertEquals("国家级", text("tv_level"));
        assertEquals("13900000001", text("tv_phone"));
        step("scroll list");
        step("pullup list");
        waitUntil("the second page", () -> names().size() == 12);
        // The second page is appended: the 12th row is its last expert.
        assertEquals("卫东", names().get(11));
        step("scroll list");
        step("pullup list");
        waitToast("无更多数据");
        assertEquals(12, names().size());
        // back at the top, the pull down loads the first page again
        list().setSelection(0);
        d.settle();
        step("pulldown list");
        waitUntil("the first page again", () -> names().size() == 10);
    }

    @Test
    public void theSearchPanelFiltersByNameLevelGroupAndFieldAndTellsWhenNothingIsFound() throws Exception {
        openExperts();
        assertEquals(List.of("张丽"), search("type edt_name 张"));
        step("click right_bt");
        step("click btn_clear");
        waitUntil("all experts", () -> names().size() == 10);
        // Each search reopens the same panel, so fields from the last search are blanked first.
        assertEquals(List.of("王建华", "吴敏"), search("type edt_name  ", "type edt_field 危险化学品"));
        assertEquals(List.of("吴敏", "陈杰"), search("type edt_field  ", "click rt_02", "type edt_group 企业"));
        // 清除 drops the level too
        step("click right_bt");
        step("click btn_clear");
        waitUntil("all experts", () -> names().size() == 10);
        assertEquals(List.of("王建华", "吴敏"), search("type edt_field 危险化学品"));
        assertEquals(List.of(), search("type edt_name 不存在"));
        assertEquals("无更多数据", toast());
        // With no experts only the header and footer rows are left.
        assertEquals(0, list().getCount() - 2);
    }
}
