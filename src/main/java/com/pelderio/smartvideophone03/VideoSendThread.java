package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Streams the buffered frames to the server while sendingVideo is true, reconnecting after any
 * failure.
 */
class VideoSendThread extends Thread
{
    final VideoUI videoUI;
    private Socket socket = null;
    private InetSocketAddress address = null;
    private DataOutputStream outputStream = null;
    private DataInputStream inputStream = null;
    private byte recvBuffer[] = null;
    private byte headBuffer[] = new byte[8];

    VideoSendThread(VideoUI videoui)
    {
        super();
        videoUI = videoui;
    }
    private void closeSocket()
    {
        try
        {
            socket.close();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        socket = null;
    }
    public void run()
    {
        videoUI.sendStatusMessage(8, 23);
        while(videoUI.sendingVideo)
        {
            try
            {
                try
                {
                    // The 500 ms wait before each attempt keeps failed connects from retrying in a
                    // tight loop.
                    Thread.sleep(500L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
                VideoMsgManager.getInstance().logDebug("V", (new StringBuilder(String.valueOf(videoUI.serverIp))).append(":").append(videoUI.videoRecPort).append("-").append(videoUI.userName).toString());
                socket = new Socket();
                address = new InetSocketAddress(videoUI.serverIp, videoUI.videoRecPort);
                // Connect times out after 15 s. On failure the thread tries again.
                socket.connect(address, 15000);
            }
            catch(IOException ioexception3)
            {
                ioexception3.printStackTrace();
                continue;
            }
            // frameStream is shared with the producer and is only touched under frameLock.
            synchronized(VideoUI.frameLock)
            {
                videoUI.frameStream.reset();
            }
            videoUI.isRecording = true;
            try
            {
                String deviceId = ((TelephonyManager)videoUI.getSystemService("phone")).getDeviceId();
                outputStream = new DataOutputStream(socket.getOutputStream());
                inputStream = new DataInputStream(socket.getInputStream());
                // The handshake carries user#deviceId#fileId#0#, wrapped by buildPacket.
                String handshake = (new StringBuilder(String.valueOf(videoUI.userName))).append("#").append(deviceId).append("#").append(videoUI.fileId).append("#0#").toString();
                VideoMsgManager.getInstance().logDebug("V", "send data " + handshake);
                outputStream.write(VideoMsgManager.getInstance().buildPacket((byte)112, (byte)4, (byte)1, handshake));
                outputStream.flush();
                try
                {
                    // A single read may return fewer than 8 bytes. Any short head is treated as a
                    // failure and the thread reconnects.
                    if(inputStream.read(headBuffer) != 8)
                    {
                        VideoMsgManager.getInstance().logDebug("V", "Recv Head data -1");
                        closeSocket();
                        continue;
                    }
                    // the server accepts the stream only with 0x02 in the last head byte
                    if(headBuffer[7] != 2)
                    {
                        VideoMsgManager.getInstance().logDebug("V", "Head[7] != 0x02 --" + (int)headBuffer[7]);
                        videoUI.sendStatusMessage(9, headBuffer[7]);
                        // A rejection stops the outer loop for good and reports the head byte
                        // through status 9.
                        videoUI.sendingVideo = false;
                        return;
                    }
                }
                catch(IOException ioexception1)
                {
                    VideoMsgManager.getInstance().logDebug("V", "Recv Head data error");
                    ioexception1.printStackTrace();
                    closeSocket();
                    continue;
                }
            }
            catch(IOException ioexception2)
            {
                ioexception2.printStackTrace();
                closeSocket();
                continue;
            }
            videoUI.sendStatusMessage(10, 2);
            while(videoUI.sendingVideo)
            {
                try
                {
                    Thread.sleep(10L);
                }
                catch(InterruptedException interruptedexception1)
                {
                    interruptedexception1.printStackTrace();
                }
                synchronized(VideoUI.frameLock)
                {
                    videoUI.bufferedBytes = videoUI.frameStream.size();
                    // When nothing is buffered, the thread skips to the next 10 ms poll.
                    if(videoUI.bufferedBytes <= 0)
                        continue;
                    // Frames are copied and the buffer is cleared under the lock, so no frame is
                    // sent twice or lost between the two steps.
                    recvBuffer = videoUI.frameStream.toByteArray();
                    videoUI.frameStream.reset();
                }
                try
                {
                    outputStream.write(recvBuffer, 0, recvBuffer.length);
                    outputStream.flush();
                    continue;
                }
                catch(IOException exception)
                {
                    exception.printStackTrace();
                    VideoMsgManager.getInstance().logDebug("V", "Send Data Error");
                    // A send error drops this connection. The outer loop then reconnects while
                    // sendingVideo holds.
                    videoUI.isRecording = false;
                }
                break;
            }
            // Status (10,1) marks the stream ending. (10,2) marked it starting.
            videoUI.sendStatusMessage(10, 1);
            videoUI.isRecording = false;
            synchronized(VideoUI.frameLock)
            {
                videoUI.frameStream.reset();
            }
            if(socket != null)
            {
                try
                {
                    outputStream.close();
                    socket.close();
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
                socket = null;
            }
        }
    }
}
