/*
 * Keeps the server link alive: while the session runs, it writes a type-9 packet with an empty
 * payload to whatever socket SessionConfig currently holds, then waits about 8 seconds. A missing
 * socket just skips that round, and a write error is only printed, since reconnecting is left to
 * the receive thread.
 */
package com.pelderio.smartvideophonemsg;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class HeartbeatThread extends Thread {

	private Socket socket = null;
	private String logTag = getClass().getSimpleName();

	@Override
	public void run() {
		VideoMsgManager.getInstance().logDebug(logTag, "start");
		while (SessionConfig.isRunning()) {
			socket = SessionConfig.getSocket();
			if (socket != null) {
				try {
					DataOutputStream writer = new DataOutputStream(socket.getOutputStream());
					byte[] req = VideoMsgManager.getInstance().buildSimplePacket((byte)9, "");
					writer.write(req);
					writer.flush();
					VideoMsgManager.getInstance().logDebug(logTag, "send beat pkg");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			int h = 0;
			// Ten 800 ms sleeps instead of one long one, so a stop is noticed within 0.8 s.
			while(SessionConfig.isRunning() && ++h <= 10){
				try {
					sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		VideoMsgManager.getInstance().logDebug(logTag, "finish");

	}
}
