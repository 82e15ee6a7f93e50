/*
 * Owns the connection to the message server and turns incoming packets into handler messages. Each
 * outer pass reuses the socket in SessionConfig, or connects a new one to the serverParams host
 * and port and sends a type-11 packet with the IMEI, then publishes the socket so the heartbeat
 * thread and the send methods share it. The inner loop reads a 7-byte header and a body of the
 * length it gives, then forwards the packet type as a message. A read error or end of stream
 * closes the socket, waits and reconnects; the thread exits once the session stops running.
 */
package com.pelderio.smartvideophonemsg;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ReceiveThread extends Thread {

	private Socket socket = null;
	private InetSocketAddress remote = null;
	private DataInputStream reader = null;
	private DataOutputStream writer = null;
	/**
	 * Header that readFirstByte, readPayloadLength and readShortAt5 decode into the type, the
	 * value logged as PORT, and the body length.
	 */
	private byte[] headBuf = new byte[7];
	/**
	 * Bodies are read in chunks of at most this size and collected in baos, which is reset for
	 * each packet.
	 */
	private byte[] dataBuf = new byte[1024];
	private ByteArrayOutputStream baos = new ByteArrayOutputStream();
	private String logTag = getClass().getSimpleName();

	/**
	 * Closes this thread's socket and drops the reference, then waits up to 1.5 s (15 × 100 ms),
	 * cut short if the session stops, so a failing server is not retried in a tight loop. If close
	 * throws, the reference is kept. It does not touch the socket held in SessionConfig.
	 */
	public void freeSocket() {
		VideoMsgManager.getInstance().logDebug(logTag, "free socket");
		if (socket != null) {
			try {
				socket.close();
				socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int h = 0;
		while(SessionConfig.isRunning() && ++h <= 15){
			try {
				sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		VideoMsgManager.getInstance().logDebug(logTag, "Msg Thread Start");

		while (SessionConfig.isRunning()) {
			socket = SessionConfig.getSocket();
			if (socket == null) {
				socket = new Socket();
				remote = new InetSocketAddress(SessionConfig.serverParams.getIp(), SessionConfig.serverParams.getPort());
				VideoMsgManager.getInstance().logDebug(logTag,"Msg IP : " + SessionConfig.serverParams.getIp() + " Port:" + SessionConfig.serverParams.getPort());
				try {
					// Connecting waits at most 8 s. The 15 s read timeout makes a silent link
					// surface as an IOException in the read loops, which is handled like end of
					// stream and leads to a reconnect.
					socket.connect(remote, 8 * 1000);
					socket.setSoTimeout(15 * 1000);
					writer = new DataOutputStream(socket.getOutputStream());
					// The first packet on a new connection is type 11 carrying the IMEI that
					// StartMsg read.
					byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)11,SessionConfig.getImei());
					writer.write(req);
					writer.flush();
				} catch (IOException e) {
					e.printStackTrace();
					VideoMsgManager.getInstance().logDebug(logTag,"Connect msg server failed :" + e.getMessage());
					freeSocket();
					continue;
				}
			}
			try {
				reader = new DataInputStream(socket.getInputStream());
				// Published only after the input stream is obtained, so from here on the heartbeat
				// and the SessionConfig send methods write to this socket.
				SessionConfig.setSocket(socket);
				VideoMsgManager.getInstance().logDebug(logTag,"start recv data");
			} catch (IOException e) {
				e.printStackTrace();
				VideoMsgManager.getInstance().logDebug(logTag,"getInputStream  IOException:" + e.getMessage());
				freeSocket();
				continue;
			}
			while (SessionConfig.isRunning()) {
				int readCount = -1;
				int offset = 0;

				// read can return fewer bytes than asked, so it loops until all 7 header bytes are
				// in; reads of 4 then 3 bytes fill offsets 0-3 and then 4-6.
				while (SessionConfig.isRunning() && offset < 7) {
					try {
						readCount = reader.read(headBuf, offset, 7 - offset);
						VideoMsgManager.getInstance().logDebug(logTag,"rev head data len " + readCount);
					} catch (IOException e) {
						e.printStackTrace();
						VideoMsgManager.getInstance().logDebug(logTag,"rev head data error " + e.getMessage());
						readCount = -1;
					}
					if (readCount == -1)
						break;
					offset += readCount;
				}
				if (readCount == -1) {
					freeSocket();
					VideoMsgManager.getInstance().logDebug(logTag,"rev head data -1 ");
					break;
				} else {
					int type = VideoMsgManager.getInstance().readFirstByte(headBuf);
					int port = VideoMsgManager.getInstance().readPayloadLength(headBuf);
					// The length is a signed short, so 0 or a negative value skips the body loop
					// and the packet is dispatched with an empty body; a body can be at most 32767
					// bytes.
					short dataLen = VideoMsgManager.getInstance().readShortAt5(headBuf);
					VideoMsgManager.getInstance().logDebug(logTag,String.format("TYPE:%s   PORT:%s   LEN:%s", type, port, dataLen));

					int needRead = dataLen;
					baos.reset();
					while (SessionConfig.isRunning() && needRead > 0) {
						readCount = 0;
						// With more than 1024 bytes left the whole buffer is offered; otherwise
						// exactly the remainder is requested, so bytes of the next header are
						// never consumed. For a length of 1500, a first read of 1024 leaves 476,
						// which the next read asks for exactly.
						if (needRead <= 1024) {
							try {
								readCount = reader.read(dataBuf, 0, needRead);
							} catch (IOException e) {
								e.printStackTrace();
								VideoMsgManager.getInstance().logDebug(logTag,"rev  data error " + e.getMessage());
								readCount = -1;
							}
							if (readCount != -1) {
								needRead -= readCount;
								baos.write(dataBuf, 0, readCount);
								continue;
							}
						} else {
							try {
								readCount = reader.read(dataBuf);
							} catch (IOException e) {
								e.printStackTrace();
								readCount = -1;
							}
							if (readCount != -1) {
								needRead -= readCount;
								baos.write(dataBuf, 0, readCount);
								continue;
							}
						}
						break;
					}
					// A failed body read also drops the connection; SessionConfig's reference is
					// cleared once the inner loop is left.
					if (readCount == -1) {
						VideoMsgManager.getInstance().logDebug(logTag,
								"rev data -1 ");
						freeSocket();
						break; // Socket 关掉了
					}

					// Checked because the body loop can also stop on the running flag with the
					// body incomplete; such a partial packet is not dispatched.
					if (!SessionConfig.isRunning()) {
						VideoMsgManager
								.getInstance()
								.logDebug(logTag,
										"exit with flag is false ");

						break; // 框架要求我们退出
					}
					// Each listed type becomes a message with arg1 130 and the type as arg2, and
					// types 1, 2 and 8 also carry the body decoded as GB2312 text in obj. Other
					// types are read and dropped.
					switch (type) {
					case 1:
						try {
							String deviceId = new String(baos.toByteArray(),"GB2312");
							VideoMsgManager
									.getInstance()
									.logDebug(
											logTag,
											"Type : 在线视频请求-"
													+ deviceId + ":" + port);
							// The object joins the decoded text and the header value logged as
							// PORT with a colon, e.g. D1:5.
							SessionConfig.messageSender.sendMessageObj(130,
									1, deviceId + ":" + port );
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						break;
					case 2:
						try {
							String deviceId = new String(baos.toByteArray(),"GB2312");
							VideoMsgManager.getInstance()
									.logDebug(
											logTag,
											"Type : 在线音频请求-"
													+ deviceId);
							SessionConfig.messageSender.sendMessageObj(130,
									2,
									deviceId);
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						break;
					case 3:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 3");
						SessionConfig.messageSender.sendMessage(130,
								3);
						break;
					case 4:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 4");
						SessionConfig.messageSender.sendMessage(130,
								4);
						break;
					case 5:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 5");
						SessionConfig.messageSender.sendMessage(130, 5);
						break;
					case 6:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 6");
						SessionConfig.messageSender.sendMessage(130,
								6);
						break;
					case 7:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 7");
						SessionConfig.messageSender.sendMessage(130,
								7);
						break;
					case 8:
						String deviceId = null;
						try {
							deviceId = new String(baos.toByteArray(), "GB2312");
							// A '#' after the first character stores the text before it as the
							// file id that mAcceptRealVideo and mRefuseRealVideo reply with, so
							// D1#videoandauido#start stores D1. A leading '#' or none keeps the
							// previous file id.
							int index = deviceId.indexOf("#");
							if(index > 0)
								SessionConfig.setFileId(deviceId.substring(0,index));
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}catch (NullPointerException e) {
						}
						SessionConfig.messageSender.sendMessageObj(130,
								8, deviceId);
						VideoMsgManager.getInstance()
								.logDebug(
										logTag,
										"Type :8-" + deviceId);
						break;
						case 9:
							VideoMsgManager
									.getInstance()
									.logDebug(logTag, "Type : 9");
							SessionConfig.messageSender.sendMessage(130,
									9);
						break;
					case 10:
						VideoMsgManager
								.getInstance()
								.logDebug(logTag, "Type : 10");
						SessionConfig.messageSender.sendMessage(130,
								10);
						break;
					case 11:
						VideoMsgManager.getInstance().logDebug(logTag, "Type : 11");
						SessionConfig.messageSender.sendMessage(130,
								11);
						break;
						
					case 12:
						VideoMsgManager.getInstance().logDebug(logTag, "Type :12 ");
						SessionConfig.messageSender.sendMessage(130,
								12);
						break;
						
					case 13:
						VideoMsgManager.getInstance().logDebug(logTag, "Type :13 ");
						SessionConfig.messageSender.sendMessage(130,
								13);
						break;
						
					case 24:
						SessionConfig.messageSender.sendMessage(130,
								24);
						VideoMsgManager.getInstance().logDebug(logTag, "Type : 24 ");
						break;
						
					case 25:
						SessionConfig.messageSender.sendMessage(130,
								25);
						VideoMsgManager.getInstance().logDebug(logTag, "Type : 25 ");
						break;
					}
				}
			}
			// Clearing the shared reference makes the next outer pass connect a fresh socket
			// instead of reusing the closed one.
			SessionConfig.setSocket(null);
		}

		SessionConfig.setSocket(null);
		VideoMsgManager.getInstance().logDebug(logTag, "VideoUI : Finish");

	}
}
