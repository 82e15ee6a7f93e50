/*
 * Plays received voice. It starts NetworkReceiveThread, which fills TalkUI.playStream. It then
 * keeps taking whole 38-byte frames out of that stream under TalkUI.playLock, decodes each one
 * with Codec and writes the PCM to an AudioTrack. A partial frame at the end stays in playStream
 * for the next pass. The loop runs until TalkUI.started turns false, and then the track is stopped
 * and released.
 */
package com.pelderio.smartvideophone03;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayThread3 extends Thread {

	final TalkUI talkUI;

	protected AudioTrack audioTrack = null;
	protected int minBufferSize;
	protected byte[] decodedBuffer = new byte[1024];
	protected int frameBytes = 38;
	protected int frameCount = 0;
	protected int frameIndex = 0;
	protected byte[] decodeBuffer;
	protected byte[] pcmBuffer;

	public AudioPlayThread3(TalkUI ui) {
		this.talkUI = ui;
	}

	/**
	 * Builds a streaming 8 kHz mono 16-bit track at the platform's minimum buffer size and starts
	 * playback at once, so each later write is heard as it arrives. Only an
	 * IllegalArgumentException is caught and turned into false; any other exception propagates.
	 */
	public boolean initAudioTrack() {
		boolean res = false;
		try {
			this.minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
			this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
					this.minBufferSize, AudioTrack.MODE_STREAM);
			this.pcmBuffer = new byte[this.minBufferSize];

			this.audioTrack.play();
			res = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return res;
	}

	public void run() {
		new Thread(new NetworkReceiveThread(this.talkUI)).start();
		// If the track cannot be built, clearing started also ends the loop of the receive thread
		// that was just started.
		if (!initAudioTrack()) {
			this.talkUI.started = false;
			return;
		}

		while (this.talkUI.started) {
			this.frameCount = 0;
			synchronized (TalkUI.playLock) {
				// Example: 100 buffered bytes give frameCount 2 and a remainder of 24, and those
				// 24 bytes are written back. With exactly 38 bytes buffered, nothing is taken
				// until more arrive.
				if (this.talkUI.playStream.size() > 38) {
					this.frameCount = (this.talkUI.playStream.size() / this.frameBytes);
					this.frameIndex = (this.talkUI.playStream.size() % this.frameBytes);
					this.decodeBuffer = this.talkUI.playStream.toByteArray();
					this.talkUI.playStream.reset();
					// keep the incomplete trailing frame for the next round
					if (this.frameIndex > 0)
						this.talkUI.playStream.write(this.decodeBuffer,
								this.decodeBuffer.length - this.frameIndex,
								this.frameIndex);
				}
			}

			if (this.frameCount == 0) {
				try {
					sleep(5L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// In mode 2 the frames just taken out are not decoded, so that stretch of received
			// audio is dropped.
			if (this.talkUI.mode == 2) {
				try {
					sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				this.frameIndex = 0;
				while ((this.frameIndex < this.frameCount)
						&& (this.talkUI.started)) {
					int decodedLength = 0;
					decodedLength = Codec
							.getInstance()
							.decode(this.decodeBuffer,
									this.frameBytes * this.frameIndex,
									this.frameBytes, this.decodedBuffer, 0);
					this.audioTrack.write(this.decodedBuffer, 0, decodedLength);
					this.frameIndex += 1;
				}
			}
		}
		this.audioTrack.stop();
		this.audioTrack.release();
		this.audioTrack = null;
	}
}
