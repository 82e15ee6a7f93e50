/*
 * Shows two TextViews side by side in a LinearLayout, a head label and a content value, styled
 * from the TextLayout XML attributes. The constructor reads every attribute once into fields,
 * recycles the TypedArray, then builds both views and their LayoutParams from those fields.
 * Afterwards the accessors mostly act on the views directly. The size, color and background
 * setters change a view without updating the field its getter returns, and the weight setters
 * change only the field.
 */
package cn.melvono.jycorp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

/**
 * 左右型TextView布局
 * 
 */
public class TextLayout extends LinearLayout {

	private TextView headTextView, contentTextView;
	private String headText, contentText;
	private float headTextSize, contentTextSize;
	private int headTextColor, contentTextColor;
	private Drawable headBackground, contentBackground; // 左右文本的背景
	private Drawable headDrawableRight, contentDrawableRight; // 左右文本后的图片
	private float headWeight, contentWeight; // 左右文本的宽度比例
	private int headWidth, contentWidth; // 左右文本的宽度
	private int headHeight, contentHeight; // 左右文本的高度
	/**
	 * Fixed child ids that tell the two TextViews apart; every instance uses the same two ids.
	 */
	private static int HEAD_ID = 0x01;
	private static int CONTENT_ID = 0x02;

	public TextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TextLayout);
		headText = ta.getString(R.styleable.TextLayout_headText);
		contentText = ta.getString(R.styleable.TextLayout_contentText);

		// If the attribute is absent, the fallback 14 is applied below as 14 pixels, not 14 sp.
		headTextSize = ta.getDimension(
				R.styleable.TextLayout_headTextSize, 14);
		contentTextSize = ta.getDimension(
				R.styleable.TextLayout_contentTextSize, 14);

		// A missing color defaults to white.
		headTextColor = ta
				.getColor(R.styleable.TextLayout_headTextColor,
						Color.WHITE);
		contentTextColor = ta.getColor(
				R.styleable.TextLayout_contentTextColor, Color.WHITE);

		// These are null when the attribute is absent. The null is passed on below, which leaves
		// the view with no background or side image.
		headBackground = ta
				.getDrawable(R.styleable.TextLayout_headBackground);
		contentBackground = ta
				.getDrawable(R.styleable.TextLayout_contentBackground);

		headDrawableRight = ta
				.getDrawable(R.styleable.TextLayout_headDrawableRight);
		contentDrawableRight = ta
				.getDrawable(R.styleable.TextLayout_contentDrawableRight);

		headWeight = ta.getFloat(R.styleable.TextLayout_headWeight, 0);
		contentWeight = ta
				.getFloat(R.styleable.TextLayout_contentWeight, 0);

		headWidth = ta.getInt(R.styleable.TextLayout_headWidth, 0);
		// Any positive enum value gives MATCH_PARENT, while 0 or a missing attribute gives
		// WRAP_CONTENT; the three dimensions below follow the same rule.
		headWidth = headWidth > 0 ? LayoutParams.MATCH_PARENT
				: LayoutParams.WRAP_CONTENT;
		contentWidth = ta
				.getInt(R.styleable.TextLayout_contentWidth, 0);
		contentWidth = contentWidth > 0 ? LayoutParams.MATCH_PARENT
				: LayoutParams.WRAP_CONTENT;

		headHeight = ta.getInt(R.styleable.TextLayout_headHeight, 0);
		headHeight = headHeight > 0 ? LayoutParams.MATCH_PARENT
				: LayoutParams.WRAP_CONTENT;
		contentHeight = ta.getInt(R.styleable.TextLayout_contentHeight, 0);
		contentHeight = contentHeight > 0 ? LayoutParams.MATCH_PARENT
				: LayoutParams.WRAP_CONTENT;

		ta.recycle();

		headTextView = new TextView(context);
		contentTextView = new TextView(context);
		headTextView.setId(HEAD_ID);
		contentTextView.setId(CONTENT_ID);

		// Weight shares out leftover width in a horizontal layout. With WRAP_CONTENT widths and
		// weights 1 and 2, the head gets one third and the content two thirds of the space left
		// after both texts are measured.
		LayoutParams headParams = new LayoutParams(headWidth,
				headHeight, headWeight);
		LayoutParams contentParams = new LayoutParams(contentWidth,
				contentHeight, contentWeight);

		headTextView.setBackgroundDrawable(headBackground);
		contentTextView.setBackgroundDrawable(contentBackground);

		 // The drawable is placed to the right of the text at its own intrinsic size.
		 headTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, headDrawableRight, null);
		 contentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, contentDrawableRight, null);
		headTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				headTextSize);
		contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				contentTextSize);
		headTextView.setText(headText);
		contentTextView.setText(contentText);
		headTextView.setTextColor(headTextColor);
		contentTextView.setTextColor(contentTextColor);
		headTextView.setGravity(Gravity.CENTER);
		// The head text is centered both ways; the content text is centered only vertically, so it
		// keeps its start alignment.
		contentTextView.setGravity(Gravity.CENTER_VERTICAL);
		addView(headTextView, headParams);
		addView(contentTextView, contentParams);
	}

	public String getHeadText() {
		// Reads the live text and trims it, so the result reflects setHeadText calls.
		return headTextView.getText().toString().trim();
	}

	public void setHeadText(String headText) {
		// A null argument leaves the current text unchanged.
		if(headText!=null){
			headTextView.setText(headText);
		}
	}

	public String getContentText() {

		// Returns the string read from XML at construction, or null if the attribute was absent;
		// setContentText does not change this field.
		return contentText;
	}

	public void setContentText(String contentText) {
		if(contentText!=null){
			contentTextView.setText(contentText);
		}
	}

	public float getHeadTextSize() {

		return headTextSize;
	}

	public void setHeadTextSize(float headTextSize) {

		headTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				headTextSize);
	}

	public float getContentTextSize() {

		return contentTextSize;
	}

	public void setContentTextSize(float contentTextSize) {

		contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				contentTextSize);
	}

	public int getHeadTextColor() {

		return headTextColor;
	}

	public void setHeadTextColor(int headTextColor) {

		headTextView.setTextColor(headTextColor);
	}

	public int getContentTextColor() {

		return contentTextColor;
	}

	public void setContentTextColor(int contentTextColor) {

		contentTextView.setTextColor(contentTextColor);
	}

	public Drawable getHeadBackground() {

		return headBackground;
	}

	public void setHeadBackground(Drawable headBackground) {

		headTextView.setBackgroundDrawable(headBackground);
	}

	public Drawable getContentBackground() {

		return contentBackground;
	}

	public void setContentBackground(Drawable contentBackground) {

		contentTextView.setBackgroundDrawable(contentBackground);
	}

	public float getHeadWeight() {

		return headWeight;
	}

	public void setHeadWeight(float headWeight) {
		// Only the field changes; no view or LayoutParams is touched.
		this.headWeight = headWeight;
	}

	public float getContentWeight() {

		return contentWeight;
	}

	public void setContentWeight(float contentWeight) {

		this.contentWeight = contentWeight;
	}

}
