/*
 * Binds the personal information screen's views to the activity's fields and routes row clicks
 * back to it. bind looks up each view by ID in the source, casts it to the field's declared type
 * and stores it on the target. Six of the rows, the containers for head, nick, gender, phone
 * change, real name and bank card, also get a click listener that calls target.OnClick. The title
 * button gets no listener here. unbind clears all thirteen references, so bind must run before the
 * activity touches any of these fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class PersonalInformationActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the views in layout pairs: each clickable row container first, then the view
   * inside it that shows the current value. findRequiredView fails, quoting the description
   * string, if the ID is absent from the inflated layout, so renaming an ID or a field means
   * updating both the layout and these strings.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View reference is cast into the field and then given the listener, so the field and
    // the click source are the same object.
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'OnClick'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // pending, so one tap cannot open the same target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv'");
    target.headPortraitIv = finder.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'");
    view = finder.findRequiredView(source, R.id.nick_rl, "field 'nickRl' and method 'OnClick'");
    target.nickRl = finder.castView(view, R.id.nick_rl, "field 'nickRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nick_tv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.gender_rl, "field 'genderRl' and method 'OnClick'");
    target.genderRl = finder.castView(view, R.id.gender_rl, "field 'genderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'genderTv'");
    target.genderTv = finder.castView(view, R.id.gender_tv, "field 'genderTv'");
    view = finder.findRequiredView(source, R.id.change_phone_number_rl, "field 'changePhoneNumberRl' and method 'OnClick'");
    target.changePhoneNumberRl = finder.castView(view, R.id.change_phone_number_rl, "field 'changePhoneNumberRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.real_name_seriously_rl, "field 'realNameSeriouslyRl' and method 'OnClick'");
    target.realNameSeriouslyRl = finder.castView(view, R.id.real_name_seriously_rl, "field 'realNameSeriouslyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_name_seriously_tv, "field 'realNameSeriouslyTv'");
    target.realNameSeriouslyTv = finder.castView(view, R.id.real_name_seriously_tv, "field 'realNameSeriouslyTv'");
    view = finder.findRequiredView(source, R.id.bank_card_rl, "field 'bankCardRl' and method 'OnClick'");
    target.bankCardRl = finder.castView(view, R.id.bank_card_rl, "field 'bankCardRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_tv, "field 'bankCardTv'");
    target.bankCardTv = finder.castView(view, R.id.bank_card_tv, "field 'bankCardTv'");
    // The title button is bound without a listener because the activity attaches its own
    // View.OnClickListener to it in initView.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
  }

  /**
   * Nulls every field bind assigned so the activity stops holding its views after teardown; any
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.headRl = null;
    target.headPortraitIv = null;
    target.nickRl = null;
    target.nickTv = null;
    target.genderRl = null;
    target.genderTv = null;
    target.changePhoneNumberRl = null;
    target.phoneTv = null;
    target.realNameSeriouslyRl = null;
    target.realNameSeriouslyTv = null;
    target.bankCardRl = null;
    target.bankCardTv = null;
    target.titleRight = null;
  }
}
