/*
 * Downloads voice from the voice server into TalkUI.playStream, which AudioPlayThread3 decodes.
 * Each connection pass logs in with the device ID and device name and scans incoming chunks for
 * the four-byte marker. It then completes the 38-byte frame after the marker and reads fixed
 * 42-byte packets, appending the 38 bytes after each marker, all under TalkUI.playLock. An end of
 * stream or a read error drops the connection, posts status events and reconnects after 800 ms,
 * until TalkUI.started is false.
 */
package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkReceiveThread extends Thread {

	final TalkUI talkUI;
	protected Socket socket;
	protected DataInputStream inputStream;
	/**
	 * Holds the rest of the first frame, and after that each whole 42-byte packet.
	 */
	protected byte[] dataBuffer = new byte[42];
	protected int readLength = -1;
	protected int dataOffset = 0;
	protected int payloadLength = 0;
	protected int frameLength = 0;
	protected int payloadOffset = 0;
	protected byte[] magicHeader = new byte[4];
	/**
	 * Search chunks are at most 42 bytes, so the payload after a marker is never more than 38
	 * bytes and frameLength below is never negative.
	 */
	protected byte[] readBuffer = new byte[42];

	protected boolean magicFound = false;
	protected boolean headerSeen = false;

	public NetworkReceiveThread(TalkUI ui) {
		this.talkUI = ui;
	}

	/**
	 * Counts connection passes over the thread's whole life and is not reset when a connection
	 * succeeds, so event (8, 36) is posted on every 31st pass.
	 */
	private int retryCount = 0;

	/**
	 * Downloads the voice stream: it connects, logs in, finds the first marker, then reads fixed
	 * 42-byte packets into playStream.
	 */
	@Override
	public void run() {
		// frame marker "HDTK"
		this.magicHeader[0] = 72;
		this.magicHeader[1] = 68;
		this.magicHeader[2] = 84;
		this.magicHeader[3] = 75;
		String deviceId = ((TelephonyManager) this.talkUI
				.getSystemService("phone")).getDeviceId();
		// Clearing playStream first keeps audio from an earlier session from being played.
		synchronized (TalkUI.playLock) {
			this.talkUI.playStream.reset();
		}
		VideoMsgManager.getInstance().logDebug("A", "Init");
		while (this.talkUI.started) {
			retryCount++;
			if (retryCount > 30) {
				retryCount = 0;
				talkUI.postEventWithArg(8, 36);
			}
			try {
				try {
					sleep(800L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				this.socket = new Socket();
				InetSocketAddress address = new InetSocketAddress(
						this.talkUI.voiceServerIp, this.talkUI.voiceDownloadPort);
				VideoMsgManager.getInstance().logDebug(
						"A",
						this.talkUI.voiceServerIp + " - :"
								+ this.talkUI.voiceDownloadPort);
				this.socket.connect(address, 8000);
				// With this read timeout, a silent server raises an IOException after 15 s, and
				// the reads below turn that into -1 and a reconnect.
				this.socket.setSoTimeout(15000);
				this.inputStream = new DataInputStream(
						this.socket.getInputStream());
				DataOutputStream outputStream = new DataOutputStream(
						this.socket.getOutputStream());
				// The login payload is the device ID and devName joined by ':'.
				byte[] packet = VideoMsgManager.getInstance()
						.buildSimplePacket((byte) 2,
								deviceId + ":" + this.talkUI.devName);
				outputStream.write(packet);
				outputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
				if (this.socket != null) {
					try {
						this.socket.close();
					} catch (IOException closeException) {
						closeException.printStackTrace();
					}
					this.socket = null;
				}
				VideoMsgManager.getInstance().logDebug(
						"A",
						this.talkUI.voiceServerIp + " - :"
								+ this.talkUI.voiceDownloadPort);
				continue;
			}

			VideoMsgManager.getInstance().logDebug("A", "Start Recive data");
			this.headerSeen = false;
			this.talkUI.postEventWithArg(10, 6);

			// Search phase: this loop repeats until a chunk holds a marker, and it is entered
			// again after a packet fails the first-byte check below.
			while (this.talkUI.started) {
				this.magicFound = false;
				try {
					this.readLength = this.inputStream.read(this.readBuffer);
				} catch (IOException e) {
					e.printStackTrace();
					this.readLength = -1;
					VideoMsgManager.getInstance().logDebug("A",
							"read m_searchData break");
				}
				if (this.readLength == -1) {
					talkUI.postEventWithArg(8, 36);
					VideoMsgManager.getInstance().logDebug("A",
							"read m_searchData break");
					break;
				}

				// Event (8, 19) goes out once per connection, on the first chunk; (8, 37) follows
				// every chunk read during the search.
				if (!this.headerSeen) {
					this.headerSeen = true;
					this.talkUI.postEventWithArg(8, 19);
				}
				this.talkUI.postEventWithArg(8, 37);
				// A chunk of fewer than 4 bytes skips the search and is discarded like any chunk
				// without a marker.
				if (this.readLength >= 4) {
					// The search runs up to readLength - 4, so a marker that ends exactly at the
					// last byte read is still found.
					for (int j = 0; j <= this.readLength - 4; j++) {
						if ((this.readBuffer[j] == this.magicHeader[0])
								&& (this.readBuffer[(j + 1)] == this.magicHeader[1])
								&& (this.readBuffer[(j + 2)] == this.magicHeader[2])
								&& (this.readBuffer[(j + 3)] == this.magicHeader[3])) {
							this.magicFound = true;
							this.payloadOffset = (j + 4);
							// Example: a 42-byte chunk with the marker at j = 10 gives
							// payloadOffset 14 and payloadLength 28, so frameLength is 10 and 10
							// more bytes are read to finish the frame.
							this.payloadLength = (this.readLength - j - 4);
							break;
						}
					}
				}
				if (!this.magicFound) {
					VideoMsgManager.getInstance().logDebug("A",
							"read m_searchData continue");
					continue;
				}
				VideoMsgManager.getInstance().logDebug("A",
						"read  Last");
				// read the rest of the first 38-byte frame
				this.frameLength = (38 - this.payloadLength);
				this.dataOffset = 0;
				// read may return fewer bytes than asked for, so this loops until the frame is
				// complete. An IOException here breaks out without posting (8, 36).
				while ((this.talkUI.started) && (this.dataOffset < this.frameLength)) {
					try {
						this.readLength = this.inputStream.read(this.dataBuffer,
								this.dataOffset, this.frameLength
										- this.dataOffset);
					} catch (IOException e) {
						e.printStackTrace();
						this.readLength = -1;
						break;
					}
					if (this.readLength == -1) {
						talkUI.postEventWithArg(8, 36);
						break;
					}
					this.dataOffset += this.readLength;
				}
				// When frameLength is 0 the loop above never ran and readLength still holds the
				// search read's count, so the frame is accepted.
				if ((this.readLength != -1) && (this.talkUI.started)) {
					synchronized (TalkUI.playLock) {
						this.talkUI.playStream.write(this.readBuffer,
								this.payloadOffset, this.payloadLength);
						this.talkUI.playStream.write(this.dataBuffer, 0,
								this.frameLength);
					}
					VideoMsgManager.getInstance().logDebug("A",
							"Start read Normal ");
					// following packets: 4-byte marker + 38-byte frame
					while (this.talkUI.started) {
						this.dataOffset = 0;
						this.readLength = 0;
						while ((this.talkUI.started)
								&& (this.dataOffset < 42)) {
							try {
								this.readLength = this.inputStream.read(this.dataBuffer,
										this.dataOffset, 42 - this.dataOffset);
							} catch (IOException e) {
								e.printStackTrace();
								this.readLength = -1;
								break;
							}
							if (this.readLength == -1) {
								talkUI.postEventWithArg(8, 36);
								break;
							}
							this.dataOffset += this.readLength;
						}

						if ((this.readLength == -1) || (!this.talkUI.started)) {
							break;
						}
						// Only the first marker byte is compared. On a mismatch the packet is not
						// written, and the continue below goes back to the marker search.
						if (this.dataBuffer[0] != 72) {
							VideoMsgManager.getInstance().logDebug("A",
									"m_Rec_data[0]!=      'H'");
							break;
						}
						synchronized (TalkUI.playLock) {
							this.talkUI.playStream.write(this.dataBuffer, 4,
									38);
							VideoMsgManager.getInstance().logDebug("A",
									"m_Rec_data[0]==((byte)'H'");
						}

					}

					// readLength is not -1 here only when the packet check failed or started went
					// false; the search loop is then re-entered or ends. On -1 the connection is
					// dropped.
					if (this.readLength != -1)
						continue;
					break;
				}
				// Reached only when the first frame could not be completed.
				break;
			}

			// Events (10, 5), (8, 12) and (8, 20) mark a dropped connection; the same three are
			// posted once more after the outer loop ends.
			this.talkUI.postEventWithArg(10, 5);
			VideoMsgManager.getInstance().logDebug("A", "finish");
			this.talkUI.postEventWithArg(8, 12);
			this.talkUI.postEventWithArg(8, 20);
			if (this.socket != null) {
				try {
					this.socket.close();
					this.socket = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		this.talkUI.postEventWithArg(10, 5);
		this.talkUI.postEventWithArg(8, 12);
		this.talkUI.postEventWithArg(8, 20);
		if (this.socket != null)
			try {
				this.socket.close();
				this.socket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
