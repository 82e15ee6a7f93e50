/*
 * Captures microphone audio at 8 kHz mono 16-bit and cuts each read into 320-byte chunks. It
 * encodes each chunk with Codec and appends the marker plus the encoded bytes to
 * TalkUI.voiceStream under TalkUI.recordLock. It starts AudioSendThread, which drains that stream,
 * and releases the recorder once TalkUI.started is false.
 */
package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordThread3 extends Thread {
	final TalkUI talkUI;
	protected int minBufferSize;
	protected byte[] encodedBuffer = new byte[1024];

	protected AudioRecord audioRecord = null;

	protected int readCount = 0;
	/**
	 * This counts bytes: 320 bytes of 16-bit mono PCM is 160 samples, which is 20 ms at 8000 Hz.
	 */
	protected int samplesPerFrame = 320;
	protected int frameCount = 0;
	protected int frameIndex = 0;
	protected byte[] captureBuffer;
	protected byte[] magicHeader = new byte[4];

	public AudioRecordThread3(TalkUI ui) {

		talkUI = ui;

	}

	public void initAudioRecord() {
		this.minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, this.minBufferSize);
		this.captureBuffer = new byte[this.minBufferSize];
	}

	protected void releaseAudioRecord() {
		this.audioRecord.stop();
		this.audioRecord.release();
		this.audioRecord = null;
	}

	public void run() {
		// frame marker "HDTK"
		this.magicHeader[0] = 72;
		this.magicHeader[1] = 68;
		this.magicHeader[2] = 84;
		this.magicHeader[3] = 75;
		initAudioRecord();
		this.audioRecord.startRecording();
		new Thread(new AudioSendThread(this.talkUI)).start();
		while (this.talkUI.started) {
			this.readCount = this.audioRecord.read(this.captureBuffer, 0,
					this.minBufferSize);
			// Reads of 6 bytes or fewer are skipped, and so are the negative error codes that read
			// can return.
			if (this.readCount <= 6)
				continue;
			// Bytes past the last whole chunk are not encoded. For example, a 1000-byte read gives
			// 3 chunks and leaves 40 bytes out.
			this.frameCount = (this.readCount / this.samplesPerFrame);
			this.frameIndex = 0;

			while ((this.frameIndex < this.frameCount)
					&& (this.talkUI.started)) {

				int encodedLength = Codec.getInstance().encode(this.captureBuffer,
						this.samplesPerFrame * this.frameIndex,
						this.samplesPerFrame, this.encodedBuffer, 0);
				this.frameIndex += 1;

				synchronized (TalkUI.recordLock) {
					this.talkUI.voiceStream.write(this.magicHeader, 0, 4);
					this.talkUI.voiceStream.write(this.encodedBuffer, 0, encodedLength);
				}
			}
		}
		releaseAudioRecord();
	}
}
