package cn.melvono.jycorp.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：拍照或从相册选取，以 RESULT_OK 返回图片文件的路径（extra "photo_path"）
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	/** 返回图片路径用的key */
	public static final String KEY_PHOTO_PATH = "photo_path";
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	/** 保存拍照地址用的key */
	private static final String KEY_PHOTO_URI = "photo_uri";
	/** 拍照时相机写入的媒体库地址 */
	private Uri photoUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_PHOTO_URI, photoUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
		}
		setContentView(R.layout.selectpic_layout);
		findViewById(R.id.selectpic_take_bt).setOnClickListener(this);
		findViewById(R.id.selectpic_pick_bt).setOnClickListener(this);
		findViewById(R.id.selectpic_cancel_bt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.selectpic_take_bt:// 拍照：相机把照片写入媒体库新建的一项
				photoUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
				Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				take.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(take, TAKE_PHOTO);
				break;
			case R.id.selectpic_pick_bt:// 从相册选取
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				pick.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(pick, PICK_PHOTO);
				break;
			case R.id.selectpic_cancel_bt:
				finish();
				break;
			}
		} catch (ActivityNotFoundException e) {// 没有相机或相册程序
			Util.showToast(this, "没有可用的程序");
		} catch (SecurityException e) {// 未获得相机或存储权限
			Util.showToast(this, "没有相机或存储权限");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			// 取消拍照时删掉媒体库中空的一项，留在本界面重新选择
			if (requestCode == TAKE_PHOTO && photoUri != null) {
				getContentResolver().delete(photoUri, null, null);
			}
			return;
		}
		Uri uri = requestCode == TAKE_PHOTO ? photoUri : (data != null ? data.getData() : null);
		String path = toFile(uri);
		if (path == null) {
			Util.showToast(this, "图片读取失败");
			return;
		}
		Intent result = new Intent();
		result.putExtra(KEY_PHOTO_PATH, path);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * 图片的文件路径：file地址直接取路径，content地址的内容复制到本应用的图片目录
	 */
	private String toFile(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = getFilesDir();
		}
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
