/*
 * Wires each clickable view in FrgMyInfoIndex's layout to that fragment's single onClick method.
 * The constructor looks up fifteen views in the source view and keeps each in its own field. It
 * gives each view a debouncing listener that passes the clicked view to target.onClick, so onClick
 * must tell the views apart by their ids. unbind undoes all of this once: it clears target,
 * removes every listener and drops every view reference.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class FrgMyInfoIndex_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the clicks; it becomes null only in unbind, and that null marks the
   * binding as used up.
   */
  public FrgMyInfoIndex target;

  /**
   * Each view field holds one looked-up view from construction until unbind, so that unbind can
   * detach its listener.
   */
  public View viewTicketChange;

  public View view2131231229;

  public View viewSign;

  public View viewJifenDetial;

  public View viewPay;

  public View viewVipCard;

  public View viewTicket;

  public View view2131231111;

  public View viewMyInfo;

  public View viewShare;

  public View viewSuggest;

  public View viewMessage;

  public View view2131231258;

  public View viewClear;

  public View viewAboutUs;

  /**
   * Views are looked up in the order written. findRequiredView throws IllegalStateException,
   * naming the binding, as soon as an id is absent from source. Views bound before that point keep
   * their listeners.
   */
  public FrgMyInfoIndex_ViewBinding(final FrgMyInfoIndex target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_ticket_change, "method 'onClick'");
    viewTicketChange = view;
    // The listener captures the constructor's target parameter, not the field.
    // DebouncingOnClickListener calls doClick only if no debounced click has fired since the main
    // thread last re-enabled them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is looked up by a raw numeric id instead of an R.id constant; its lookup and
    // listener work like the others.
    view = Utils.findRequiredView(source, 2131231229, "method 'onClick'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen_detial, "method 'onClick'");
    viewJifenDetial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_card, "method 'onClick'");
    viewVipCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket, "method 'onClick'");
    viewTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231111, "method 'onClick'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onClick'");
    viewMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "method 'onClick'");
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmessage, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231258, "method 'onClick'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated call stops here with a clear message instead of a NullPointerException on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any later call, even after an exception
    // further down.
    target = null;

    // Removing the listener is what releases the fragment, because each listener still holds the
    // captured constructor parameter; nulling the field alone would not.
    viewTicketChange.setOnClickListener(null);
    viewTicketChange = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewJifenDetial.setOnClickListener(null);
    viewJifenDetial = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewVipCard.setOnClickListener(null);
    viewVipCard = null;
    viewTicket.setOnClickListener(null);
    viewTicket = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    viewMyInfo.setOnClickListener(null);
    viewMyInfo = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
  }
}
