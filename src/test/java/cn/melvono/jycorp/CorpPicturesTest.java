package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ExpandableListView;

import cn.melvono.jycorp.conn.LoadImageInfoTask;
import cn.melvono.jycorp.ui.newcorp.CorpMainActivity;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

/** 企业信息's pictures tab: the list and its pages, delete, add and change a picture. */
public class CorpPicturesTest extends AppTestBase {

    private ExpandableListView list;

    private void openPictures() throws Exception {
        step("item fragment_home_gv 10");
        assertTrue(d.top() instanceof CorpMainActivity);
        step("click 企业风貌");
        waitUntil("the pictures", () -> d.find("corp_image_title") != null);
        list = (ExpandableListView) d.find("corp_image_title").getParent().getParent().getParent();
    }

    private void logInAndOpenPictures() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        openPictures();
    }

    private int pictures() {
        return list.getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void deletedPictureLeavesTheListAndTheServersNextList() throws Exception {
        logInAndOpenPictures();
        assertEquals(10, pictures());
        assertEquals("装卸站台", text("corp_image_title"));
        step("click 装卸站台");
        step("click 删除");
        waitUntil("the row to go", () -> pictures() == 9);
        assertEquals("应急疏散图", text("corp_image_title"));
        step("back");
        openPictures();
        assertEquals(10, pictures());
        assertEquals("应急疏散图", text("corp_image_title"));
        assertNull(d.find("装卸站台"));
    }

    @Test
    public void pictureListRepliesGiveTheirMessages() throws Exception {
        startServer();
        // corpId, str_num -> the message after the first (-1111): 115 fail, 121 none, 148 no more, 114 a page
        String[][] cases = {{"1001", "x", "115"}, {"1009", "1", "121"}, {"1001", "3", "148"}, {"1001", "1", "114"}};
        final List<Message> got = new ArrayList<Message>();
        for (String[] c : cases) {
            got.clear();
            Handler h = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    got.add(Message.obtain(msg));
                }
            };
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("corpId", c[0]);
            map.put("str_num", c[1]);
            new LoadImageInfoTask(h, map, "corpPicListNew").start();
            waitUntil("the reply to " + c[0] + "/" + c[1], () -> got.size() == 2);
            assertEquals(-1111, got.get(0).what);
            assertEquals(c[2], String.valueOf(got.get(1).what));
        }
        // the page's pictures, their paths made addresses
        @SuppressWarnings("unchecked")
        List<TbCorpPic> page = (List<TbCorpPic>) got.get(1).obj;
        assertEquals(10, page.size());
        assertEquals(SafetyApp.url + ":9830/jysafetyFile/corppic/1001/zhantai.png", page.get(0).getPicPath());
    }
}
