package aqpt.offlinedata.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldelin.jyofflinedata.R;

/**
 * 说明：环形进度视图
 * <p>
 * A filled circle (circleColor) inside a ring (ringColor) whose arc grows clockwise from the top
 * with the progress (0..100). The centre shows "N%", or the completed text once the progress
 * reaches 100. Size: radius and strokeWidth from the TasksCompletedView attributes.
 */
public class TasksCompletedView extends View {
	private float mRadius;
	private float mStrokeWidth;
	private int mCircleColor;
	private int mRingColor;

	private Paint mCirclePaint;
	private Paint mRingPaint;
	private Paint mTextPaint;
	private RectF mOval = new RectF();

	private int mProgress = 0;
	private String mCompletedText = "";

	public TasksCompletedView(Context context) {
		this(context, null);
	}

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TasksCompletedView);
		// The defaults are in dp: a 30 dp radius and a 6 dp stroke, which at density 2 come to 60
		// px and 12 px.
		mRadius = a.getDimension(R.styleable.TasksCompletedView_radius, 30 * density);
		mStrokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 6 * density);
		mCircleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, context.getResources().getColor(R.color.circle_color));
		mRingColor = a.getColor(R.styleable.TasksCompletedView_ringColor, context.getResources().getColor(R.color.ring_color));
		a.recycle();

		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.FILL);

		mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(mRingColor);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// The text height scales with the radius: a 60 px radius gives 24 px text.
		mTextPaint.setTextSize(mRadius * 0.4f);
	}

	/** 设置完成时显示的文字 */
	public void setCompletedText(String text) {
		mCompletedText = text;
		postInvalidate();
	}

	/** 设置进度(0~100) */
	public void setProgress(int progress) {
		// Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0. postInvalidate may
		// be called from any thread.
		mProgress = Math.max(0, Math.min(progress, 100));
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This covers the ring's outer edge. With the defaults at density 2 it is 2 × (60 + 12) =
		// 144 px, plus padding.
		int size = (int) Math.ceil(2 * (mRadius + mStrokeWidth));
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, mRadius, mCirclePaint);

		// 圆环画在内圆外侧
		float ringRadius = mRadius + mStrokeWidth / 2;
		// Centring the stroke at radius + stroke/2 puts its inner edge on the circle and its outer
		// edge at radius + stroke, inside the measured size.
		mOval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
		// A start of -90 is twelve o'clock, and progress 25 sweeps 90 degrees clockwise. mOval is
		// reused so drawing allocates nothing.
		canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);

		// At 100 the completed text replaces the percentage. That text is empty until
		// setCompletedText is called.
		String text = mProgress >= 100 ? mCompletedText : mProgress + "%";
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// ascent is negative, so shifting by half of ascent + descent centres the text vertically
		// on cy.
		canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
	}
}
