/*
 * Android service built on BaseService; its bind hook does nothing and its teardown only defers to
 * the base class.
 */
package cn.melvono.jycorp.ui.down;

import android.content.Intent;

/**
 * 文件下载服务
 * 
 */
public class FileDownloader extends BaseService {

	@Override
	public void onBindService(Intent intent) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
