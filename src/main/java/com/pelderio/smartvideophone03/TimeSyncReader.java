/*
 * Drives playback timing for the other readers. Once the file at ui.dirPath exists it reads a
 * 20-byte header, and if the header carries the "Ttime" and "syst" markers it takes the first and
 * last timestamps and derives ui.totalSeconds. It then scans for "systime" markers, each followed
 * by a four-byte timestamp decoded by ViewShowUI.readIntLE. It sleeps for the gap between
 * consecutive timestamps and publishes each marker's file offset in ui.frameTime, the limit
 * JpegFrameReader and StatusRecordReader read up to. It posts elapsed seconds as event 18, takes
 * seek requests from ui.lastTime, and stops at end of file unless ui.canPlay is set.
 */
package com.pelderio.smartvideophone03;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

// 播放线程：解析文件中的时间戳并控制播放进度

class TimeSyncReader extends Thread {
    private final int bufferSize = 100 * 1024;
    private byte[] buffer = new byte[bufferSize];
    private byte[] timeBytes;
    private int bytesRead;
    private byte[] header;
    private RandomAccessFile file = null;
    private long prevFrameTime;
    private long frameTime;
    private long nowMillis;
    private long lastRunTime;
    // Outer UI reference
    final ViewShowUI ui;

    TimeSyncReader(ViewShowUI outerUI) {
        super();
        ui = outerUI;
        bytesRead = 0;
        prevFrameTime = 0;
        frameTime = 0;
        timeBytes = new byte[4];
        header = new byte[20];
        nowMillis = 0;
        lastRunTime = 0;
    }

    public void run() {
        int state;
        // Setup loop: waits for the file, reads its header and leaves with the file open, or exits
        // the thread.
        while (ui.threadStarted) {
            try {
                File videoFile = new File(ui.dirPath);
                if (!videoFile.exists()) {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // With ui.canPlay false, the file length becomes ui.duration, which is the base of
                // the seek and progress percentages.
                if (!ui.canPlay) {
                    ui.duration = videoFile.length();
                }
                file = new RandomAccessFile(ui.dirPath, "r");
                try {
                    file.seek(0);
                    int readHeader = file.read(header);
                    // A header shorter than 20 bytes means the file is not ready, so it is closed
                    // and retried after 100 ms.
                    if (readHeader != 20) {
                        file.close();
                        Thread.sleep(100);
                        continue;
                    }

                    // Header layout as read here: "Ttime" at bytes 0-4, the last timestamp at 5-8,
                    // "syst" at 9-12 and the first timestamp at 16-19.
                    if (header[0] == 'T' && header[1] == 't'
                            && header[2] == 'i' && header[3] == 'm'
                            && header[4] == 'e' && header[9] == 's'
                            && header[10] == 'y' && header[11] == 's'
                            && header[12] == 't') {
                        System.arraycopy(header, 5, timeBytes, 0, 4);
                        ui.lastStamp = ViewShowUI.readIntLE(timeBytes);
                        System.arraycopy(header, 16, timeBytes, 0, 4);
                        ui.firstStamp = ViewShowUI.readIntLE(timeBytes);
                        // For example a first stamp of 1,000 and a last of 181,000 give 180
                        // seconds.
                        ui.totalSeconds = (ui.lastStamp - ui.firstStamp) / 1000;
                        VideoMsgManager.getInstance().logDebug("systime", " first time " + ui.firstStamp);
                        VideoMsgManager.getInstance().logDebug("systime", " end time " + ui.lastStamp);
                        VideoMsgManager.getInstance().logDebug("systime", " total time " + ui.totalSeconds);
                        // Rewinds so the first scan starts at offset 0; a file without this header
                        // is scanned from offset 20, just past the bytes read.
                        file.seek(0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    continue;
                }
                // A frameTime of 0 makes the image and status readers wait after their first chunk
                // until the first marker offset is published.
                ui.frameTime = 0;
                break;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // With ui.canPlay set a missing file is retried every 10 ms. Otherwise the thread
                // clears the shared flag and returns, which stops the other readers.
                if (ui.canPlay) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                } else {
                    ui.threadStarted = false;
                    return;
                }
            }
        }
        state = 2;
        // Status 2 is posted once the file is open, before timing starts.
        ui.postStatus(state);
        while (ui.threadStarted) {
            if (ui.isPaused) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Zeroing lastRunTime keeps the paused time out of the next frame's sleep
                // calculation.
                lastRunTime = 0;
                continue;
            }
            try {
                // Seek request: jump to the offset and publish it as ui.frameTime so the other
                // readers may read up to it. Clearing prevFrameTime and lastRunTime makes the next
                // marker a fresh start with no sleep.
                if (ui.lastTime != 0) {
                    ui.frameTime = ui.lastTime;
                    file.seek(ui.frameTime);
                    ui.lastTime = 0;
                    prevFrameTime = 0;
                    lastRunTime = 0;
                    VideoMsgManager.getInstance().logDebug("systime", " changet pos: " + ui.frameTime);
                }
                long tStart = file.getFilePointer();
                bytesRead = file.read(buffer);
                VideoMsgManager.getInstance().logDebug("systime", "read len :" + bytesRead + "pos: " + tStart);
                // At end of file, with ui.canPlay set the read is retried every 100 ms; otherwise
                // the loop ends.
                if (bytesRead == -1) {
                    if (ui.canPlay) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    } else {
                        // file has been read completely.
                        break;
                    }
                }

                boolean readed = false;
                // The bound bytesRead - 11 keeps the seven marker bytes and the four timestamp
                // bytes inside the chunk.
                for (int i = 0; i <= bytesRead - 11; i++) {
                    // A seek that arrives mid-scan abandons this chunk, and the next pass handles
                    // the new offset.
                    if (ui.lastTime != 0) {
                        readed = false;
                        break;
                    }
                    if (buffer[i] == 's' && buffer[i + 1] == 'y'
                            && buffer[i + 2] == 's' && buffer[i + 3] == 't'
                            && buffer[i + 4] == 'i' && buffer[i + 5] == 'm'
                            && buffer[i + 6] == 'e') {
                        System.arraycopy(buffer, i + 7, timeBytes, 0, 4);
                        frameTime = ViewShowUI.readIntLE(timeBytes);
                        // Repositions 5 bytes into the marker, so the next read starts at its 'm'
                        // and this marker is not matched again; ui.frameTime gets the same offset.
                        // A chunk at 40,000 with the marker at i = 300 moves to 40,305.
                        file.seek(tStart + i + 5);
                        ui.frameTime = tStart + i + 5;
                        readed = true;
                        VideoMsgManager.getInstance().logDebug("systime", " current time: " + frameTime);
                        break;
                    }
                }
                if (readed) {
                    // The first marker after start or a seek only records its timestamp; sleeping
                    // begins with the second.
                    if (prevFrameTime != 0) {


                        nowMillis = System.currentTimeMillis();
                        long runtime = 0;

                        if (lastRunTime != 0) {
                            runtime = nowMillis - lastRunTime;
                            // Two thirds of the time since the last frame is taken off the next
                            // sleep: stamps 1,000 apart with 300 ms elapsed give runtime 200 and
                            // an 800 ms sleep.
                            runtime = runtime * 2 / 3;
                            VideoMsgManager.getInstance().logDebug("systime", "runtime  :" + runtime);
                        }
                        long sleep = frameTime - prevFrameTime - runtime;
                        VideoMsgManager.getInstance().logDebug("systime", "sleep time  :" + sleep);
                        if (sleep > 0) {
                            Thread.sleep(sleep);
                        }
                        lastRunTime = System.currentTimeMillis();
                        // Event 18 carries seconds since the first header stamp: a timestamp of
                        // 61,000 with a first stamp of 1,000 posts 60.
                        ui.postEventWithArg(18, (int) ((frameTime - ui.firstStamp) / 1000));
                        VideoMsgManager.getInstance().logDebug("systime", " current time: " + (frameTime - ui.firstStamp) / 1000);
                        VideoMsgManager.getInstance().logDebug("playtime", String.format(
                                "current time: %d  first time :%d   lasttime: %d", (frameTime - ui.firstStamp) / 1000, ui.firstStamp, frameTime));
                    }
                    prevFrameTime = frameTime;
                }

            } catch (IOException e) {
                e.printStackTrace();
                VideoMsgManager.getInstance().logDebug("systime", "IOException");
            } catch (InterruptedException e) {
                e.printStackTrace();
                VideoMsgManager.getInstance().logDebug("systime", "InterruptedException");
            }
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Event 3 with 100 reports full progress, the same event the image reader uses for its
        // percentage.
        ui.postEventWithArg(3, 100);
        // Clearing the shared flag also stops the image and status readers.
        ui.threadStarted = false;
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        VideoMsgManager.getInstance().logDebug("systime", "break");
    }
};
