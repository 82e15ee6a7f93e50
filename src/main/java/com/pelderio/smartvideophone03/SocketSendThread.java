/*
 * Uploads captured audio over TCP to ui.serverIp at ui.uploadPort. Each attempt sends a login
 * packet built from the device ID and reads an 8-byte reply; if byte 7 is 2 streaming starts, and
 * any other value ends the session. While connected it drains ui.voiceStream under
 * SelfVideoUI.recordLock every 20 ms and writes those bytes, or a tagged 38-byte zero packet when
 * ui.voiceState is 2. A failed connect or write closes the socket, and the outer loop reconnects
 * after 600 ms until ui.sessionStarted is cleared.
 */
package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

// 用于Socket通信

public class SocketSendThread extends Thread {
    protected Socket socket;
    protected DataOutputStream output;
    protected byte[] payload;
    protected int frameSize = 320;
    /**
     * Zero-filled body of the silence packet, sent after the same HDTK tag the recorder puts
     * before each frame.
     */
    protected byte[] blankData = new byte[38];
    protected byte[] tagBytes = new byte[4];
    private DataInputStream input = null;
    private byte[] ackBuffer = new byte[8];

    // Outer UI reference
    final SelfVideoUI ui;

    public SocketSendThread(SelfVideoUI selfui) {
        super();
        ui = selfui;
    }

    //关闭连接流
    protected void closeSocket() {
        // The field is nulled after closing, so a repeat call does nothing.
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        //得到手机的设备ID
        String ID = ((TelephonyManager) (ui.getSystemService(com.pelderio.smartvideophone03.SelfVideoUI.TELEPHONY_SERVICE))).getDeviceId();
        // The ID is sent twice with each copy followed by '#': an ID abc becomes "abc#abc#".
        ID = ID + "#" + ID + "#";
        for (int i = 0; i < 38; i++) {
            blankData[i] = 0;
        }
        tagBytes[0] = 'H';
        tagBytes[1] = 'D';
        tagBytes[2] = 'T';
        tagBytes[3] = 'K';
        VideoMsgManager.getInstance().logDebug("Au", "Init :" + ID);

        while (ui.sessionStarted) {
            try {
                // The pause comes before every attempt, the first included, so reconnects after a
                // failure are spaced 600 ms apart.
                Thread.sleep(600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // 创建Socket连接
                socket = new Socket();

                InetSocketAddress endpoint = new InetSocketAddress(ui.serverIp, ui.uploadPort);
                VideoMsgManager.getInstance().logDebug("Au", "Connect Server :" + ui.serverIp + " Port :" + ui.uploadPort);
                //指定连接的超时时间
                socket.connect(endpoint, 12000);
                // The connect waits up to 12 s, and later reads block at most 15 s. A timeout is
                // an IOException and lands in the catch below.
                socket.setSoTimeout(15000);
                //创建socket的数据传输流
                output = new DataOutputStream(socket.getOutputStream());
                input = new DataInputStream(socket.getInputStream());
                //向服务器端发送用户的客户端号用于连接并建立会话
                byte[] sendBuffer = VideoMsgManager.getInstance().buildPacket((byte) 112, (byte) 0x05, (byte) 1, ID);

                VideoMsgManager.getInstance().logDebug("Au", new String(sendBuffer, 0, sendBuffer.length, "GB2312"));
                //send data
                output.write(sendBuffer);
                output.flush();
                //recv data
                int recvLen = input.read(ackBuffer);
                // A single read must return exactly 8 bytes; a shorter or end-of-stream read drops
                // this connection and retries.
                if (recvLen != 8) {
                    VideoMsgManager.getInstance().logDebug("Au", "Recv Head data -1");
                    closeSocket();
                    continue;
                } else {
                    // Any reply byte other than 2 is reported through sendStatus(9, ...) and
                    // clears the session flag. That stops AudioRecordThread2 and ends this thread
                    // without a retry.
                    if (ackBuffer[7] != '\2') {
                        VideoMsgManager.getInstance().logDebug("Au", "Head[7] = " + ackBuffer[7]);
                        closeSocket();
                        ui.sendStatus(9, ackBuffer[7]);
                        ui.sessionStarted = false;
                        break;
                    }
                }
            } catch (IOException e) {
                // Connect, setup and handshake failures all land here and retry through the outer
                // loop.
                e.printStackTrace();
                closeSocket();
                VideoMsgManager.getInstance().logDebug("Au", "Connect Server Failed:" + ui.serverIp + " Port :" + ui.uploadPort);
                continue;
            }
            // 连接成功后清空待发送的音频缓冲区
            synchronized (SelfVideoUI.recordLock) {
                // Audio queued while disconnected is discarded, so the server receives only audio
                // captured after this point.
                ui.voiceStream.reset();
            }
            VideoMsgManager.getInstance().logDebug("Au", "Start Send  data 1");
            // Status 10 is reported with 4 when streaming starts and with 3 when the inner loop
            // ends.
            ui.sendStatus(10, 4);
            //向服务器端发送录音数据的声音数据
            while (ui.sessionStarted) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (SelfVideoUI.recordLock) {
                    // An empty stream is skipped; leaving the block through continue still
                    // releases the lock.
                    if (ui.voiceStream.size() <= 0) {
                        VideoMsgManager.getInstance().logDebug("Au", "data == 0");
                        continue;
                    } else {
                        // The bytes are copied out and the stream is reset inside the lock, so the
                        // recorder cannot add a frame between the copy and the reset.
                        payload = ui.voiceStream.toByteArray().clone();
                        ui.voiceStream.reset();
                    }
                }
                //向服务器端发送静音包
                if (ui.voiceState == 2) {
                    // In voice state 2 the drained payload is not sent. After a further 500 ms
                    // wait, the HDTK tag plus 38 zero bytes is written instead.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        VideoMsgManager.getInstance().logDebug("Au", "Send Blank data");
                        output.write(tagBytes, 0, 4);
                        output.write(blankData, 0, 38);
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A write failure closes the socket and leaves the inner loop, and the
                        // outer loop reconnects if the session is still on.
                        closeSocket();
                        VideoMsgManager.getInstance().logDebug("Au", "Send Blank  data --Error");
                        break;
                    }
                } else {
                    try {
                        VideoMsgManager.getInstance().logDebug("Au", "Send  data");
                        output.write(payload, 0, payload.length);
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Same recovery as for the silence packet: close, leave the inner loop,
                        // reconnect from the outer loop.
                        closeSocket();
                        VideoMsgManager.getInstance().logDebug("Au", "Send  data --Error");
                        break;
                    }
                }
            }
            ui.sendStatus(10, 3);
        }
        VideoMsgManager.getInstance().logDebug("Au", "Finish");
        // Closes any socket still open once the session flag has ended both loops.
        closeSocket();
    }

}
