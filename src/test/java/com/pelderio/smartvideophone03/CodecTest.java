package com.pelderio.smartvideophone03;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The voice codec: 320 bytes of PCM (20 ms at 8 kHz) to one 38-byte frame and back, keeping the signal. */
public class CodecTest {

    @Test
    public void framesAre38BytesAndATonePassesThrough() {
        Codec codec = Codec.getInstance();
        byte[] frame = new byte[1024];
        byte[] pcm = new byte[1024];
        double energyIn = 0, energyOut = 0, cross = 0;
        // 20 frames of 160 samples give 3200 samples, 0.4 s at 8 kHz.
        short[] sent = new short[160 * 20];
        short[] heard = new short[160 * 20];
        for (int f = 0; f < 20; f++) {
            byte[] in = new byte[320];
            for (int i = 0; i < 160; i++) {
                int n = f * 160 + i;
                // A 440 Hz tone at amplitude 8000 stays well inside 16 bits; it is packed
                // little-endian below.
                sent[n] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000.0));
                in[2 * i] = (byte) sent[n];
                in[2 * i + 1] = (byte) (sent[n] >> 8);
            }
            assertEquals(38, codec.encode(in, 0, 320, frame, 0));
            assertEquals(320, codec.decode(frame, 0, 38, pcm, 0));
            for (int i = 0; i < 160; i++) {
                // The low byte is masked so its sign does not spread; the high byte keeps its
                // sign, which gives the sample its sign.
                heard[f * 160 + i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            }
        }
        // past the codec's start-up the decoded tone matches the sent one (some lag allowed)
        double best = 0;
        // Lags of up to one frame are tried. The window starts at frame 10, past start-up, so n -
        // lag never goes below 1441.
        for (int lag = 0; lag < 160; lag++) {
            energyIn = energyOut = cross = 0;
            for (int n = 1600; n < 3000; n++) {
                energyIn += sent[n - lag] * (double) sent[n - lag];
                energyOut += heard[n] * (double) heard[n];
                cross += sent[n - lag] * (double) heard[n];
            }
            // Normalised correlation is 1 for the same shape at any gain.
            best = Math.max(best, cross / Math.sqrt(energyIn * energyOut));
        }
        assertTrue("correlation " + best, best > 0.9);
    }
}
