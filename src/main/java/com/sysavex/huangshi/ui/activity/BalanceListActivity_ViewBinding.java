/*
 * Looks up five clickable views in the given layout and sends each one's clicks to the target
 * activity's single onClick method. It keeps each view so that unbind can later remove its
 * listener. The constructor must run before unbind, and unbind clears the target first, so a
 * second call finds it null and throws instead of touching views already released.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class BalanceListActivity_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and nulled by unbind, so a null here means the bindings are already
    * cleared.
    */
   private BalanceListActivity target;
   private View llYueView;
   private View llYueDetailsView;
   private View cvWuganView;
   private View cvVipView;
   private View cvYouhuiquanView;

   /**
    * Each lookup throws if the id is absent from source, and the description string names the
    * handler in the error, so a layout missing any of these five views fails at bind time rather
    * than on the first click.
    */
   public BalanceListActivity_ViewBinding(final BalanceListActivity target, View source) {
      this.target = target;
      View boundView = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
      this.llYueView = boundView;
      // The debouncing listener ignores repeat clicks in quick succession before passing the view
      // on to target.onClick, which must tell the five views apart by their id.
      boundView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onClick(view);
         }
      });
      boundView = Utils.findRequiredView(source, R.id.ll_yue_detials, "method 'onClick'");
      this.llYueDetailsView = boundView;
      boundView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onClick(view);
         }
      });
      boundView = Utils.findRequiredView(source, R.id.cv_wugan, "method 'onClick'");
      this.cvWuganView = boundView;
      boundView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onClick(view);
         }
      });
      boundView = Utils.findRequiredView(source, R.id.cv_vip, "method 'onClick'");
      this.cvVipView = boundView;
      boundView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onClick(view);
         }
      });
      boundView = Utils.findRequiredView(source, R.id.cv_youhuiquan, "method 'onClick'");
      this.cvYouhuiquanView = boundView;
      boundView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onClick(view);
         }
      });
   }

   public void unbind() {
      BalanceListActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // The anonymous listener holds the activity, so it is removed before the reference is
         // dropped to stop the view from keeping the activity alive.
         this.llYueView.setOnClickListener(null);
         this.llYueView = null;
         this.llYueDetailsView.setOnClickListener(null);
         this.llYueDetailsView = null;
         this.cvWuganView.setOnClickListener(null);
         this.cvWuganView = null;
         this.cvVipView.setOnClickListener(null);
         this.cvVipView = null;
         this.cvYouhuiquanView.setOnClickListener(null);
         this.cvYouhuiquanView = null;
      }
   }
}
