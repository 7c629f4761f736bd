/*
 * Plays short bundled sounds by name through one shared MediaPlayer. playSound turns a name into a
 * raw resource URI, prepares synchronously and starts; the completion listener then releases the
 * player and clears the field, so the next call creates a fresh one. A call made while a sound is
 * still playing resets and reuses the live player, cutting the earlier sound off.
 */
package com.pelreria.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import logging.Logger;

public final class SoundPlayer {

  public static final String SOUND_BASE_URI = String.format("android.resource://%s/raw/", "com.pelreria");
  private final Context context;
  private volatile static SoundPlayer instance = null;
  private MediaPlayer mediaPlayer;

  private SoundPlayer(Context context) {
    this.context = context;
  }

  /**
   * Double-checked locking on a volatile field; only the first call's context is kept, and later
   * ones are ignored.
   */
  public static SoundPlayer getInstance(Context context) {
    if (instance == null) {
      synchronized (SoundPlayer.class) {
        if (instance == null) {
          instance = new SoundPlayer(context);
        }
      }
    }
    return instance;
  }

  private static void releasePlayer(String sound, MediaPlayer mp) {
    Logger.log("completeSound: %s", sound);

    // The player is released and then dropped, so the next playSound builds a new one.
    if (instance.mediaPlayer != null) {
      instance.mediaPlayer.release();
      instance.mediaPlayer = null;
    }
  }

    public synchronized void playFailSound() {
        playSound("fail");
    }

    public synchronized void playSound(final String sound) {
        if (instance.mediaPlayer == null) {
            instance.mediaPlayer = new MediaPlayer();
        } else {
            instance.mediaPlayer.reset();
        }
        try {
            instance.mediaPlayer.setDataSource(context, Uri.parse(SOUND_BASE_URI + sound));
            instance.mediaPlayer.prepare();
            instance.mediaPlayer.setVolume(100, 100);
            instance.mediaPlayer.setLooping(false);
            instance.mediaPlayer.start();
            instance.mediaPlayer.setOnCompletionListener(mp -> releasePlayer(sound, mp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void playSuccessSound() {
        playSound("success");
    }

}
