/*
 * Turns event codes carried in a message's arg1 into feedback on the registration screen. Codes 2
 * to 16 show a short or long toast, 17 opens a modal progress dialog and stores it on the screen,
 * and 18 dismisses that stored dialog. Codes not matched by the switch are ignored.
 */
package com.pelderio.smartvideophone03;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UserRegHandler extends Handler {
    /**
     * Screen used as the context for toasts and dialogs, and as the holder of the shared
     * progressDialog field.
     */
    final UserRegUI regUi;

    UserRegHandler(UserRegUI userregui) {
        this.regUi = userregui;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.arg1) {
        case 2:
            this.regUi.showToast("无法连接服务器");
            break;
        case 3:
            this.regUi.showToast("网络异常");
            break;
        case 4:
            this.regUi.showToast("注册失败");
            break;
        case 6:
            this.regUi.showToast("注册成功");
            break;
        case 10:
            Toast.makeText(this.regUi, "成功", Toast.LENGTH_LONG).show();
            break;

        case 11:
            Toast.makeText(this.regUi, "用户名已经存在！", Toast.LENGTH_LONG).show();
            break;
        case 12:
            Toast.makeText(this.regUi, "注册信息错误！", Toast.LENGTH_LONG).show();
            break;
        case 13:
            Toast.makeText(this.regUi, "硬件信息错误！", Toast.LENGTH_LONG).show();
            break;
        case 14:
            Toast.makeText(this.regUi, "版本信息错误！", Toast.LENGTH_LONG).show();
            break;
        case 15:
            Toast.makeText(this.regUi, "用户名、密码错误！", Toast.LENGTH_LONG).show();
            break;
        case 16:
            Toast.makeText(this.regUi, "注册成功！", Toast.LENGTH_LONG).show();
            break;
           
        case 17:
            this.regUi.progressDialog = ProgressDialog.show(this.regUi, "登录","连接服务器"); 
            break;
        case 18:
            // The null check lets code 18 be handled even if no code 17 has set the dialog.
            if (this.regUi.progressDialog != null) this.regUi.progressDialog.dismiss();
        	break;
        }
    }
}
