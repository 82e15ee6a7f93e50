/*
 * Copies the registration number and password from the input fields into the UserRegUI fields,
 * reusing the number as userName, then starts a UserRegThread once both are non-empty and the UI
 * is not marked busy.
 */
package com.pelderio.smartvideophone03;

import android.view.View;

class RegClickListener implements View.OnClickListener {
    final UserRegUI regUi;

    RegClickListener(UserRegUI ui) {
        this.regUi = ui;
    }

    public void onClick(View view) {

        this.regUi.randNum = this.regUi.randNumInput.getText().toString();
        this.regUi.telNum = this.regUi.telNumInput.getText().toString();
        this.regUi.userName = this.regUi.telNum;
        
        if (this.regUi.telNum.equals(""))//注册号不能为空
        {
        	this.regUi.showToast("注册号不能为空");

        } else {
            if (this.regUi.randNum.equals(""))//密码不能为空
            {
            	this.regUi.showToast("注册密码不能为空");

            } else
                if (!this.regUi.isBusy)
                    new Thread(new UserRegThread(this.regUi)).start();
        }
    }
}
