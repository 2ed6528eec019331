/*
 * Lets the user submit a vehicle plate number together with a photo of its driving licence.
 * initUiAndListener reads the intent extras "car", "id", "msg" and "carNumberColor", fills and
 * colours the plate field, and shows or hides the notice banner. Tapping rl_car opens a
 * PhotoDialog that launches the camera or the gallery. onActivityResult previews the chosen image
 * and uploads it through the presenter, whose showError callback stores the path used as
 * cerPicturePath. btn_charge checks the plate and that path, then sends a one-element car list
 * through presenter.updateCars. onRefresh then ends the page.
 */
package com.sysavex.huangshi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.ui.dialog.PhotoDialog;

import app.component.ActivityInjectorImpl;
import app.view.ModifyPhoneView;
import app.presenter.UserProfilePresenter;
import app.util.PhotoFileHelper;

import app.module.ActivityModule;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 车辆认证页面
 */
public final class ExamineActivity extends NormalActivity implements ModifyPhoneView {

    /**
     * Never assigned in this class. It must be non-null before initUiAndListener runs; onDestroy
     * tolerates null.
     */
    public UserProfilePresenter presenter;
    /**
     * Set only by showError; btn_charge refuses to submit while it is empty.
     */
    public String cerPicturePath;//行驶证照片路径
    /**
     * onActivityResult tells gallery results (100) from camera results (1001) by these codes.
     */
    public final int pickRequestCode=100;
    public final int cameraRequestCode=1001;
    /**
     * Absolute path chosen just before the camera starts; the camera is asked to write its picture
     * to this file.
     */
    public String cameraImagePath;
    /**
     * submitCarNumber parses this with Integer.parseInt, so it must hold digits; initUiAndListener
     * replaces the empty default.
     */
    public String carId = "";
    /**
     * Holds "1" to "4" for yellow, white, black and green; any other value, including null, is
     * drawn as blue. It is also copied unchanged into the update request.
     */
    public String carNumberColor;
    public String noticeMessage;
    /**
     * Requested once at startup and again before each camera or gallery action.
     */
    public String[] permissions=new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created lazily by _$_findCachedViewById.
     */
    public HashMap<Integer, View> _$_findViewCache;

    @Override
    public int getLayout() {
        return R.layout.activity_examine;
    }

    @Override
    public void initUiAndListener() {
        // Attached first so that presenter callbacks made during later steps reach this view.
        presenter.attachView(this);

        AppCompatTextView edtCar = (AppCompatTextView) _$_findCachedViewById(R.id.edt_car_nbr);
        LinearLayoutCompat llToast = (LinearLayoutCompat) _$_findCachedViewById(R.id.ll_car_notice_declare);
        AppCompatTextView tvNotice = (AppCompatTextView) _$_findCachedViewById(R.id.tv_car_notice_declare);

        // A null or empty "car" extra leaves the field with its layout text.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("car")))
        edtCar.setText(getIntent().getStringExtra("car"));
        // Throws NullPointerException when the caller omits the "id" extra.
        carId=Objects.requireNonNull(getIntent().getStringExtra("id"));
        noticeMessage=getIntent().getStringExtra("msg");
        carNumberColor = getIntent().getStringExtra("carNumberColor");
        if (TextUtils.isEmpty(noticeMessage)) {
            llToast.setVisibility(View.GONE);
        } else {
            llToast.setVisibility(View.VISIBLE);
            tvNotice.setText(noticeMessage);
        }

        // The result is not observed here; each photo action requests again and checks the grant
        // itself.
        RxPermissions rpPermissions = new RxPermissions(this);
        rpPermissions.request(permissions);

        // Kotlin's ignore-case equals returns false for a null carNumberColor, so null reaches the
        // blue branch. Example: "3" gives a black plate with white text.
        if (StringsKt.equals("4",carNumberColor,true)) {//绿色
            //1黄色 2 白色 3 黑色 4 绿色
            edtCar.setBackgroundResource(R.mipmap.icon_car_back_green);
            edtCar.setTextColor(Color.BLACK);

        } else if (StringsKt.equals("3",carNumberColor,true)) {//黑色
            edtCar.setBackgroundResource(R.mipmap.icon_car_back_black);
            edtCar.setTextColor(Color.WHITE);

        } else if (StringsKt.equals("2",carNumberColor,true)) {//白色
            edtCar.setBackgroundResource(R.mipmap.icon_car_back_white);
            edtCar.setTextColor(Color.BLACK);

        } else if (StringsKt.equals("1",carNumberColor,true)) {//黄色
            edtCar.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            edtCar.setTextColor(Color.BLACK);

        } else {//蓝色
            edtCar.setBackgroundResource(R.mipmap.icon_car_back_blue);
            edtCar.setTextColor(Color.WHITE);

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            // May return null, or a path whose file does not exist; only null or empty is rejected
            // below.
            String imgPath = getPathFromIntent(data);
            if (TextUtils.isEmpty(imgPath)) {
                showToast("照片选择失败，请重新选择");
                return;
            }
            Glide.with(this).asBitmap().load(imgPath)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_my_info_head_default)).into((ImageView) _$_findCachedViewById(R.id.img_car_back));

            // Hides the placeholder image so the preview in img_car_back shows.
            _$_findCachedViewById(R.id.img_car_fount).setVisibility(View.GONE);

            // Starts the upload; the stored path arrives later through showError, not from this
            // call.
            uploadImage(imgPath);


        }else if(resultCode == Activity.RESULT_OK && requestCode==cameraRequestCode){
            // cameraImagePath was set just before the camera was launched. It is kept in the
            // saved instance state, so it is restored if the activity is recreated meanwhile.
            Glide.with(this).asBitmap().load(cameraImagePath)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_my_info_head_default)).into((ImageView) _$_findCachedViewById(R.id.img_car_back));
            _$_findCachedViewById(R.id.img_car_fount).setVisibility(View.GONE);
            uploadImage(cameraImagePath);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keeps a path already set in this instance and restores the saved one only when the field
        // is still null.
        if (cameraImagePath == null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.detachView();
        }

        super.onDestroy();
    }

    @OnClick({R.id.rl_car,R.id.btn_charge})
    public final void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.btn_charge:
                AppCompatTextView edtCar = (AppCompatTextView) _$_findCachedViewById(R.id.edt_car_nbr);
                // Trimmed, so a plate made only of spaces counts as empty.
                String carNber = edtCar.getText().toString().trim();

                if (TextUtils.isEmpty(carNber)) {
                    showToast("请输入车牌号");
                    return;
                }

                // Stays empty until an upload has reported its path through showError.
                if (TextUtils.isEmpty(cerPicturePath)) {
                    showToast("请重新拍摄行驶证");
                    return;
                }

                String carNumber = edtCar.getText().toString().trim();
                submitCarNumber(carNumber);
                break;

            case R.id.rl_car:
                new PhotoDialog(this,new PhotoDialog.PhotoDialogListener() {

                    @Override
                    public void onTakePhoto() {
                        //拍照
                        RxPermissions rpPermissions = new RxPermissions(ExamineActivity.this);
                        rpPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // True only when every requested permission was granted; on false
                                // nothing happens.
                                if (aBoolean) {
                                    // "mounted" is the value of Environment.MEDIA_MOUNTED.
                                    if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // A millisecond timestamp makes each name unique, in the
                                        // form <millis>_pic.jpg.
                                        cameraImagePath = PhotoFileHelper.getPhotoDir(ExamineActivity.this).getAbsolutePath() + File.separator + System.currentTimeMillis() + "_pic.jpg";
                                        File file = new File(cameraImagePath);
                                        if (Build.VERSION.SDK_INT < 24) {
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                            startActivityForResult(intent, cameraRequestCode);
                                        } else { // android 7.0采用此方法
                                            ContentValues contentValues = new ContentValues(1);
                                            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                            // Lets the camera app open the content Uri.
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            startActivityForResult(intent, cameraRequestCode);
                                        }

                                    } else {
                                        showToast("内存卡不存在");
                                    }
                                }
                            }


                        });

                    }

                    @Override
                    public void onChoosePhoto() {
                        //选照片
                        RxPermissions rpPermissions = new RxPermissions(ExamineActivity.this);
                        rpPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {

                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Keeps the same Uri and adds an image MIME type, so the
                                    // picker offers only images.
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, pickRequestCode);

                                }
                            }
                        });
                    }
                },R.style.BottomDialog).show();
                break;



        }

    }

    /**
     * Wraps the single car in a list for updateCars. The carId must be numeric and cerPicturePath
     * is sent as stored.
     */
    public final void submitCarNumber(String carNumber) {
        List<CarQueryResponse.DataBean> carList
                = new ArrayList<>();

        CarQueryResponse.DataBean  carBind
                = new CarQueryResponse .DataBean();
        carBind.setCarNumber(carNumber);
        // Throws NumberFormatException if carId is not a decimal integer.
        carBind.setId(Integer.parseInt(carId));
        carBind.setCerPicturePath(cerPicturePath);
        carBind.setCarNumberColor(carNumberColor);
        carList.add(carBind);
        presenter.updateCars(carList,"02");
    }

    /**
     * First treats the Uri's path as a file path and returns it if that file exists. Otherwise it
     * reads the MediaStore DATA column of the first row and returns that path if its file exists.
     * Failing both, it returns the last candidate, which may name a missing file. It returns null
     * when data is null.
     */
    public final String getPathFromIntent(Intent data) {
        String result = null;
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                result = uri.getPath();

                File f = new File(result);
                // 查看该uri路径下的文件是否存在
                if (f.exists()) {

                    return result;
                }
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery hands the cursor to the activity, which manages its lifecycle, so it is
            // not closed here.
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    result = cursor.getString(column_index);
                    File f = new File(result);
                    // 查看该uri路径下的文件是否存在
                    if (f.exists()) {

                        return result;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void setupActivityComponent() {
        // Builds the activity injector from this activity and the application component, then
        // injects into this instance.
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);


    }

    public final void uploadImage(String imgPath) {
        // Throws NullPointerException if the path is null, for example a camera result arriving
        // with cameraImagePath unset.
        presenter.uploadHeadPortrait(Objects.requireNonNull(imgPath));
    }

    @Override
    public void onRefresh() {
        // Long toast announcing the submission and a review within 48 hours, after which the page
        // closes.
        Toast.makeText(this, "提交成功，48小时内完成审核", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showError(String data) {
        // The value passed in becomes the picture path that btn_charge requires and
        // submitCarNumber sends.
        cerPicturePath = data;
    }

    @Override
    public void showMessage(String tips) {
        showToast(tips);
    }

    @Override
    public void onClear() {
        // Shows the progress dialog that onFinish dismisses.
        showSpotDialog();

    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }


    public final String getCameraImagePath() {
        return cameraImagePath;
    }

    public final void setCameraImagePath(String cameraImagePath) {
        this.cameraImagePath = cameraImagePath;
    }

    public final String[] getPermissions() {
        return permissions;
    }

    public final int getCameraRequestCode() {
        return cameraRequestCode;
    }

    // 按 id 查找视图并缓存结果
    public View _$_findCachedViewById(int viewId) {
        // A lookup that returns null is stored but reads back as a miss, so missing views are
        // searched for again on every call.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
