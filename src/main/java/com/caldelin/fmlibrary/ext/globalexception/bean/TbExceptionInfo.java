package com.caldelin.fmlibrary.ext.globalexception.bean;

import java.util.Date;

/**
 * 异常信息记录（DbUtils实体，存于globalExc.db）：设备信息、程序版本、异常时间和堆栈。
 */
public class TbExceptionInfo {

	/** 主键，由数据库生成 */
	private int id;

	/** IMEI */
	private String imei;
	/** 程序版本号 */
	private String version;
	/** 异常发生时间 */
	private Date errorTime;
	/** 以下为android.os.Build中对应字段的值 */
	private String board;
	private String brand;
	private String cpuAbi;
	private String cpuAbi2;
	private String device;
	private String display;
	private String fingerprint;
	private String hardware;
	private String host;
	/** Build.ID */
	private String hostId;
	private String isDebuggable;
	private String manufacturer;
	private String model;
	private String product;
	private String radio;
	private String serial;
	private String tags;
	private String type;
	/** Build.UNKNOWN */
	private String unkonwn;
	/** 异常堆栈信息 */
	private String errorMessage;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setErrorTime(Date errorTime) {
		this.errorTime = errorTime;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCpuAbi(String cpuAbi) {
		this.cpuAbi = cpuAbi;
	}

	public void setCpuAbi2(String cpuAbi2) {
		this.cpuAbi2 = cpuAbi2;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setHardware(String hardware) {
		this.hardware = hardware;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public void setIsDebuggable(String isDebuggable) {
		this.isDebuggable = isDebuggable;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setRadio(String radio) {
		this.radio = radio;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnkonwn(String unkonwn) {
		this.unkonwn = unkonwn;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
