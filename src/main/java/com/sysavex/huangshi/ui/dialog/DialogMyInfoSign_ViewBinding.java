/*
 * Wires a sign-in dialog's views to a DialogMyInfoSign instance. The constructor looks up each
 * required view in the source view tree, stores it in the target's fields and attaches click
 * handlers, and unbind() reverses all of that. Seven day columns each get a day TextView, a jifen
 * TextView and sign and mid ImageViews, except the seventh, which has no mid image. mBtnSign and
 * mBtnCancle both send their clicks to the same target.onClick. The constructor must run after the
 * layout is inflated, and unbind may run only once, after which the target's view fields are null.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogMyInfoSign_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as already cleared, which makes a second
   * unbind() throw.
   */
  public DialogMyInfoSign target;

  /**
   * Kept so unbind() can detach the sign button's listener; clearing the target's field alone
   * would leave the listener attached.
   */
  public View signView;

  public View cancelView;

  /**
   * Every lookup is required: if an id is missing from source or a view has the wrong type,
   * ButterKnife's Utils throws, and the quoted description names the field or method in the
   * message. Lookups run in order, so a failure leaves earlier target fields set and later ones
   * unset.
   */
  public DialogMyInfoSign_ViewBinding(final DialogMyInfoSign target, View source) {
    this.target = target;

    View view;
    target.mTvJifenOne = Utils.findRequiredViewAsType(source, R.id.tv_jifen_one, "field 'mTvJifenOne'", TextView.class);
    target.mImgSignOne = Utils.findRequiredViewAsType(source, R.id.img_sign_one, "field 'mImgSignOne'", ImageView.class);
    target.mImgMidOne = Utils.findRequiredViewAsType(source, R.id.img_mid_one, "field 'mImgMidOne'", ImageView.class);
    target.mTvJifenTwo = Utils.findRequiredViewAsType(source, R.id.tv_jifen_two, "field 'mTvJifenTwo'", TextView.class);
    target.mImgSignTwo = Utils.findRequiredViewAsType(source, R.id.img_sign_two, "field 'mImgSignTwo'", ImageView.class);
    target.mImgMidTwo = Utils.findRequiredViewAsType(source, R.id.img_mid_two, "field 'mImgMidTwo'", ImageView.class);
    target.mTvJifenThree = Utils.findRequiredViewAsType(source, R.id.tv_jifen_three, "field 'mTvJifenThree'", TextView.class);
    target.mImgSignThree = Utils.findRequiredViewAsType(source, R.id.img_sign_three, "field 'mImgSignThree'", ImageView.class);
    target.mImgMidThree = Utils.findRequiredViewAsType(source, R.id.img_mid_three, "field 'mImgMidThree'", ImageView.class);
    target.mTvJifenFour = Utils.findRequiredViewAsType(source, R.id.tv_jifen_four, "field 'mTvJifenFour'", TextView.class);
    target.mImgSignFour = Utils.findRequiredViewAsType(source, R.id.img_sign_four, "field 'mImgSignFour'", ImageView.class);
    target.mImgMidFour = Utils.findRequiredViewAsType(source, R.id.img_mid_four, "field 'mImgMidFour'", ImageView.class);
    target.mTvJifenFive = Utils.findRequiredViewAsType(source, R.id.tv_jifen_five, "field 'mTvJifenFive'", TextView.class);
    target.mImgSignFive = Utils.findRequiredViewAsType(source, R.id.img_sign_five, "field 'mImgSignFive'", ImageView.class);
    target.mImgMidFive = Utils.findRequiredViewAsType(source, R.id.img_mid_five, "field 'mImgMidFive'", ImageView.class);
    target.mTvJifenSix = Utils.findRequiredViewAsType(source, R.id.tv_jifen_six, "field 'mTvJifenSix'", TextView.class);
    target.mImgSignSix = Utils.findRequiredViewAsType(source, R.id.img_sign_six, "field 'mImgSignSix'", ImageView.class);
    target.mImgMidSix = Utils.findRequiredViewAsType(source, R.id.img_mid_six, "field 'mImgMidSix'", ImageView.class);
    target.mTvJifenSeven = Utils.findRequiredViewAsType(source, R.id.tv_jifen_seven, "field 'mTvJifenSeven'", TextView.class);
    target.mImgSignSeven = Utils.findRequiredViewAsType(source, R.id.img_sign_seven, "field 'mImgSignSeven'", ImageView.class);
    // The sign button uses a two-step lookup because one view serves both a field and a click
    // binding: findRequiredView fetches it once, castView checks that it is a Button for the
    // field, and the untyped reference is kept in signView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    signView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // been posted back to the main thread, so a fast double tap reaches target.onClick once, with
    // the clicked view passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
    // The cancel control is cast to ImageView, not Button, so btn_cancle in the layout must be an
    // ImageView or a subclass of it.
    target.mBtnCancle = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mTvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'mTvDayOne'", TextView.class);
    target.mTvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'mTvDayTwo'", TextView.class);
    target.mTvDayThree = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'mTvDayThree'", TextView.class);
    target.mTvDayFour = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'mTvDayFour'", TextView.class);
    target.mTvDayFive = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'mTvDayFive'", TextView.class);
    target.mTvDaySix = Utils.findRequiredViewAsType(source, R.id.tv_day_six, "field 'mTvDaySix'", TextView.class);
    target.mTvDaySeven = Utils.findRequiredViewAsType(source, R.id.tv_day_seven, "field 'mTvDaySeven'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogMyInfoSign target = this.target;
    // Clearing target first makes any later call fail here instead of reaching the view fields
    // that are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references into the view tree, so the views are not
    // kept alive through it after unbinding.
    target.mTvJifenOne = null;
    target.mImgSignOne = null;
    target.mImgMidOne = null;
    target.mTvJifenTwo = null;
    target.mImgSignTwo = null;
    target.mImgMidTwo = null;
    target.mTvJifenThree = null;
    target.mImgSignThree = null;
    target.mImgMidThree = null;
    target.mTvJifenFour = null;
    target.mImgSignFour = null;
    target.mImgMidFour = null;
    target.mTvJifenFive = null;
    target.mImgSignFive = null;
    target.mImgMidFive = null;
    target.mTvJifenSix = null;
    target.mImgSignSix = null;
    target.mImgMidSix = null;
    target.mTvJifenSeven = null;
    target.mImgSignSeven = null;
    target.mBtnSign = null;
    target.mBtnCancle = null;
    target.mContainer = null;
    target.mTvDayOne = null;
    target.mTvDayTwo = null;
    target.mTvDayThree = null;
    target.mTvDayFour = null;
    target.mTvDayFive = null;
    target.mTvDaySix = null;
    target.mTvDaySeven = null;
    target.mTvCount = null;

    // Listeners are removed last; each anonymous listener holds target, so leaving them attached
    // would keep the dialog reachable from its views.
    signView.setOnClickListener(null);
    signView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
