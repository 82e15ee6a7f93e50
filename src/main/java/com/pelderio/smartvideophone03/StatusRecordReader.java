/*
 * Scans the recording file for status records, each the marker "&&&&" followed by 384 bytes ending
 * in "****", and passes the first 380 bytes of each to the UI. It shares ui.isPaused,
 * ui.threadStarted and ui.frameTime with the other readers, and takes ui.endTime as its seek
 * request.
 */
package com.pelderio.smartvideophone03;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

// 从文件里读取状态帧的线程

class StatusRecordReader extends Thread {
    private final int bufferSize = 10 * 1024;
    private byte[] buffer = new byte[bufferSize];
    private byte[] recordBuffer = new byte[384];
    private int bytesRead;
    // Outer UI reference
    final ViewShowUI ui;
    private RandomAccessFile file = null;

    StatusRecordReader(ViewShowUI outerUI) {
        super();
        ui = outerUI;
        bytesRead = 0;
    }

    /**
     * Reads fixed status records up to the timing thread's offset and appends them under ui.lock
     * to ui.voiceStream.
     */
    public void run() {

        // Retries the open every 800 ms until the file exists or the thread flag clears.
        while (ui.threadStarted) {
            try {
                file = new RandomAccessFile(ui.dirPath, "r");
                break;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
        VideoMsgManager.getInstance().logDebug("un", "Start run");
        while (ui.threadStarted) {
            try {
                if (ui.isPaused) {
                    Thread.sleep(10);
                    continue;
                }
                // The queue is cleared under the lock so records from the old position do not mix
                // with the new one. endTime is reset only after the seek, so each request is
                // handled once.
                if (ui.endTime != 0) {
                    // 位置改变时清空缓冲区

                    synchronized (ui.lock) {
                        ui.voiceStream.reset();
                    }
                    file.seek(ui.endTime);
                    ui.endTime = 0;
                    VideoMsgManager.getInstance().logDebug("un", "Changed");
                }
                if (file.getFilePointer() > ui.frameTime) {
                    Thread.sleep(10);
                    VideoMsgManager.getInstance().logDebug("un", "wait");
                    continue;
                }

                // 搜索状态帧的帧头
                bytesRead = file.read(buffer);
                if (bytesRead <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                // The bound i <= bytesRead - 4 keeps the four-byte marker check inside the bytes
                // just read.
                for (int i = 0; i <= bytesRead - 4; i++) {
                    if (ui.isPaused || ui.endTime != 0) {
                        break;
                    }

                    if (buffer[i] == '&' && buffer[i + 1] == '&'
                            && buffer[i + 2] == '&' && buffer[i + 3] == '&') {
                        long pos = file.getFilePointer();
                        // Moves to the first byte after the marker: 10240 bytes read ending at
                        // offset 50,240 with the marker at i = 100 seeks to 40,000 + 4 + 100 =
                        // 40,104.
                        file.seek(pos - bytesRead + 4 + i);
                        int readLen = file.read(recordBuffer);
                        VideoMsgManager.getInstance().logDebug("un", "read len :" + readLen);

                        // 验证帧的分隔符，并拷贝数据

                        VideoMsgManager.getInstance().logDebug("un",
                                "write data" + recordBuffer[380] + "-" + recordBuffer[381] + "-" + recordBuffer[382] + "-" + recordBuffer[383]);

                        if (readLen < recordBuffer.length) {
                            // Record not fully written yet: go back to its header and retry later.
                            file.seek(pos - bytesRead + i);
                            Thread.sleep(10);
                        } else if (recordBuffer[380] == '*' && recordBuffer[381] == '*' && recordBuffer[382] == '*' && recordBuffer[383] == '*') {
                            // Only the 380 data bytes are queued; the closing "****" is checked
                            // but not kept.
                            synchronized (ui.lock) {
                                ui.voiceStream.write(recordBuffer, 0, 380);
                                VideoMsgManager.getInstance().logDebug("un", "write data");
                            }
                            Thread.sleep(10);

                        }

                        // The file stays just past a complete record, so the next read continues
                        // from there.
                        break;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Clearing the shared flag on exit also stops the other readers polling it.
        ui.threadStarted = false;
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
