/*
 * Wires the video screen's views and taps to VideoPlayActivity's fields and methods, and clears
 * those fields again on unbind.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if the id is missing from the layout, and castView converts
    // the found view to the field's declared type; the quoted text names the member for that
    // failure message.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mTXCloudVideoView'");
    target.mTXCloudVideoView = finder.castView(view, R.id.video_view, "field 'mTXCloudVideoView'");
    view = finder.findRequiredView(source, R.id.av_play_img, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.av_play_img, "field 'playImg'");
    view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    // Taps on back and on the root view go through DebouncingOnClickListener, which drops repeat
    // clicks that arrive in quick succession, before calling back() or play().
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.root, "method 'play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.play();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTXCloudVideoView = null;
    target.playImg = null;
    target.videoImg = null;
    target.mProgress = null;
  }
}
