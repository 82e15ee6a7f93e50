/*
 * Uploads the self-video stream. Each pass waits 500 ms, connects to selfVideoUI's serverIp and
 * uploadPort, and logs in with the device ID plus the current and history file IDs. A reply whose
 * eighth byte is 2 starts streaming: every 10 ms the thread drains selfVideoUI.frameStream under
 * SelfVideoUI.frameLock and writes it out. A write error ends the pass and a new connection
 * follows, while any other reply byte is reported with event 9 and stops the thread by clearing
 * threadStarted.
 */
package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class VideoUploadThread extends Thread {
	final SelfVideoUI selfVideoUI;
	private Socket socket = null;
	private InetSocketAddress serverAddress = null;
	private DataOutputStream outputStream = null;
	private DataInputStream inputStream = null;

	private byte[] frameBuffer = null;
	private byte[] headBuffer = new byte[8];

	VideoUploadThread(SelfVideoUI selfVideoUI) {
		this.selfVideoUI = selfVideoUI;
	}

	/**
	 * Reconnects in a loop while threadStarted, sending a login packet and then streaming
	 * frameStream until a write fails.
	 */
	public void run() {
		this.selfVideoUI.sendStatus(8, 23);
		while (this.selfVideoUI.threadStarted) {
			try {
				try {
					sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				VideoMsgManager.getInstance().logDebug("V",
						"StartConnet Server" + this.selfVideoUI.serverIp + ":"
								+ this.selfVideoUI.uploadPort);
				this.socket = new Socket();
				this.serverAddress = new InetSocketAddress(
						selfVideoUI.serverIp, selfVideoUI.uploadPort);
				this.socket.connect(this.serverAddress, 15000);
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			}
			// Frames queued before the connection are dropped, and recording then stays true until
			// one of the failure paths clears it.
			synchronized (SelfVideoUI.frameLock) {
				this.selfVideoUI.frameStream.reset();
			}
			this.selfVideoUI.recording = true;
			try {
				String deviceId = ((TelephonyManager) this.selfVideoUI
						.getSystemService("phone")).getDeviceId();
				this.outputStream = new DataOutputStream(
						this.socket.getOutputStream());
				this.inputStream = new DataInputStream(
						this.socket.getInputStream());
				// The login line is deviceId#deviceId#currentFileId#historyFileId#, and
				// buildPacket wraps it with the bytes 112, 4 and 1.
				String line = deviceId
						+ "#"
						+ deviceId
						+ "#"
						+ this.selfVideoUI.currentFileId
						+ "#"
						+ this.selfVideoUI.historyFileId
						+ "#";
				VideoMsgManager.getInstance().logDebug("V",
						"send data " + line);

				this.outputStream
						.write(VideoMsgManager.getInstance().buildPacket(
								(byte) 112, (byte) 4, (byte) 1, line));
				this.outputStream.flush();
				try {
					// One read must deliver all 8 reply bytes. Fewer, or -1, closes the socket and
					// retries after the next 500 ms wait.
					int readCount = this.inputStream.read(this.headBuffer);
					if (readCount == 8) {
						if (this.headBuffer[7] != 2) {
							VideoMsgManager.getInstance().logDebug(
									"V",
									"Head[7] != 0x02 --"
											+ this.headBuffer[7]);
							this.selfVideoUI.sendStatus(9,
									this.headBuffer[7]);
							this.selfVideoUI.threadStarted = false;
							// This break leaves the outer loop, so status (10, 1) below is not
							// posted when the login is rejected.
							break;
						}
					} else {
						VideoMsgManager.getInstance().logDebug("V",
								"Recv Head data -1");
						closeConnection();
						continue;
					}
				} catch (IOException e) {
					VideoMsgManager.getInstance().logDebug("V",
							"Recv Head data error");
					e.printStackTrace();
					closeConnection();
					continue;
				}
			} catch (IOException e) {
				e.printStackTrace();
				closeConnection();
				continue;
			}
			// Event (10, 2) marks a live upload, and (10, 1) below marks its end.
			this.selfVideoUI.sendStatus(10, 2);
			while (this.selfVideoUI.threadStarted) {
				try {
					sleep(10L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (SelfVideoUI.frameLock) {
					// bufferedBytes tells selfVideoUI how many bytes are pending. The continue
					// releases frameLock and returns to the 10 ms sleep.
					this.selfVideoUI.bufferedBytes =  this.selfVideoUI.frameStream.size();
					if (this.selfVideoUI.bufferedBytes <= 0)
						continue;
					this.frameBuffer =  this.selfVideoUI.frameStream.toByteArray();
					this.selfVideoUI.frameStream.reset();
				}

				try {
					this.outputStream.write(this.frameBuffer, 0, this.frameBuffer.length);
					this.outputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
					VideoMsgManager.getInstance().logDebug("V",
							"Send Data Error");
					this.selfVideoUI.recording = false;
					break;
				}
			}

			this.selfVideoUI.sendStatus(10, 1);
			this.selfVideoUI.recording = false;
			// Frames queued after the failure are dropped before the next connection.
			synchronized (SelfVideoUI.frameLock) {
				this.selfVideoUI.frameStream.reset();
			}
			if (this.socket != null) {
				try {
					this.outputStream.close();
					this.socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				this.socket = null;
			}
		}
	}

	/**
	 * Used by the login failure paths: it clears recording and drops the socket so the next pass
	 * opens a fresh one.
	 */
	private void closeConnection() {
		this.selfVideoUI.recording = false;
		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.socket = null;
		}
	}
}
