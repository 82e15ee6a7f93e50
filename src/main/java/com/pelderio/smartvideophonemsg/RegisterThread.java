/*
 * Registers the device with a registration server, trying the primary address first and then the
 * backup on the same port. run sends one packet holding the IMEI, IMSI and fixed fields, reads an
 * 8-byte header and a body sized by it, and branches on the body's first three characters. A "[0]"
 * reply goes to VideoMsgManager.parseUserList; on success the first pending entry becomes
 * SessionConfig.userInfo and a ConfigFetchThread is started that connects to it. Outcomes go out
 * through SessionConfig.messageSender as what 100 with a code, and each handled exit ends with
 * code 4.
 */
package com.pelderio.smartvideophonemsg;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class RegisterThread extends Thread {

	private Socket socket = null;
	private DataInputStream input = null;
	private DataOutputStream output = null;
	private byte[] header = new byte[8]; // 包头
	private byte[] body = new byte[2048]; // 消息正文
	private String response;
	private String msgType;
	private int readCount = -1;
	private String tag = getClass().getSimpleName();
	/**
	 * Collects the outgoing packet and is never reset, so each instance must run only once.
	 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		input = null;
		output = null;
	}

	@Override
	public void run() {

		String imei = SessionConfig.getImei();
		String imsi = SessionConfig.getImsi();
		// Stays false unless every primary step succeeds, including opening both streams; any
		// failure sends the run to the backup server.
		boolean connectToRegSuccess = false;

		SessionConfig.messageSender.sendMessage(100, 1);
		try {
			VideoMsgManager.getInstance().logDebug(
					tag,
					"Start Connect " + SessionConfig.getServerIp()
							+ " Reg Server");
			socket = new Socket();
			InetSocketAddress servAddr = new InetSocketAddress(
					SessionConfig.getServerIp(), SessionConfig
							.getPort());
			socket.connect(servAddr, 8000);
			socket.setSoTimeout(15000); 
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
			connectToRegSuccess = true;
		} catch (UnknownHostException e) {
			closeSocket();
		} catch (IOException e) {
			closeSocket();
		}
		if (!connectToRegSuccess) { // 第一次连接失败
			// A primary failure is not reported; only the backup attempt's failure sends codes.
			try {
				VideoMsgManager.getInstance().logDebug(
						tag,
						"Start Connect " + SessionConfig.getBackupServerIp()
								+ " Reg Server");
				socket = new Socket();
				InetSocketAddress servAddr = new InetSocketAddress(
						SessionConfig.getBackupServerIp(), SessionConfig
								.getPort());
				socket.connect(servAddr, 8000);
				socket.setSoTimeout(15000); // 设置读取超时时间
				input = new DataInputStream(socket.getInputStream());
				output = new DataOutputStream(socket.getOutputStream());
			} catch (UnknownHostException e) {
				closeSocket();
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 2); // 连接备份服务器失败
				SessionConfig.messageSender.sendMessage(100, 4);
				VideoMsgManager.getInstance().logDebug(
						tag,
						"Start Connect " + SessionConfig.getBackupServerIp()
								+ " Reg Server Failed");
				return;
			} catch (IOException e) {
				closeSocket();
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 3); // 连接备份服务器失败
				SessionConfig.messageSender.sendMessage(100, 4);
				return;
			}
		}

		try {
			// Four bytes of 1 open the packet, followed by the length and the UTF-8 body.
			buffer.write(1);
			buffer.write(1);
			buffer.write(1);
			buffer.write(1);
			String regData = "[" + imei + "][123][" + imei + "][" + imsi
					+ "][1.0.0.1]";
			// The length counts the body plus 8, matching the reply, whose announced length less 8
			// is its body size.
			buffer.write(VideoMsgManager.getInstance().intToBytes(regData.getBytes("UTF-8").length + 8));
			buffer.write(regData.getBytes("UTF-8"));
			output.write(buffer.toByteArray());
			VideoMsgManager.getInstance().logDebug(tag, "send data " + regData);
			output.flush();
			
			// recv head-----------------------------------------------------------------------------
			int count = 0;
			// Loops because read may return fewer than 8 bytes; the readCount field keeps the last
			// result, so an end of stream is seen after the loop.
			while (count < 8) {
				readCount = input.read(header, count, 8 - count);
				VideoMsgManager.getInstance().logDebug(tag, "Read:" + readCount);
				if (readCount == -1) {
					break;
				}
				count += readCount;
			}
			if (readCount == -1) {
				closeSocket();
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 3);
				SessionConfig.messageSender.sendMessage(100, 4);
				return;
			}
			// Bytes 4 to 7 are copied over 0 to 3 before bytesToIntLE reads the header, so the
			// front four bytes hold what arrived at 4 to 7; a result of 40 leaves 32 body bytes.
			header[0] = header[4];
			header[1] = header[5];
			header[2] = header[6];
			header[3] = header[7];
			int MsgDataLen = VideoMsgManager.getInstance().bytesToIntLE(header);
			MsgDataLen = MsgDataLen - 8; 
			VideoMsgManager.getInstance().logDebug(tag,
					"Data Len : " + MsgDataLen);
			// Rejects lengths that are negative, as from a header value under 8, or that would
			// overrun the 2048-byte body.
			if (MsgDataLen < 0 || MsgDataLen > body.length) {
				closeSocket();
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 3);
				SessionConfig.messageSender.sendMessage(100, 4);
				return;
			}
			// recv body-------------------------------------------------------------------------------
			int ReadCount = 0;
			// Reset so the -1 check below reflects only body reads; with a zero length the loop is
			// skipped and the reply is stopped by the under-3 check.
			readCount = 0;
			while (ReadCount < MsgDataLen) {
				readCount = input.read(body, ReadCount, MsgDataLen - ReadCount);
				VideoMsgManager.getInstance().logDebug(tag,
						"Read : " + readCount);
				if (readCount == -1) {
					break;
				}
				ReadCount += readCount;
			}
			if (readCount == -1) {
				closeSocket();
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 3);
				SessionConfig.messageSender.sendMessage(100, 4);
				return;
			} else {
				response = new String(body, 0, MsgDataLen, "UTF-8");
				VideoMsgManager.getInstance().logDebug(tag,
						" Read : Data is " + response);
			}
			// recv type------------------------------------------------
			if (MsgDataLen < 3) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 3);
				closeSocket();
				SessionConfig.messageSender.sendMessage(100, 4);
				return;
			}
			msgType = response.substring(0, 3); // 截取前3位得到消息头类型
			VideoMsgManager.getInstance().logDebug(tag, "m_strType:" + msgType);
			if (msgType.equals("[0]")) { // 正确，获取用户列表
				// Nothing more is read from this server, so the socket is closed before the list
				// is parsed.
				closeSocket();
				// parseUserList must leave at least one entry in SessionConfig.pending, since
				// entry 0 is read below without a check.
				if (SessionConfig.isConnected() && VideoMsgManager.getInstance().parseUserList(response)) { // 解析用户列表数据
					SessionConfig.messageSender.sendMessage(100, 10);
					SessionConfig.userInfo = (UserInfo) SessionConfig.pending.get(0);
					// ConfigFetchThread is itself a Thread but is passed as a Runnable, so its run
					// executes on the new outer Thread.
					new Thread(new ConfigFetchThread()).start();
					SessionConfig.messageSender.sendMessage(100, 4);
					return;
				} else {
					SessionConfig.setConnected(false);
					SessionConfig.messageSender.sendMessage(100, 4);
					VideoMsgManager.getInstance().logDebug(tag, "finish");
					closeSocket();
					return;
				}
			}
			// Types [1] to [9] map to codes 11 to 19; any other type gets only the common ending
			// below.
			if (msgType.equals("[1]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 11);
			}
			if (msgType.equals("[2]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 12);
			}
			if (msgType.equals("[3]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 13);
			}
			if (msgType.equals("[4]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 14);
			}
			if (msgType.equals("[5]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 15);
			}
			if (msgType.equals("[6]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 16);
			}
			if (msgType.equals("[7]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 17);
			}
			if (msgType.equals("[8]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 18);
			}
			if (msgType.equals("[9]")) {
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(100, 19);
			}
			// Every reply other than [0] ends here with the connection cleared and code 4.
			SessionConfig.setConnected(false);
			closeSocket();
			SessionConfig.messageSender.sendMessage(100, 4);
			return;
		} catch (IOException e) {
			closeSocket();
			SessionConfig.setConnected(false);
			SessionConfig.messageSender.sendMessage(100, 3);
			SessionConfig.messageSender.sendMessage(100, 4);
			e.printStackTrace();
			VideoMsgManager.getInstance().logDebug(tag, "IO error");
			return;
		}
	}
}
