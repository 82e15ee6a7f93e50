/*
 * Pairs a count with a list of GzdcCheckPerHisVo rows. Setting one never updates the other, so
 * count need not equal the list's size.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.List;

public class GzdcCheckPerListHisVo implements Serializable {

	private int count; 
	private List<GzdcCheckPerHisVo> gzdcCheckPerHisVos;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<GzdcCheckPerHisVo> getGzdcCheckPerHisVos() {
		return gzdcCheckPerHisVos;
	}

	public void setGzdcCheckPerHisVos(List<GzdcCheckPerHisVo> gzdcCheckPerHisVos) {
		this.gzdcCheckPerHisVos = gzdcCheckPerHisVos;
	}
	
	
}
