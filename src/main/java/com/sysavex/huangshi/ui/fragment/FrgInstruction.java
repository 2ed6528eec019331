/*
 * Shows one page of a three-page image walkthrough and leaves it for the index screen. initData
 * restores page and showFlag from saved state, and initListeners runs setupViews, which picks the
 * image for the page and wires the host activity's go button. Tapping the third image or the go
 * button finishes the host activity, first starting IndexActivity unless showFlag is true.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.activity.IndexActivity;

import java.io.InputStream;

import app.base.BaseFragment;

public class FrgInstruction extends BaseFragment {

    public Boolean showFlag = false;

    @BindView(R.id.iv_instruction)
    public ImageView iv_instruction;
    @BindView(R.id.tv_enjoy)
    public TextView tv_enjoy;

    /**
     * Defaults to 0, and setupViews sets no image for that value.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.frg_instruction;
    }

    static public FrgInstruction newInstance(int page, Boolean showFlag) {

        FrgInstruction fragment = new FrgInstruction();
        Bundle args = new Bundle();
        args.putInt("mPage", page);
        args.putBoolean("mShow", showFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.iv_instruction)
    public void OnImageClick(View v) {

        // Only page 3 reacts to a tap on the image; on other pages the click does nothing.
        if (page == 3) {
            if (!showFlag) {

                Intent intent = new Intent(getActivity(), IndexActivity.class);
                startActivity(intent);

            }

            getActivity().finish();

        }


    }


    @Override
    public void initViews() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // Without a saved state bundle, page and showFlag keep their defaults of 0 and false.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("mPage");
            showFlag = savedInstanceState.getBoolean("mShow");
        }


    }

    public final void setupViews() {
        FrgInstruction myFragment = this;

        // The go button comes from the host activity's layout, not this fragment's view, so the
        // activity must contain tv_go when this runs.
        goButton = (TextView) getActivity().findViewById(R.id.tv_go);
        goButton.setOnClickListener(view -> myFragment.navigateToIndex(view));

        // Pages 1 to 3 each decode their own image and hide tv_enjoy; any other page changes
        // neither view.
        switch (page) {
            case 1:
                iv_instruction.setImageBitmap(this.loadBitmap(R.mipmap.loading1));
                tv_enjoy.setVisibility(View.GONE);
                break;

            case 2:
                iv_instruction.setImageBitmap(this.loadBitmap(R.mipmap.loading2));
                tv_enjoy.setVisibility(View.GONE);
                break;

            case 3:
                iv_instruction.setImageBitmap(this.loadBitmap(R.mipmap.loading3));
                tv_enjoy.setVisibility(View.GONE);
                break;


        }

    }

    // Decodes the raw resource as RGB_565 to keep memory use low
    public Bitmap loadBitmap(int imageRes) {

        BitmapFactory.Options bo = new BitmapFactory.Options();

        bo.inPreferredConfig = Bitmap.Config.RGB_565;

        bo.inPurgeable = true;

        bo.inInputShareable = true;

        InputStream is = getResources().openRawResource(imageRes);

        Bitmap bitmap = BitmapFactory.decodeStream(is, null, bo);

        return bitmap;

    }

    public TextView goButton;

    private void navigateToIndex(View v) {

        if (!showFlag) {

            Intent intent = new Intent(getActivity(), IndexActivity.class);
            startActivity(intent);

        }

        getActivity().finish();

    }

    @Override
    public void initListeners(View view) {

        // setupViews uses iv_instruction and tv_enjoy, so this hook must run after the views are
        // bound.
        setupViews();

    }

}
