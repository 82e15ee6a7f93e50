/*
 * Builds a compound field of a label and an editable box inside a LinearLayout, set up entirely
 * from the EditTextView XML attributes. The constructor passes the attributes to init. init walks
 * only the attributes present and applies text, color, size and background straight to the two
 * child views. It gathers width, height and weight into two LayoutParams objects, which are
 * attached after the loop. The orientation attribute decides whether the label sits beside or
 * above the box, and after construction the four accessors read and write the text on the child
 * views.
 */
package cn.melvono.jycorp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;

public class EditTextView extends LinearLayout {

	/**
	 * Used only during init and recycled at its end, so it must not be read after construction.
	 */
	private TypedArray typeArray;

	private TextView tv;
	private EditText et;
	public EditTextView(Context context) {
		this(context, null);
	}

	public EditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Hold the last text applied from XML or read back by the getters; the setters do not update
	 * them.
	 */
	private String textStr;
	private String editStr;

	private void init(Context context, AttributeSet attrs) {
		// 获取属性值
		typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.EditTextView);
		// 动态创建TextView et LinearLayout.LayoutParams
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		tv = new TextView(context);
		et = new EditText(context);

		// getIndexCount counts only the attributes actually given in XML. A case below runs only
		// for an attribute that was set, and unset ones leave the child view defaults in place.
		int N = typeArray.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = typeArray.getIndex(i);
			switch (attr) {
			// TextView 文字
			case R.styleable.EditTextView_tText:
				// A resource reference is resolved through getText. Otherwise the raw string
				// value is used.
				int resourceId = typeArray.getResourceId(R.styleable.EditTextView_tText,
						0);
				if (resourceId > 0) {
					textStr = context.getResources().getText(resourceId)
							.toString();
				}else{
					textStr = typeArray.getString(R.styleable.EditTextView_tText);
				}			
				tv.setText(textStr);
				break;
				// TextView 颜色
			case R.styleable.EditTextView_tTextColor:
				tv.setTextColor(typeArray.getColor(
						R.styleable.EditTextView_tTextColor,
						Color.WHITE));
				break;
			case R.styleable.EditTextView_tBackground: // 背景
				tv.setBackgroundResource(typeArray
						.getResourceId(R.styleable.EditTextView_tBackground, 0));
				break;
			case R.styleable.EditTextView_tTextSize: // 字体大小
				// getDimension already converts units such as sp or dp to pixels, so the size is
				// applied in PX to avoid scaling it a second time.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						typeArray.getDimension(
								R.styleable.EditTextView_tTextSize, 15));
				break;
			case R.styleable.EditTextView_tLayout_width: // width
				int layoutWidth = typeArray
						.getInt(R.styleable.EditTextView_tLayout_width, 0);
				// The enum value 1 maps to MATCH_PARENT and any other value maps to WRAP_CONTENT;
				// for example 0 gives WRAP_CONTENT.
				switch (layoutWidth) {
				case 1:
					layoutWidth = LinearLayout.LayoutParams.MATCH_PARENT;
					break;
				default:
					layoutWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
				}
				textParams.width = layoutWidth;
				break;
			case R.styleable.EditTextView_tLayout_height: // height
				int layoutHeight = typeArray
						.getInt(R.styleable.EditTextView_tLayout_height, 0);
				switch (layoutHeight) {
				case 1:
					layoutHeight = LinearLayout.LayoutParams.MATCH_PARENT;
					break;
				default:
					layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				}
				textParams.height = layoutHeight;
				break;
			case R.styleable.EditTextView_tLayout_weight: // weight
				float weight = typeArray
						.getFloat(R.styleable.EditTextView_tLayout_weight, 0);
				// The weight shares out the space left over in the LinearLayout among the children
				// that have one.
				textParams.weight = weight;
				break;
				
			// EditText 文字
			case R.styleable.EditTextView_eText:
				// This uses the same lookup as tText.
				resourceId = typeArray.getResourceId(R.styleable.EditTextView_eText,
						0);
				if (resourceId > 0) {
					editStr = context.getResources().getText(resourceId)
							.toString();
				}else{
					editStr = typeArray.getString(R.styleable.EditTextView_eText);
				}			
				et.setText(editStr);
				break;
			case R.styleable.EditTextView_eBackground: // 背景
				et.setBackgroundResource(typeArray
						.getResourceId(R.styleable.EditTextView_eBackground,
								0));
				break;
			case R.styleable.EditTextView_eTextColor: // 颜色
				et.setTextColor(typeArray.getColor(
						R.styleable.EditTextView_eTextColor,
						Color.WHITE));
				break;
			case R.styleable.EditTextView_eTextSize: // 字号
				et.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						typeArray.getDimension(
								R.styleable.EditTextView_eTextSize, 15));
				break;
			case R.styleable.EditTextView_eHint: // 提示文字
				int editHintID = typeArray.getResourceId(R.styleable.EditTextView_eHint, 0);
				// A positive resource id is resolved to its text; otherwise the raw attribute
				// string becomes the hint.
				et.setHint(editHintID>0 ? typeArray.getResources().getText(editHintID):typeArray.getString(R.styleable.EditTextView_eHint));
				break;
			case R.styleable.EditTextView_eLayout_weight: // weight
				typeArray.getResourceId(R.styleable.EditTextView_eLayout_height, 0);
				float editWeight = typeArray
						.getFloat(R.styleable.EditTextView_eLayout_weight, 0);
				editParams.weight = editWeight;
				break;
			case R.styleable.EditTextView_eLayout_width: // width
				int editWidth = typeArray
						.getInt(R.styleable.EditTextView_eLayout_width, 0);
				switch (editWidth) {
				case 1:
					editWidth = LinearLayout.LayoutParams.MATCH_PARENT;
					break;
				default:
					editWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
				}
				editParams.width = editWidth;
				break;
			case R.styleable.EditTextView_eLayout_height: // height
				int editHeight = typeArray
						.getInt(R.styleable.EditTextView_eLayout_height, 0);
				// Here 0 gives WRAP_CONTENT and any other value, for example 1, gives
				// MATCH_PARENT.
				switch (editHeight) {
				case 0:
					editHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
					break;
				default:
					editHeight = LinearLayout.LayoutParams.MATCH_PARENT;
				}
				editParams.height = editHeight;
				break;
			case R.styleable.EditTextView_orientation: // orientation
				int orientation = typeArray.getInt(
						R.styleable.EditTextView_orientation, 0);
				// 1 selects HORIZONTAL and any other value selects VERTICAL. Without the
				// attribute, setOrientation is not called here and the orientation set by the
				// LinearLayout constructor stays.
				switch (orientation) {
				case 1:
					orientation = LinearLayout.HORIZONTAL;
					break;
				default:
					orientation = LinearLayout.VERTICAL;
				}
				setOrientation(orientation);
				break;
			}
		}
		// The params are attached only after the loop, so every width, height and weight case has
		// written into them before either child uses them.
		tv.setLayoutParams(textParams);
		et.setLayoutParams(editParams);
		tv.setGravity(Gravity.CENTER);
		// Padding values are raw pixels, not dp.
		tv.setPadding(2, 5, 0, 5);
		et.setPadding(2, 5, 0, 5);
		// The order of adding puts the label first and the box second, left to right or top to
		// bottom depending on the orientation.
		addView(tv);
		addView(et);
		// 释放资源
		typeArray.recycle();
	}

	public String getTextStr() {
		// Reads the live text from the view rather than the cached field and trims surrounding
		// whitespace, so "  abc " becomes "abc".
		textStr = tv.getText().toString().trim();
		return textStr;
	}

	public String getEditStr() {
		editStr = et.getText().toString().trim();
		return editStr;
	}

	public void setTextStr(String textStr) {
		tv.setText(textStr);
	}

	public void setEditStr(String editStr) {
		et.setText(editStr);
	}
	
	
	
	
}
