/*
 * A TextView whose isFocused always returns true. Android scrolls marquee text only for a focused
 * view, so the marquee keeps going without real focus, and the constructors pass straight to
 * TextView.
 */
package com.pelderio.smartvideophone03;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class mTextView extends TextView{

	public mTextView(Context context) {
		super(context);
	}

	public mTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public mTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	  // always report focus so the text keeps scrolling
	  @Override  
      public boolean isFocused()  
      {  
          return true;  
      }  

}
