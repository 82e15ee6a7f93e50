package cn.melvono.jycorp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 公用列表对话框：标题和调用者给出的内容视图（多为列表）。窗口的位置和背景由调用者设置。
 */
public class PublicDialog extends Dialog {

	public PublicDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public PublicDialog create() {
			// Same style as CustomDialog. Each call builds a new dialog, and the content view can
			// have only one parent at a time.
			PublicDialog dialog = new PublicDialog(context, R.style.custom_dialog_style);
			View layout = LayoutInflater.from(context).inflate(R.layout.public_dialog_layout, null);
			TextView titleTv = (TextView) layout.findViewById(R.id.public_dialog_title);
			if (title != null) {
				titleTv.setText(title);
			} else {
				titleTv.setVisibility(View.GONE);
			}
			// With no content view the content frame is left empty but visible, unlike
			// CustomDialog, which hides it.
			if (contentView != null) {
				((FrameLayout) layout.findViewById(R.id.public_dialog_content)).addView(contentView,
						new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
