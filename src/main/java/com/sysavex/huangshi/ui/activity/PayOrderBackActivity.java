/*
 * Lets the user pay outstanding arrears for one or more records by choosing a payment channel, and
 * routes the payment through an injected PayOrderBackPresenter that reports back through the
 * ArrearageView methods. Setup reads the RecordInfo list from the intent, collects its order ids
 * and asks the presenter for the arrears status; the reply fills the fee label, the car list and a
 * newline-joined plate string. The pay button creates a channel order, or for the balance channel
 * checks the stored payment password through a dialog. Third-party payments come back either
 * through onResume, which queries the saved order id once, or through onActivityResult, which
 * reads a pay_result extra. Success paths fill the static PayStaticBean and open PayOkActivity
 * with request code 0x124; when that activity returns RESULT_OK, this screen also closes with
 * RESULT_OK.
 */
package com.sysavex.huangshi.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.unionpay.UPPayAssistEx;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.PayOkEvent;
import com.sysavex.huangshi.bean.PayStaticBean;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.ui.adapter.PayBackAdapter;
import com.sysavex.huangshi.ui.dialog.BaseDialog;
import com.sysavex.huangshi.ui.view.ChargeInputView;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

import app.view.ArrearageView;

import presenter.PayOrderBackPresenter;

import dialog.PasswordDialogBuilder;
import dialog.PasswordDialogListener;

import app.util3.MoneyUtil;
import app.util.UserUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import app.pay.PayManager;
import app.pay.PayRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

public class PayOrderBackActivity extends BaseActivity implements ArrearageView, PayPsdInputView.PasswordCompareListener {

    @Inject
    public PayOrderBackPresenter presenter;
    @BindView(R.id.tv_account)
    public TextView tv_account;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.rl_weChat_pay)
    public RelativeLayout rl_weChat_pay;
    @BindView(R.id.rl_aliPay_pay)
    public RelativeLayout rl_aliPay_pay;

    @BindView(R.id.balanceimg)
    public ImageView balanceimg;

    @BindView(R.id.iv_weChat)
    public ImageView iv_weChat;
    @BindView(R.id.iv_ali_pay)
    public ImageView iv_ali_pay;

    @BindView(R.id.btn_pay)
    public Button btn_pay;

    @BindView(R.id.iv_balance)
    public ImageView iv_balance;
    @BindView(R.id.tv_fee)
    public TextView tv_fee;
    @BindView(R.id.pv_pwd)
    public ChargeInputView pv_pwd;

    @BindView(R.id.rl_balance_pay)
    public RelativeLayout rl_balance_pay;

    @BindView(R.id.iv_yl)
    public ImageView iv_yl;
    @BindView(R.id.rl_yl_pay)
    public RelativeLayout rl_yl_pay;

    @BindView(2131231831)
    public TextView mTvTitle;
    @BindView(2131231832)
    public TextView mTvTitle2;

    /**
     * Selected channel code: "1", "2", "5" or "25". Row taps in onClick set it and submitPayment
     * reads it; "5" selects the balance branch, which also handles any unknown code. The initial
     * value is also sent with queryArrearageStatus.
     */
    public String payMethod = "5";
    public PayBackAdapter payBackAdapter;
    public String pettyPayPass = "";
    /**
     * Replaced in initUiAndListener by the intent's "recordArreaInfos" list, and the loop there
     * needs that extra to be present.
     */
    public ArrayList<RecordInfo> recordInfos=new ArrayList<>();
    /**
     * Order ids taken from recordInfos in list order. They are passed unchanged to the status
     * query and to every createPayOrder call.
     */
    public ArrayList<String> orderIds = new ArrayList<>();
    public String bizType;
    /**
     * "1" when no order ids were collected, "2" otherwise. It is recomputed in initUiAndListener
     * and sent with order creation and with payArrearage.
     */
    public String orderFlag="2";

    /**
     * Starts as an empty bean so fee reads made before showArrearageStatus arrives do not
     * dereference null. The presenter's data replaces it wholesale.
     */
    public QueryArrearageStaBean.DataBean arrearageData=new QueryArrearageStaBean.DataBean();
    /**
     * Plates of all arrears joined with "\n" and no trailing separator. Every payment path copies
     * it into PayStaticBean.
     */
    public  String carNumbers="";
    /**
     * Order number of the pending third-party payment. queryOrder writes it, and onResume consumes
     * it and then clears it.
     */
    public String payOrderId="";
    @Override
    public void showCode(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onComplete() {
        tologin();
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    /**
     * Only dismisses the keyboard. The entered value is read later from pv_pwd.getPasswordString()
     * when an order is created or payArrearage is called.
     */
    @Override
    public void onPasswordEntered(String password) {
        hideSoftInput();
    }

    @Override
    public void onRefresh() {
        // Stores the actual fee in PayStaticBean before the presenter call, which sends the total
        // and actual fee as strings together with the record list, orderFlag and the pv_pwd value.
        PayStaticBean.setMoney(String.valueOf(arrearageData.getArrearageActFee()));
        presenter.payArrearage(arrearageData.getArrearageTotalFee() + "", arrearageData.getArrearageActFee() + "", recordInfos, "YOUR_WECHAT_APP_ID", orderFlag, pv_pwd.getPasswordString());
    }

    /**
     * Builds a fresh adapter on every call and shows the actual fee through MoneyUtil.formatFee.
     */
    @Override
    public void showArrearageStatus(QueryArrearageStaBean.DataBean data) {
        this.arrearageData=data;
        tv_fee.setText(MoneyUtil.formatFee(data.getArrearageActFee()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payBackAdapter=new PayBackAdapter(this);
        recyclerView.setAdapter(payBackAdapter);
        payBackAdapter.setItems(data.getCarArrearages());
        // Only the last plate omits the separator, so plates "A" and "B" give "A\nB". The loop
        // appends to the current carNumbers instead of starting from an empty string.
        for (int i=0;i<data.getCarArrearages().size();i++){
            if (i==data.getCarArrearages().size()-1){
                carNumbers=carNumbers+data.getCarArrearages().get(i).getCarNumber();
            }else {
                carNumbers=carNumbers+data.getCarArrearages().get(i).getCarNumber()+"\n";
            }
        }

    }

    /**
     * Receives the payment payload for a created order. The order number is saved first so
     * onResume can query its status when the user comes back from the payment app.
     */
    @Override
    public void queryOrder(String data, String orderSn, String aisleOrderType) {
        this.payOrderId=orderSn;
        // Channel "25" expects data to be JSON with a "tn" transaction number; a parse failure
        // leaves orderNum empty and ends in the error toast. Every other type hands the raw
        // payload to PayManager as a PayRequest.
        if ("25".equals(aisleOrderType)) {
            String orderNum = "";
            try {
                JSONObject jsonObject=new JSONObject(data);
                orderNum=jsonObject.getString("tn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            /**
             * 调起银联支付，tn：交易流水号
             */
            if (!TextUtils.isEmpty(orderNum)){
                // The last argument is the UPPayAssistEx mode string; the handler below passes
                // "01" instead.
                UPPayAssistEx.startPay(PayOrderBackActivity.this, null, null, orderNum, "00");
            }else {
                showToast("获取支付信息失败，请重新发起支付！");
            }
        } else {
            PayRequest request = new PayRequest();
            request.type = aisleOrderType;
            request.payInfo = data;
            PayManager.getInstance(this).pay(request);
        }
    }



    /**
     * Only status "TRADE_SUCCESS" counts as paid. It posts PayOkEvent so subscribers refresh, sets
     * this activity's result to OK and opens PayOkActivity under 0x124, the code onActivityResult
     * uses to close this screen.
     */
    @Override
    public void showOrderQuery(DoOrderQueryResponse.DataEntity data) {
        if ("TRADE_SUCCESS".equals(data.getStatus())) {
            EventBus.getDefault().post(new PayOkEvent("刷新订单界面"));
            setResult(RESULT_OK);
            startActivityForResult(new Intent(PayOrderBackActivity.this, PayOkActivity.class), 0x124);
        } else {
            showToast("支付失败");
        }

    }

    /**
     * Treated as a success: it posts the same event and launches PayOkActivity through
     * startPayOkActivity, as a successful order query does.
     */
    @Override
    public void onEmpty() {
        EventBus.getDefault().post(new PayOkEvent("刷新订单界面"));
        startPayOkActivity();
    }


    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectPayOrderBackActivity(this);
    }

    /**
     * Maps the channel type back to the code submitPayment used: "02" sends "1", "01" sends "2",
     * and anything else sends "25". The actual fee is passed in two argument positions. A null
     * aisleOrderType throws at the equals call.
     */
    @Override
    public void showPayResult(String orderSn, String aisleOrderType) {
        if (aisleOrderType.equals("02")) {
            presenter.requestPay("100", "1", bizType, orderSn, arrearageData.getArrearageActFee() + "", arrearageData.getArrearageActFee() + "", "", "", aisleOrderType);
        } else if (aisleOrderType.equals("01")) {
            presenter.requestPay("100", "2", bizType, orderSn, arrearageData.getArrearageActFee() + "", arrearageData.getArrearageActFee() + "", "", "", aisleOrderType);
        } else {
            presenter.requestPay("100", "25", bizType, orderSn, arrearageData.getArrearageActFee() + "", arrearageData.getArrearageActFee() + "", "", "", aisleOrderType);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_out_and_pay_back;
    }


    @Override
    public void initUiAndListener() {

        // The presenter is attached before the status query at the end of this method is issued.
        presenter.attachView(this);


        Map<String, String> stringStringMap = UserUtils.getUserInfo(this);

        String pettyPayAmount = stringStringMap.get("pettyPayAmount");
        String pettyPayState = stringStringMap.get("pettyPayState");
        bizType="103";
        recordInfos = getIntent().getParcelableArrayListExtra("recordArreaInfos");
        for (RecordInfo recordInfo: recordInfos) {
            orderIds.add(recordInfo.getOrderId());
        }
        // For example, three records give orderFlag "2" and an empty list gives "1".
        if (orderIds.size()<=0){
            orderFlag="1";
        }else {
            orderFlag="2";
        }
        mTvTitle.setOnClickListener(this::onTitleClick);
        // Sends the initial payMethod "5", since no channel row has been tapped yet.
        presenter.queryArrearageStatus(payMethod,orderIds);
        rl_yl_pay.setVisibility(View.VISIBLE);

        pv_pwd.setComparePassword(this);

    }


    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Runs on every return to the screen, including after a payment app closes. The pending id is
     * copied to PayStaticBean.payOrderId and queried, then cleared, so each id is queried at most
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(payOrderId)){
            PayStaticBean.payOrderId=payOrderId;
            presenter.doOrderQuery(payOrderId);
        }
        payOrderId="";
    }

    /**
     * A channel row sets payMethod and shows the checked mark only on its own icon. btn_pay
     * submits with whatever payMethod is current.
     */
    @OnClick({R.id.rl_yl_pay, R.id.rl_weChat_pay, R.id.rl_aliPay_pay,R.id.btn_pay,R.id.rl_balance_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_weChat_pay:
                payMethod = "2";
                iv_weChat.setImageResource(R.mipmap.checked);
                iv_ali_pay.setImageResource(R.mipmap.unchecked);
                iv_balance.setImageResource(R.mipmap.unchecked);
                iv_yl.setImageResource(R.mipmap.unchecked);
                break;
            case R.id.rl_aliPay_pay:
                payMethod = "1";
                iv_weChat.setImageResource(R.mipmap.unchecked);
                iv_ali_pay.setImageResource(R.mipmap.checked);
                iv_balance.setImageResource(R.mipmap.unchecked);
                iv_yl.setImageResource(R.mipmap.unchecked);
                break;
            case R.id.rl_balance_pay:
                payMethod = "5";
                iv_weChat.setImageResource(R.mipmap.unchecked);
                iv_ali_pay.setImageResource(R.mipmap.unchecked);
                iv_balance.setImageResource(R.mipmap.checked);
                iv_yl.setImageResource(R.mipmap.unchecked);
                break;
            case R.id.btn_pay:
                submitPayment();
                break;
            case R.id.rl_yl_pay:
                payMethod = "25";
                iv_weChat.setImageResource(R.mipmap.unchecked);
                iv_ali_pay.setImageResource(R.mipmap.unchecked);
                iv_balance.setImageResource(R.mipmap.unchecked);
                iv_yl.setImageResource(R.mipmap.checked);
                break;

            default:
                break;
        }
    }

    /**
     * Each third-party branch stores the type and plates in PayStaticBean and creates an order
     * with the channel type that queryOrder later receives: code "1" sends "02", "2" sends "01",
     * and "25" sends "25". The "25" branch does not set the money. Every other code takes the
     * balance path.
     */
    public final void submitPayment() {
        if (payMethod.equals("1")) {
            PayStaticBean.setPayType("1");
            PayStaticBean.setCarNum(carNumbers);
            PayStaticBean.setMoney(arrearageData.getArrearageActFee() + "");
            presenter.createPayOrder("100", bizType, orderIds, orderFlag, "02", pv_pwd.getPasswordString());
        } else if (payMethod.equals("2")) {
            PayStaticBean.setPayType("2");
            PayStaticBean.setCarNum(carNumbers);
            PayStaticBean.setMoney(arrearageData.getArrearageActFee() + "");
            presenter.createPayOrder("100", bizType, orderIds, orderFlag, "01", pv_pwd.getPasswordString());
        } else if (payMethod.equals("25")) {
            PayStaticBean.setPayType(payMethod);
            PayStaticBean.setCarNum(carNumbers);
            presenter.createPayOrder("100", bizType, orderIds, orderFlag, "25", pv_pwd.getPasswordString());
        } else {
            // The balance path requires login; otherwise the user is sent to LoginActivity and
            // nothing is submitted.
            if (!UserUtils.isLogin(this)) {
                startActivity(new Intent(PayOrderBackActivity.this, LoginActivity.class));
                return;
            }
            PayStaticBean.setPayType("5");
            PayStaticBean.setCarNum(carNumbers);
            Map<String, String> stringStringMap = UserUtils.getUserInfo(this);

            String pettyPayAmount = stringStringMap.get("pettyPayAmount");
            String pettyPayState = stringStringMap.get("pettyPayState");

            pettyPayPass = stringStringMap.get("isPettyPayPass");// 0 未设置密码
            // An isPettyPayPass of "0" means no payment password is set, so the user is sent to
            // ResetPayPwdActivity. A null or any other value opens the password dialog.
            if ("0".equalsIgnoreCase(pettyPayPass)) {//未设置密码，跳转设置支付密码

                Intent intent = new Intent(this, ResetPayPwdActivity.class);
                startActivity(intent);
                return;
            } else {
                PasswordDialogBuilder dialogBuilder = new PasswordDialogBuilder(this);
                dialogBuilder.setTitle("请输入支付密码")
                        .setContent("")
                        .setMoney("￥ " + MoneyUtil.formatMoney(String.valueOf(arrearageData.getArrearageActFee())))
                        .setListener(new PasswordDialogListener() {

                            @Override
                            public void onConfirm(BaseDialog baseDialog, String value) {
                                // The typed password goes to the presenter for checking. Cancel
                                // does nothing, leaving the screen as it was.
                                presenter.checkPayPassword(value);

                            }

                            @Override
                            public void onCancel(BaseDialog baseDialog) {

                            }
                        })
                        .show();
            }
        }
    }


    /**
     * 点击标题栏，关闭当前页面
     */

    private void onTitleClick(View view) {
        finish();
    }

    // 验签未启用，直接视为通过
    public final boolean verifySign(String respData, String sign, String aisleOrderType) {
        return true;
    }

    /**
     * Expects msg.obj to be a String. A non-empty one is taken as the transaction number and
     * starts UPPayAssistEx in mode "01"; null or empty shows a network-failure alert with a
     * dismiss button.
     */
    Handler mHandler=new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null && ((String) msg.obj).length() != 0) {
                String response = (String) msg.obj;

                UPPayAssistEx.startPay(PayOrderBackActivity.this, null, null, response, "01");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(PayOrderBackActivity.this);
                builder.setTitle("错误提示");
                builder.setMessage("网络连接失败,请重试!");
                builder.setNegativeButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
            }
        }
    };

    /**
     * Sets the OK result before launching, so the caller already sees RESULT_OK whenever this
     * screen finishes.
     */
    public void startPayOkActivity(){
        setResult(RESULT_OK);
        startActivityForResult(new Intent(PayOrderBackActivity.this, PayOkActivity.class), 0x124);
    }
    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().getDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayOkActivity returning OK under 0x124 closes this screen with RESULT_OK. Execution
        // still continues into the pay_result check below.
        if(resultCode == RESULT_OK && requestCode == 0x124){
            setResult(RESULT_OK);
            onBackPressed();
        }
        // Only results carrying a non-empty pay_result extra are handled as payment results;
        // anything else stops here.
        if(data==null||data.getExtras()==null|| TextUtils.isEmpty(data.getExtras().getString("pay_result"))){
            return;
        }
        String str = "";
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            // On "success" with result_data, the JSON's "data" and "sign" fields go to verifySign.
            // A missing field throws JSONException, which is swallowed, so handling falls through
            // to the success steps below.
            if (data.hasExtra("result_data")) {
                String resultData = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(resultData);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verifySign(dataOrg, sign, "01");
                    if (ret) {
                        // 验证通过后，解析数据，做正常业务处理
                        if (!UserUtils.isLogin(this)) {
                            startActivity(new Intent(this, LoginActivity.class));
                            return;
                        }
                        PayStaticBean.setPayType("银联支付");
                        PayStaticBean.setCarNum("");
                        Map<String, String> stringStringMap = UserUtils.getUserInfo(this);

                        String pettyPayAmount = stringStringMap.get("pettyPayAmount");
                        String pettyPayState = stringStringMap.get("pettyPayState");

                        pettyPayPass = stringStringMap.get("isPettyPayPass");// 0 未设置密码
                        if ("0".equalsIgnoreCase(pettyPayPass)) {//未设置密码，跳转设置支付密码
                            Intent intent = new Intent(this, ResetPayPwdActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }
                } catch (JSONException e) {
                }
            }
            // Reached on every "success" not stopped by an early return above: it stores the
            // balance type, the plates and the actual fee, then opens PayOkActivity under 0x124.
            // "fail" and "cancel" only toast, and any other value toasts an empty string.
            PayStaticBean.setPayType("余额");
            PayStaticBean.setCarNum(carNumbers);
            PayStaticBean.setMoney(arrearageData.getArrearageActFee() + "");
            str = "支付成功！";
            startActivityForResult(new Intent(PayOrderBackActivity.this, PayOkActivity.class), 0x124);
        } else if (result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
        }
        showToast(str);
    }
}
