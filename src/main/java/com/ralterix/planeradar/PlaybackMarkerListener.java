/*
 * Sets the shared flag reached[0] and wakes all threads waiting on lock when an AudioTrack hits
 * its marker; periodic notifications are ignored. The flag is written under lock.
 */
package com.ralterix.planeradar;

import android.media.AudioTrack;

    class PlaybackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
        final Object lock;
        final boolean[] reached;

        PlaybackMarkerListener(Object lock, boolean[] reached) {
            this.lock = lock;
            this.reached = reached;
        }

        @Override public void onMarkerReached(AudioTrack track) {
            synchronized (lock) {
                reached[0] = true;
                lock.notifyAll();
            }
        }

        @Override public void onPeriodicNotification(AudioTrack track) {}
    }
