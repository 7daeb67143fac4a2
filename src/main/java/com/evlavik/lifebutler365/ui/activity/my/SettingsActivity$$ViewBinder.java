/*
 * Connects SettingsActivity's seven menu views to their layout ids and makes each one pass its
 * taps to the activity's onClick, which branches on the view id. Every entry takes the same three
 * steps: a required lookup, a cast to TextView stored in the activity field, and a debouncing
 * click listener. unbind clears those seven fields but leaves the listeners on the views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class SettingsActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding with the quoted field and method names when the layout lacks
    // this id, so every id listed here must exist in the activity_settings layout.
    view = (View) finder.findRequiredView(source, R.id.edit_login_password_tv, "field 'editLoginPasswordTv' and method 'onClick'");
    target.editLoginPasswordTv = (TextView) finder.castView(view, R.id.edit_login_password_tv, "field 'editLoginPasswordTv'");
    // The debouncing listener ignores further taps on any debounced view until its posted
    // re-enable runs, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edit_pay_password_tv, "field 'editPayPasswordTv' and method 'onClick'");
    target.editPayPasswordTv = (TextView) finder.castView(view, R.id.edit_pay_password_tv, "field 'editPayPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.problem_feedback_tv, "field 'problemFeedbackTv' and method 'onClick'");
    target.problemFeedbackTv = (TextView) finder.castView(view, R.id.problem_feedback_tv, "field 'problemFeedbackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.about_us_tv, "field 'aboutUsTv' and method 'onClick'");
    target.aboutUsTv = (TextView) finder.castView(view, R.id.about_us_tv, "field 'aboutUsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.detection_version_tv, "field 'detectionVersionTv' and method 'onClick'");
    target.detectionVersionTv = (TextView) finder.castView(view, R.id.detection_version_tv, "field 'detectionVersionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_service_protocol_tv, "field 'userServiceProtocolTv' and method 'onClick'");
    target.userServiceProtocolTv = (TextView) finder.castView(view, R.id.user_service_protocol_tv, "field 'userServiceProtocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login/logout row gets the same listener as the others; onClick, not the binding, decides
    // what a tap on it does.
    view = (View) finder.findRequiredView(source, R.id.long_tv, "field 'longTv' and method 'onClick'");
    target.longTv = (TextView) finder.castView(view, R.id.long_tv, "field 'longTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null releases the activity's view references; the views themselves
    // keep their listeners.
    target.editLoginPasswordTv = null;
    target.editPayPasswordTv = null;
    target.problemFeedbackTv = null;
    target.aboutUsTv = null;
    target.detectionVersionTv = null;
    target.userServiceProtocolTv = null;
    target.longTv = null;
  }
}
