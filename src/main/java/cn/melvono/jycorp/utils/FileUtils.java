/*
 * Builds the storage paths for the app's JyCorp folder and its database files. Each getter checks
 * whether external storage is mounted. If it is, the path is rooted in the external storage
 * directory; otherwise it goes under a package folder inside the device data directory. The
 * getters only return strings and create nothing, except getDateBasePath, which also makes the
 * folder and reports whether data.db is in it.
 */
package cn.melvono.jycorp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件操作类
 * @ClassName: FileUtils
 *
 */
public class FileUtils {
	
	/**
	 * 文件存储根目录
	 * @return
	 */
	public final static String getFilePath(){
	    // The path ends with a separator, so callers can append a file name directly.
	    String filePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            filePath = Environment.getExternalStorageDirectory() + File.separator + "JyCorp" + File.separator;
        } else {
            filePath = Environment.getDataDirectory()
                    + File.separator + "data/cn.melvono.jycorp" + File.separator + "JyCorp" + File.separator;
        }
	    return filePath;
	}
	
	/**
	 * 取得数据库更新文件路径
	 * @return
	 */
	public final static String getDataFilePath(){
        // Same JyCorp folder as getFilePath in both branches, with data.db appended.
        String dbDataPath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            dbDataPath = Environment.getExternalStorageDirectory() + File.separator + "JyCorp" + File.separator + "data.db";
        } else {
            dbDataPath = Environment.getDataDirectory()
                    + File.separator + "data/cn.melvono.jycorp" + File.separator + "JyCorp" + File.separator + "data.db";
        }
        return dbDataPath;
    }
	
	/**
	 * 取得数据库更新文件路径
	 * @return
	 */
	public final static String getDBFilePath(){
        // On mounted storage this is the same path as getDataFilePath; the unmounted fallback uses
        // a different package folder.
        String dbFilePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            dbFilePath = Environment.getExternalStorageDirectory() + File.separator + "JyCorp" + File.separator + "data.db";
        } else {
            dbFilePath = Environment.getDataDirectory()
                    + File.separator + "data/com.caldelin.android" + File.separator + "JyCorp" + File.separator + "data.db";
        }
        return dbFilePath;
    }
	
	/**
	 * 本地数据库存储文件路径
	 * @return
	 */
	public final static String getLocalDBFile(){
		// Uses the same folder layout as getDBFilePath, but points at jyinsafety.db instead of
		// data.db.
		String localDBPath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            localDBPath = Environment.getExternalStorageDirectory() + File.separator + "JyCorp" + File.separator + "jyinsafety.db";
        } else {
            localDBPath = Environment.getDataDirectory()
            + File.separator + "data/com.caldelin.android" + File.separator + "JyCorp" + File.separator + "jyinsafety.db";
        }
        return localDBPath;
	}
	
	/**
     * 
     * 检查SD卡上的数据库文件是否存在
     * @return
     */
    @SuppressLint("SdCardPath")
    public static boolean getDateBasePath(Context mctx) {
        boolean state = false;
        String sdCardPath = "";
        String filepath = "";
        File file = null;
        File path = null;
        // Only the mounted case can return true. It creates the JyCorp folder if it is missing and
        // returns whether data.db already exists there, so a freshly made folder yields false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            sdCardPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            path = new File(sdCardPath + File.separator + "JyCorp");
            filepath = path + File.separator + "data.db";
            
            System.out.println("===============================jiacha====>"+filepath);

            file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (file.exists()) {
                state = true;
            }
        } else {
        	// Without mounted storage the user sees a toast and the method returns false.
        	Util.showToast(mctx, "您没有插入SD卡，无法存储本地资源数据");
        }
        return state;
    }

}
