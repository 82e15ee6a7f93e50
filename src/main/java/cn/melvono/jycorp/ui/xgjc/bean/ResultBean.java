/*
 * Bundles what a single response needs into one serializable object: a result string, single
 * records such as corpInfoVo, tbGzdcYh or gzdcCheckRecord, several lists, two image paths, an
 * hzdId and a paging count. Every field is independent and optional. Callers set only the parts a
 * given result uses, and the rest stay null, or 0 for count. Getters return the stored reference
 * itself, so a caller that changes a returned list changes the list inside this bean.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean walks every non-null field, so each object or list element
 * placed here must itself be Serializable, or writeObject throws NotSerializableException.
 */
public class ResultBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private CorpInfoVo corpInfoVo;
	/**
	 * Both this single record and tbGzdcPhoneInfoList exist, and nothing keeps them consistent, so
	 * a result may fill either, both or neither.
	 */
	private TbGzdcPhoneInfo tbGzdcPhoneInfo;
	private String resultStr;

	private TbGzdcYh tbGzdcYh;
	private TbGzdcYhView2 tbGzdcYhView2;

	private List<TbGzdcArea> tbGzdcAreaList;
	private List<TbGzdcCheckInfo> tbGzdcCheckInfoList;

	private TbGzdcCheckObjInfoView2 tbGzdcCheckObjInfoView2;
	/**
	 * This list sits beside the single gzdcYhFj field further down; the two are set separately and
	 * never synced.
	 */
	private List<TbGzdcYhFj> tbGzdcYhFjList;

	private List<TbGzdcCheckHzd> tbGzdcCheckHzdList;

	private List<TbGzdcCheckHzdView> tbGzdcCheckHzdViewList;

	/**
	 * Plain path strings with no format checks; spImagePath and zgSpImagePath are set
	 * independently.
	 */
	private String spImagePath;
	private String zgSpImagePath;
	private List<TbGzdcPhoneInfo> tbGzdcPhoneInfoList;
	private TbAqptOpAdd tbAqptOpAdd;
	private TbEmergencyPlan tbEmergencyPlan; // 应急

	/**
	 * A String, while TbGzdcCheckHzd keeps its id as a Long, so matching the two needs a
	 * conversion.
	 */
	private String hzdId;
	private List<TbGzdcCheckingView> tbGzdcCheckingViewList;
	/**
	 * Unlike its neighbours, this field and its accessors drop the Tb prefix, so bean tools see
	 * the property as gzdcCheckRecord.
	 */
	private TbGzdcCheckRecord gzdcCheckRecord;
	private TbGzdcYhFj gzdcYhFj;

	private List<TbGzdcSanWeiView> tbGzdcSanWeiViewList;

	// 分页结果
	private int count;

	public String getResultStr() {
		return resultStr;
	}

	public void setResultStr(String resultStr) {
		this.resultStr = resultStr;
	}

	public List<TbGzdcArea> getTbGzdcAreaList() {
		return tbGzdcAreaList;
	}

	public void setTbGzdcAreaList(List<TbGzdcArea> tbGzdcAreaList) {
		this.tbGzdcAreaList = tbGzdcAreaList;
	}

	public List<TbGzdcCheckInfo> getTbGzdcCheckInfoList() {
		return tbGzdcCheckInfoList;
	}

	public void setTbGzdcCheckInfoList(List<TbGzdcCheckInfo> tbGzdcCheckInfoList) {
		this.tbGzdcCheckInfoList = tbGzdcCheckInfoList;
	}

	public TbGzdcCheckObjInfoView2 getTbGzdcCheckObjInfoView2() {
		return tbGzdcCheckObjInfoView2;
	}

	public void setTbGzdcCheckObjInfoView2(
			TbGzdcCheckObjInfoView2 tbGzdcCheckObjInfoView2) {
		this.tbGzdcCheckObjInfoView2 = tbGzdcCheckObjInfoView2;
	}

	public List<TbGzdcYhFj> getTbGzdcYhFjList() {
		return tbGzdcYhFjList;
	}

	public void setTbGzdcYhFjList(List<TbGzdcYhFj> tbGzdcYhFjList) {
		this.tbGzdcYhFjList = tbGzdcYhFjList;
	}

	public List<TbGzdcCheckHzd> getTbGzdcCheckHzdList() {
		return tbGzdcCheckHzdList;
	}

	public void setTbGzdcCheckHzdList(List<TbGzdcCheckHzd> tbGzdcCheckHzdList) {
		this.tbGzdcCheckHzdList = tbGzdcCheckHzdList;
	}

	public List<TbGzdcCheckHzdView> getTbGzdcCheckHzdViewList() {
		return tbGzdcCheckHzdViewList;
	}

	public void setTbGzdcCheckHzdViewList(
			List<TbGzdcCheckHzdView> tbGzdcCheckHzdViewList) {
		this.tbGzdcCheckHzdViewList = tbGzdcCheckHzdViewList;
	}

	public CorpInfoVo getCorpInfoVo() {
		return corpInfoVo;
	}

	public void setCorpInfoVo(CorpInfoVo corpInfoVo) {
		this.corpInfoVo = corpInfoVo;
	}

	public TbGzdcPhoneInfo getTbGzdcPhoneInfo() {
		return tbGzdcPhoneInfo;
	}

	public void setTbGzdcPhoneInfo(TbGzdcPhoneInfo tbGzdcPhoneInfo) {
		this.tbGzdcPhoneInfo = tbGzdcPhoneInfo;
	}

	public TbGzdcYh getTbGzdcYh() {
		return tbGzdcYh;
	}

	public void setTbGzdcYh(TbGzdcYh tbGzdcYh) {
		this.tbGzdcYh = tbGzdcYh;
	}

	public TbGzdcYhView2 getTbGzdcYhView2() {
		return tbGzdcYhView2;
	}

	public void setTbGzdcYhView2(TbGzdcYhView2 tbGzdcYhView2) {
		this.tbGzdcYhView2 = tbGzdcYhView2;
	}

	public String getSpImagePath() {
		return spImagePath;
	}

	public void setSpImagePath(String spImagePath) {
		this.spImagePath = spImagePath;
	}

	public String getZgSpImagePath() {
		return zgSpImagePath;
	}

	public void setZgSpImagePath(String zgSpImagePath) {
		this.zgSpImagePath = zgSpImagePath;
	}

	public List<TbGzdcPhoneInfo> getTbGzdcPhoneInfoList() {
		return tbGzdcPhoneInfoList;
	}

	public void setTbGzdcPhoneInfoList(
			List<TbGzdcPhoneInfo> tbGzdcPhoneInfoList) {
		this.tbGzdcPhoneInfoList = tbGzdcPhoneInfoList;
	}

	public TbAqptOpAdd getTbAqptOpAdd() {
		return tbAqptOpAdd;
	}

	public void setTbAqptOpAdd(TbAqptOpAdd tbAqptOpAdd) {
		this.tbAqptOpAdd = tbAqptOpAdd;
	}

	public TbEmergencyPlan getTbEmergencyPlan() {
		return tbEmergencyPlan;
	}

	public void setTbEmergencyPlan(TbEmergencyPlan tbEmergencyPlan) {
		this.tbEmergencyPlan = tbEmergencyPlan;
	}

	public String getHzdId() {
		return hzdId;
	}

	public void setHzdId(String hzdId) {
		this.hzdId = hzdId;
	}

	public List<TbGzdcCheckingView> getTbGzdcCheckingViewList() {
		return tbGzdcCheckingViewList;
	}

	public void setTbGzdcCheckingViewList(
			List<TbGzdcCheckingView> tbGzdcCheckingViewList) {
		this.tbGzdcCheckingViewList = tbGzdcCheckingViewList;
	}

	public TbGzdcCheckRecord getGzdcCheckRecord() {
		return gzdcCheckRecord;
	}

	public void setGzdcCheckRecord(TbGzdcCheckRecord gzdcCheckRecord) {
		this.gzdcCheckRecord = gzdcCheckRecord;
	}

	public TbGzdcYhFj getGzdcYhFj() {
		return gzdcYhFj;
	}

	public void setGzdcYhFj(TbGzdcYhFj gzdcYhFj) {
		this.gzdcYhFj = gzdcYhFj;
	}

	public List<TbGzdcSanWeiView> getTbGzdcSanWeiViewList() {
		return tbGzdcSanWeiViewList;
	}

	public void setTbGzdcSanWeiViewList(
			List<TbGzdcSanWeiView> tbGzdcSanWeiViewList) {
		this.tbGzdcSanWeiViewList = tbGzdcSanWeiViewList;
	}

	/**
	 * Returns the count exactly as setCount stored it; it is not derived from any list, so it may
	 * exceed the size of the list returned beside it, for instance a total of 120 next to a list
	 * of 20.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
