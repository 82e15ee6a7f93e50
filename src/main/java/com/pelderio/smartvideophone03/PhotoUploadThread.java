package com.pelderio.smartvideophone03;

import android.telephony.TelephonyManager;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends photoStream to the photo port over a new socket, then resets the photo flags.
 */
class PhotoUploadThread extends Thread
{
    final VideoUI videoUI;
    private Socket socket = null;
    private InetSocketAddress address = null;
    private DataOutputStream outputStream = null;
    private String sendTime = null;

    PhotoUploadThread(VideoUI videoui)
    {
        super();
        videoUI = videoui;
    }
    public void run()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        sendTime = simpledateformat.format(new Date());
        try {
            String serverIp = videoUI.getPrefString("mServerIP");
            int photoSendPort = videoUI.getPrefInt("mPhotoSendPort");
            socket = new Socket();
            address = new InetSocketAddress(serverIp, photoSendPort);
            // Connect times out after 8 s. On failure the photo is dropped and status (8,16) is
            // posted.
            socket.connect(address, 8000);
        }
        catch(IOException ioexception)
        {
            videoUI.photoStream.reset();
            socket = null;
            address = null;
            ioexception.printStackTrace();
            videoUI.photoInProgress = false;
            videoUI.sendStatusMessage(8, 16);
            VideoMsgManager.getInstance().logDebug("P", "Server is null");
            return;
        }
        try
        {
            String deviceId = ((TelephonyManager)videoUI.getSystemService("phone")).getDeviceId();
            PrintWriter printwriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
            // The length field is the image size plus 100.
            int length = videoUI.photoStream.size() + 100;
            // Header: user#deviceId#length# followed by a space. Image bytes follow on the same
            // socket.
            printwriter.write((new StringBuilder(String.valueOf(videoUI.userName))).append("#").append(deviceId).append("#").append(length).append("# ").toString());
            printwriter.flush();
            outputStream = new DataOutputStream(socket.getOutputStream());
            outputStream.write(videoUI.photoStream.toByteArray());
            outputStream.flush();
            // Trailer: #time#location#signal#. It is padded and then ends with "LXWJ". If it is
            // already 96 characters or longer, no padding is added.
            String trailer = (new StringBuilder("#")).append(sendTime).append("#").append(videoUI.locationText).append("#").append(videoUI.signalDbm).append("#").toString();
            printwriter.write(trailer);
            // pad the trailer to 96 characters before the end marker
            for(int j = 96 - trailer.length(); j > 0; j--)
                printwriter.write("0");

            printwriter.write("LXWJ");
            printwriter.flush();
            // Status (8,10) reports success. Failures post (8,16) instead.
            videoUI.sendStatusMessage(8, 10);
        }
        catch(IOException ioexception1)
        {
            videoUI.photoStream.reset();
            socket = null;
            address = null;
            outputStream = null;
            ioexception1.printStackTrace();
            videoUI.photoInProgress = false;
            videoUI.sendStatusMessage(8, 16);
            VideoMsgManager.getInstance().logDebug("P", "IO Error");
            return;
        }
        videoUI.photoStream.reset();
        if(socket != null)
        {
            try
            {
                outputStream.close();
                socket.close();
            }
            catch(IOException ioexception2)
            {
                ioexception2.printStackTrace();
            }
            socket = null;
            address = null;
            outputStream = null;
        }
        try
        {
            // The 500 ms pause keeps photoInProgress set, which blocks a new capture right after
            // the upload.
            Thread.sleep(500L);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        videoUI.photoInProgress = false;
    }
}
