/*
 * Plain stand-in for the camera QR-code scanner screen qrcode.CaptureActivity (a device's work, not
 * rebuilt); written for this project from its callers: GzdcMainActivity (request 11, extra "phoenId"),
 * GzdcCheckObjActivity (request 0), GzdcCheckObjInfoActivity (request 11) start it for a result and read
 * the scanned text from the String extra "result" when it returns RESULT_OK.
 *
 * Instead of the camera, the screen (layout qrcode_capture) has a field where the code's text is typed:
 * 确定 returns RESULT_OK with that text as "result"; 取消 or Back returns RESULT_CANCELED.
 */
package qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.melvono.jycorp.R;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_capture);
        final EditText text = (EditText) findViewById(R.id.qrcode_text);
        findViewById(R.id.qrcode_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", text.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.qrcode_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
