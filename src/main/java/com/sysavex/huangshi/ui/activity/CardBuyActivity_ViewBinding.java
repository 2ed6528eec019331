/*
 * Wires eighteen views of CardBuyActivity to its onClick(View), each through its own debouncing
 * listener, and keeps every view in a field so unbind can detach them. No view fields of the
 * activity are filled here, so the activity gets only clicks, and the view passed in is the only
 * way one method can tell the eighteen apart. unbind clears target first, so a second call throws,
 * and then removes each listener and drops each view.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class CardBuyActivity_ViewBinding implements Unbinder {
    public CardBuyActivity target;

    /**
     * One field per wired view, in constructor order; unbind needs each one to remove its
     * listener.
     */
    public View viewRlTop;
    public View viewTvService;
    public View viewRlBack;
    public View viewCloseBtn;
    public View viewRlWeChatPay;
    public View viewRlAliPayPay;
    public View viewLlCardType;
    public View viewLlCarType;
    public View viewRlPlName;
    public View viewRlPlate;
    public View viewRlCarNum;
    public View viewBtnQuickPay;
    public View viewImgDown;
    public View viewImgUp;
    public View viewRlStartTime;
    public View viewRlBalancePay;
    public View viewRlYlPay;
    public View viewImgHeadBack;

    /**
     * target is final so the anonymous listeners can capture it; each one calls target.onClick
     * with the clicked view p0.
     */
    public CardBuyActivity_ViewBinding(final CardBuyActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup and is stored in its field before the next lookup
        // replaces it.
        View view;
        // findRequiredView fails at bind time if the layout lacks the id; the "method 'onClick'"
        // text names what needed the view in that error.
        view = Utils.findRequiredView(source, R.id.rlTop, "method 'onClick'");
        viewRlTop = view;
        // Each view gets a separate listener instance, but all of them forward to the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_weChat_pay, rl_aliPay_pay, rl_balance_pay and rl_yl_pay all land in the same onClick,
        // so telling them apart is left to the id of p0.
        view = Utils.findRequiredView(source, R.id.rl_weChat_pay, "method 'onClick'");
        viewRlWeChatPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aliPay_pay, "method 'onClick'");
        viewRlAliPayPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_card_type and ll_car_type differ only by id here; onClick has to switch on the id to
        // treat them differently.
        view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onClick'");
        viewLlCardType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
        viewLlCarType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pl_name, "method 'onClick'");
        viewRlPlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPlate, "method 'onClick'");
        viewRlPlate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car_num, "method 'onClick'");
        viewRlCarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing drops clicks until the main thread re-enables it, so a fast double tap on
        // btn_quick_pay reaches onClick once.
        view = Utils.findRequiredView(source, R.id.btn_quick_pay, "method 'onClick'");
        viewBtnQuickPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_down and img_up have separate ids and listeners; any link between them is up to
        // onClick.
        view = Utils.findRequiredView(source, R.id.img_down, "method 'onClick'");
        viewImgDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_up, "method 'onClick'");
        viewImgUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        viewRlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance_pay, "method 'onClick'");
        viewRlBalancePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yl_pay, "method 'onClick'");
        viewRlYlPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_head_back and rl_back are both wired, and each reaches onClick with its own view.
        view = Utils.findRequiredView(source, R.id.img_head_back, "method 'onClick'");
        viewImgHeadBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the listeners, so a second call fails here instead of on a null
        // view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners captured the constructor's target parameter, so nulling the field alone
        // would not free the activity; removing each listener does.
        viewRlTop.setOnClickListener(null);
        viewRlTop = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewRlWeChatPay.setOnClickListener(null);
        viewRlWeChatPay = null;
        viewRlAliPayPay.setOnClickListener(null);
        viewRlAliPayPay = null;
        viewLlCardType.setOnClickListener(null);
        viewLlCardType = null;
        viewLlCarType.setOnClickListener(null);
        viewLlCarType = null;
        viewRlPlName.setOnClickListener(null);
        viewRlPlName = null;
        viewRlPlate.setOnClickListener(null);
        viewRlPlate = null;
        viewRlCarNum.setOnClickListener(null);
        viewRlCarNum = null;
        viewBtnQuickPay.setOnClickListener(null);
        viewBtnQuickPay = null;
        viewImgDown.setOnClickListener(null);
        viewImgDown = null;
        viewImgUp.setOnClickListener(null);
        viewImgUp = null;
        viewRlStartTime.setOnClickListener(null);
        viewRlStartTime = null;
        viewRlBalancePay.setOnClickListener(null);
        viewRlBalancePay = null;
        viewRlYlPay.setOnClickListener(null);
        viewRlYlPay = null;
        viewImgHeadBack.setOnClickListener(null);
        viewImgHeadBack = null;
    }
}
