/*
 * Collects the helpers a messaging client uses to talk to its server over a TCP socket, keep
 * settings in SharedPreferences and keep files under a PELDERIO folder on external storage.
 * Outgoing commands are built as byte packets that start with '@', and most of them are sent over
 * the socket held by SessionConfig. The text payloads are encoded as GB2312. Settings, resources
 * and audio calls read the context set by setContext, so they do nothing, or return their
 * defaults, until that call is made. Debug output goes to logcat and to a log file only after
 * setDebugEnabled(true).
 */
package com.pelderio.smartvideophonemsg;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Process-wide holder reached through getInstance; all state apart from the static debug flag
 * lives in the context field.
 */
public class VideoMsgManager {

    // 单实例
    private static VideoMsgManager instance = null;

    // 日志控制
    private static boolean debugEnabled = false;

    /**
     * Supplies preferences, resources and system services; while it is null, the preference
     * getters return their defaults and the putters write nothing.
     */
    private Context context = null;

    // 数据库表
    private static final String TABLE_NAME = "PeldeRioSmartVideo";

    /**
     * Creates the instance lazily on the first call. The method is synchronized so that threads
     * racing on that first call still share one object.
     */
    public static synchronized VideoMsgManager getInstance() {
        if (null == instance) {
            instance = new VideoMsgManager();
        }
        return instance;
    }

    /**
     * Returns "<external storage>/PELDERIO/<folderPara>/" with a trailing slash, so callers can
     * append a file name directly. The folder is created when it is missing, and the result is
     * null when external storage is not mounted.
     */
    public String getAppDirectory(String folderPara) {
        String dirPath = null;
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory().toString()
                    + "/PELDERIO/" + folderPara + "/";
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        return dirPath;
    }

    /**
     * Joins the Pic folder and the name, so "a.jpg" becomes ".../PELDERIO/Pic/a.jpg". It returns
     * null when storage is not mounted.
     */
    public String getPicPath(String name) {
        String dirPath = getAppDirectory("Pic");
        if (null == dirPath) {
            return null;
        } else {
            return dirPath + name;
        }
    }

    /**
     * Sends an 0x06/0x01 packet with type byte 1 and para as its payload.
     */
    public boolean sendStartCall(String para) {
        byte[] msg = buildPacket((byte) 0x6, (byte) 0x01, (byte) 0x01, para);
        return sendRawBytes(msg);
    }

    public boolean sendStopCall(String para) {
        byte[] msg = buildPacket((byte) 0x6, (byte) 0x02, (byte) 0x01, para);
        return sendRawBytes(msg);
    }

    /**
     * Builds ".../PELDERIO/RevFile/<id>.txt" from the id; null means external storage is
     * unavailable.
     */
    public String getRevFilePath(String id) {
        String dirPath = getAppDirectory("RevFile");
        if (dirPath != null) {
            dirPath = dirPath + id + ".txt";
        }
        return dirPath;
    }

    /**
     * Skips the first three characters, then reads records of the form [comName][...]<status> into
     * SessionConfig.pending. For example, "XYZ[A][B]<1>" adds one entry with comName "A" and
     * status 1. The text in the second bracket is not kept, and the user name of each entry comes
     * from SessionConfig.getDeviceId().
     */
    public boolean parseUserList(String userList) {
        boolean ret = false;
        // pending is cleared before validation, so a rejected list leaves it empty, and an early
        // false return keeps the entries parsed up to that point.
        SessionConfig.pending.clear();
        if ((userList == null) || (userList.length() < 5)) {
            return false;
        } else {
            // The three leading characters are a prefix that the parser ignores; it then looks for
            // brackets only in the rest.
            String tmpList = userList.substring(3, userList.length());
            int cNum = 0;
            String comName = null;
            while (tmpList.length() > 0) {
                int begin = tmpList.indexOf("[");
                int end = tmpList.indexOf("]", begin);
                if (begin == -1 || end <= begin) {
                    break;
                } else {
                    comName = tmpList.substring(begin + 1, end);
                    logDebug("UserListThread", "C:" + comName);
                    // This second bracket pair only has to exist; if it is missing, the whole
                    // parse returns false.
                    begin = tmpList.indexOf("[", end);
                    end = tmpList.indexOf("]", begin);
                    if (begin == -1 || end <= begin) {
                        logDebug("Info", "return false  outside");
                        return ret;
                    } else {
                        cNum++;
                        logDebug("Info", "comNum : " + cNum);
                        String userName = SessionConfig.getDeviceId();
                        logDebug("UserListThread", "I:" + userName);
                        // '<' and '>' are searched from the start of the remaining text, not from
                        // the end of the brackets. A remaining record therefore takes the first
                        // status that follows it.
                        begin = tmpList.indexOf("<");
                        end = tmpList.indexOf(">");
                        if (begin == -1 || end <= begin) {
                            logDebug("Info", "return false  inside");
                            return ret;
                        } else {
                            String statuStr = tmpList.substring(begin + 1, end);
                            int status = 0;
                            logDebug("UserListThread", "P:" + statuStr);
                            try {
                                // A status that is not a number leaves status at 0 instead of
                                // aborting the parse.
                                status = Integer.valueOf(statuStr);
                            } catch (NumberFormatException e) {

                            }
                            UserInfo info = new UserInfo(userName,
                                    comName, status);
                            SessionConfig.pending.add(info);
                            logDebug("Info", "cNum : " + cNum);
                            if (end + 1 <= tmpList.length()) {
                                // Drops the consumed record so that the next loop pass starts
                                // after its '>'; the loop ends once the text is empty or no '['
                                // ... ']' pair remains.
                                tmpList = tmpList.substring(end + 1, tmpList
                                        .length());
                            }
                        }
                    }
                }
            }
            logDebug("Info", "return true");
            return true;
        }
    }

    /**
     * Reads bytes 1 to 4 of the header as a little-endian int (byte 1 is least significant), using
     * bytesToInt. The head array needs at least 5 bytes.
     */
    public int readPayloadLength(byte[] head) {
        byte[] arra = new byte[4];
        for (int i = 0; i < 4; i++)
            arra[i] = head[i + 1];
        return bytesToInt(arra);
    }

    /**
     * Returns the PartName, DevName and DevType rows for one ComName, newest _id first, or null
     * when no database is given. The caller owns the cursor and must close it.
     */
    public Cursor queryByComName(SQLiteDatabase db, String comName) {
        Cursor cursor = null;
        if (null != db) {
            cursor = db.query(TABLE_NAME, new String[] { "_id", "PartName",
                    "DevName", "DevType" }, "ComName=?", new String[] { comName },
                    null, null, "_id desc");
        }
        return cursor;
    }

    /**
     * Writes a buildSimplePacket frame of fType and msg to the shared session socket. It returns
     * false when there is no socket or the write throws; byteStemp and comName do not affect the
     * packet.
     */
    public Boolean sendMessage(Boolean byteStemp, byte fType, String msg, String comName) {

        boolean bFlag = true;
        DataOutputStream out = null;
        Socket socket = SessionConfig.getSocket();
        if (socket != null) {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                byte[] msgBytes = buildSimplePacket(fType, msg);
                out.write(msgBytes);
                logDebug("mSendData", "Send Sucess: " + fType + ":" + msg);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                bFlag = false;
            }
        } else {
            bFlag = false;
        }
        return bFlag;
    }

    /**
     * Every preference helper uses the "VideoPara" file with mode 0 (private), so values written
     * by one putter can be read by the matching getter.
     */
    public Long getLongPref(String key, Long value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "VideoPara", 0);
            return prefs.getLong(key, value);
        } else {
            return value;
        }
    }

    /**
     * Decodes the first len bytes with the charset named by ipcode, using GB2312 when ipcode is
     * null. It returns null if len is larger than the buffer or the charset is not supported.
     */
    public String bytesToString(byte[] buffer, int len, String ipcode) {
        String str = null;
        if (null == ipcode) {
            ipcode = "GB2312";
        }
        if (buffer.length >= len) {
            try {
                str = new String(buffer, 0, len, ipcode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                str = null;
            }
        }
        return str;
    }

    /**
     * Opens a blocking connection that gives up after timeout milliseconds. The result is the
     * connected socket or null, so callers must check for null before use.
     */
    public Socket connectSocket(String ip, int port, int timeout) {
        Socket sck = new Socket();
        SocketAddress address = new InetSocketAddress(ip, port);
        logDebug("mMsgRecThread", "Msg IP : " + ip + " Port:" + port);
        try {
            sck.connect(address, timeout);
        } catch (IOException e) {
            e.printStackTrace();
            logDebug("VideoMSg", "Connect server failed");
            sck = null;
        }
        return sck;
    }

    /**
     * Same as connectSocket, but it also sets the read timeout, so later reads throw
     * SocketTimeoutException after timeoutSocket milliseconds without data.
     */
    public Socket connectSocketWithTimeout(String ip, int port, int timeoutConnet, int timeoutSocket) {
        Socket sck = new Socket();
        SocketAddress address = new InetSocketAddress(ip, port);
        logDebug("AudioDownLoad", "Conncet Server :" + ip + " Port :" + port);
        try {
            sck.connect(address, timeoutConnet);
            sck.setSoTimeout(timeoutSocket);
        } catch (IOException e) {
            e.printStackTrace();
            sck = null;
        }
        return sck;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void closeDatabase(SQLiteDatabase database) {
        if (null != database) {
            database.close();
        }
    }

    /**
     * Both codes travel in arg1 and arg2 while what stays 0, so the receiving handler has to
     * branch on the args. Nothing is sent without a handler.
     */
    public void sendHandlerMessage(Handler handler, int mainWhat, int sonWhat, int delayTime) {
        if (null != handler) {
            Message msg = new Message();
            msg.arg1 = mainWhat;
            msg.arg2 = sonWhat;
            handler.sendMessageDelayed(msg, delayTime);
        }
    }

    public void putIntPref(String key, int value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            // commit() writes synchronously on the calling thread before it returns.
            prefs.edit().putInt(key, value).commit();
        }
    }

    public void putLongPref(String key, long value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            prefs.edit().putLong(key, value).commit();
        }
    }

    /**
     * debugEnabled is static, so switching it affects every caller. Each enabled call also appends
     * a line to the log file on external storage.
     */
    public void logDebug(String tag, String log) {
        if (debugEnabled) {
            Log.i(tag, log);
            writeLogFile(tag + "--" + log);
        }
    }

    public void putBoolPref(String key, boolean value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            prefs.edit().putBoolean(key, value).commit();
        }
    }

    /**
     * Close failures are printed and swallowed, so the caller cannot tell whether the socket
     * closed cleanly.
     */
    public void closeSocket(Socket socket) {
        if (null != socket) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * Appends "time : text" with CRLF to PELDERIO/PeldeRio_anjian.Log, creating the folder and the
     * file when needed. Returns false when storage is missing or any step fails.
     */
    public boolean writeLogFile(String loginfo) {
        boolean flag = false;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED) == false) {
            // Logs through Log.i directly instead of logDebug, because logDebug calls back into
            // this method.
            Log.i("mLogInfo", "NO SD");
        } else {
            SimpleDateFormat myFmt = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            String timeStr = myFmt.format(now);
            String dirPath = Environment.getExternalStorageDirectory()
                    .toString()
                    + "/PELDERIO/";
            File dirFile = new File(dirPath);
            // Creates only the PELDERIO folder itself; the log file always sits directly inside
            // it.
            dirFile.mkdirs();
            String sFileName = dirPath + "PeldeRio_anjian.Log";
            File file = new File(sFileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("mLogInfo", "Create File Failed");
                    return flag;
                }
            }
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(sFileName, true);
                // The CRLF ending keeps each call on its own line in the appended log.
                String loginfoString = timeStr + " : " + loginfo + "\r\n";
                try {
                    outputStream.write(loginfoString.getBytes());
                    outputStream.close();
                    flag = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("mLogInfo", "Write File Failed");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("mLogInfo", "NO File");
            }
        }
        return flag;
    }

    /**
     * The path is relative to PELDERIO/, and missing subfolders are not created. len must not
     * exceed the buffer length. Data is appended.
     */
    public boolean writeFile(String filename, byte[] buffer, int len) {
        boolean result = false;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED) == false) {
            // Problems here are reported through logDebug, so they stay silent unless debugging is
            // enabled.
            logDebug("mLogInfo", "NO SD");
        } else {
            String sFileName = Environment.getExternalStorageDirectory().toString() + "/PELDERIO/"
                    + filename;
            File file = new File(sFileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    logDebug("mLogInfo", "Create File Failed");
                    return result;
                }
            }
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(sFileName, true);
                try {
                    outputStream.write(buffer, 0, len);
                    outputStream.close();
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    logDebug("mLogInfo", "Write File Failed");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                logDebug("mLogInfo", "NO File");
            }
        }
        return result;
    }

    /**
     * Writes the text through a PrintWriter using the platform default charset, not GB2312. It
     * returns false for a null socket or text.
     */
    public boolean sendString(Socket socket, String msg) {
        boolean retval = true;
        PrintWriter writer = null;
        if (null != socket && null != msg) {
            try {
                writer = new PrintWriter(new BufferedWriter(
                        new OutputStreamWriter(socket.getOutputStream())), true);
                writer.write(msg);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                retval = false;
            }
        } else {
            retval = false;
        }
        return retval;
    }

    /**
     * Returns true only after both the write and the flush complete; null arguments or an
     * IOException give false.
     */
    public boolean sendBytes(Socket socket, byte[] buf) {
        boolean retVal = false;
        if (null != socket && null != buf) {
            try {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.write(buf);
                out.flush();
                retVal = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    // ==============================================数据包的生成==================================================
    public byte[] buildPacket(byte msgId, byte detailId, byte type, String msgText) {
        byte[] retByte = null;
        byte[] bytestemp = null;
        int len = 0;
        if (msgText == null) {
            len = 3;
        } else {
            try {
                len = 3 + msgText.getBytes("GB2312").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return retByte;
            }
        }
        if (len == 3) {
            // Bytes 64, 48, 48, 48 and 51 are ASCII for "@0003", the header of a frame that
            // carries no payload.
            bytestemp = new byte[] { (byte) 64, (byte) 48, (byte) 48, (byte) 48, (byte) 51, msgId,
                    detailId, type };
        }
        if (len > 3) {
            String tmpStr = len + "";
            byte[] tmpBytes = tmpStr.getBytes();
            bytestemp = new byte[8 + len - 3];
            // pos is the number of leading zeros that pad the decimal length to four digits; for
            // len 12, pos is 2 and the field becomes "0012".
            int pos = 4 - tmpStr.length();
            bytestemp[0] = '@';
            for (int i = 0; i < 4; i++) {
                if (i < pos) {
                    bytestemp[i + 1] = '0';
                } else {
                    bytestemp[i + 1] = tmpBytes[i - pos];
                }
            }
            bytestemp[5] = msgId;
            bytestemp[6] = detailId;
            bytestemp[7] = type;
            byte[] pra = null;
            try {
                pra = msgText.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return retByte;
            }
            for (int i = 0; i < len - 3; i++) {
                bytestemp[i + 8] = pra[i];
            }
        }
        retByte = bytestemp;
        return retByte;
    }

    /**
     * Builds msgId, detailId, bytTotal and the GB2312 text, Base64-encodes that body, and prefixes
     * it with '@' and the four-digit decimal length of the encoded bytes. The send argument does
     * not change the output.
     */
    public byte[] buildEncodedPacket(byte msgId, byte detailId,
            byte bytTotal, String StrText, int send) {
        byte[] retByte = null;
        byte[] bytestemp = null;
        int len = 0;

        if (StrText == null) {
            len = 3;
        } else {
            try {
                len = 3 + StrText.getBytes("GB2312").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return retByte;
            }
        }

        if (len == 3) {
            bytestemp = new byte[] { msgId, detailId, bytTotal };
        }

        if (len > 3) {
            bytestemp = new byte[len];

            bytestemp[0] = msgId;
            bytestemp[1] = detailId;
            bytestemp[2] = bytTotal;

            byte[] pra = null;
            try {
                pra = StrText.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return retByte;
            }
            System.arraycopy(pra, 0, bytestemp, 3, pra.length);
        }

        // Flag 0 is Base64.DEFAULT, so the encoded bytes can include line terminators, and the
        // length field below counts them too.
        byte[] tmpBuf = Base64.encode(bytestemp, 0);
        byte[] encondedBytes = new byte[5 + tmpBuf.length];

        encondedBytes[0] = (byte) 64;

        // The length is that of the Base64 output, not of the raw body, so the receiver reads that
        // many bytes after the 5-byte prefix.
        String strLen = String.format("%04d", tmpBuf.length);

        Log.i("mMsgData", "len : " + strLen);
        System.arraycopy(strLen.getBytes(), 0, encondedBytes, 1, 4);
        System.arraycopy(tmpBuf, 0, encondedBytes, 5, tmpBuf.length);
        return encondedBytes;

    }

    /**
     * Frame layout: '@', sendType, the constant 1, sendType2, a two-byte little-endian payload
     * length, then the GB2312 bytes of sendType3. For "AB" the length bytes are 0x02,0x00 and the
     * frame is 8 bytes; an empty string gives the 6-byte header with length 0.
     */
    public byte[] buildCommandPacket(byte sendType, byte sendType2,
            String sendType3) {
        byte[] retByte = null;
        byte[] bytestemp = null;
        int len = 0;
        int bitval = 0;

        try {
            bitval = sendType3.equals("") ? 0 : 1;
            bitval |= sendType3 != null ? 1 : 0;
            if (bitval == 0) {
                bytestemp = new byte[6];

                bytestemp[0] = (byte) 64;
                bytestemp[1] = sendType;
                bytestemp[2] = (byte) 1;
                bytestemp[3] = sendType2;
                byte[] buf = shortToBytes2((short) 0);
                bytestemp[4] = buf[0];
                bytestemp[5] = buf[1];

                return bytestemp;
            }

            byte[] temp = sendType3.getBytes("GB2312");
            len = temp.length;

            Log.i("mGetByteFromPara", "msg len " + len);

            bytestemp = new byte[6 + len];

            bytestemp[0] = (byte) 64;
            bytestemp[1] = sendType;
            bytestemp[2] = (byte) 1;
            bytestemp[3] = sendType2;
            // The cast to short keeps only the low 16 bits of the payload length in the two length
            // bytes.
            byte[] buf = shortToBytes2((short) len);
            bytestemp[4] = buf[0];
            bytestemp[5] = buf[1];

            for (int i = 0; i < len; i++) {
                bytestemp[6 + i] = temp[i];
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retByte = bytestemp;
        return retByte;
    }

    /**
     * Same layout as buildCommandPacket, with byte 3 fixed at 0; sendMessage uses this frame.
     */
    public byte[] buildSimplePacket(byte sendType, String sendType3) {
        byte[] retByte = null;
        byte[] bytestemp = null;
        int len = 0;
        int bitval = 0;

        try {
            bitval = sendType3.equals("") ? 0 : 1;
            bitval |= sendType3 != null ? 1 : 0;

            if (bitval == 0) {
                bytestemp = new byte[6];

                bytestemp[0] = (byte) 64;
                bytestemp[1] = sendType;
                bytestemp[2] = (byte) 1;
                bytestemp[3] = 0;
                byte[] buf = shortToBytes2((short) 0);
                bytestemp[4] = buf[0];
                bytestemp[5] = buf[1];
                return bytestemp;
            }

            byte[] temp = sendType3.getBytes("GB2312");
            len = temp.length;

            bytestemp = new byte[6 + len];

            bytestemp[0] = (byte) 64;
            bytestemp[1] = sendType;
            bytestemp[2] = (byte) 1;
            bytestemp[3] = 0;
            byte[] buf = shortToBytes2((short) len);
            bytestemp[4] = buf[0];
            bytestemp[5] = buf[1];

            for (int i = 0; i < len; i++) {
                bytestemp[6 + i] = temp[i];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        retByte = bytestemp;
        return retByte;
    }

    /**
     * Little-endian split: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}. bytesToInt reverses it.
     */
    public byte[] intToBytes4(int i) {
        byte[] result = new byte[4];
        for (int j = 0; j < result.length; j++) {
            result[j] = Integer.valueOf(i & 0xff).byteValue();
            i = i >> 8;
        }
        return result;
    }

    /**
     * Same little-endian order over 8 bytes, lowest byte first.
     */
    public byte[] longToBytes8(long l) {
        byte[] result = new byte[8];
        for (int j = 0; j < result.length; j++) {
            Long aLong = l & 0xff;
            result[j] = aLong.byteValue();
            l = l >> 8;
        }
        return result;
    }

    /**
     * Joins the fields as user#password#<version byte>#device#. For ("u","p",1,"d") that gives
     * 'u','#','p','#',0x01,'#','d','#'. A null or empty field leaves its slot blank but keeps its
     * '#'.
     */
    public byte[] buildHeadPacket(String userName, String password, byte vartion,
            String deviceID) {
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        // If an encoding exception is caught below, the bytes written up to that point are still
        // returned.
        bufferStream.reset();
        try {
            if (userName != null && (!userName.equals(""))) {
                bufferStream.write(userName.getBytes("GB2312"));
            }
            bufferStream.write("#".getBytes("GB2312"));
            if (password != null && (!password.equals(""))) {
                bufferStream.write(password.getBytes("GB2312"));
            }
            bufferStream.write("#".getBytes("GB2312"));
            bufferStream.write(vartion);
            bufferStream.write("#".getBytes("GB2312"));
            if (deviceID != null && (!deviceID.equals(""))) {
                bufferStream.write(deviceID.getBytes("GB2312"));
            }
            bufferStream.write("#".getBytes("GB2312"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The debug line shows a fixed mask in place of the password.
        logDebug("MsgHead", "Send Data :" + (userName != null ? userName : "")
                + "#******#" + vartion + "#"
                + (deviceID != null ? deviceID : "") + "#");
        return bufferStream.toByteArray();
    }

    /**
     * Writes the low byte first, so 300 (0x012C) becomes {0x2C, 0x01}.
     */
    public byte[] shortToBytes2(short i) {
        byte[] result = new byte[2];
        for (int j = 0; j < result.length; j++) {
            result[j] = Integer.valueOf(i & 0xff).byteValue();
            i = (short) (i >> 8);
        }
        return result;
    }

    public int getIntPref(String key, int value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            return prefs.getInt(key, value);
        } else {
            return value;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Without a context this returns the four-letter text "null", not a null reference.
     */
    public String getStringRes(int id) {
        String value = "null";
        if (context != null) {
            Resources resource = context.getResources();
            value = resource.getString(id);
        }
        return value;
    }

    /**
     * Joins b[0] as the low byte and b[1] as the high byte. Each byte is masked with 0xff before
     * shifting so that sign extension does not spill into the other byte; {0x2C,0x01} gives 300.
     */
    public short bytesToShort(byte[] b) {
        short temp = 0;
        short temp2 = 0;
        temp = (short) ((b[0] & 0xff) | temp);// 0x000000ff
        temp2 = (short) ((b[1] & 0xff) << 8);// 0x000000ff
        return (short) (temp | temp2);
    }

    public void putStringPref(String key, String value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            prefs.edit().putString(key, value).commit();
        }
    }

    public boolean getBoolPref(String key, boolean value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            return prefs.getBoolean(key, value);
        } else {
            return value;
        }
    }

    /**
     * Wraps the user name in a 0x01/0x01 frame; the caller has to send it.
     */
    public byte[] buildMsgPacket(String user) {
        return this.buildPacket((byte) 0x01, (byte) 0x01, (byte) 0x01, user);
    }

    public byte[] shortToBytes(short i) {
        byte[] result = new byte[2];
        for (int j = 0; j < result.length; j++) {
            result[j] = Integer.valueOf(i & 0xff).byteValue();
            i = (short) (i >> 8);
        }
        return result;
    }

    public String getStringPref(String key, String value) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("VideoPara", 0);
            return prefs.getString(key, value);
        } else {
            return value;
        }
    }

    /**
     * Reads bytes 5 and 6 as a little-endian short; buff needs at least 7 bytes.
     */
    public short readShortAt5(byte[] buff) {
        byte[] tmpBuff = { buff[5], buff[6] };
        return this.bytesToShort(tmpBuff);
    }

    /**
     * Sends a 0x01/0x04 frame carrying the phone number.
     */
    public boolean sendCmd4(String phoneNum) {
        byte[] msg = this.buildPacket((byte) 0x01, (byte) 0x04, (byte) 0x01, phoneNum);
        return this.sendRawBytes(msg);
    }

    /**
     * Builds the fixed 8-byte 0x01/0x03 frame with no payload.
     */
    public byte[] buildQueryPacket() {
        return this.buildPacket((byte) 0x01, (byte) 0x03, (byte) 0x01, null);
    }

    public byte[] intToBytes(int i) {
        byte[] result = new byte[4];
        for (int j = 0; j < result.length; j++) {
            result[j] = Integer.valueOf(i & 0xff).byteValue();
            i = i >> 8;
        }
        return result;
    }

    /**
     * Reads four bytes little-endian: {0x05,0x00,0x00,0x00} gives 5. The masks stop negative bytes
     * from setting the higher bits.
     */
    public int bytesToInt(byte[] b) {
        int temp = 0;
        int temp2 = 0;
        int temp3 = 0;
        int temp4 = 0;

        temp = b[0] & 0x000000ff;
        temp = temp << 0;
        temp2 = b[1] & 0x000000ff;
        temp2 = temp2 << 8;
        temp3 = b[2] & 0x000000ff;
        temp3 = temp3 << 16;
        temp4 = b[3] & 0x000000ff;
        temp4 = temp4 << 24;

        return temp | temp2 | temp3 | temp4;
    }

    /**
     * Returns full paths of the regular files in the app folder whose last four characters equal
     * suffix. A suffix that is not four characters long never matches, and names of four
     * characters or fewer are skipped. The order is whatever File.listFiles returns.
     */
    public List listFilesWithSuffix(String dirName, String suffix) {
        List fileList = new ArrayList();
        fileList.clear();
        String dirPath = this.getAppDirectory(dirName);
        if (dirPath != null) {
            this.logDebug(dirName, dirPath);
            File dir = new File(dirPath);
            // listFiles returns null when the folder cannot be read, which yields an empty list.
            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (!listFile[i].isDirectory()) {
                        if (listFile[i].getName().length() > 4) {
                            String sSub = listFile[i].getName().substring(
                                    listFile[i].getName().length() - 4);
                            if (sSub.equals(suffix)) {
                                fileList.add(dirPath + listFile[i].getName());
                                this.logDebug(dirName, dirPath
                                        + listFile[i].getName());
                            }
                        }

                    }
                }
            }
        }
        return fileList;
    }

    public boolean sendCmd1_6() {
        byte[] msg = this.buildPacket((byte) 0x01, (byte) 0x06, (byte) 0x01, null);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd1_5(String groupID) {
        byte[] msg = this.buildPacket((byte) 0x01, (byte) 0x05, (byte) 0x01, groupID);
        return this.sendRawBytes(msg);
    }

    /**
     * Same filter as listFilesWithSuffix, but it returns bare file names instead of full paths.
     */
    public List listFileNames(String dirName, String suffix) {
        List fileList = new ArrayList();
        fileList.clear();
        String dirPath = this.getAppDirectory(dirName);
        if (dirPath != null) {
            File dir = new File(dirPath);
            File[] listFile = dir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (!listFile[i].isDirectory()) {
                        if (listFile[i].getName().length() > 4) {
                            String sSub = listFile[i].getName().substring(
                                    listFile[i].getName().length() - 4);
                            if (sSub.equals(suffix)) {
                                fileList.add(listFile[i].getName());
                                this.logDebug(dirName, dirPath
                                        + listFile[i].getName());
                            }
                        }

                    }
                }
            }
        }
        return fileList;
    }

    public boolean sendCmd2_2() {
        byte[] msg = buildPacket((byte) 0x02, (byte) 0x02, (byte) 0x01, null);
        return this.sendRawBytes(msg);
    }

    /**
     * In this frame the phone number is the payload and type is 1; sendCmd2_17 and sendCmd2_18
     * keep detail 0x01 and change only the type byte.
     */
    public boolean sendCmd2_1(String phoneNum) {
        byte[] msg = this.buildPacket((byte) 0x02, (byte) 0x01, (byte) 0x01, phoneNum);
        return this.sendRawBytes(msg);
    }

    /**
     * Flag 0 is Base64.DEFAULT.
     */
    public byte[] encodeBase64(byte[] input) {
        byte[] temp = Base64.encode(input, 0);
        return temp;
    }

    /**
     * Appends the string as GB2312 to the file at path, creating the file if it does not exist.
     * Errors are printed but not reported to the caller.
     */
    public void appendFile(String path, String sendString) {
        FileOutputStream instream = null;
        try {
            instream = new FileOutputStream(path, true);
            instream.write(sendString.getBytes("GB2312"));
            instream.flush();
            instream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean sendCmd1_7() {
        byte[] msg = this.buildPacket((byte) 0x01, (byte) 0x07, (byte) 0x01, null);
        return this.sendRawBytes(msg);
    }

    /**
     * Same 0x02/0x01 frame as sendCmd2_1, but with type byte 0x12.
     */
    public boolean sendCmd2_18(String phoneNum) {
        byte[] msg = this.buildPacket((byte) 0x02, (byte) 0x01, (byte) 0x12, phoneNum);
        return this.sendRawBytes(msg);
    }

    /**
     * Sends on the socket from SessionConfig; returns false when there is none.
     */
    public boolean sendRawBytes(byte[] msg) {
        Socket socket = SessionConfig.getSocket();
        return this.sendBytes(socket, msg);
    }

    /**
     * Masking returns the byte as an unsigned value from 0 to 255.
     */
    public int readFirstByte(byte[] buff) {
        return buff[0] & 0x000000ff;
    }

    /**
     * Acts only when a Bluetooth adapter exists, a context is set and Bluetooth is on; otherwise
     * it does nothing. It sets normal audio mode before routing audio to SCO.
     */
    public void enableBluetoothSco() {
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (context != null) {
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setBluetoothScoOn(true); // 打开SCO
                    audioManager.startBluetoothSco(); // 蓝牙SCO连接建立
                }
            }
        }
    }

    public boolean sendCmd2_17(String phoneNum) {
        byte[] msg = this.buildPacket((byte) 0x02, (byte) 0x01, (byte) 0x11,
                phoneNum);
        return this.sendRawBytes(msg);
    }

    /**
     * Returns byte 6 (detailId in a buildPacket header) only for an exact 8-byte frame that starts
     * with '@', and -1 otherwise. The value is signed, so bytes above 0x7F come back negative.
     */
    public int readByte6(byte[] buff) {
        if (buff != null) {
            if (buff.length == 8) {
                if (buff[0] == '@') {
                    return buff[6];
                }
            }
        }
        return -1;
    }

    /**
     * Mirrors enableBluetoothSco under the same three conditions, turning SCO routing off and
     * stopping the SCO link.
     */
    public void disableBluetoothSco() {
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (context != null) {
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setBluetoothScoOn(false); // 关闭SCO
                    audioManager.stopBluetoothSco(); // 蓝牙SCO连接关闭
                }
            }
        }
    }

    public boolean sendCmd5_1(String para) {
        byte[] msg = this.buildPacket((byte) 0x05, (byte) 0x01, (byte) 0x01, para);
        return this.sendRawBytes(msg);
    }

    /**
     * Same checks as readByte6, returning byte 7 (the type byte of a buildPacket header).
     */
    public int readByte7(byte[] buff) {
        if (buff != null) {
            if (buff.length == 8) {
                if (buff[0] == '@') {
                    return buff[7];
                }
            }
        }
        return -1;
    }

    public String getUserName() {
        return this.getStringPref("UserName0", "");
    }

    public boolean sendCmd7_1(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x01, (byte) 0x01, para);
        return this.sendRawBytes(msg);
    }

    public int parseSequenceNumber(byte[] buff) {
        int ret = -1;
        if (buff != null) {
            if (buff.length == 8) {
                if (buff[0] == '@') {
                    try {
                        String tempString = new String(buff, 1, 4, "GB2312");
                        Integer tempInteger = Integer.valueOf(tempString);
                        ret = tempInteger.intValue();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The Voice_ReqFlag preference, true by default, chooses between the Voice_DevID value and the
     * Dev_UserName value.
     */
    public String getDevId() {
        boolean determiner = this.getBoolPref("Voice_ReqFlag", true);
        if (determiner) {
            return this.getStringPref("Voice_DevID", "");
        } else {
            return this.getStringPref("Dev_UserName", "");
        }
    }

    public boolean sendCmd7_2(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x02, (byte) 0x01, para);
        return this.sendRawBytes(msg);
    }

    /**
     * Full paths of the .jpg files in the Pic folder.
     */
    public List listPicJpgFiles() {
        return this.listFilesWithSuffix("Pic", ".jpg");
    }

    /**
     * Reads bytes 0 and 1 as a little-endian short.
     */
    public short readShortAt0(byte[] buff) {
        byte[] tmpBuff = { buff[0], buff[1] };
        return this.bytesToShort(tmpBuff);
    }

    public boolean sendCmd7_3(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x03, (byte) 0x01, para);
        return this.sendRawBytes(msg);
    }

    /**
     * Same little-endian decoding as bytesToInt.
     */
    public int bytesToIntLE(byte[] b) {
        int temp = 0;
        int temp2 = 0;
        int temp3 = 0;
        int temp4 = 0;

        temp = b[0] & 0x000000ff;
        temp = temp << 0;
        temp2 = b[1] & 0x000000ff;
        temp2 = temp2 << 8;
        temp3 = b[2] & 0x000000ff;
        temp3 = temp3 << 16;
        temp4 = b[3] & 0x000000ff;
        temp4 = temp4 << 24;

        return temp | temp2 | temp3 | temp4;
    }

    public List listPicPngFiles() {
        return this.listFilesWithSuffix("Pic", ".png");
    }

    public boolean sendCmd7_4(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x04, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public List listRevTxtFiles() {
        return this.listFilesWithSuffix("RevFile", ".txt");
    }

    public boolean sendCmd7_5(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x05, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    /**
     * Bare names of the .264 files in the Video folder, while listVideoFiles returns full paths.
     */
    public List listVideoNames() {
        return this.listFileNames("Video", ".264");
    }

    public boolean sendCmd7_6(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x06, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public List listVideoFiles() {
        return this.listFilesWithSuffix("Video", ".264");
    }

    public boolean sendCmd7_7(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x07, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    /**
     * Closes the shared socket, then always clears it in SessionConfig, even if the close failed.
     * This lets the sendCmd methods return false until a new socket is set.
     */
    public void disconnectSocket() {
        Socket socket = SessionConfig.getSocket();
        if (null != socket) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                
            }
        }
        SessionConfig.setSocket(null);
    }

    public boolean sendCmd7_8(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x08, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_9(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x09, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    /**
     * Detail ids from here on are hexadecimal: sendCmd7_10 sends 0x0a, and sendCmd7_16 later sends
     * 0x10.
     */
    public boolean sendCmd7_10(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0a, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_11(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0b, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_12(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0c, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_13(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0d, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_14(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0e, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    /**
     * This sends detail id 0x0f.
     */
    public boolean sendCmd7_15(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x0f, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_16(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x10, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    public boolean sendCmd7_17(String para) {
        byte[] msg = this.buildPacket((byte) 0x07, (byte) 0x11, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

    /**
     * Sends a 0x02/0x03 frame with type byte 1 and para as its payload.
     */
    public boolean sendCmd2_3(String para) {
        byte[] msg = this.buildPacket((byte) 0x02, (byte) 0x03, (byte) 0x01,
                para);
        return this.sendRawBytes(msg);
    }

}
