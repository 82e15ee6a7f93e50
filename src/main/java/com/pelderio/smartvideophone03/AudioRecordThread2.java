/*
 * Captures 8 kHz mono 16-bit microphone audio on its own thread, cuts each read into 320-byte
 * frames and encodes each frame with Codec. Each encoded frame is appended to ui.voiceStream under
 * SelfVideoUI.recordLock, behind an ASCII HDTK tag. run also starts a SocketSendThread that drains
 * the same stream. Both loops run while ui.sessionStarted is true, and clearing that flag ends
 * capture and releases the recorder.
 */
package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

// 采集音频数据的线程

public class AudioRecordThread2 extends Thread {

    protected AudioRecord recorder = null;
    /**
     * Holds one encoded frame; only the first encodedLength bytes returned by encode are copied
     * on.
     */
    protected byte[] encodedBuffer = new byte[1024];
    protected int bytesRead = 0;
    protected int frameSamples = 320; // 8000x0.020x2
    protected int framesPerRead = 0;
    protected int frameIndex = 0;
    protected int bufferSize;
    protected byte[] audioBuffer;
    protected byte[] tagBytes = new byte[4];

    // Outer UI reference
    final SelfVideoUI ui;

    public AudioRecordThread2(SelfVideoUI selfui) {
        super();
        ui = selfui;
    }

    // Initialize Audio Object
    public void initRecorder() {
        // The platform minimum for these settings sizes both the recorder and audioBuffer, and
        // each read asks for exactly that many bytes.
        bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioBuffer = new byte[bufferSize];
    }

    protected void releaseRecorder() {
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    public void run() {
        tagBytes[0] = 'H';
        tagBytes[1] = 'D';
        tagBytes[2] = 'T';
        tagBytes[3] = 'K';
        initRecorder();
        recorder.startRecording();
        // 开启Socket数据发送线程
        new Thread(new SocketSendThread(ui)).start();
        while (ui.sessionStarted) {
            bytesRead = recorder.read(audioBuffer, 0, bufferSize);
            // Negative error codes from read and very short reads fail this test and are skipped.
            if (bytesRead > 6) {
                // For example a 1280-byte read gives 4 frames at offsets 0, 320, 640 and 960;
                // bytes past the last whole frame are not encoded.
                framesPerRead = bytesRead / frameSamples;
                frameIndex = 0;
                while (frameIndex < framesPerRead && ui.sessionStarted) {
                    int encodedLength = Codec.getInstance().encode(audioBuffer, frameIndex * frameSamples, frameSamples, encodedBuffer, 0);
                    frameIndex++;
                    // 将采集到的数据写入音频缓冲区
                    synchronized (SelfVideoUI.recordLock) {
                        // Each encoded frame is prefixed with "HDTK" under recordLock so the sender
                        // never sees a tag without its frame.
                        ui.voiceStream.write(tagBytes, 0, 4);
                        ui.voiceStream.write(encodedBuffer, 0, encodedLength);
                    }
                }
            }
        }
        // Reached only after the session flag clears, so stop and release run on this thread once
        // capture has ended.
        releaseRecorder();
    }

}
