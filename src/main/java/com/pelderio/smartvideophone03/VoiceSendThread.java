/*
 * Sends encoded microphone audio to serverIp:voiceSendPort. For each connection attempt it waits
 * 600 ms, connects, sends a login packet built from userName and the device ID, and reads an
 * 8-byte reply. A short reply causes a retry, while a reply whose last byte is not 2 is reported
 * with sendStatusMessage(9, that byte), clears threadStarted and ends the thread. Once accepted it
 * clears ui.voiceStream, and every 20 ms takes everything AudioRecordThread has queued there under
 * VideoUI.recordLock and writes it. While voiceTalkState is 2, a marker plus 38 zero bytes is sent
 * instead; a write failure closes the socket and the outer loop reconnects.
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
public class VoiceSendThread extends Thread {

    final VideoUI ui;

        public VoiceSendThread(VideoUI ui){
            super();
            this.ui = ui;
        }

        // 实例化Socket
        protected Socket socket;
        // 实例化DataOutputStream
        protected DataOutputStream outputStream;
        protected byte[] sendBuffer;

        protected int frameSize = 320;

        /**
         * 38 zero bytes, the same length as one frame payload on the receive side.
         */
        protected byte[] silentFrame = new byte[38];

        protected byte[] magic = new byte[4];

        /**
         * Sets socket to null only when close succeeds; if close throws, the reference is kept.
         */
        protected void closeSocket()
        {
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

        private DataInputStream inputStream = null;
        /**
         * Holds the fixed 8-byte reply to the login packet.
         */
        private byte[] recvHeader = new byte[8];
        // 重写线程run方法
        @Override
        public void run()
        {

            // 获取IMEI号码
            TelephonyManager telephonyManager = (TelephonyManager) ui.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();

            SharedPreferences sharedPreferencesVideo = ui.getSharedPreferences("VideoPara",
                    Context.MODE_PRIVATE);

            // The send port is stored in voiceSendPort and read from preferences under
            // "mVoiceSendPort", defaulting to 0.
            ui.voiceSendPort = sharedPreferencesVideo.getInt("mVoiceSendPort", 0);

            // Login text in the form "userName#deviceId#".
            String cmd = ui.userName + "#"  + imei + "#";


            // Makes silentFrame all zero bytes before it is sent as silence.
            for(int i = 0;i < 38;i ++)
            {
                silentFrame[i] = 0;
            }

            magic[0] = (byte)0x48;
            magic[1] = (byte)0x44;
            magic[2] = (byte)0x54;
            magic[3] = (byte)0x4b;
            // 循环监听发送数据
            VideoMsgManager.getInstance().logDebug("Au","Init :" + cmd);
            while (ui.threadStarted)
            {
                // 尝试发送
                try
                {
                    try
                    {
                        Thread.sleep(600);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // 尝试进行发送连接
                    socket = new Socket();
                    // 设定发送连接地址
                    InetSocketAddress socketAddress  =new InetSocketAddress(ui.serverIp,ui.voiceSendPort);
                    VideoMsgManager.getInstance().logDebug("Au",ui.serverIp+" - :"+ui.voiceSendPort);
                    // The connect times out after 12000 ms, and the reply read after 15000 ms.
                    socket.connect(socketAddress, 12000);
                    // 设定读取数据超时时间
                    socket.setSoTimeout(15000);
                    // 连接成功后，获得socket的输入输出流
                    outputStream = new DataOutputStream(socket.getOutputStream());
                    inputStream = new DataInputStream(socket.getInputStream());
                    byte[] utfSend = VideoMsgManager.getInstance().buildPacket((byte)0x70, (byte)5, (byte)1, cmd);
                    // Logs the packet bytes decoded as GB2312 text.
                    VideoMsgManager.getInstance().logDebug("Au",new String(utfSend, 0, utfSend.length,"GB2312"));
                    // 发送指令给服务器
                    outputStream.write(utfSend);
                    outputStream.flush();
                    //处理返回数据
                    int lengthRead;
                    // A single read must return all 8 bytes; any other count, including -1 at end
                    // of stream, closes the socket and retries.
                    lengthRead = inputStream.read(recvHeader);
                    if (lengthRead != 8)
                    {
                        VideoMsgManager.getInstance().logDebug("Au","Recv Head data -1");
                        closeSocket();
                        continue;
                    }
                    else
                    {
                        // Only a last reply byte of 2 counts as acceptance. Any other value stops
                        // this thread for good, and clearing threadStarted also stops the other
                        // loops that check it.
                        if (recvHeader[7] != 2)
                        {
                            VideoMsgManager.getInstance().logDebug("Au","Head[7] = " + recvHeader[7]);
                            closeSocket();
                            ui.sendStatusMessage(9, recvHeader[7]);
                            ui.threadStarted = false;
                            break;
                        }

                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    closeSocket();
                    VideoMsgManager.getInstance().logDebug("Au","Failed:" + ui.serverIp + " - :" + ui.voiceSendPort);
                    continue;
                }

                // 清空缓存中的数据
                synchronized(VideoUI.recordLock) {
                    // Drops audio queued before the server accepted the connection.
                    ui.voiceStream.reset();
                }
                VideoMsgManager.getInstance().logDebug("Au","Start ");
                ui.sendStatusMessage(10, 4);
                // 循环监听发送数据
                while (ui.threadStarted)
                {
                    // 判断是否有数据需要发送
                    try
                    {

                        Thread.sleep(20);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    /*取出待发送的数据*/
                    synchronized (VideoUI.recordLock)
                    {
                        // When nothing is queued, the pass ends here, so nothing is sent, not even
                        // silence.
                        if (ui.voiceStream.size() > 0)
                        {
                            // AudioRecordThread writes each marker and its frame under this same
                            // lock, so taking everything and resetting yields only whole frames.
                            sendBuffer = ui.voiceStream.toByteArray().clone();
                            ui.voiceStream.reset();
                        }
                        else
                        {
                            continue;
                        }
                    }

                    // In state 2 the audio just taken is thrown away, and one silent frame is sent
                    // after a 500 ms wait, only on passes that found queued data.
                    if(ui.voiceTalkState == 2){
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        try {
                            // 发送静音数据
                            outputStream.write(magic, 0, 4);
                            outputStream.write(silentFrame, 0, 38);
                            // 继续发送数据
                            outputStream.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            closeSocket();
                            VideoMsgManager.getInstance().logDebug("Au","Send  --Error");
                            break;
                        }

                    }else{
                        try
                        {
                            VideoMsgManager.getInstance().logDebug("Au","Send  data");
                            // 继续发送数据
                            outputStream.write(sendBuffer, 0, sendBuffer.length);
                            outputStream.flush();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            closeSocket();
                            VideoMsgManager.getInstance().logDebug("Au","Send  data --Error");
                            break;
                        }
                    }

                }
                // Reached when a write fails or threadStarted goes false; the outer loop then
                // reconnects if threadStarted still holds.
                ui.sendStatusMessage(10, 3);
            }
            // 跳出循环，线程终止
            VideoMsgManager.getInstance().logDebug("Au","Finish");
            // Closes the last socket once the thread stops.
            closeSocket();
        }

    };
