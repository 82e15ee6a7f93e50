package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.melvono.jycorp.conn.LoadImageInfoTask;
import cn.melvono.jycorp.ui.newcorp.CorpMainActivity;
import cn.melvono.jycorp.ui.newcorp.ImageChangeActivity;
import cn.melvono.jycorp.ui.newcorp.adapter.CorpImageAdapter;
import cn.melvono.jycorp.ui.newcorp.bean.TbCorpPic;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

/** 企业信息's pictures tab: the list and its pages, delete, add and change a picture. */
public class CorpPicturesTest extends AppTestBase {

    private static final String SEED = "stubs/server/data/jysafetyFile/corppic/1001/";
    private ExpandableListView list;

    private void openPictures() throws Exception {
        step("item fragment_home_gv 10");
        assertTrue(d.top() instanceof CorpMainActivity);
        step("click 企业风貌");
        waitUntil("the pictures", () -> d.find("corp_image_title") != null);
        // The title sits two levels inside its row (as showsPicture takes it), so one more parent
        // is the list itself; a change to the row's layout nesting breaks this lookup.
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

    /**
     * Whether a row shows, as loaded from its address, a picture of about this colour (the seed's are one
     * colour each; a stored one went through JPEG). The adapter puts it in the row's background.
     */
    private boolean showsPicture(String title, int rgb) {
        // The row is two parents up from its title, the same nesting openPictures relies on.
        View row = (View) d.find(title).getParent().getParent();
        Drawable bg = row.findViewById(R.id.corp_image_iv).getBackground();
        if (!(bg instanceof BitmapDrawable)) {
            return false;
        }
        // One pixel stands for the whole picture because each seed picture is a single colour; the
        // bitmap must be at least 6 by 6.
        int shown = ((BitmapDrawable) bg).getBitmap().getPixel(5, 5);
        // Compares blue (shift 0), green (8) and red (16) separately and leaves alpha out; each
        // may differ by up to 6 for JPEG's loss. For example, 0x7A4E9E shown as 0x7C4D9B differs
        // by 2, 1 and 3 and passes.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((shown >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 6) {
                return false;
            }
        }
        return true;
    }

    private String type() {
        // The type's text is the second child of corp_image_type; the first is not read.
        return String.valueOf(((TextView) ((ViewGroup) d.find("corp_image_type")).getChildAt(1)).getText());
    }

    @Test
    public void picturesShowFromTheirAddressesAndPullUpAddsAPage() throws Exception {
        logInAndOpenPictures();
        assertEquals(10, pictures());
        waitUntil("the first picture", () -> showsPicture("装卸站台", 0x7A4E9E));
        step("scroll corpimage_expListView");
        step("pullup corpimage_expListView");
        // Pages hold 10, so the second page adds the last 2 pictures for 12 in all.
        waitUntil("page 2", () -> pictures() == 12);
        assertEquals("厂区全景", ((CorpImageAdapter) list.getExpandableListAdapter()).getCorpPics().get(11).getPicTitle());
        // past the last page: no more pages, and the loading view goes
        step("scroll corpimage_expListView");
        step("pullup corpimage_expListView");
        waitUntil("the end", () -> ((PullToRefreshBase<?>) d.find("corpimage_expListView")).getMode() == PullToRefreshBase.Mode.DISABLED);
        assertNull(d.find("view_loading"));
    }

    @Test
    public void addedPictureIsCheckedStoredAndListedOnReturn() throws Exception {
        logInAndOpenPictures();
        step("click 添加");
        assertTrue(d.top() instanceof ImageChangeActivity);
        step("click 提交");
        assertEquals("图片标题不能为空", toast());
        step("type corp_imagechange_title 循环水站");
        step("click 提交");
        assertEquals("图片类型不能为空", toast());
        step("click corp_imagechange_pictype");
        step("click 工艺流程图");
        step("click 提交");
        assertEquals("图片不能为空!!!", toast());
        step("type corp_imagechange_beizhu 冷却塔两座");
        step("click corp_imagechange_add");
        step("click 从相册选择");
        step("pick " + SEED + "xiaofang.png");
        assertTrue(d.top() instanceof ImageChangeActivity);
        step("click 提交");
        // A cleared title field is the sign that the submission was accepted.
        waitUntil("the form to clear", () -> text("corp_imagechange_title").isEmpty());
        step("back");
        // The list comes back as a page of 10 with the new picture first, not with it appended as
        // an eleventh row.
        waitUntil("the list with it", () -> pictures() == 10 && "循环水站".equals(text("corp_image_title")));
        assertEquals("工艺流程图", type());
        waitUntil("its picture", () -> showsPicture("循环水站", 0xD9483B));
    }

    @Test
    public void changedPictureReplacesItsRow() throws Exception {
        logInAndOpenPictures();
        step("click 装卸站台");
        step("click 修改");
        step("type corp_imagechange_title 装卸鹤管");
        step("click corp_imagechange_pictype");
        step("click 其他");
        step("click corp_imagechange_add");
        step("click 拍照");
        step("pick " + SEED + "wuzi.png");
        step("click 提交");
        waitUntil("the form to clear", () -> text("corp_imagechange_title").isEmpty());
        step("back");
        waitUntil("the row changed", () -> "装卸鹤管".equals(text("corp_image_title")));
        assertEquals(10, pictures());
        assertNull(d.find("装卸站台"));
        assertEquals("其他", type());
        waitUntil("its picture", () -> showsPicture("装卸鹤管", 0x2E8B57));
    }

    @Test
    public void deletedPictureLeavesTheListAndPullDownReloadsTheServersFirstPage() throws Exception {
        logInAndOpenPictures();
        assertEquals(10, pictures());
        assertEquals("装卸站台", text("corp_image_title"));
        step("click 装卸站台");
        step("click 删除");
        waitUntil("the row to go", () -> pictures() == 9);
        // The deleted row is removed locally, so the next picture moves to the top.
        assertEquals("应急疏散图", text("corp_image_title"));
        step("pulldown corpimage_expListView");
        // Pull-down reloads the first page from the server, which, one picture fewer, again fills
        // 10 rows.
        waitUntil("page 1 again", () -> pictures() == 10);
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
            // A fresh handler per case; got is cleared above, so each case sees only its own two
            // messages.
            Handler h = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The message is copied because the Looper recycles the original once
                    // handleMessage returns.
                    got.add(Message.obtain(msg));
                }
            };
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("corpId", c[0]);
            map.put("str_num", c[1]);
            new LoadImageInfoTask(h, map, "corpPicListNew").start();
            // Each request is expected to send exactly two messages: -1111 first, then the
            // outcome.
            waitUntil("the reply to " + c[0] + "/" + c[1], () -> got.size() == 2);
            assertEquals(-1111, got.get(0).what);
            assertEquals(c[2], String.valueOf(got.get(1).what));
        }
        // the page's pictures, their paths made addresses
        @SuppressWarnings("unchecked")
        List<TbCorpPic> page = (List<TbCorpPic>) got.get(1).obj;
        assertEquals(10, page.size());
        // The server's relative path comes back prefixed with SafetyApp.url and port 9830.
        assertEquals(SafetyApp.url + ":9830/jysafetyFile/corppic/1001/zhantai.png", page.get(0).getPicPath());
    }
}
