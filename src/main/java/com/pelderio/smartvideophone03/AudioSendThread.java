/*
 * Uploads captured voice. Each pass waits 600 ms, connects to the voice upload port, sends a login
 * packet built from the device ID and checks an 8-byte reply. After a good reply it clears stale
 * audio from TalkUI.voiceStream. Then every 20 ms it drains that stream under TalkUI.recordLock
 * and writes it to the socket, or writes a marker plus 38 zero bytes in mode 2. A write error
 * closes the socket and starts the next pass, while a reply whose eighth byte is not 2 ends the
 * session for every thread that polls TalkUI.started.
 */
package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class AudioSendThread extends Thread {

	final TalkUI talkUI;
	protected Socket socket;
	protected DataOutputStream outputStream;
	protected int frameSize = 320;
	protected byte[] sendData;
	protected byte[] silenceFrame = new byte[38]; // blank payload sent instead of audio when mode is 2

	protected byte[] magicHeader = new byte[4];

	private DataInputStream inputStream = null;
	private byte[] headBuffer = new byte[8];

	public AudioSendThread(TalkUI ui) {
		this.talkUI = ui;
	}

	protected void closeSocket() {
		if (this.socket != null)
			try {
				this.socket.close();
				this.socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	public void run() {
		// getSystemService("phone") returns the TelephonyManager. The device ID, sent twice with
		// each copy ending in '#', forms the login line.
		String deviceId = ((TelephonyManager) this.talkUI
				.getSystemService("phone")).getDeviceId();
		String loginLine = deviceId + "#" + deviceId + "#";
		for (int i = 0; i < 38; i++) {
			this.silenceFrame[i] = 0;
		}
		// frame marker "HDTK"
		this.magicHeader[0] = 72;
		this.magicHeader[1] = 68;
		this.magicHeader[2] = 84;
		this.magicHeader[3] = 75;

		VideoMsgManager.getInstance().logDebug("Au", "Init :" + loginLine);
		while (this.talkUI.started) {
			try {
				sleep(600L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				this.socket = new Socket();
				InetSocketAddress address = new InetSocketAddress(
						this.talkUI.voiceServerIp,
						this.talkUI.voiceUploadPort);
				VideoMsgManager.getInstance().logDebug(
						"Au",
						this.talkUI.voiceServerIp + " - :"
								+ this.talkUI.voiceUploadPort);
				// The connect waits up to 12 s. With the 15 s read timeout, a silent server makes
				// the reply read throw an IOException, which leads to a reconnect.
				this.socket.connect(address, 12000);
				this.socket.setSoTimeout(15000);
				this.outputStream = new DataOutputStream(
						this.socket.getOutputStream());
				this.inputStream = new DataInputStream(
						this.socket.getInputStream());
				byte[] packet = VideoMsgManager.getInstance()
						.buildPacket((byte) 112, (byte) 5, (byte) 1,
								loginLine);
				VideoMsgManager
						.getInstance()
						.logDebug("Au",
								"send data :" + loginLine + "---"
										+ packet.length);
				this.outputStream.write(packet);
				this.outputStream.flush();

				// A single read must return all 8 reply bytes. A shorter read, or -1 at end of
				// stream, counts as a failed login and is retried.
				int readCount = this.inputStream.read(this.headBuffer);
				VideoMsgManager
						.getInstance()
						.logDebug("Au",
								"send data :" + loginLine + "---"
										+ packet.length);

				if (readCount != 8) {
					// 失败
					VideoMsgManager.getInstance().logDebug("Au",
							"Recv Head data -1");
					closeSocket();
					continue;
				}
				// The rejecting byte is passed on with event 9. This break leaves the reconnect
				// loop entirely, so event (10, 3) is not posted on this path.
				if (this.headBuffer[7] != 2) {
					VideoMsgManager.getInstance().logDebug(
							"Au",
							"Head[7] = "
									+ this.headBuffer[7]);
					closeSocket();
					this.talkUI.postEventWithArg(9,
							this.headBuffer[7]);
					this.talkUI.started = false;
					break;
				}
				// 成功
			} catch (IOException e) {
				e.printStackTrace();
				closeSocket();
				VideoMsgManager.getInstance().logDebug(
						"Au",
						"Failed:" + this.talkUI.voiceServerIp
								+ " - :"
								+ this.talkUI.voiceUploadPort);
				continue;
			}
			// Audio buffered while connecting is thrown away, so the upload starts from current
			// speech.
			synchronized (TalkUI.recordLock) {
				this.talkUI.voiceStream.reset();
			}
			VideoMsgManager.getInstance().logDebug("Au",
					"Start Send  data 1");
			this.talkUI.postEventWithArg(10, 4);
			while (this.talkUI.started) {
				try {
					sleep(20L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// An empty buffer skips this round: continue releases the lock and goes straight
				// to the next 20 ms sleep.
				synchronized (TalkUI.recordLock) {
					if (this.talkUI.voiceStream.size() <= 0) {
						VideoMsgManager.getInstance()
								.logDebug("Au", " data == 0");
						continue;
					}
					this.sendData = this.talkUI.voiceStream
							.toByteArray().clone();
					this.talkUI.voiceStream.reset();
				}

				// In mode 2 the drained audio is discarded, and a blank frame goes out about every
				// half second instead.
				if (this.talkUI.mode == 2) {
					try {
						sleep(500L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					try {
						VideoMsgManager.getInstance().logDebug("Au",
								"Send Blank  data");
						this.outputStream
								.write(this.magicHeader, 0, 4);
						this.outputStream.write(this.silenceFrame, 0,
								38);
						this.outputStream.flush();
					} catch (IOException e) {
						e.printStackTrace();
						closeSocket();
						VideoMsgManager.getInstance().logDebug("Au",
								"Send Blank  data --Error");
						break;
					}
				} else {
					try {
						VideoMsgManager.getInstance().logDebug("Au",
								"Send  data");
						this.outputStream.write(this.sendData, 0,
								this.sendData.length);
						this.outputStream.flush();
					} catch (IOException e) {
						e.printStackTrace();
						closeSocket();
						VideoMsgManager.getInstance().logDebug("Au",
								"Send  data --Error");
						break;
					}
				}

			}
			// Reached after a write error or once started is false. The outer loop then reconnects
			// if the session is still on.
			this.talkUI.postEventWithArg(10, 3);
		}
		VideoMsgManager.getInstance().logDebug("Au", "Finish");
		closeSocket();
	}
}
