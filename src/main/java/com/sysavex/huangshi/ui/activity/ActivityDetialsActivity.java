package com.sysavex.huangshi.ui.activity;

import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

/**
 * One activity (promotion) at full size: its image, the "data" extra's url. The image is the
 * shared element "img_activity" of the transition from the activity list.
 */
public class ActivityDetialsActivity extends BaseActivity {

    public ImageView imageView;

    @Override
    public int getLayout() {
        return R.layout.activity_activity_detials;
    }

    /**
     * Left empty: this screen has no injected presenter.
     */
    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        imageView = findViewById(R.id.img_activity);
        // Must match the name given to the image in the activity list, or the shared-element
        // transition does not run.
        ViewCompat.setTransitionName(imageView, "img_activity");
        QueryActivityByOrgIdRespnse.DataBean data =
                (QueryActivityByOrgIdRespnse.DataBean) getIntent().getSerializableExtra("data");
        // Without the extra, the image stays empty.
        if (data != null) {
            Glide.with(this).load(data.getUrl()).into(imageView);
        }
    }
}
