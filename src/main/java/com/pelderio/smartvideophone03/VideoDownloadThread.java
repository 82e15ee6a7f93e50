package com.pelderio.smartvideophone03;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Downloads a file from the server to dirPath and reports length and percent progress through
 * viewShowUI.
 */
class VideoDownloadThread extends Thread
{
    final ViewShowUI viewShowUI;
    private Socket socket = null;
    private InetSocketAddress address = null;
    private byte readBuffer[] = new byte[1024];
    private DataInputStream inputStream = null;
    private DataOutputStream outputStream = null;
    private ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
    private byte payloadBuffer[] = new byte[1024];
    private short msgLength = 0;
    private byte headerBuffer[] = new byte[7];
    private byte lengthBytes[] = new byte[4];
    private byte lengthBytes2[] = new byte[2];
    private long receivedBytes = 0L;
    private File file = null;
    FileOutputStream fileOut = null;

    VideoDownloadThread(ViewShowUI viewshowui)
    {
        super();
        viewShowUI = viewshowui;
    }
    public void run()
    {
        int i;
        int j;
        file = new File(viewShowUI.dirPath);
        VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("create file --")).append(viewShowUI.dirPath).toString());
        // The file is created if it is missing. Creation failure posts status 200.
        if(!file.exists())
        {
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("file not exitst--")).append(viewShowUI.dirPath).toString());
            try
            {
                file.createNewFile();
            }
            catch(IOException _ex)
            {
                viewShowUI.canPlay = false;
                VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("create file error--")).append(viewShowUI.dirPath).toString());
                viewShowUI.postStatus(200);
                return;
            }
        }
        try
        {
            fileOut = new FileOutputStream(viewShowUI.dirPath);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
            viewShowUI.canPlay = false;
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("FileNotFoundException--")).append(viewShowUI.dirPath).toString());
            return;
        }
        try
        {
            socket = new Socket();
            // The host comes from serverIp. The connect timeout is 12 s.
            address = new InetSocketAddress(viewShowUI.serverIp, viewShowUI.serverPort);
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder(String.valueOf(viewShowUI.serverIp))).append("-: ").append(viewShowUI.serverPort).toString());
            socket.connect(address, 12000);
            inputStream = new DataInputStream(socket.getInputStream());
            outputStream = new DataOutputStream(socket.getOutputStream());
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("Send data  :")).append(viewShowUI.fileId).toString());
            outputStream.write(VideoMsgManager.getInstance().buildCommandPacket((byte)3, (byte)1, viewShowUI.fileId));
            outputStream.flush();
            i = 0;
            j = -1;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            viewShowUI.canPlay = false;
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("Failed ")).append(ioexception.getMessage()).toString());
            return;
        }
        try
        {
            // 7-byte head: type, 2-byte name length, 4-byte file length
            for(; viewShowUI.canPlay && i < 7; i += j)
            {
                j = inputStream.read(headerBuffer, i, 7 - i);
                VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("Read:")).append(j).toString());
                if(j == -1)
                    break;
            }
            // If the stream ends before all 7 head bytes arrive, playback is disabled and the
            // thread returns.
            if(j == -1 && i != 7)
            {
                VideoMsgManager.getInstance().logDebug("V", "Break Read -1");
                viewShowUI.canPlay = false;
                return;
            }

            // Bytes 3..6 of the head are read as the file length, little-endian.
            System.arraycopy(headerBuffer, 3, lengthBytes, 0, 4);
            int fileLength = VideoMsgManager.getInstance().bytesToIntLE(lengthBytes);
            viewShowUI.duration = fileLength;
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("fileLenth:")).append(fileLength).toString());
            viewShowUI.postEventWithArg(6, fileLength);

            lengthBytes2[0] = headerBuffer[1];
            lengthBytes2[1] = headerBuffer[2];
            msgLength = VideoMsgManager.getInstance().readShortAt0(lengthBytes2);
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("m_StrMsgLenth:")).append((int)msgLength).toString());
            // The name length field counts 4 more bytes than the name itself. For example, 20
            // means a 16-byte name.
            int leftLength = msgLength - 4;
            byteBuffer.reset();

            int l = 0;
            while(viewShowUI.canPlay && leftLength > 0)
            {
                // Each read is capped at leftLength so it never consumes bytes from the following
                // package.
                if(leftLength <= 1024)
                {
                    l = inputStream.read(payloadBuffer, 0, leftLength);
                    if(l != -1)
                    {
                        leftLength -= l;
                        byteBuffer.write(payloadBuffer, 0, l);
                        continue;
                    }
                } else
                {
                    l = inputStream.read(payloadBuffer);
                    if(l != -1)
                    {
                        leftLength -= l;
                        byteBuffer.write(payloadBuffer, 0, l);
                        continue;
                    }
                }
                break;
            }

            String fileName = new String(byteBuffer.toByteArray(), "GB2312");
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("filename:")).append(fileName).toString());
            // A stream that ends early or an empty name aborts the download before any data is
            // written.
            if(l == -1 || byteBuffer.size() < 1)
            {
                viewShowUI.canPlay = false;
                return;
            }
            receivedBytes = 0L;
            while(viewShowUI.canPlay)
            {
                int headRead = 0;
                int readCount = -1;
                // 3-byte package head: type, 2-byte package length
                for(; viewShowUI.canPlay && headRead < 3; headRead += readCount)
                {
                    readCount = inputStream.read(headerBuffer, headRead, 3 - headRead);
                    VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("Read:")).append(readCount).toString());
                    if(readCount == -1)
                        break;
                }

                if(readCount == -1 && headRead != 3)
                {
                    VideoMsgManager.getInstance().logDebug("V", "Break");
                    break;
                }
                // Package type 1 marks the end of the file: status 8 posts "下载完成" (download
                // finished).
                if(headerBuffer[0] == 1)
                {
                    viewShowUI.postStatus(8);
                    viewShowUI.canPlay = false;
                    break;
                }
                // The 2-byte package length is copied into lengthBytes, reusing its first two
                // slots.
                lengthBytes[0] = headerBuffer[1];
                lengthBytes[1] = headerBuffer[2];
                msgLength = VideoMsgManager.getInstance().readShortAt0(lengthBytes);
                VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("File Pkg Len:")).append((int)msgLength).append("Head Type :").append((int)headerBuffer[0]).append("1--").append((int)headerBuffer[1]).append("  2--").append((int)headerBuffer[2]).toString());
                leftLength = msgLength;
                byteBuffer.reset();
                int dataLength = 0;
                int chunk = 0;
                while(viewShowUI.canPlay && leftLength > 0)
                {
                    if(leftLength <= 1024)
                    {
                        chunk = inputStream.read(readBuffer, 0, leftLength);
                        if(chunk == -1)
                            break;
                        leftLength -= chunk;
                    } else
                    {
                        chunk = inputStream.read(readBuffer);
                        if(chunk == -1)
                            break;
                        leftLength -= chunk;
                    }
                    // This check is never true: chunk == -1 already breaks out above.
                    if(chunk == -1)
                    {
                        viewShowUI.postStatus(9);
                        viewShowUI.canPlay = false;
                        return;
                    }
                    fileOut.write(readBuffer, 0, chunk);
                    receivedBytes += chunk;
                    // Progress is calculated in long so it cannot overflow. For example, 512 of
                    // 2048 bytes gives 25. A length of zero gives 0.
                    int percent = fileLength > 0 ? (int) (receivedBytes * 100L / fileLength) : 0;
                    VideoMsgManager.getInstance().logDebug("POS", (new StringBuilder("recv main len:")).append(receivedBytes).append("   index  ").append(chunk).append("  per ").append(percent).append("  ").append(fileLength).toString());
                    viewShowUI.postEventWithArg(7, percent);
                    dataLength += chunk;
                    VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("left len --")).append(leftLength).append("   rev len :").append(chunk).append(" \u8FDB\u5EA6").append(fileLength != 0 ? (int) receivedBytes / fileLength : 0).toString());
                }
                VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("data len --")).append(dataLength).toString());
                // A package cut short by end of stream closes the file and stops without posting
                // status 9.
                if(chunk == -1)
                {
                    fileOut.close();
                    viewShowUI.canPlay = false;
                    return;
                }
            }
        }
        catch(IOException ioexception2)
        {
            ioexception2.printStackTrace();
            viewShowUI.canPlay = false;
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("IOException --")).append(ioexception2.getMessage()).toString());
        }
        try
        {
            fileOut.close();
        }
        catch(IOException ioexception11)
        {
            ioexception11.printStackTrace();
            VideoMsgManager.getInstance().logDebug("V", (new StringBuilder("close  IOException --")).append(ioexception11.getMessage()).toString());
        }
        VideoMsgManager.getInstance().logDebug("V", "finish ");
        viewShowUI.canPlay = false;
        // socket is set before any return that follows, so the streams closed below always exist.
        if(socket == null)
            return;
        try
        {
            inputStream.close();
            inputStream = null;
            outputStream.close();
            outputStream = null;
            socket.close();
            socket = null;
        }
        catch(IOException ioexception4)
        {
            ioexception4.printStackTrace();
        }
        return;
    }
}
