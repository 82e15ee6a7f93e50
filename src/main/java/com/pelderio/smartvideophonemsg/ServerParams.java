package com.pelderio.smartvideophonemsg;

/**
 * Connection and media settings read by ReceiveThread and the UI launchers; the ints default to 0
 * and the strings to null until set.
 */
public class ServerParams {
	private String name;
	private String password;
	private String ip;
	private String token;
	private int port = 0;
	private int mode = 0;
	private int quality = 0;
	private int channel = 0;
	private int sessionType = 0;
	
	public String getName() {
		return name;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * ReceiveThread connects to this value, so it must be set before StartMsg is called.
	 */
	public String getIp() {
		return ip;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public String getToken() {
		return token;
	}
	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPassword() {
		return password;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getMode() {
		return mode;
	}
	public int getPort() {
		return port;
	}
	public int getQuality() {
		return quality;
	}
	public int getChannel() {
		return channel;
	}
	public int getSessionType() {
		return sessionType;
	}
	/** The media server's host: the one the session runs on. */
	public String getFilePath() {
		return ip;
	}
	/** The upload port of recorded video and voice (the fifth configuration field, as quality). */
	public int getConfigLevel() {
		return quality;
	}
	/** The download port of recorded files (the ninth configuration field, as channel). */
	public int getServerPort() {
		return channel;
	}
}
