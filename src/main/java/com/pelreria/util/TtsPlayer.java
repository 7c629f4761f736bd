/*
 * Streams audio from a URL through one shared MediaPlayer in two parallel flows: play starts a
 * Lottie animation when playback begins, and playWithCallback notifies a PlaybackListener instead.
 * Each entry point creates the player if needed, resets it, sets media audio attributes and the
 * source, and prepares asynchronously; the prepared listener starts playback and the completion
 * listener resets the player to idle. A request arriving while audio plays goes to a new thread
 * that stops and resets the player, then re-enters the same entry point. The synchronized methods
 * lock the object they run on, so that thread waits until the current call returns.
 */
package com.pelreria.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.airbnb.lottie.LottieAnimationView;

import app.congrats.PlaybackListener;

import java.io.IOException;

import logging.Logger;

final public class TtsPlayer {
    private MediaPlayer mediaPlayer;
    private static volatile TtsPlayer instance = null;

    /**
     * Double-checked lazy creation on a volatile field; the MediaPlayer itself is only created on
     * the first play.
     */
    public static TtsPlayer getInstance() {
        if (instance == null) {
            synchronized (TtsPlayer.class) {
                if (instance == null){
                    instance = new TtsPlayer();
                }
            }
        }
        return instance;
    }


  //Whether the mediaPlayer exists and is currently playing audio.
  private Boolean  isPlaying(){
      return instance.mediaPlayer != null && instance.mediaPlayer.isPlaying();
  }

  /**
   * Runs once preparation ends; the animation starts only after audio has started, and a null view
   * means sound alone.
   */
  private static void startOnPrepared( LottieAnimationView soundAnimation, MediaPlayer mp) {
        instance.mediaPlayer.start();
      if (soundAnimation != null){
          soundAnimation.playAnimation();
      }
  }

  private void onPlayComplete(String url, MediaPlayer mp) {
        //Called when MediaPlayer has completed playing the audio source.
    Logger.log("completeSound: %s", url); //url is the parameter connected to play() method.
    // With a null url, resetAndPlay only stops and resets the player, leaving it idle for the
    // next play.
    resetAndPlay(null, null);
  }

    /**
     * Calls the listener right after start(), so it fires as playback begins; a null listener is
     * skipped.
     */
    private static void startOnPreparedCallback(PlaybackListener callback, MediaPlayer mp) {
        instance.mediaPlayer.start();
        if (callback != null) callback.onPlaybackFinished();
    }

    private void onPlayCompleteCallback(String url, MediaPlayer mp) {
        Logger.log("completeSound: %s", url);
        resetAndPlay(null, null);
    }

  /**
   * Stops only an active playback, then resets to the idle state that setDataSource requires; with
   * a non-null url it re-enters play, which now finds nothing playing and proceeds.
   */
  private synchronized void resetAndPlay(String url, LottieAnimationView soundAnimation){
      if (instance.mediaPlayer != null){
          if (isPlaying()){
              instance.mediaPlayer.stop();
          }

          instance.mediaPlayer.reset();
      }
      if (url != null) play(url, soundAnimation);

  }

    private synchronized void resetAndPlayCallback(String url, PlaybackListener callback) {
        if (instance.mediaPlayer != null) {
            if (isPlaying()) {
                instance.mediaPlayer.stop();
            }

            instance.mediaPlayer.reset();
        }
        if (url != null) playWithCallback(url, callback);
    }

    /**
     * resetAndPlay is synchronized on this object, so the new thread blocks until the calling play
     * returns and releases the lock.
     */
    private void playLater(String url, LottieAnimationView soundAnimation){
        //TODO: Why to use a thread here?
        new Thread(() -> this.resetAndPlay(url , soundAnimation)).start();
        Logger.log("stop()");
    }

    private void playLaterCallback(String url, PlaybackListener callback) {
        new Thread(() -> this.resetAndPlayCallback(url, callback)).start();
        Logger.log("stop()");
    }

  synchronized public void play(final String url, LottieAnimationView soundAnimation) {
        Logger.log("NEW TTS PLAY");
    if (instance.mediaPlayer == null) {
      instance.mediaPlayer = new MediaPlayer();
    }
    // Checked before reset, so a request made during playback is deferred: play returns at once
    // and the new audio follows once the background thread gets the lock.
    if (isPlaying()) {
      // Stop, reset and play again on a background thread.
      playLater(url, soundAnimation);
      return;
    }

    try {
        instance.mediaPlayer.reset();
        instance.mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build());
      instance.mediaPlayer.setDataSource(url);
        /*
        The player is prepared asynchronously; playback starts in the prepared listener.
         */
      instance.mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> TtsPlayer.startOnPrepared(soundAnimation, mp));
      instance.mediaPlayer.prepareAsync();

      instance.mediaPlayer.setVolume(100, 100);
      instance.mediaPlayer.setLooping(false);
      instance.mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> onPlayComplete(url, mp));
    } catch (IllegalStateException | IOException | IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

    /**
     * Same steps as play, with the Lottie view replaced by a PlaybackListener and the deferred
     * path going through playLaterCallback.
     */
    public synchronized void playWithCallback(final String url, PlaybackListener callback) {
        Logger.log("NEW TTS PLAY");
        if (instance.mediaPlayer == null) {
            instance.mediaPlayer = new MediaPlayer();
        }
        if (isPlaying()) {
            playLaterCallback(url, callback);
            return;
        }
        try {
            instance.mediaPlayer.reset();
            instance.mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build());
            instance.mediaPlayer.setDataSource(url);
            instance.mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> TtsPlayer.startOnPreparedCallback(callback, mp));
            instance.mediaPlayer.prepareAsync();

            instance.mediaPlayer.setVolume(100, 100);
            instance.mediaPlayer.setLooping(false);
            instance.mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> onPlayCompleteCallback(url, mp));
        } catch (IllegalStateException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

}
