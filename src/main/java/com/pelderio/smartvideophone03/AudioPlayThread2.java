package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.pelderio.smartvideophonemsg.VideoMsgManager;

/**
 * Decodes 38-byte audio frames from voiceStream and plays them as 8 kHz 16-bit mono PCM.
 */
public class AudioPlayThread2 extends Thread
{
    final ViewShowUI viewShowUI;

    public AudioPlayThread2(ViewShowUI viewshowUI)
    {
        super();
        audioTrack = null;
        pcmBuffer = new byte[1024];
        frameSize = 38;
        viewShowUI = viewshowUI;
    }

    public boolean initAudioTrack()
    {
        boolean flag;
        try
        {
            // 8000 Hz, channel mask 4 (mono), encoding 2 (16-bit PCM). Mode 1 is streaming, and
            // stream type 3 is music.
            bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            buffer = new byte[bufferSize];
            audioTrack.play();
            flag = true;
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
            flag = false;
        }
        return flag;
    }
    public void run()
    {
        // If AudioTrack setup throws, the thread exits without playing anything.
        if(initAudioTrack())
        {
            VideoMsgManager.getInstance().logDebug("A", "init");
            while(viewShowUI.threadStarted)
            {
                // While isPaused is true, buffered audio is left in place and nothing is played.
                if(viewShowUI.isPaused)
                {
                    try
                    {
                        Thread.sleep(10L);
                    }
                    catch(InterruptedException interruptedexception2)
                    {
                        interruptedexception2.printStackTrace();
                    }
                    continue;
                }
                synchronized(viewShowUI.lock)
                {
                    // The snapshot and the reset happen under the same lock, so no bytes are lost
                    // between them.
                    chunk = viewShowUI.voiceStream.toByteArray();
                    bufferSize = viewShowUI.voiceStream.size();
                    viewShowUI.voiceStream.reset();
                }
                if(bufferSize <= 0)
                {
                    try
                    {
                        Thread.sleep(1L);
                    }
                    catch(InterruptedException interruptedexception1)
                    {
                        interruptedexception1.printStackTrace();
                    }
                    continue;
                }
                // the buffer holds encoded frames of 38 bytes each
                for(int j = 0; j < bufferSize / 38; j++)
                {
                    // A seek abandons the rest of this chunk. isSeeking is cleared once it has
                    // been acted on.
                    if(viewShowUI.isSeeking)
                    {
                        viewShowUI.isSeeking = false;
                        break;
                    }
                    int decodedLength = Codec.getInstance().decode(chunk, j * 38, frameSize, pcmBuffer, 0);
                    audioTrack.write(pcmBuffer, 0, decodedLength);
                    VideoMsgManager.getInstance().logDebug("A", (new StringBuilder("Play pos is  ")).append(j * 38).append(" decode len ").append(decodedLength).toString());
                }
            }
            VideoMsgManager.getInstance().logDebug("A", "finish");
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
    protected AudioTrack audioTrack;
    protected byte buffer[];
    protected int bufferSize;
    protected byte chunk[];
    protected int frameSize;
    protected byte pcmBuffer[];
}
