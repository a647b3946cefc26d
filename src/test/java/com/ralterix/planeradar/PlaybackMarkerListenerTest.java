/*
 * Checks that PlaybackMarkerListener sets the shared flag and wakes a thread waiting on the shared
 * lock when the marker is reached, and leaves the flag unset on a periodic notification.
 */
package com.ralterix.planeradar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackMarkerListenerTest {
    @Test public void markerWakesWaiterAndPeriodicNotificationDoesNot() throws Exception {
        Object lock = new Object();
        boolean[] reached = new boolean[1];
        PlaybackMarkerListener listener = new PlaybackMarkerListener(lock, reached);
        listener.onPeriodicNotification(null);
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
        listener.onMarkerReached(null);
        // The bounded join makes a lost wake-up fail the assert instead of hanging the run.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertTrue(reached[0]);
    }
}
