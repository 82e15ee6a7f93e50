/*
 * Holds the process-wide session state as static fields shared by the facade and both socket
 * threads: the current socket, the running and connected flags, the handler wrapper, server
 * parameters, device identifiers and the file id of the last incoming request. The server host and
 * backup host are kept Base64-encoded and decoded on each read. Each send method writes one packet
 * to the current socket and reports false when there is no socket or the write throws.
 */
package com.pelderio.smartvideophonemsg;

import android.util.Base64;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SessionConfig {

	/**
	 * Single handler wrapper through which every callback reaches the host app; StartMsg and
	 * mSetUserHandler swap its handler.
	 */
	protected static MessageSender messageSender = new MessageSender();
	/**
	 * Set by the receive thread once a connection is ready and cleared when it drops; while it is
	 * null the send methods write nothing and return false.
	 */
	protected static Socket socket = null;
	protected static UserInfo userInfo = new UserInfo();
	public static ServerParams serverParams = new ServerParams();
	public static List pending = new ArrayList();;
	/**
	 * The receive and heartbeat loops run only while this is true; CloseMsg sets it false.
	 */
	protected static boolean running = false;
	/**
	 * Keeps StartMsg from starting a second register thread; CloseMsg clears it.
	 */
	protected static boolean connected = false;
	private static String imei = null;
	private static String imsi = null;
	private static String deviceId;
	/**
	 * Taken from the last type-8 packet whose body has a '#' after its first character.
	 */
	private static String fileId;
	
	// 服务器地址以Base64形式保存
	private static String serverIp = "MTEyLjI1LjIxMi4xOTk=";
	private static String serverIpAlt = "MTEyLjI1LjIxMi4xOTk=";
	private static int port = 22222;
	private static String videoAppPackage = "com.pelderio.smartvideophone03";
	
	// -Dpelderio.server=<host> points the default server and backup server (used until mSetServerInfo)
	// at another host, e.g. this machine for tests and runs; without it the values above stay.
	static {
		String server = System.getProperty("pelderio.server");
		if (server != null && !"".equals(server)) {
			setServerIp(server);
			setBackupServerIp(server);
		}
	}
	
	
	public static String getDeviceId() {
		return deviceId;
	}
	public static void setPort(int port) {
		SessionConfig.port = port;
	}
	public static void setDeviceId(String deviceId) {
		SessionConfig.deviceId = deviceId;
	}

	public static void setSocket(Socket socket) {
		SessionConfig.socket = socket;
	}
	public static void setConnected(boolean connected) {
		SessionConfig.connected = connected;
	}	
	public static String getImei() {
		return imei;
	}
	public static void setImei(String imei) {
		SessionConfig.imei = imei;
	}
	public static void setRunning(boolean running) {
		SessionConfig.running = running;
	}
	public static String getImsi() {
		return imsi;
	}
	public static void setImsi(String imsi) {
		SessionConfig.imsi = imsi;
	}
	public static void setServerIp(String serverIp) {
		// Base64.DEFAULT adds a line terminator to the encoded text, which decoding skips, so
		// getServerIp returns the string given here. A null argument throws at getBytes.
		byte[] tmpBytes = Base64.encode(serverIp.getBytes(), Base64.DEFAULT);
		SessionConfig.serverIp = new String(tmpBytes, 0, tmpBytes.length);
		VideoMsgManager.getInstance().logDebug("IP", SessionConfig.serverIp);
	}
	public static boolean isConnected() {
		return connected;
	}
	public static String getServerIp() {
		byte[] tmpBytes = Base64.decode(serverIp.getBytes(), 0);
		String serverIp = new String(tmpBytes, 0, tmpBytes.length);
		VideoMsgManager.getInstance().logDebug("IP", serverIp);
		return serverIp;
	}
	public static void setBackupServerIp(String serverIpAlt) {
		byte[] tmpBytes = Base64.encode(serverIpAlt.getBytes(), Base64.DEFAULT);
		SessionConfig.serverIpAlt = new String(tmpBytes, 0, tmpBytes.length);
	}
	public static String getBackupServerIp() {
		byte[] tmpBytes = Base64.decode(serverIpAlt.getBytes(), 0);
		return new String(tmpBytes, 0, tmpBytes.length);
	}
	public static boolean sendHelloMessage(String devid) {
			if(socket != null)	
			try {
				DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
				// Payload is the device id and hello, each in square brackets, e.g. [D1][hello].
				byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)8, "[" + devid + "][hello]");
				writer.write(req);
				writer.flush();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return false;
		}
	public static int getPort() {
		return port;
	}
	public static boolean sendVideoRequest(String devid) {
		if(socket != null)	
		try {
			DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
			// Type 1 with the device id as payload, the same first packet mGetVideoAndAudio sends.
			byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)1, devid);
			writer.write(req);
			writer.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	public static Socket getSocket() {
		return socket;
	}
	public static boolean sendAudioRequest(String devid) {
		if(socket != null)	
		try {
			DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
			// Type 2 built by buildSimplePacket, whereas mGetVideoAndAudio builds its type-2
			// request with buildCommandPacket.
			byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)2, devid);
			writer.write(req);
			writer.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	public static void setFileId(String fileId) {
		SessionConfig.fileId = fileId;
	}
	public static boolean isRunning() {
		return running;
	}
	public static void setVideoAppPackage(String videoAppPackage) {
		SessionConfig.videoAppPackage = videoAppPackage;
	}
	public static boolean sendVideoAccepted() {
		if(socket != null)	
		try {
			DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
			// If no type-8 packet has set the file id, string concatenation puts the text null at
			// the front of the payload.
			byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)8, SessionConfig.getFileId() + "#videoandauido#ok");
			writer.write(req);
			writer.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	public static boolean sendVideoRefused(){
		if(socket != null)	
		try {
			DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
			// Same form as the accept reply, with failed in place of ok.
			byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)8, SessionConfig.getFileId() + "#videoandauido#failed");
			writer.write(req);
			writer.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	public static String getFileId() {
		return fileId;
	}
	public static String getVideoAppPackage() {
		return videoAppPackage;
	}
}
