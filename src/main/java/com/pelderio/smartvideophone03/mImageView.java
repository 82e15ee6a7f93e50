/*
 * An ImageView that, after drawing its image, outlines itself with a hairline stroke in
 * borderColor. It then writes a red label at its top-left corner, with the text size set to a
 * tenth of the drawn height.
 */
package com.pelderio.smartvideophone03;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class mImageView extends ImageView {

	private int borderColor = Color.WHITE;

	public mImageView(Context context) {
		super(context);

	}

	public mImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public mImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The clip rectangle is pulled in by 2 px at the bottom and right. Example: a bottom of
		// 200 becomes 198, giving a text size of 19 and a baseline at 21.
		Rect rec = canvas.getClipBounds();
		rec.bottom -= 1;
		rec.right -= 1;
		rec.bottom -= 1;
		rec.right -= 1;

		Paint paint = new Paint();
		paint.setColor(borderColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rec, paint);

		Paint ps = new Paint();
		ps.setColor(Color.RED);
		ps.setTextSize(rec.bottom / 10);
		canvas.drawText("控制中心", 5, rec.bottom / 10 + 2, ps);

	}

}
