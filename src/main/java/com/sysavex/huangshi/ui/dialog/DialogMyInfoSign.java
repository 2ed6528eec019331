/*
 * Shows a seven-day sign-in streak dialog and reports taps on the sign button to a listener.
 * onCreate inflates and binds the views and centers the window. After that, showSignInfo fills in
 * the streak count and the point text for each day. It also sets which columns look reached and
 * whether signing is enabled. The cancel button closes the dialog. The sign button only notifies
 * the listener and leaves the dialog open, so the caller decides what happens next.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;

public class DialogMyInfoSign extends Dialog {

    public Context context;
    public OnSignClickListener listener;
    @BindView(R.id.btn_cancle)
    public ImageView mBtnCancle;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.container)
    public LinearLayout mContainer;
    @BindView(R.id.tv_jifen_one)
    public TextView mTvJifenOne;
    @BindView(R.id.tv_jifen_two)
    public TextView mTvJifenTwo;
    @BindView(R.id.tv_jifen_three)
    public TextView mTvJifenThree;
    @BindView(R.id.tv_jifen_four)
    public TextView mTvJifenFour;
    @BindView(R.id.tv_jifen_five)
    public TextView mTvJifenFive;
    @BindView(R.id.tv_jifen_six)
    public TextView mTvJifenSix;
    @BindView(R.id.tv_jifen_seven)
    public TextView mTvJifenSeven;
    @BindView(R.id.tv_day_one)
    public TextView mTvDayOne;
    @BindView(R.id.tv_day_two)
    public TextView mTvDayTwo;
    @BindView(R.id.tv_day_three)
    public TextView mTvDayThree;
    @BindView(R.id.tv_day_four)
    public TextView mTvDayFour;
    @BindView(R.id.tv_day_five)
    public TextView mTvDayFive;
    @BindView(R.id.tv_day_six)
    public TextView mTvDaySix;
    @BindView(R.id.tv_day_seven)
    public TextView mTvDaySeven;
    @BindView(R.id.img_sign_one)
    public ImageView mImgSignOne;
    @BindView(R.id.img_sign_two)
    public ImageView mImgSignTwo;
    @BindView(R.id.img_sign_three)
    public ImageView mImgSignThree;
    @BindView(R.id.img_sign_four)
    public ImageView mImgSignFour;
    @BindView(R.id.img_sign_five)
    public ImageView mImgSignFive;
    @BindView(R.id.img_sign_six)
    public ImageView mImgSignSix;
    @BindView(R.id.img_sign_seven)
    public ImageView mImgSignSeven;
    @BindView(R.id.img_mid_one)
    public ImageView mImgMidOne;
    @BindView(R.id.img_mid_two)
    public ImageView mImgMidTwo;
    @BindView(R.id.img_mid_three)
    public ImageView mImgMidThree;
    @BindView(R.id.img_mid_four)
    public ImageView mImgMidFour;
    @BindView(R.id.img_mid_five)
    public ImageView mImgMidFive;
    @BindView(R.id.img_mid_six)
    public ImageView mImgMidSix;
    @BindView(R.id.btn_sign)
    public Button mBtnSign;

    /**
     * These hold the last data and status given to showSignInfo. They stay null until that method
     * runs.
     */
    public QuerySignInfoResponse.DataBean signData;
    public String signStatus;

    /**
     * context must be an Activity, because onCreate casts it to one to read the display metrics.
     */
    public DialogMyInfoSign(Context context, OnSignClickListener listener) {
        super(context,R.style.MyDialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * 格式化分数
     */
    public final String formatScore(int score){
        // A score of 0 is shown as "?" and any other value is shown as its number. For example, 0
        // gives "?", 15 gives "15" and -3 gives "-3".
        if (score == 0){
            return "?";
        }else {
            return score + "";
        }
    }

    /**
     * 显示各签到信息
     */
    public void showSignInfo(QuerySignInfoResponse.DataBean data,String status){
        // All views used below are bound in onCreate, so this method has to run after the dialog
        // is created. Calling it earlier hits null fields.
        this.signData = data;
        this.signStatus = status;

        // day decides every column below: column n looks reached when day is at least n. For
        // example, day 3 darkens days one to three and shows the yes icon there, while days four
        // to seven stay light grey.
        int day = signData.getContinueSignNum();
        mTvCount.setText("已连续签到" + day + "天");

        // Days are read from the sign map by keys 1 to 7, and each point text gets a "+ " prefix
        // before the formatted score.
        mTvJifenOne.setText("+ " + formatScore(signData.getSignMap().get(1)));
        mTvJifenTwo.setText("+ " + formatScore(signData.getSignMap().get(2)));
        mTvJifenThree.setText("+ " + formatScore(signData.getSignMap().get(3)));
        mTvJifenFour.setText("+ " + formatScore(signData.getSignMap().get(4)));
        mTvJifenFive.setText("+ " + formatScore(signData.getSignMap().get(5)));
        mTvJifenSix.setText("+ " + formatScore(signData.getSignMap().get(6)));
        mTvJifenSeven.setText("+ " + formatScore(signData.getSignMap().get(7)));

        // The button is enabled only for the exact string "0". A null status or any other value
        // disables it.
        if ("0".equals(signStatus)){
            mBtnSign.setEnabled(true);
        }else {
            mBtnSign.setEnabled(false);
        }

        // Each branch sets the colour and icon in both states. Calling this method again with a
        // smaller day therefore resets columns that an earlier call had marked as reached.
        if (day >= 1){
            mTvJifenOne.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDayOne.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignOne.setImageResource(R.mipmap.icon_dialog_sign_yes);
        }else {
            mTvJifenOne.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDayOne.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignOne.setImageResource(R.mipmap.icon_dialog_sign_no);
        }

        // The connector images trail the days by one. mImgMidOne follows day two, so connector k
        // is lit once day reaches k+1, and with day 1 no connector is lit.
        if (day >= 2){
            mTvJifenTwo.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDayTwo.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignTwo.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidOne.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenTwo.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDayTwo.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignTwo.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidOne.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }

        if (day >= 3){
            mTvJifenThree.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDayThree.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignThree.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidTwo.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenThree.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDayThree.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignThree.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidTwo.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }

        if (day >= 4){
            mTvJifenFour.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDayFour.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignFour.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidThree.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenFour.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDayFour.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignFour.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidThree.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }

        if (day >= 5){
            mTvJifenFive.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDayFive.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignFive.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidFour.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenFive.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDayFive.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignFive.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidFour.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }

        if (day >= 6){
            mTvJifenSix.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDaySix.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignSix.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidFive.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenSix.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDaySix.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignSix.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidFive.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }

        // Any day of 7 or more lights all seven columns, while the count text still shows the full
        // number, such as 10.
        if (day >= 7){
            mTvJifenSeven.setTextColor(Color.rgb(0x62,0x62,0x62));
            mTvDaySeven.setTextColor(Color.rgb(0x62,0x62,0x62));
            mImgSignSeven.setImageResource(R.mipmap.icon_dialog_sign_yes);
            mImgMidSix.setImageResource(R.mipmap.icon_dialog_sign_yes_mid);
        }else {
            mTvJifenSeven.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mTvDaySeven.setTextColor(Color.rgb(0xd8,0xd8,0xd8));
            mImgSignSeven.setImageResource(R.mipmap.icon_dialog_sign_no);
            mImgMidSix.setImageResource(R.mipmap.icon_dialog_sign_no_mid);
        }
    }

    /**
     * Cancel dismisses the dialog. Sign calls the listener without dismissing, and the button's
     * enabled state from showSignInfo decides whether sign taps can happen.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_sign:
                listener.onSignClick();
                break;
            default:
                break;
        }
    }

    /**
     * setContentView has to come before ButterKnife.bind so that every bound id exists. Centering
     * is done by changing the window's own layout attributes and writing them back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_myinfo_sign);
        ButterKnife.bind(this);

        // 设置window布局
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
    }

    /**
     * The dialog calls this on each tap of the sign button.
     */
    public interface OnSignClickListener {
        void onSignClick();
    }
}
