/*
 * Plays received voice audio. It starts a VoiceReceiveThread that fills ui.dataStream, then, while
 * ui.threadStarted holds, takes every whole 38-byte frame from that stream under VideoUI.playLock.
 * Each frame is decoded through Codec and the PCM is written to an AudioTrack at 8000 Hz, mono,
 * 16-bit. Bytes that do not make a whole frame are written back to the stream for the next pass.
 * If the track cannot be set up, threadStarted is cleared, which also ends the receive loop that
 * checks it.
 */
package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

// 继承Thread类
public class AudioPlayThread extends Thread {

    final VideoUI ui;

    public AudioPlayThread(VideoUI ui){
        super();
        this.ui = ui;
    }

    // 实例化AudioTrack
    protected AudioTrack audioTrack = null;

    // 实例化缓冲区大小
    protected int minBufferSize;
    // 设定缓冲区
    protected byte[] pcmBuffer;

    /**
     * Holds one decoded frame; the codec's returned length, not the array size, decides how much
     * goes to the track.
     */
    protected byte[] decodedBuffer = new byte[1024] ;

    /**
     * Size of one encoded frame, the same 38-byte payload that VoiceReceiveThread appends to
     * dataStream.
     */
    protected int frameSize = 38;
    protected int frameCount = 0;
    protected int frameIndex = 0;
    protected byte[] frameBytes;

    // 设定初始化AudioTrack方法
    public boolean initAudioTrack() {
        try {
            // 获取缓冲区大小。
            // 设定采样率为8000；
            // 设定单声道；
            // 设定用PCM_16格式来存储数据
            minBufferSize = AudioTrack.getMinBufferSize(8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

            // 对AudioTrack进行初始化
            // 设定为STREAM_MUSIC类型；
            // 设定采样率为8000；
            // 设定单声道；
            // 设定用PCM_16格式来存储数据；
            // 设定缓冲区大小；
            // 设定播放模式为MODE_STREAM
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize, AudioTrack.MODE_STREAM);

            // 实例化缓冲区大小
            pcmBuffer = new byte[minBufferSize];

            // 开始播放
            audioTrack.play();

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException from the track setup is caught here; it makes run
            // clear threadStarted instead of entering the play loop.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 重写线程run方法
    @Override
    public void run() {

        new Thread(new VoiceReceiveThread(ui)).start();

        if(initAudioTrack()) {
            while(ui.threadStarted){
                // Reset on each pass so a pass that takes no data decodes nothing.
                frameCount = 0;
                synchronized (VideoUI.playLock){
                    // Data is taken only when there are more than 38 bytes, so exactly one frame
                    // waits for more input. For example, 100 bytes give frameCount 2 and
                    // frameIndex 24 (here the remainder), and the last 24 bytes are written back
                    // after the reset.
                    if(ui.dataStream.size() > 38){
                        frameCount = ui.dataStream.size() / frameSize;
                        frameIndex = ui.dataStream.size() % frameSize;
                        frameBytes = ui.dataStream.toByteArray();
                        ui.dataStream.reset();
                        if (frameIndex > 0) {
                            // 把没用完的数据重新放入到数据缓存
                            ui.dataStream.write(frameBytes, frameBytes.length - frameIndex, frameIndex);
                        }
                    }

                }
                // Sleeps 5 ms when no frame was taken, so the loop does not spin on the lock.
                if(frameCount == 0){
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // In voice talk state 2 the frames already removed from dataStream are dropped
                // rather than played, and the loop waits 500 ms.
                if(ui.voiceTalkState == 2){
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // frameIndex is reused here as the frame counter; the loop also stops part-way if
                // threadStarted goes false.
                for(frameIndex = 0; frameIndex  < frameCount && ui.threadStarted; frameIndex ++){
                    int len = 0;

                    // Frame i starts at byte 38 * i of the bytes taken, e.g. the third frame at
                    // offset 76.
                    len = Codec.getInstance().decode(frameBytes, frameSize * frameIndex, frameSize, decodedBuffer,0);
                    // write data to audio track
                    audioTrack.write(decodedBuffer, 0, len);
                }
            }

            // 关闭并且释放资源
            audioTrack.stop();
            // Reached only after threadStarted goes false; the track is stopped and released
            // before the reference is dropped.
            audioTrack.release();
            audioTrack = null;
            return;
        }else{
            // AudioTrack初始化失败
            ui.threadStarted = false;
        }

    }
};
