package com.pelderio.smartvideophone03;

import java.io.StreamCorruptedException;

import org.xiph.speex.SpeexDecoder;
import org.xiph.speex.SpeexEncoder;

/**
 * The voice codec of the audio threads: one 20 ms frame of 8 kHz mono 16-bit PCM (320 bytes) in,
 * one 38-byte Speex narrowband frame (quality 8, 15 kbit/s) out, and back. Recording and playing
 * run on different threads at once, so the encoder and the decoder each keep their own state.
 */
public class Codec {

	private static Codec instance = null;
	private final SpeexEncoder encoder = new SpeexEncoder();
	private final SpeexDecoder decoder = new SpeexDecoder();

	private Codec() {
		encoder.init(0, 8, 8000, 1);
		decoder.init(0, 8000, 1, false);
	}

	public static synchronized Codec getInstance() {
		if (instance == null) {
			instance = new Codec();
		}
		return instance;
	}

	/** Encodes len bytes of PCM (one frame) into out at outOff; returns the encoded length. */
	public int encode(byte[] pcm, int off, int len, byte[] out, int outOff) {
		synchronized (encoder) {
			encoder.processData(pcm, off, len);
			return encoder.getProcessedData(out, outOff);
		}
	}

	/** Decodes one encoded frame into out at outOff; returns the PCM byte count (0 for a bad frame). */
	public int decode(byte[] in, int off, int len, byte[] out, int outOff) {
		synchronized (decoder) {
			try {
				decoder.processData(in, off, len);
			} catch (StreamCorruptedException e) {
				return 0;
			}
			return decoder.getProcessedData(out, outOff);
		}
	}
}
