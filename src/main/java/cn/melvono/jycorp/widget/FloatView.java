/*
 * Inflates a dialog-style layout with a title, a message and two buttons into this LinearLayout
 * and forwards each button click to its own callback interface. Callers fill in the texts through
 * the setters. Both listeners must be registered before the buttons can be pressed, because the
 * click handlers call them directly.
 */
package cn.melvono.jycorp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

public class FloatView extends LinearLayout {
	private Button positiveBtn;
	private Button negativeBtn;
	private TextView contentTv;
	private TextView titleTv;
	private OnPositiveBtnClickListener positiveBtnClickListener;
	private OnNegativeBtnClickListener negativeBtnClickListener;

	public FloatView(Context context) {
		this(context, null);
	}

	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below search the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.window_folatview_layout,
				this);
		titleTv = (TextView) this.findViewById(R.id.folat_title);
		contentTv = (TextView) this.findViewById(R.id.folat_message);
		positiveBtn = (Button) this.findViewById(R.id.folat_positiveButton);
		negativeBtn = (Button) this.findViewById(R.id.folat_negativeButton);

		positiveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				positiveBtnClickListener.positiveBtnClick();
			}

		});

		negativeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				negativeBtnClickListener.negativeBtnClick();
			}
		});
	}

	/**
	 * Last width and height measure specs passed to onMeasure
	 */
	public int mWidth;
	/**
	 * Both fields hold packed MeasureSpec ints that carry mode and size together; decode them with
	 * MeasureSpec.getSize and getMode before using them as pixels.
	 */
	public int mHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = widthMeasureSpec;
		mHeight = heightMeasureSpec;
	}

	public void setTitleTv(String title) {
		titleTv.setText(title);
	}

	public void setContentTv(String content) {
		contentTv.setText(content);
	}

	public void setPositiveBtnClickListener(
			OnPositiveBtnClickListener positiveBtnClickListener) {
		this.positiveBtnClickListener = positiveBtnClickListener;
	}

	public void setNegativeBtnClickListener(
			OnNegativeBtnClickListener negativeBtnClickListener) {
		this.negativeBtnClickListener = negativeBtnClickListener;
	}

	// 确认按钮
	public interface OnPositiveBtnClickListener {
		void positiveBtnClick();
	}

	// 取消按钮
	public interface OnNegativeBtnClickListener {
		void negativeBtnClick();
	}

	public void setPositiveBtntext(String positiveBtntext) {
		// A null text is ignored, and the button keeps its current label from the layout or from
		// an earlier call.
		if (positiveBtntext != null) {
			positiveBtn.setText(positiveBtntext);
		}
	}

	public void setNegativeBtnText(String negativeBtnText) {
		if (negativeBtnText != null) {
			negativeBtn.setText(negativeBtnText);
		}
	}
}
