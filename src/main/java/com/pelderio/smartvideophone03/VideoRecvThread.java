/*
 * Keeps a TCP video feed open while TalkUI.isRunning is true and reconnects after every failure.
 * Each connection sends an identification packet, then reads chunks and splits them into frames at
 * a five-byte header, collecting partial frames in the shared TalkUI.videoStream. A complete frame
 * is decoded, stored in TalkUI.frameBitmap and announced with postEvent(3); postEvent(2) follows
 * each dropped connection.
 */
package com.pelderio.smartvideophone03;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class VideoRecvThread extends Thread {
    final TalkUI talkUi;
    private Socket socket = null;
    private InetSocketAddress address = null;
    /**
     * Size of each read; one frame usually spans several reads and is joined in videoStream.
     */
    private byte[] buffer = new byte[2048];
    private byte[] frameData = null;
    private DataInputStream input = null;
    private DataOutputStream output = null;
    private Bitmap bitmap = null;
    private int readCount = 0;
    private int startPos = -1;

    VideoRecvThread(TalkUI ui) {
        this.talkUi = ui;
    }

    public void run() {
    	this.talkUi.isRunning = true;
        while (this.talkUi.isRunning) {
            try {
                this.socket = new Socket();
                this.address = new InetSocketAddress(this.talkUi.serverIp, this.talkUi.videoPort);
                com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", new StringBuilder(String.valueOf(this.talkUi.serverIp)).append("-: ").append(this.talkUi.videoPort).toString());
                // Connect waits up to 8000 ms and reads wait up to 10000 ms; a connect failure
                // lands in the outer catch, which sleeps 300 ms and retries.
                this.socket.connect(this.address, 8000);
                this.socket.setSoTimeout(10000);
                this.input = new DataInputStream(this.socket.getInputStream());
                this.output = new DataOutputStream(this.socket.getOutputStream());
                TelephonyManager telephonyManager = (TelephonyManager)this.talkUi.getSystemService("phone");
                String deviceId = telephonyManager.getDeviceId();
                // The identity sent is devName, a colon, then the telephony device id, packed by
                // VideoMsgManager as a packet of type 1.
                deviceId = new StringBuilder(String.valueOf(this.talkUi.devName)).append(":").append(deviceId).toString();
                this.output.write(com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().buildSimplePacket((byte)1, deviceId));
                this.output.flush();
                com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", "Send data over" + deviceId);
                while (true) {
                    if (!this.talkUi.isRunning)
                        break;
                    try {
                        // A read timeout throws an IOException, which ends this connection in the
                        // same way as end of stream.
                        this.readCount = this.input.read(this.buffer);
                        if (this.readCount == -1) {
                            com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", "Recv Error……");
                            break;
                        }
                        this.startPos = -1;
                        if (this.readCount > 4) {
                            // Scans every position where five bytes fit; a later match overwrites
                            // an earlier one, so only the last header in a chunk splits it.
                            for (int i = 0; i < this.readCount-4; i++) {
                                if ((this.buffer[i] == -1)&& (this.buffer[i+1] == -40) && (this.buffer[i+2] == -1) && (this.buffer[i+3] == -32) && (this.buffer[i+4] == 0))//检测到数据头
                                    this.startPos = i;
                            }
                        }
                        if (this.startPos == -1)
                        {
                            com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", "iStartPos == -1");
                            this.talkUi.videoStream.write(this.buffer, 0, this.readCount);//未检测到数据头，直接写入缓冲
                        }
                        else//检测到数据头
                        {
                            // Example: with readCount 2048 and startPos 100, bytes 0 to 99
                            // complete the previous frame, the whole buffer is decoded, and bytes
                            // 100 to 2047, which is 1948 bytes, begin the next frame.
                            this.talkUi.videoStream.write(this.buffer, 0, this.startPos);//写数据头之前的数据到缓冲，最后一帧的其余数据
                            this.frameData = this.talkUi.videoStream.toByteArray();//读取缓冲所有数据

                            com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", "iStartPos != -1");

                            int length = this.frameData.length;
                            // Empty when nothing was buffered and the header sits at offset 0, as
                            // on a connection's first chunk, so nothing is decoded.
                            if (length > 0) {
                                com.pelderio.smartvideophonemsg.VideoMsgManager.getInstance().logDebug("V", "data");

                                this.bitmap = BitmapFactory.decodeByteArray(this.frameData, 0, this.frameData.length);
                                // frameBitmap is replaced even when decoding returns null, but the
                                // display event is posted only for a real bitmap.
                                this.talkUi.frameBitmap = this.bitmap ;
                                if (this.bitmap != null)
                                    this.talkUi.postEvent(3);
                            }

                            this.frameData = null;
                            this.talkUi.videoStream.reset();//清空缓冲
                            this.talkUi.videoStream.write(this.buffer, this.startPos, this.readCount-this.startPos);//写之后的数据到缓冲，当前帧的起始数据
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // Reached on end of stream, a read failure or a stop; the UI gets event 2 before
                // the streams close, and the outer loop reconnects if still running.
                this.talkUi.postEvent(2);
                if (this.socket != null)
                    try {
                        this.input.close();
                        this.input = null;
                        this.output.close();
                        this.output = null;
                        this.socket.close();
                        this.socket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
