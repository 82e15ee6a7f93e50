/*
 * Serializable holder for title-bar settings. It has a background, and left and right buttons,
 * each with text, visibility, selector and a click listener.
 */
package aqpt.offlinedata.custom.style.template.param;

import android.view.View;

import java.io.Serializable;

public class DefaultTitleParams implements Serializable {
	private static final long serialVersionUID = 1L;

	public int titleBackground;
	public String leftBtnText = null;
	/**
	 * Both buttons start invisible. A style that fills only the left side, as DefaultStyle does,
	 * leaves the right button hidden.
	 */
	public int leftBtnVisible = View.INVISIBLE;
	/**
	 * The selectors stay -1 until a style assigns a drawable resource, and titleBackground stays
	 * 0.
	 */
	public int leftBtnSelector = -1;
	public StyleOnClickListener leftBtnClickListener;
	public String rightBtnText = null;
	public int rightBtnVisible = View.INVISIBLE;
	public int rightBtnSelector = -1;
	public StyleOnClickListener rightBtnClickListener;

	@Override
	public String toString() {
		return "DefaultTitleParams [titleBackground=" + titleBackground + ", leftBtnText=" + leftBtnText
				+ ", leftBtnVisible=" + leftBtnVisible + ", leftBtnSelector=" + leftBtnSelector
				+ ", leftBtnClickListener=" + leftBtnClickListener + ", rightBtnText=" + rightBtnText
				+ ", rightBtnVisible=" + rightBtnVisible + ", rightBtnSelector=" + rightBtnSelector
				+ ", rightBtnClickListener=" + rightBtnClickListener + "]";
	}

}
