/*
 * Receives encoded voice frames from serverIp:voiceRecPort and appends their 38-byte payloads to
 * ui.dataStream under VideoUI.playLock for AudioPlayThread. Each connection attempt waits 800 ms,
 * connects, and sends a command packet that carries the device ID. On the socket it first looks
 * for the 4-byte marker in one read and completes the 38-byte payload that follows it. It then
 * reads fixed 42-byte packets until one does not start with the marker's first byte, and goes back
 * to scanning. End of stream, a read error or threadStarted going false ends the connection,
 * status messages report connect, data and disconnect, and the outer loop reconnects while
 * threadStarted holds.
 */
package com.pelderio.smartvideophone03;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

// 继承Thread类
public class VoiceReceiveThread extends Thread
{
    // 实例化Socket
    protected Socket socket;
    // 实例化DataInputStream
    protected DataInputStream inputStream;
    final VideoUI ui;
    public VoiceReceiveThread(VideoUI ui)
    {
        super();
        this.ui = ui;
    }

    /**
     * 42 bytes: a 4-byte marker followed by one 38-byte frame.
     */
    protected byte[] packetBuffer = new byte[42];
    protected int bytesRead = -1;
    protected int receivedCount = 0;
    protected int payloadLength = 0;
    protected int remainingLength = 0;
    protected int payloadStart = 0;
    protected byte[] magic = new byte[4];
    /**
     * Also 42 bytes, so a scanning read sees at most 42 bytes and the payload after a marker is
     * never more than 38.
     */
    protected byte[] readBuffer = new byte[42];
    protected boolean headerFound = false;
    protected boolean connected = false;

    // 重写线程run方法
    @Override
    public void run()
    {

        magic[0] = (byte)0x48;
        magic[1] = (byte)0x44;
        magic[2] = (byte)0x54;
        magic[3] = (byte)0x4b;

        // 获取IMEI号码
        TelephonyManager telephonyManager = (TelephonyManager) ui.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();



        SharedPreferences sharedPreferencesVideo = ui.getSharedPreferences("VideoPara",
                Context.MODE_PRIVATE);

        // The receive port is stored in voiceRecPort and read from preferences under
        // "mVoiceRecPort", defaulting to 0.
        ui.voiceRecPort = sharedPreferencesVideo.getInt("mVoiceRecPort", 0);

        // Cleared once before connecting, so bytes from an earlier session are not decoded.
        synchronized(VideoUI.playLock) {
            ui.dataStream.reset();
        }
        VideoMsgManager.getInstance().logDebug("A","Init");
        // 循环接收数据
        while (ui.threadStarted) {
            // Counts every pass of the outer loop, whether or not it connected. When it reaches 31
            // it is reset and (8, 36) is sent, so the message goes out on passes 31, 62 and so on.
            retryCount++;
            if(retryCount > 30){
                retryCount = 0;
                // 发送状态消息
                ui.sendStatusMessage(8, 36);

            }
            try {

                try {
                    Thread.sleep(800);
                }
                catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // 尝试进行连接
                socket = new Socket();
                // 设定连接地址
                InetSocketAddress socketAddress  =new InetSocketAddress(ui.serverIp,ui.voiceRecPort);
                VideoMsgManager.getInstance().logDebug("A",ui.serverIp+" - :"+ui.voiceRecPort);
                // 设定连接超时时间
                socket.connect(socketAddress, 8000);
                // 设定读取数据超时时间
                socket.setSoTimeout(15000);
                // 连接成功后，获得socket的输入输出流
                inputStream = new DataInputStream(socket.getInputStream());

                DataOutputStream out = new DataOutputStream(socket.getOutputStream());

                // 发送启动的连接指令
                out.write(ui.buildCommandPacket((byte)2,imei));
                out.flush();
            } catch (IOException e) {
                // 打印输出异常信息
                e.printStackTrace();
                // On a failed attempt the socket is closed and the next pass retries after the 800
                // ms wait.
                if (socket != null)
                {
                    try
                    {
                        socket.close();
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                    socket = null;
                }
                VideoMsgManager.getInstance().logDebug("A","Failed:" + ui.serverIp + " - :" + ui.voiceRecPort);
                continue;
            }


            // Reset for each connection, so (8, 19) goes out once, on the first read that returns
            // data.
            connected = false;

            ui.sendStatusMessage(10,6);
            while (true && ui.threadStarted) {
                headerFound = false;
                try {
                    bytesRead = inputStream.read(readBuffer);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    bytesRead = -1;
                }
                if(bytesRead != -1){
                    if(!connected){
                        connected = true;
                        ui.sendStatusMessage(8, 19);
                    }

                    // Sent on every read that returns data, including reads without a marker.
                    ui.sendStatusMessage(8, 37);

                    // With fewer than 4 bytes the scan is skipped and headerFound stays false, so
                    // the read is discarded like any other read without a marker.
                    if(bytesRead >= 4){
                        // The loop runs up to bytesRead - 4, so a marker that ends exactly at the
                        // last byte read is still found.
                        for(int i=0;i<=bytesRead - 4;i++){
                            if(readBuffer[i] == magic[0] && readBuffer[i+1] == magic[1]
                                    && readBuffer[i+2] == magic[2] && readBuffer[i+3] == magic[3]){
                                headerFound = true;
                                // For example, 42 bytes read with the marker at index 10 give
                                // payloadStart 14 and payloadLength 28, so 10 more bytes are
                                // needed.
                                payloadStart = i + 4;
                                payloadLength = bytesRead - i - 4;
                                break;
                            }
                        }

                    }
                    if(!headerFound){
                        continue;
                    }
                }else{
                    // 没有收到数据，跳出循环
                    ui.sendStatusMessage(8, 36);
                    break;
                }

                // Because payloadLength is at most 38, remainingLength is from 0 to 38; at 0 the
                // loop below is skipped and bytesRead keeps the positive count from the scan.
                remainingLength = 38 - payloadLength;
                receivedCount = 0;
                // A read may return fewer bytes than asked for, so reading continues at the offset
                // reached until remainingLength bytes are in packetBuffer.
                while (true && receivedCount < remainingLength && ui.threadStarted) {

                    try {

                        bytesRead = inputStream
                                .read(packetBuffer, receivedCount, remainingLength - receivedCount);

                    } catch (IOException e) {
                        e.printStackTrace();
                        bytesRead = -1;
                        break;
                    }
                    if(bytesRead == -1){
                        ui.sendStatusMessage(8, 36);
                        break;
                    }
                    receivedCount += bytesRead;
                }
                if(bytesRead == -1 || !ui.threadStarted){
                    // 没有收到数据
                    break;
                }
                // The part after the marker and the bytes just read form one 38-byte frame, and
                // both writes are made under one lock so AudioPlayThread never takes half a frame.
                synchronized(VideoUI.playLock) {
                    ui.dataStream.write(readBuffer, payloadStart, payloadLength);
                    ui.dataStream.write(packetBuffer, 0, remainingLength);
                }

                // 每次读取到数据后处理逻辑

                while (true && ui.threadStarted) {
                    // 开始读取数据
                    bytesRead = 0;
                    receivedCount = 0;

                    // Fills all 42 bytes of packetBuffer, using the same offset-advancing reads as
                    // above.
                    while (true && receivedCount < 42 && ui.threadStarted) {
                        try {
                            // 接收数据 返回接收成功的数据长度
                            bytesRead = inputStream
                                    .read(packetBuffer, receivedCount, 42 - receivedCount);

                        } catch (IOException e) {
                            e.printStackTrace();
                            bytesRead = -1;
                            break;
                        }
                        if(bytesRead == -1){
                            ui.sendStatusMessage(8, 36);
                            break;
                        }
                        receivedCount += bytesRead;
                    }

                    if(bytesRead == -1 || !ui.threadStarted){
                        // 没有收到数据
                        break;
                    }
                    // Only the first byte is checked. A packet that fails is dropped whole, and
                    // the next pass of the connection loop scans a fresh read for the marker.
                    if(packetBuffer[0] != (byte) 0x48){
                        //如果不是新的包，则跳出循环，继续接受新的数据
                        break;
                    }
                    synchronized(VideoUI.playLock) {
                        // Skips the 4-byte header and appends only the 38-byte payload.
                        ui.dataStream.write(packetBuffer, 4, 38);
                    }

                }

                // Leaves the connection loop for end of stream, a read error or shutdown; leaving
                // the packet loop because of a non-matching packet returns to scanning instead.
                if(bytesRead == -1 || !ui.threadStarted){
                    break;
                }


            }

            // Sent after each connection ends, before the socket is closed and the outer loop
            // retries.
            ui.sendStatusMessage(10,5);
            VideoMsgManager.getInstance().logDebug("A","finish");
            ui.sendStatusMessage(8, 12);
            ui.sendStatusMessage(8, 20);
            if (socket != null)
            {
                try
                {
                    socket.close();
                    socket = null;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }

        // The same three messages are sent again once threadStarted is false.
        ui.sendStatusMessage(10,5);
        ui.sendStatusMessage(8, 12);
        ui.sendStatusMessage(8, 20);
        // 跳出循环，线程终止
        if (socket != null)
        {
            try
            {
                socket.close();
                socket = null;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counter for outer-loop passes, used to repeat the (8, 36) message.
     */
    private int retryCount = 0;
};
