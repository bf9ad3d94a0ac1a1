/*
 * Binds a ProtectorActivity's view fields to views found in a source through Butter Knife's
 * Finder, and gives the two checkboxes debounced click listeners that both forward to the target's
 * onClick. The constructor does all lookups and listener setup, and unbind undoes it by nulling
 * the fields and detaching the listeners. unbind may run only once, because a second call throws
 * IllegalStateException. The checkbox views are kept in their own fields so that unbind can still
 * reach them after the target's fields are cleared.
 */
package com.alretec.eyebooster.protector.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.simmustudio.astigmatism.test.R;

public class ProtectorActivity_ViewBinding<T extends ProtectorActivity> implements Unbinder {
  protected T target;

  private View view2131230793;

  private View view2131230792;

  /**
   * Each required lookup fails if its id is absent from the source, and the description string
   * names the field, and for the checkboxes the method, in that error.
   */
  public ProtectorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    target.textStartTime = finder.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = finder.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.cvMain = finder.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", CardView.class);
    View cbNotiView;
    // The raw View is captured in a local so it can serve as both the typed field value and the
    // listener host that unbind must later reach.
    target.cbNoti = finder.castView(cbNotiView = finder.findRequiredView(source, R.id.cb_noti, "field 'cbNoti' and method 'onClick'"), R.id.cb_noti, "field 'cbNoti'", AppCompatCheckBox.class);
    view2131230793 = cbNotiView;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap yields one onClick.
    cbNotiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View cbAutoView;
    target.cbAuto = finder.castView(cbAutoView = finder.findRequiredView(source, R.id.cb_auto, "field 'cbAuto' and method 'onClick'"), R.id.cb_auto, "field 'cbAuto'", AppCompatCheckBox.class);
    view2131230792 = cbAutoView;
    cbAutoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fabDim = finder.findRequiredViewAsType(source, R.id.fab_dim, "field 'fabDim'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekBar = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.cvMain = null;
    target.cbNoti = null;
    target.cbAuto = null;
    target.fabDim = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity after unbinding.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;

    this.target = null;
  }
}
