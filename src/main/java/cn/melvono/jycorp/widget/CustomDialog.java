package cn.melvono.jycorp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 自定义对话框：标题、提示内容（或自定义内容视图）和最多两个按钮。
 * 按钮的监听收到对话框本身，由监听自己关闭；未设置监听的按钮点击后直接关闭对话框。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建对话框
		 */
		public CustomDialog create() {
			// Each create call builds a new dialog from the builder's current values.
			final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog_style);
			View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView titleTv = (TextView) layout.findViewById(R.id.custom_dialog_title);
			if (title != null) {
				titleTv.setText(title);
			} else {
				titleTv.setVisibility(View.GONE);
			}

			TextView messageTv = (TextView) layout.findViewById(R.id.custom_dialog_message);
			FrameLayout content = (FrameLayout) layout.findViewById(R.id.custom_dialog_content);
			// Message and content view are independent: both show when both are set, and a missing
			// one is GONE so it takes no space.
			if (message != null) {
				messageTv.setText(message);
			} else {
				messageTv.setVisibility(View.GONE);
			}
			if (contentView != null) {
				// A view can have only one parent, so the same contentView cannot be added by a
				// second create while an earlier dialog still holds it.
				content.addView(contentView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else {
				content.setVisibility(View.GONE);
			}

			setButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private void setButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Only null hides the button; an empty string still shows an empty button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener set, the dialog stays open until the listener dismisses it;
					// which tells the listener which button was pressed.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
