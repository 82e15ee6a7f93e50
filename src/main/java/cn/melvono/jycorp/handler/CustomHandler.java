/*
 * Shows a toast for each known status code sent in msg.what, after first dismissing the shared
 * progress dialog. Senders post a code here when background work finishes, so the dialog closes
 * even for codes that have no toast.
 */
package cn.melvono.jycorp.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

/**
 * @Description: 用来处理提示信息的handler
 * 
 */
public class CustomHandler extends Handler {
	/**
	 * Used only as the target for toasts; the caller's context is held as given.
	 */
	private Context context;
	
	public CustomHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the switch, so every message, including unknown codes, ends the progress
		// dialog.
		DialogUtils.stopProgressDialog();
		super.handleMessage(msg);
		// Codes are matched exactly; gaps such as 122 and 133 fall to default and show nothing.
		switch (msg.what) {
		case 109:
			Util.showToast(context,  "密码错误,请仔细核对后在试");
			break;
		case 110:
			Util.showToast(context,  "登录失败!请检查网络!");
			break;
		case 112:
			Util.showToast(context,  "用户名或密码错误!");
			break;
		case 115:
			Util.showToast(context, "发生错误,请与技术支持联系,感谢您的支持!");
			break;
		case 116:
			Util.showToast(context,  "已加载至最后一条!");
			break;
		case 117:
			Util.showToast(context,  "删除图片成功!");
			break;
		case 118:
			Util.showToast(context, "删除图片失败!");
			break;
		case 119:
			Util.showToast(context,  "没有查询到相关信息!");
			break;
		case 120:
			Util.showToast(context, "连接服务器超时");
			break;
		case 121:
			Util.showToast(context, "暂无相关数据!");
			break;
		case 123:
			Util.showToast(context, "删除成功!");
			break;
		case 124:
			Util.showToast(context, "删除失败!"); 
			break;
		case 125:
			Util.showToast(context,  "上报失败,请重新上报");
			break;
		case 126:
			Util.showToast(context, "该次自查中含有重大隐患信息不能删除 ");
			break;
		case 127:
			Util.showToast(context,  "手机未开通!请与管理部门联系!");
			break;
		case 128:
			Util.showToast(context,  "网络异常!请检查网络!");
			break;
		case 129:
			Util.showToast(context, "添加图片失败!图片格式错误!");
			break;
		case 130:
			Util.showToast(context, "添加图片成功!"); 
			break;
		case 131:
			Util.showToast(context,  "隐患保存成功!");
			break;
		case 132:
			Util.showToast(context,  "隐患标准加载失败,请与技术支持联系!感谢您的支持");
			break;
		case 134:
			Util.showToast(context,  "未到上报日期!");
			break;

		default:
			break;
		}
	}

}
