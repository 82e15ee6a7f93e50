/*
 * Plays back JPEG frames from the file at ui.dirPath. It reads 10 KB chunks into ui.frameStream,
 * finds JPEG start (FF D8) and end (FF D9) markers, decodes each complete image into
 * ui.frameBitmap and posts status 1 so the UI shows it. Reading stops at ui.frameTime, the file
 * offset published by TimeSyncReader, and the per-frame wait gets shorter the further behind that
 * offset it is. A nonzero ui.startTime is a seek request, while ui.isPaused and ui.threadStarted
 * pause and stop the thread.
 */
package com.pelderio.smartvideophone03;

import android.graphics.BitmapFactory;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

// 从文件里读取JPEG帧的线程，解码、显示

class JpegFrameReader extends Thread {
    private final int bufferSize = 10 * 1024;
    private byte[] buffer = new byte[bufferSize];
    private byte[] pending = null;
    private RandomAccessFile file = null;
    private int jpegLength;
    private int sleepDelay;
    // Outer UI reference
    final ViewShowUI ui;

    JpegFrameReader(ViewShowUI outerUI) {
        super();
        ui = outerUI;
        jpegLength = 0;
        sleepDelay = 5;
    }

    public void run() {

        // Retries the open every 800 ms until the file exists; if the thread flag clears first,
        // file stays null and the read loop is skipped.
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
                // Buffered bytes are dropped on a seek so data from the old position is not joined
                // to the new one; setting startTime back to 0 consumes the request.
                if (ui.startTime != 0) {
                    ui.frameStream.reset();
                    file.seek(ui.startTime);
                    ui.startTime = 0;
                    VideoMsgManager.getInstance().logDebug("un", "changed");
                }
                // Never reads past the offset published by the timing thread, so images advance at
                // the pace of the timestamps it parses.
                if (file.getFilePointer() > ui.frameTime) {
                    Thread.sleep(10);
                    VideoMsgManager.getInstance().logDebug("un", "sleep");
                    continue;
                } else if (file.getFilePointer() < (ui.frameTime - 400 * 1000)) {
                    VideoMsgManager.getInstance().logDebug("POS", file.getFilePointer() + ":" + ui.frameTime);
                    sleepDelay = 40;
                } else if (file.getFilePointer() < (ui.frameTime - 300 * 1000)) {
                    sleepDelay = 25;
                } else if (file.getFilePointer() < (ui.frameTime - 200 * 1000)) {
                    sleepDelay = 15;
                } else {
                    sleepDelay = 5;
                }
                jpegLength = file.read(buffer);
                if (jpegLength <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                ui.frameStream.write(buffer, 0, jpegLength);
                // pending holds the carried-over tail plus the new chunk, so an image split across
                // two reads is found whole.
                pending = ui.frameStream.toByteArray();
                int len = ui.frameStream.size();
                long tStart = file.getFilePointer();
                if (ui.duration != 0) {
                    // Progress as a percentage of the file length: offset 5,000,000 in a
                    // 20,000,000-byte file posts 25.
                    ui.postEventWithArg(3, (int) (tStart * 100 / ui.duration));
                }
                jpegLength = 0;
                ui.frameStartTime = System.currentTimeMillis();
                // Bytes -1, -40 are FF D8. The scan stops 5 bytes short of the end, and those
                // bytes stay in the carried-over tail for the next pass.
                for (int i = 0; i < len - 5; i++) {
                    if ((pending[i] == -1 && pending[i + 1] == -40)) {
                        // The end-marker search starts at the start marker and quits at once on a
                        // pause or a seek request.
                        for (int j = i; j < len - 5 && !ui.isPaused && ui.startTime == 0; j++) {
                            if ((pending[j] == -1 && pending[j + 1] == -39)) {
                                // Spans of 20 bytes or fewer are not decoded, yet still count as a
                                // frame for timing and carry-over.
                                if ((j - i + 2) > 20) {
                                    ui.frameBitmap = BitmapFactory.decodeByteArray(pending, i, j - i + 2);
                                    if (ui.frameBitmap != null) {
                                        ui.postStatus(1);
                                    }
                                }
                                ui.frameEndTime = System.currentTimeMillis();
                                // Pads each frame to 40 ms (25 fps) minus sleepDelay: if the frame
                                // took 12 ms and sleepDelay is 5, it sleeps 23 ms.
                                long x = (1000 / 25 - ui.frameEndTime + ui.frameStartTime) - sleepDelay;
                                if (x > 0) {
                                    Thread.sleep(x);
                                    VideoMsgManager.getInstance().logDebug("un", "Sleep time " + x);
                                }
                                ui.frameStartTime = System.currentTimeMillis();
                                // jpegLength keeps the index of the latest end marker, and i jumps
                                // there so the outer scan resumes after this image.
                                jpegLength = j;
                                i = j;
                                break;
                            }
                        }

                        if (ui.isPaused || ui.startTime != 0) {
                            break;
                        }
                    }
                }

                // 保留最后一帧结束标记之后的数据
                if (jpegLength != 0) {
                    VideoMsgManager.getInstance().logDebug("un", "not find **** - ");
                    // Keeps only the bytes after the last end marker: with len 10240 and the
                    // marker at 9000, the 1238 bytes from 9002 stay. With no end marker found, the
                    // whole buffer is kept and the next chunk is appended.
                    ui.frameStream.reset();
                    ui.frameStream.write(pending, jpegLength + 2, len - jpegLength - 2);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clearing the shared flag on exit also stops the other reader threads that poll it.
        ui.threadStarted = false;
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
};
