/*
 * Fetches session parameters from the host and port held in SessionConfig.userInfo and applies
 * them to SessionConfig.serverParams. run connects, sends one request packet built by
 * VideoMsgManager, reads an 8-byte header and a body whose length comes from that header, then
 * hands the GB2312-decoded body to parseConfig. Progress and outcome go out through
 * SessionConfig.messageSender as what 101 with a code, and each handled exit ends by sending code
 * 6. When the reply parses and the session is still marked connected, heartbeat and receive
 * threads are started, guarded by SessionConfig's running flag so they start only once.
 */
package com.pelderio.smartvideophonemsg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class ConfigFetchThread extends Thread {

	private Socket socket = null;
	private DataOutputStream output = null;
	private DataInputStream input = null;
	private String tag = getClass().getSimpleName();
	private byte[] header = new byte[8]; // 包头
	/**
	 * Replies whose body length exceeds these 1024 bytes are rejected in run rather than read.
	 */
	private byte[] body = new byte[1024]; // 消息正文

	/**
	 * Cuts the reply at successive '#' characters and applies fields as they are cut, so earlier
	 * settings stay changed even when it returns false. Only the ninth block sets the result:
	 * "a#b#c#d#2#3#e#8000#5#" returns true, while "a#b#c#d#2#3#e#8000#5" has no ninth '#' and
	 * returns false. A non-numeric numeric field throws out to the caller.
	 */
	protected Boolean parseConfig(String data) {
		int count1;
		int count2;
		int count3;
		int count4;
		int count5;
		int count6;
		int count7;
		int count8;
		int count9;
		count1 = data.indexOf("#");
		count2 = data.indexOf("#", count1 + 1);
		count3 = data.indexOf("#", count2 + 1);
		count4 = data.indexOf("#", count3 + 1);
		count5 = data.indexOf("#", count4 + 1);
		count6 = data.indexOf("#", count5 + 1);
		count7 = data.indexOf("#", count6 + 1);
		count8 = data.indexOf("#", count7 + 1);
		count9 = data.indexOf("#", count8 + 1);
		Boolean ret = false;
		String imei = "";
		String imsi = "";
		String config = "";
		String token = "";
		String quality = "";
		String sessiontype = "";
		String port = "";
		String ip = "";
		String channel = "";

		if (count1 >= 0) {
			imei = data.substring(0, count1);
			SessionConfig.serverParams.setIp(SessionConfig.userInfo.userId);
			VideoMsgManager.getInstance().logDebug("G", "1:" + imei);
		}

		if (count2 > count1) {
			imsi = data.substring(count1 + 1, count2);

			VideoMsgManager.getInstance().logDebug("G", "2:" + imsi);
		}
		if (count3 > count2) {
			config = data.substring(count2 + 1, count3);
			SessionConfig.serverParams.setToken(SessionConfig
					.getServerIp());
			VideoMsgManager.getInstance().logDebug("G", "3:" + config);
		}
		if (count4 > count3) {
			token = data.substring(count3 + 1, count4);

			VideoMsgManager.getInstance().logDebug("G", "4:" + token);
		}
		// Field 5 is applied to mode, quality and session type; field 6, when present, then
		// overrides the session type, giving 2 and 3 for the example reply.
		if (count5 > count4) {
			quality = data.substring(count4 + 1, count5);

			// Integer.parseInt throws NumberFormatException on a non-numeric field, which run
			// reports as a bad reply.
			SessionConfig.serverParams.setMode(Integer.parseInt(quality));
			SessionConfig.serverParams.setQuality(Integer.parseInt(quality));
			SessionConfig.serverParams.setSessionType(Integer.parseInt(quality));
			VideoMsgManager.getInstance().logDebug("G", "5:" + quality);
		}
		if (count6 > count5) {
			sessiontype = data.substring(count5 + 1, count6);

			SessionConfig.serverParams.setSessionType(Integer.parseInt(sessiontype));// sessionType
			VideoMsgManager.getInstance().logDebug("G", "6:" + sessiontype);
		}
		if (count7 > count6) {
			port = data.substring(count6 + 1, count7);

			VideoMsgManager.getInstance().logDebug("G", "7:" + port);
		}
		// Field 8 goes to setPort, so in the example reply 8000 becomes the port.
		if (count8 > count7) {
			ip = data.substring(count7 + 1, count8);

			SessionConfig.serverParams.setPort(Integer.parseInt(ip));// port
			VideoMsgManager.getInstance().logDebug("G", "8:" + ip);
		}
		if (count9 > count8) {
			channel = data.substring(count8 + 1, count9);

			SessionConfig.serverParams.setChannel(Integer.parseInt(channel));
			VideoMsgManager.getInstance().logDebug("G", "9:" + channel);
			ret = true;
		}
		return ret;
	}

	/**
	 * A second call finds the socket null and only clears output. A failed close is printed, and
	 * the socket reference is still dropped.
	 */
	public void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		output = null;
	}

	@Override
	public void run() {

		try {

			// Code 1 goes out before the connect, which may block up to the 8000 ms timeout below.
			SessionConfig.messageSender.sendMessage(101, 1);
			socket = new Socket();
			// Host and port come from the userInfo entry that RegisterThread picks before starting
			// this thread; status is used as the port number.
			InetSocketAddress servAddr = new InetSocketAddress(SessionConfig.userInfo.userId, SessionConfig.userInfo.status);
			VideoMsgManager.getInstance().logDebug(
					tag,
					"Conenet :" + SessionConfig.userInfo.userId + " Port :"
							+ SessionConfig.userInfo.status);
			socket.connect(servAddr, 8000);
			// Reads after this wait at most 10 seconds; a timeout is an IOException and takes the
			// code 5 path.
			socket.setSoTimeout(10000);
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());
			// An IMEI of 12345 gives the request text 12345#12345#123#.
			String msg = SessionConfig.getImei() + "#" + SessionConfig.getImei()
					+ "#123#";
			output.write(VideoMsgManager.getInstance().buildEncodedPacket(
					(byte) 0x70, (byte) 0x01, (byte) 0x01, msg, 1));
			output.flush();
			VideoMsgManager.getInstance().logDebug(tag, "Send Data:" + msg);
			int num = 0;
			int ret = 0;
			// read may return fewer bytes than asked, so this loops until 8 arrive or the stream
			// ends; an early end leaves num below 8.
			while (num < 8) {
				ret = input.read(header, num, 8 - num);
				if (ret == -1) {
					break;
				}
				num += ret;
			}

			if (num != 8) {
				VideoMsgManager.getInstance().logDebug("mUserListThread",
						"num != 8 ");
				SessionConfig.setConnected(false);

				SessionConfig.messageSender.sendMessage(101, 3);
				SessionConfig.messageSender.sendMessage(101, 6);
				closeSocket();
				return;
			}
			// Body length is the value parseSequenceNumber gives for the header, less 3; a value
			// of 40 means 37 body bytes.
			int MsgDataLen = VideoMsgManager.getInstance().parseSequenceNumber(
					header);
			MsgDataLen = MsgDataLen - 3;
			int state = VideoMsgManager.getInstance().readByte7(header);
			VideoMsgManager.getInstance().logDebug("mUserListThread",
					"len - " + MsgDataLen + " state-" + state);
			if (state != 2) {
				VideoMsgManager.getInstance().logDebug("mUserListThread",
						"state != 2");
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(101, 3);
				SessionConfig.messageSender.sendMessage(101, 6);
				closeSocket();
				return;
			}
			// Keeps the read below inside the body buffer; a negative value, as from a header
			// value under 3, is rejected too.
			if (MsgDataLen < 0 || MsgDataLen > body.length) {
				VideoMsgManager.getInstance().logDebug("mUserListThread",
						"MsgDataLen out of range");
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(101, 3);
				SessionConfig.messageSender.sendMessage(101, 6);
				closeSocket();
				return;
			}
			int ReadCount = 0;
			for (ReadCount = 0; ReadCount < MsgDataLen;) {
				ret = input.read(body, ReadCount, MsgDataLen - ReadCount);
				if (ret == -1) {
					break;
				}
				ReadCount += ret;
			}

			if (ReadCount != MsgDataLen) {
				VideoMsgManager.getInstance().logDebug("mUserListThread",
						"num != MsgDataLen");
				SessionConfig.setConnected(false);
				SessionConfig.messageSender.sendMessage(101, 3);
				SessionConfig.messageSender.sendMessage(101, 6);
				closeSocket();
				return;
			}
			// Decodes exactly the bytes read, as GB2312.
			String strRecieveMsg = new String(body, 0, MsgDataLen, "GB2312");
			if (strRecieveMsg != null) {
				VideoMsgManager.getInstance().logDebug("UserListThread",
						"strRecieveMsg:" + strRecieveMsg);
				// A reply is parsed only while the session is still marked connected; a successful
				// parse is followed by code 2, anything else by code 3.
				if (SessionConfig.isConnected() && parseConfig(strRecieveMsg)) { // 解析服务器参数
					if (!SessionConfig.isRunning()) { //还未开启心跳和接收数据函数则主动开启。
						// The flag is set before the threads start, so a later fetch that finds it
						// set skips starting a second pair.
						SessionConfig.setRunning(true);
						new Thread(new HeartbeatThread()).start();
						new Thread(new ReceiveThread()).start();
					}
					SessionConfig.messageSender.sendMessage(101, 2);
				} else {
					VideoMsgManager.getInstance().logDebug("mUserListThread",
							"!mGetIpAndPort()");
					SessionConfig.messageSender.sendMessage(101, 3);
				}

			}

		} catch (UnknownHostException e) {
			SessionConfig.setConnected(false);
			SessionConfig.messageSender.sendMessage(101, 4);
			SessionConfig.messageSender.sendMessage(101, 6);
			closeSocket();

			VideoMsgManager.getInstance().logDebug(tag, "UnknownHostException");
			return;
		} catch (IOException e) {
			SessionConfig.setConnected(false);
			SessionConfig.messageSender.sendMessage(101, 5);
			SessionConfig.messageSender.sendMessage(101, 6);
			closeSocket();
			VideoMsgManager.getInstance().logDebug(tag, "IOException");
			return;
		} catch (NumberFormatException e) {
			SessionConfig.setConnected(false);
			SessionConfig.messageSender.sendMessage(101, 3);
			SessionConfig.messageSender.sendMessage(101, 6);
			closeSocket();
			VideoMsgManager.getInstance().logDebug(tag, "NumberFormatException");
			return;
		}
		// A successful fetch also ends here, so the socket is closed and the connected flag
		// cleared after code 2 has been sent.
		VideoMsgManager.getInstance().logDebug(tag, "finish");
		closeSocket();
		SessionConfig.setConnected(false);
		SessionConfig.messageSender.sendMessage(101, 6);
	}

}
