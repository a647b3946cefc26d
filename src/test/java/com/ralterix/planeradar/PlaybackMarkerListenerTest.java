package com.ralterix.planeradar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMarkerListenerTest {
    @Test public void markerWakesWaiterAndPeriodicNotificationDoesNot() throws Exception {
        Object lock = new Object();
        boolean[] reached = new boolean[1];
        PlaybackMarkerListener listener = new PlaybackMarkerListener(lock, reached);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 1024,
                AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(listener);
        listener.onPeriodicNotification(track);
        assertFalse(reached[0]);

        Thread waiter = new Thread(() -> {
            synchronized (lock) {
                while (!reached[0]) {
                    try { lock.wait(); } catch (InterruptedException e) { return; }
                }
            }
        });
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.yield();
        listener.onMarkerReached(track);
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertTrue(reached[0]);
    }
}
