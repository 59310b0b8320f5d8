/*
 * Binds the audio playback layout: a ConstraintLayout root with fourteen required children. They
 * are a CardView, three FrameLayouts, a Fresco SimpleDraweeView, three ImageViews, a
 * NonDraggableSeekBar and five TextViews. inflate builds the tree from activity_audio_play,
 * attaches it only on request, and delegates to bind. bind resolves every child by ID and fails on
 * the first one that is missing.
 */
package com.dalsaria.receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.ui.view.NonDraggableSeekBar;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityAudioPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverCardview;

  @NonNull
  public final FrameLayout flNextF;

  @NonNull
  public final FrameLayout flPlayPauseF;

  @NonNull
  public final FrameLayout flPreviousF;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final NonDraggableSeekBar seekBar;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSongAlbum;

  @NonNull
  public final TextView tvSongArtist;

  /**
   * Argument order must match the order in which bind passes the views. Several share a type, so a
   * swap still compiles but wires the wrong widget.
   */
  private ActivityAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCardview, @NonNull FrameLayout flNextF,
      @NonNull FrameLayout flPlayPauseF, @NonNull FrameLayout flPreviousF,
      @NonNull SimpleDraweeView ivCover, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull NonDraggableSeekBar seekBar,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvDuration, @NonNull TextView tvProgress,
      @NonNull TextView tvSongAlbum, @NonNull TextView tvSongArtist) {
    this.rootView = rootView;
    this.coverCardview = coverCardview;
    this.flNextF = flNextF;
    this.flPlayPauseF = flPlayPauseF;
    this.flPreviousF = flPreviousF;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.seekBar = seekBar;
    this.tvAudioTitle = tvAudioTitle;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvSongAlbum = tvSongAlbum;
    this.tvSongArtist = tvSongArtist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped; callers that need them should use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater only borrows parent for layout params. addView
    // attaches afterwards and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on the failing view. For
    // example, if both iv_next and tv_duration are absent, only iv_next is reported.
    missingId: {
      id = R.id.cover_cardview;
      // findChildViewById searches within rootView's children, so an ID placed on the root itself
      // is not found.
      CardView coverCardview = ViewBindings.findChildViewById(rootView, id);
      if (coverCardview == null) {
        break missingId;
      }

      id = R.id.fl_next_f;
      FrameLayout flNextF = ViewBindings.findChildViewById(rootView, id);
      if (flNextF == null) {
        break missingId;
      }

      id = R.id.fl_play_pause_f;
      FrameLayout flPlayPauseF = ViewBindings.findChildViewById(rootView, id);
      if (flPlayPauseF == null) {
        break missingId;
      }

      id = R.id.fl_previous_f;
      FrameLayout flPreviousF = ViewBindings.findChildViewById(rootView, id);
      if (flPreviousF == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The view under iv_cover must be the Fresco SimpleDraweeView type; a plain ImageView with
      // this ID makes the assignment throw ClassCastException.
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The view under seekBar must be a NonDraggableSeekBar, not a stock SeekBar, or the
      // assignment throws ClassCastException.
      NonDraggableSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_song_album;
      TextView tvSongAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSongAlbum == null) {
        break missingId;
      }

      // Last required lookup; a layout missing only tv_song_artist still runs the thirteen earlier
      // searches before failing.
      id = R.id.tv_song_artist;
      TextView tvSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvSongArtist == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityAudioPlayBinding((ConstraintLayout) rootView, coverCardview, flNextF,
          flPlayPauseF, flPreviousF, ivCover, ivNext, ivPlayPause, ivPrevious, seekBar,
          tvAudioTitle, tvDuration, tvProgress, tvSongAlbum, tvSongArtist);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
