/*
 * Receives JPEG images from the review server and shows them. While ui.pendingReview holds, it
 * waits 1200 ms, connects to reviewServerIp:reviewPort, and sends a packet holding deviceName and
 * the device ID. It then reads chunks and splits them at a five-byte start marker. Bytes before a
 * marker finish the previous image, which is decoded into ui.reviewBitmap and reported with
 * sendStatusMessage(8, 32); bytes from the marker on start the next image. A read error or end of
 * stream closes the socket and the outer loop reconnects; once pendingReview is false it sends (8,
 * 33).
 */
package com.pelderio.smartvideophone03;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class VideoStreamThread extends Thread {
    final VideoUI ui;

    VideoStreamThread(VideoUI ui){
        super();
        this.ui = ui;
    }

    // 实例化Socket
    private Socket socket = null;
    // 实例化InetSocketAddress
    private InetSocketAddress inetSocketAddress = null;
    // 实例化读取缓冲区
    private byte readBuffer[] = new byte[2048];

    private byte videoData[] = null;
    // 实例化DataInputStream
    private DataInputStream inputStream = null;
    // 实例化DataOutputStream
    private DataOutputStream outputStream = null;

    /**
     * Collects one image across reads until the next marker arrives.
     */
    private ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    private int bytesRead = 0;

    /**
     * Offset of the marker in the current read, or -1 when there is none.
     */
    private int currentPosition1 = -1;

    // 继承Thread类重写此方法，方法内部主要实现实例化一个Socket并接收视频数据
    @Override
    public void run()
    {

        // 循环接收视频数据
        while (ui.pendingReview)
        {

            try {
                try
                {
                    Thread.sleep(1200);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                socket = new Socket();
                // Host and port come from ui.reviewServerIp and ui.reviewPort.
                inetSocketAddress = new InetSocketAddress(ui.reviewServerIp,ui.reviewPort);
                VideoMsgManager.getInstance().logDebug("mGetTheVideoStream", "Video IP：" + ui.reviewServerIp + "Port: " + ui.reviewPort);
                // The connect times out after 8000 ms and each read after 10000 ms; either one
                // raises IOException, which ends this connection.
                socket.connect(inetSocketAddress, 8000);//连接上服务器
                socket.setSoTimeout(10000);
                // 连接成功后，获得socket的输入输出流
                inputStream = new DataInputStream(socket.getInputStream());
                outputStream = new DataOutputStream(socket.getOutputStream());

                //发送并接收数据
                TelephonyManager telephonyManager = (TelephonyManager) ui.getSystemService(Context.TELEPHONY_SERVICE);
                String szImei = telephonyManager.getDeviceId();

                String info = ui.deviceName + ":" + szImei;

                // Packet type 0x01 carries the text "deviceName:deviceId".
                outputStream.write(VideoMsgManager.getInstance().buildSimplePacket((byte)0x01, info));
                // 继续发送数据
                outputStream.flush();
                VideoMsgManager.getInstance().logDebug("Info", ui.deviceName);
                // 循环接收数据，按JPEG起始标记切分图像
                while (ui.pendingReview && true)
                {

                    try
                    {

                        bytesRead = inputStream.read(readBuffer);

                        if(bytesRead!= -1){
                            currentPosition1 = -1;
                            // Reads of 4 bytes or fewer are not scanned and are appended whole.
                            if(bytesRead > 4){
                                // The scan stops at index bytesRead - 5, so i + 4 never passes the
                                // last byte read. Because continue does not leave the loop, a
                                // later marker overwrites an earlier one and the last marker in
                                // the chunk is used.
                                for(int i=0;i<bytesRead - 4;i++){
                                    if(readBuffer[i] == -1 && readBuffer[i+1] == -40 && readBuffer[i+2] == -1 && readBuffer[i+3] == -32 && readBuffer[i+4] == 0){
                                        currentPosition1 = i;
                                        continue;
                                    }
                                }
                            }

                            if(currentPosition1 == -1){
                                byteArrayOutputStream.write(readBuffer, 0, bytesRead);
                            }else{

                                // For example, with 2048 bytes read and the marker at 100, bytes 0
                                // to 99 finish the current image, it is decoded, and bytes 100 to
                                // 2047 (1948 bytes) start the next one.
                                byteArrayOutputStream.write(readBuffer, 0, currentPosition1);
                                videoData = byteArrayOutputStream.toByteArray();
                                if(videoData.length > 0){
                                    // decodeByteArray returns null for data it cannot decode;
                                    // reviewBitmap is then set to null and no message is sent.
                                    ui.reviewBitmap = BitmapFactory.decodeByteArray(videoData,0, videoData.length);
                                    if(ui.reviewBitmap != null){
                                        VideoMsgManager.getInstance().logDebug("Info", "bmp");
                                        ui.sendStatusMessage(8, 32);
                                    }

                                }

                                videoData = null;
                                byteArrayOutputStream.reset();
                                byteArrayOutputStream.write(readBuffer, currentPosition1, bytesRead - currentPosition1);
                            }

                        }else{
                            VideoMsgManager.getInstance().logDebug("Info", "Recv Error……");
                            break;
                        }

                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        break;
                    }
                }

                // The streams are closed before the socket; an IOException from any close skips
                // the rest of the closes.
                if (socket != null)
                {
                    try
                    {
                        inputStream.close();
                        inputStream = null;
                        outputStream.close();
                        outputStream = null;
                        socket.close();
                        socket = null;
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (IOException e1)
            {
                // A connect or setup failure lands here, and the outer loop tries again after its
                // 1200 ms wait.
                e1.printStackTrace();
            }
        }

        ui.sendStatusMessage(8, 33);

    }
};
