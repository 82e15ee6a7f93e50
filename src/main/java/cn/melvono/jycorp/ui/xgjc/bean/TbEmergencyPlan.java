package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 应急预案
 * 
 * 只作为 ResultBean 的字段类型出现, 程序不读取其中的任何属性
 */
public class TbEmergencyPlan implements Serializable {

	/**
	 * Kept fixed so that compatible changes to the class leave earlier serialized instances
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

}
