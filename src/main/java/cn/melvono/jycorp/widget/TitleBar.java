/*
 * Builds a title bar in a RelativeLayout from the TitleBar XML attributes: a button pinned to the
 * left, a button pinned to the right and a single-line title between them. The constructor reads
 * every attribute and recycles the TypedArray. It then creates the three children with fixed ids
 * so the positioning rules can refer to them, and applies visibility, texts, colors and click
 * handlers. Both button clicks go to one TopBarClickListener, and a click with no listener set
 * does nothing.
 */
package cn.melvono.jycorp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 
 * 自定义标题栏 
 * 
 */
public class TitleBar extends RelativeLayout {

	private Button leftBtn;
	private Button rightBtn;
	private TextView title;
	private TopBarClickListener topBarClickListener;
	private int leftVisibility;
	private int rightVisibility;
	private int leftTextColor;
	private int rightTextColor;
	private String leftText;
	private String rightText;
	private Drawable leftBackground;
	private Drawable rightBackground;
	private float titleTextSize;
	private int titleTextColor;
	private String titleStr;
	private LayoutParams leftBtnLayoutParams;
	private LayoutParams rightBtnLayoutParams;
	private LayoutParams titleLayoutParams;
	/**
	 * Small fixed ids that let the title's LEFT_OF and RIGHT_OF rules point at the buttons; every
	 * instance uses the same ids.
	 */
	private static int LEFT_BTN_ID = 0x01;
	private static int TITLE_ID = 0x02;
	private static int RIGHT_BTN_ID = 0x03;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);
		titleStr = ta.getString(R.styleable.TitleBar_titleText);
		leftBackground = ta.getDrawable(R.styleable.TitleBar_leftBackground);
		rightBackground = ta.getDrawable(R.styleable.TitleBar_rightBackground);
		leftText = ta.getString(R.styleable.TitleBar_leftText);
		rightText = ta.getString(R.styleable.TitleBar_rightText);
		// A missing color falls back to 0, which as an ARGB value is fully transparent.
		leftTextColor = ta.getColor(R.styleable.TitleBar_leftTextColor, 0);
		rightTextColor = ta.getColor(R.styleable.TitleBar_rightTextColor, 0);
		titleTextSize = ta.getDimension(R.styleable.TitleBar_titleTextSize, 14);
		titleTextColor = ta.getColor(R.styleable.TitleBar_titleTextColor, 0);
		// Visibility is read as an enum number and mapped to View constants in the switches below.
		leftVisibility = ta.getInt(R.styleable.TitleBar_leftVisibility, 0);
		rightVisibility = ta.getInt(R.styleable.TitleBar_rightVisibility, 0);
		ta.recycle();
		leftBtn = new Button(context);
		rightBtn = new Button(context);
		title = new TextView(context);
		leftBtn.setId(LEFT_BTN_ID);
		rightBtn.setId(RIGHT_BTN_ID);
		title.setId(TITLE_ID);
		leftBtnLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightBtnLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		leftBtnLayoutParams.setMargins(0, 0, 0, 0);
		leftBtnLayoutParams
				.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rightBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		rightBtnLayoutParams.setMargins(0, 0, 0, 0);
		rightBtnLayoutParams
				.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		titleLayoutParams.setMargins(0, 0, 0, 0);
		titleLayoutParams
				.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// LEFT_OF and RIGHT_OF bound the title between the two buttons, which are found by their
		// ids among this layout's children.
		titleLayoutParams.addRule(RelativeLayout.LEFT_OF, RIGHT_BTN_ID);
		titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, LEFT_BTN_ID);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		// The children are added only after their params are complete; the title's rules resolve
		// against the ids set earlier.
		addView(leftBtn, leftBtnLayoutParams);
		addView(rightBtn, rightBtnLayoutParams);
		addView(title, titleLayoutParams);
		// 1 maps to GONE, which frees the button's space; 2 maps to INVISIBLE, which keeps it; any
		// other value, including the default 0, maps to VISIBLE.
		switch (leftVisibility) {
		case 1:
			leftBtn.setVisibility(View.GONE);
			break;
		case 2:
			leftBtn.setVisibility(View.INVISIBLE);
			break;
		default:
			leftBtn.setVisibility(View.VISIBLE);
			break;
		}
		switch (rightVisibility) {
		case 1:
			rightBtn.setVisibility(View.GONE);
			break;
		case 2:
			rightBtn.setVisibility(View.INVISIBLE);
			break;
		default:
			rightBtn.setVisibility(View.VISIBLE);
			break;
		}
		leftBtn.setBackgroundDrawable(leftBackground);
		leftBtn.setText(leftText);
		leftBtn.setTextColor(leftTextColor);
		rightBtn.setBackgroundDrawable(rightBackground);
		rightBtn.setText(rightText);
		rightBtn.setTextColor(rightTextColor);
		title.setTextColor(Color.BLUE);
		// Together with single-line mode, this cuts a title too long for the space between the
		// buttons in the middle and inserts an ellipsis.
		title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setSingleLine(true);
		title.setText(titleStr);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		title.setTextColor(titleTextColor);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The listener is optional; without one the click is ignored.
				if (topBarClickListener != null) {
					topBarClickListener.leftBtnClick();
				}
			}
		});
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (topBarClickListener != null) {
					topBarClickListener.rightBtnClick();
				}
			}
		});
	}

	public void setTopBarClickListener(TopBarClickListener topBarClickListener) {
		this.topBarClickListener = topBarClickListener;
	}

	public interface TopBarClickListener {

		void leftBtnClick();

		void rightBtnClick();
	}

	public void setLeftVisibility(int Visibility) {
		// Takes a View visibility constant directly, not the enum number used in XML, so pass
		// View.GONE rather than 1.
		leftBtn.setVisibility(Visibility);
	}

	public int getLeftVisibility() {
		// Reads the live visibility from the button, so the result reflects both the XML and any
		// later setter calls.
		return leftBtn.getVisibility();
	}

	public void setRightVisibility(int Visibility) {
		rightBtn.setVisibility(Visibility);
	}

	public int getRightVisibility() {
		return rightBtn.getVisibility();
	}
}
