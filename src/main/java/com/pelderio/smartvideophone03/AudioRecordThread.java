/*
 * Captures microphone audio at 8000 Hz, mono, 16-bit and cuts each read into 320-byte PCM frames.
 * Each frame is encoded with Codec, and the 4-byte marker plus the encoded bytes are appended to
 * ui.voiceStream under VideoUI.recordLock. A VoiceSendThread is started to drain that stream. The
 * loop runs while ui.threadStarted holds, then the recorder is stopped and released.
 */
package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

// 继承Thread类
public class AudioRecordThread extends Thread {

    /**
     * Owning activity; encoded frames go into its voiceStream under recordLock.
     */
    final VideoUI ui;

    public AudioRecordThread(VideoUI ui){
        super();
        this.ui = ui;
    }

    // 实例化AudioRecord
    protected AudioRecord audioRecord = null;

    // 实例化缓冲区大小
    protected int minBufferSize;
    // 设定缓冲区
    protected byte[] recordBuffer;

    protected byte[] encodedBuffer = new byte[1024] ;

    protected int readCount = 0;

    /**
     * 320 bytes are 160 16-bit samples, which is 20 ms of audio at 8000 Hz.
     */
    protected int frameSize = 320;
    protected int frameCount = 0;
    protected int frameIndex = 0;

    /**
     * Marker written before every encoded frame; VoiceSendThread sends it with its silent frame,
     * and VoiceReceiveThread scans for the same four bytes.
     */
    protected byte[] magic = new byte[4];

    // 设定初始化AudioRecord方法
    public void initAudioRecord() {
        // 获取用于AudioRecord的最小缓冲区大小
        minBufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // 实例化AudioRecord，并且设定相应的参数，然后将最小缓冲区大小的值赋给它
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        // One read fills at most minBufferSize bytes, so frameCount is bounded by minBufferSize /
        // 320.
        recordBuffer = new byte[minBufferSize];
    }

    /**
     * 释放并且停止录音
     */
    protected void releaseAudioRecord() {
        // 停止和释放资源
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    // 重写线程run方法
    @Override
    public void run() {

        magic[0] = (byte)0x48;
        magic[1] = (byte)0x44;
        magic[2] = (byte)0x54;
        magic[3] = (byte)0x4b;

        // initAudioRecord must run before startRecording, because it creates the recorder that
        // call uses.
        initAudioRecord();
        // 开始录音
        audioRecord.startRecording();
        // 启动发送线程
        new Thread(new VoiceSendThread(ui)).start();
        while (ui.threadStarted) {
            // 从audiorecord里读数据
            readCount = audioRecord.read(recordBuffer, 0, minBufferSize);

            // Reads of 6 bytes or fewer are skipped. Bytes past the last whole frame are dropped,
            // e.g. a 1000-byte read gives 3 frames and 40 bytes are lost.
            if(readCount > 6){
                frameCount = readCount / frameSize ;
                // 逐帧编码
                for(frameIndex = 0;frameIndex < frameCount && ui.threadStarted;frameIndex ++){
                    int len = Codec.getInstance().encode(recordBuffer, frameSize*frameIndex , frameSize, encodedBuffer,0);
                    // The marker and its payload are written under one lock, so VoiceSendThread
                    // never takes a marker without its frame.
                    synchronized (VideoUI.recordLock)
                    {
                        ui.voiceStream.write(magic, 0, 4);
                        ui.voiceStream.write(encodedBuffer, 0, len);
                    }
                }
            }
        }
        // 释放录音器
        releaseAudioRecord();
    }
};
