/*
 * Host runner, part 5: the speaker's media player. Robolectric's plays a sound for its length and starts a looping
 * one again at its end, but then schedules its next end twice (from the restart and after the event), so a looping
 * sound's events double at every loop and flood the looper. Here a playback event already waiting is not posted a
 * second time: a looping sound (the video request's ring) plays on for as long as the program wants. Named in
 * src/test/resources/robolectric.properties, so it serves tests and runs alike.
 */
package standin.host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void postEventDelayed(MediaEvent e, long delay) {
        // Unlike Robolectric's shadow, an identical event object already waiting is dropped first.
        getHandler().removeMessages(MEDIA_EVENT, e);
        super.postEventDelayed(e, delay);
    }
}
