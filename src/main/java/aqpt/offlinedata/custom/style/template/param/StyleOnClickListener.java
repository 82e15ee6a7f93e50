/*
 * Click listener type that is also Serializable.
 */
package aqpt.offlinedata.custom.style.template.param;

import android.view.View;

import java.io.Serializable;

public abstract interface StyleOnClickListener extends View.OnClickListener, Serializable {
	
}
