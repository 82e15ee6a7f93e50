/*
 * Runs one registration exchange with the server on a background thread and reports each stage to
 * the registration screen through posted event codes. It connects to the primary server and falls
 * back once to the backup. It then sends one framed request built from device identifiers and the
 * screen's phone number and random number, reads one framed reply, and maps the reply's bracketed
 * type to an event. The screen's isBusy flag is shared throughout: it marks a failed connection,
 * drives both read loops and is cleared on the way out. Event 17 opens the progress dialog at the
 * start, and each return and the normal end post 18 to close it.
 */
package com.pelderio.smartvideophone03;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelderio.smartvideophonemsg.SessionConfig;
import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class UserRegThread extends Thread {
    /**
     * Fixed 2048-byte receive buffer; a reply whose declared body is longer than this is rejected
     * before reading.
     */
    private byte[] body = new byte[2048];
    /**
     * Collects the whole request so it goes out in a single write.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private InetSocketAddress address = null;
    private DataInputStream input = null;
    private DataOutputStream output = null;
    /**
     * Receives the 8-byte reply header; its first four slots are later overwritten to decode the
     * length.
     */
    private byte[] header = new byte[8];
    private String message;
    /**
     * Result of the last read, shared by both read loops; -1 after either loop means the stream
     * ended early.
     */
    private int readCount = -1;
    private Socket socket = null;

    final UserRegUI regUi;
    /**
     * First three characters of the reply body, compared against the bracketed result codes.
     */
    private String type;

    public UserRegThread(UserRegUI regUi2) {
        this.regUi = regUi2;
    }

    public void run() {
        // isBusy starts true and only the catch blocks clear it, so after this try it records
        // whether the primary connection failed.
        this.regUi.isBusy = true;
        try {
            this.regUi.postEvent(17);
            this.socket = new Socket();
            this.address = new InetSocketAddress(SessionConfig.getServerIp(),
                    SessionConfig.getPort());
            // Connecting gives up after 8 seconds, and each later read blocks at most 12 seconds
            // before throwing into the IOException handler further down.
            this.socket.connect(this.address, 8000);
            this.socket.setSoTimeout(12000);
            this.input = new DataInputStream(this.socket.getInputStream());
            this.output = new DataOutputStream(this.socket.getOutputStream());
        } catch (UnknownHostException e1) {
            this.regUi.isBusy = false;

            e1.printStackTrace();
        } catch (IOException e1) {
            this.regUi.isBusy = false;

            e1.printStackTrace();
        }
        // primary server failed, retry with the backup server
        if (!this.regUi.isBusy) {
            // The backup attempt mirrors the primary one but is final: it reports 2 for an
            // unresolved host or 3 for other I/O errors, closes the dialog with 18 and ends the
            // thread.
            this.regUi.isBusy = true;
            try {
                this.socket = new Socket();
                this.address = new InetSocketAddress(SessionConfig.getBackupServerIp(),
                        SessionConfig.getPort());
                this.socket.connect(this.address, 8000);
                this.socket.setSoTimeout(12000);
                this.input = new DataInputStream(this.socket.getInputStream());
                this.output = new DataOutputStream(this.socket.getOutputStream());
            } catch (UnknownHostException e1) {
                this.regUi.isBusy = false;

                this.regUi.postEvent(2);
                this.regUi.postEvent(18);
                e1.printStackTrace();
                return;
            } catch (IOException e2) {
                this.regUi.postEvent(3);
                this.regUi.isBusy = false;

                this.regUi.postEvent(18);
                e2.printStackTrace();
                return;
            }

        }

        TelephonyManager telephonyManager = (TelephonyManager) this.regUi
                .getSystemService(Context.TELEPHONY_SERVICE);
        // If either identifier is null, string concatenation puts the text null into its field.
        String deviceId = telephonyManager.getDeviceId();
        String CardId = telephonyManager.getSubscriberId();
        try {
            // Four fixed leading bytes; with the length written next they form the 8-byte header
            // that the length value counts.
            this.buffer.write(1);
            this.buffer.write(1);
            this.buffer.write(2);
            this.buffer.write(1);

            message = "[" + deviceId + System.currentTimeMillis() + "]"
                    + "[" + 123 + "]"
                    + "[" + deviceId + "]"// IMEI
                    + "[" + CardId + "]"// IMSI
                    + "[1.0.0.1]" + "[" + this.regUi.telNum + "]" + "["
                    + this.regUi.randNum + "]";
            // Length is the UTF-8 byte count plus 8 for the header, so a 100-byte payload is sent
            // as 108; multibyte characters make this differ from the character count.
            this.buffer.write(VideoMsgManager.getInstance().intToBytes(
                    message.getBytes("UTF-8").length + 8));
            this.buffer.write(message.getBytes("UTF-8"));
            this.output.write(this.buffer.toByteArray());
            this.output.flush();

            // isBusy now acts as the loop flag: each read fills the header from offset onward
            // until all 8 bytes arrive or read returns -1, and a short read simply loops again.
            this.regUi.isBusy = true;
            int offset = 0;
            int remainSize = 8;
            while (this.regUi.isBusy) {
                if (offset >= remainSize) {
                    this.regUi.isBusy = false;
                    break;
                }
                this.readCount = this.input.read(this.header, offset,
                        remainSize - offset);
                Log.i("mUserListThread", "Read:" + this.readCount);
                if (this.readCount == -1) {
                    this.regUi.isBusy = false;
                    break;
                }
                offset += this.readCount;
            }

            // The stream ended before a full header; there is no return, so control reaches the
            // final lines, which post 18 again.
            if (this.readCount == -1) {
                Log.i("mUserListThread", "Break");
                this.regUi.isBusy = false;

                this.regUi.postEvent(18);
            } else {
                for (int i = 0; i < 8; i++) {
                    Log.i("mByteHead[" + i + "]", this.header[i] + "");
                }
                // Copies header bytes 4 to 7 into slots 0 to 3 before the array is decoded as the
                // reply's total length; subtracting 8 removes the header, so a total of 19 gives
                // an 11-byte body.
                this.header[0] = this.header[4];
                this.header[1] = this.header[5];
                this.header[2] = this.header[6];
                this.header[3] = this.header[7];
                int bodyLen = VideoMsgManager.getInstance().bytesToIntLE(
                        this.header) -8;
                Log.i("mByteHeadLen", bodyLen + "");
                // Rejects a total under 8 or a body that would overflow the 2048-byte buffer,
                // closing the dialog without reading further.
                if (bodyLen < 0 || bodyLen > this.body.length) {
                    this.regUi.isBusy = false;

                    this.regUi.postEvent(18);
                    return;
                }
                // Resetting readCount keeps the -1 test below from reacting to the header loop;
                // with a zero-length body the loop exits at once and the short-body check then
                // returns.
                this.readCount = 0;
                offset = 0;
                remainSize = bodyLen;
                this.regUi.isBusy = true;
                while (this.regUi.isBusy) {
                    if (offset >= remainSize) {
                        this.regUi.isBusy = false;
                        break;
                    }
                    this.readCount = this.input.read(this.body, offset,
                            remainSize - offset);
                    Log.i("mUserListThread", "Read:" + this.readCount);
                    if (this.readCount == -1) {
                        this.regUi.isBusy = false;
                        break;
                    }
                    offset += this.readCount;
                }

                if (this.readCount == -1) {
                    Log.i("mUserListThread", "Break");
                    this.regUi.isBusy = false;

                    this.regUi.postEvent(18);
                    return;
                }
                // Decoded with the platform default charset, while the request was encoded
                // explicitly as UTF-8.
                message = new String(this.body, 0, bodyLen);
                Log.i("mUserListThread", "Read:Data" + message);
                if (bodyLen < 3) {
                    this.regUi.postEvent(18);
                    this.regUi.isBusy = false;
                    return;
                }
                this.type = message.substring(0, 3);
                Log.i("mUserListThread", "m_strType:" + this.type);

                // Type [0] is success: the rest is scanned as pairs of bracketed fields, logged as
                // Com and IP, until a pair is incomplete; the parsed values are only logged.
                if (this.type.equals("[0]")) {

                    if (message.length() > 3) {
                        String strRec = message.substring(3, message.length());
                        Log.i("mUserListThread", "strRec:" + message);
                        while (strRec.length() > 0) {
                            int nPos1 = strRec.indexOf("[");
                            int nPos2 = strRec.indexOf("]", nPos1);
                            // Missing brackets end the scan, and because nPos2 always lies inside
                            // the text, each pass drops at least one pair, so the loop never
                            // repeats on the same text.
                            if (nPos1 == -1 || nPos2 <= nPos1) {
                                this.regUi.isBusy = false;
                                break;
                            }
                            String strCom = strRec.substring(nPos1 + 1, nPos2);
                            Log.i("mUserListThread", "Com:" + strCom);
                            nPos1 = strRec.indexOf("[", nPos2);
                            nPos2 = strRec.indexOf("]", nPos1);
                            if (nPos1 == -1 || nPos2 <= nPos1) {
                                this.regUi.isBusy = false;
                                break;
                            }

                            String strIP = strRec.substring(nPos1 + 1, nPos2);
                            Log.i("mUserListThread", "IP:" + strIP);
                            if (nPos2 + 1 <= strRec.length()) {
                                strRec = strRec.substring(nPos2 + 1, strRec
                                        .length());
                            }

                        }
                    }
                    // The end index excludes the closing bracket, so for a reply starting [0] the
                    // type becomes [0, none of the checks below match it, and only event 10 is
                    // posted.
                    String tmptype = message.substring(message.indexOf("["),
                            message.indexOf("]"));
                    this.type = tmptype;
                    Log.i("mUserListThread", "StrType:" + this.type);
                    Log.i("mUserListThread", "ID:" + this.regUi.userName);
                    this.regUi.postEvent(10);
                }
                // Codes [1] to [5] each map to one error event, 11 to 15; an unrecognised type
                // posts no result event.
                if (this.type.equals("[1]")) {
                    this.regUi.postEvent(11);
                }
                if (this.type.equals("[2]")) {
                    this.regUi.postEvent(12);
                }
                if (this.type.equals("[3]")) {
                    this.regUi.postEvent(13);
                }
                if (this.type.equals("[4]")) {
                    this.regUi.postEvent(14);
                }
                if (this.type.equals("[5]")) {
                    this.regUi.postEvent(15);
                }
                // [9] reports successful registration and saves the screen's userName under ID in
                // the private VideoPara preferences; commit writes synchronously on this
                // background thread.
                if (this.type.equals("[9]")) {
                    this.regUi.postEvent(16);

                    SharedPreferences sharedPreferences = this.regUi
                            .getSharedPreferences("VideoPara", Context.MODE_PRIVATE); 
                    sharedPreferences.edit().putString("ID", this.regUi.userName).commit();
                }

            }

        } catch (IOException e) {
            // Any I/O failure or read timeout after connecting ends here; execution then continues
            // to the final lines, so 18 is posted twice.
            e.printStackTrace();
            this.regUi.isBusy = false;

            this.regUi.postEvent(18);

        }
        // Normal end: closes the dialog and releases isBusy; the early returns above skip this and
        // post 18 themselves.
        this.regUi.postEvent(18);
        this.regUi.isBusy = false;
    }
}
