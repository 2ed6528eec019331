/*
 * Edits a customer profile (avatar, nickname, sex and birth date), starting from a DataEntity
 * passed in the intent under "data". Each edit changes only the views and the sex and headPicUrl
 * fields. A new avatar is uploaded straight away through the presenter, which reports the stored
 * URL back through setHeadPicUrl. Leaving the screen runs saveUserInfo, which compares the current
 * values with userInfo and either closes the screen or asks the presenter to update. The presenter
 * then drives showTip, onClear, onFinish and onRefresh.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjectorImpl;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.presenter.AvatarPresenter;
import app.util.PhotoFileHelper;
import app.view.ResetPasswordView;

import app.module.ActivityModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CustPersonBaseInfo;
import com.sysavex.huangshi.ui.dialog.EditNameDialog;
import com.sysavex.huangshi.ui.dialog.EditSexDialog;
import com.sysavex.huangshi.ui.dialog.PhotoDialog;
import com.sysavex.huangshi.ui.view.CircleImageView;

import image.ImageRequestOptions;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

public class UserInfoActivity extends BaseActivity implements ResetPasswordView {

    @BindView(R.id.img_head)
    public CircleImageView mImgHead;
    @BindView(R.id.edt_nick_name)
    public TextView mEdtNickName;
    @BindView(R.id.tv_birth_date)
    public TextView mTvBirthDate;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_sex)
    public TextView mTvSex;
    @Inject
    public AvatarPresenter presenter;

    /**
     * Requested as one set before both the camera and the gallery path. RxPermissions emits true
     * only when all three are granted.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Holds "1" or "2". When the incoming sex is neither value, it keeps the incoming value.
     */
    public String sex="1";
    /**
     * The values the screen opened with. initUiAndListener replaces it with the intent extra, and
     * saveUserInfo compares against it to detect changes.
     */
    public CustPersonBaseInfo.DataEntity userInfo=new CustPersonBaseInfo.DataEntity();
    /**
     * The current avatar URL. It comes first from userInfo and later from the presenter after an
     * upload, and it is sent with the update.
     */
    public String headPicUrl="";


    @Override
    public void setupActivityComponent() {
        DaggerActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectUserInfoActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.img_head, R.id.ll_edit_name,
            R.id.ll_sex,
            R.id.ll_birth_date,
            R.id.tv_title})
    public void onViewClicked(View view) {
        Calendar calendar;
        int cyear, cmonth, cday;
        switch (view.getId()) {
            case R.id.img_head:
                PhotoDialog photoDialog = new PhotoDialog(this, new PhotoDialog.PhotoDialogListener() {
                    @Override
                    public void onTakePhoto() {
                        // Each option requests the permissions again. takeCamera and pickImage do
                        // nothing unless the request was granted.
                        new RxPermissions(UserInfoActivity.this).request(permissions).subscribe(granted -> takeCamera(granted));
                    }

                    @Override
                    public void onPickPhoto() {
                        new RxPermissions(UserInfoActivity.this).request(permissions).subscribe(granted -> pickImage(granted));
                    }
                }, R.style.BottomDialog);
                photoDialog.show();
                break;
            case R.id.ll_edit_name:
                // The dialog is seeded with the current trimmed nickname and hands the edited name
                // to setNickName, which changes only the label.
                EditNameDialog editNameDialog = new EditNameDialog(this, (String name) -> setNickName(name), mEdtNickName.getText().toString().trim(), R.style.custom_dialog2);
                editNameDialog.show();
                break;
            case R.id.ll_sex:
                EditSexDialog editSexDialog=new EditSexDialog(this, select -> setSex(select), R.style.BottomDialog);
                editSexDialog.show();
                break;
            case R.id.ll_birth_date:
                // The picker opens on today's date, not on the stored birth date. Its month is
                // zero-based, and setBirthDate corrects for that.
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                Calendar c = Calendar.getInstance();
                cyear = c.get(Calendar.YEAR);
                cmonth = c.get(Calendar.MONTH);
                cday = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(this, (DatePicker view1, int year, int monthOfYear, int dayOfMonth) -> {
                    setBirthDate(view1, year, monthOfYear, dayOfMonth);

                }, cyear, cmonth, cday);
                dpd.setCancelable(true);
                dpd.setCanceledOnTouchOutside(true);
                dpd.show();
                break;
            case R.id.tv_title:
                onBackPressed();
                break;
        }
    }

    /**
     * The absolute file path the camera is told to write to. onActivityResult reads it back for
     * request code 1001.
     */
    public String photoPath;

    private void takeCamera(Boolean granted) throws Throwable {
        if (granted) {
            // Without mounted external storage nothing happens and no camera is started.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {// 判断存储卡是否可以用，可用进行存储
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name uses the current time in milliseconds, so each capture gets a new
                // name in the photo directory.
                photoPath = PhotoFileHelper.getPhotoDir(this).getAbsolutePath() + File.separator + System.currentTimeMillis() + "_pic.jpg";
                File mPhotoFile = new File(photoPath);
                //判断是否是AndroidN以及更高的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mPhotoFile.getAbsolutePath());
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // In onActivityResult, request code 1001 marks a camera result and 100 marks a
                    // gallery pick.
                    startActivityForResult(intent, 1001);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,

                            Uri.fromFile(mPhotoFile));
                    startActivityForResult(intent, 1001);

                }
            }
        }
    }

    private void pickImage(Boolean granted) throws Throwable {
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A gallery pick is first resolved to a file path; if that
        // fails, a toast is shown and the method returns before the super call.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String imgUrl = getPathFromIntent(data);
            if (TextUtils.isEmpty(imgUrl)) {
                showToast("照片选择失败，请重新选择");
                return;
            }
            //这里显示的是头像
            Glide.with(this).asBitmap().load(imgUrl).apply(new ImageRequestOptions().crop().placeholder(R.mipmap.icon_header_default_myinfo)).into(mImgHead);

            // The local image is already on screen. The upload goes through the presenter, which
            // later reports the stored URL through setHeadPicUrl.
            uploadHeadPic(imgUrl);
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            // A camera result is read from the path chosen in takeCamera, not from the returned
            // intent.
            Glide.with(this).asBitmap().load(photoPath).apply(new ImageRequestOptions().crop().placeholder(R.mipmap.icon_header_default_myinfo)).into(mImgHead);
            uploadHeadPic(photoPath);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onBackClicked(View v) {
        saveUserInfo();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. saveUserInfo decides whether to finish or to send
        // an update first.
        saveUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // Replaces the title's bound listener with one that calls saveUserInfo. The bound path
        // also reaches saveUserInfo through onBackPressed.
        findViewById(R.id.tv_title).setOnClickListener(this::onBackClicked);
        // The caller must put a Parcelable DataEntity under "data". If it is missing, userInfo is
        // null and showUserInfo fails on its first getter.
        userInfo= getIntent().getParcelableExtra("data");
        showUserInfo(userInfo);
    }

    public void showUserInfo(CustPersonBaseInfo.DataEntity data) {
        mEdtNickName.setText(data.getCustNickname());
        // Any other sex value leaves the label untouched and keeps the stored value in sex.
        if("1".equalsIgnoreCase(data.getSex())){
            mTvSex.setText("男");
            sex="1";
        }else if("2".equalsIgnoreCase(data.getSex())){
            mTvSex.setText("女");
            sex="2";
        }else {
            sex=data.getSex();
        }
        mTvBirthDate.setText(data.getBirthDate());
        // Seeds headPicUrl with the original URL, so an unchanged avatar compares equal in
        // saveUserInfo.
        headPicUrl=data.getHeadPicUrl();
        Glide.with(this).asBitmap().load(data.getHeadPicUrl()).apply(new ImageRequestOptions().crop().placeholder(R.mipmap.icon_header_default_myinfo)).into(mImgHead);
    }

    @Override
    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    private void setNickName(String nickName) {
        mEdtNickName.setText(nickName);
    }

    /**
     * Any value other than 2 counts as "1". For example, select 0 and select 1 both set sex to
     * "1".
     */
    private void setSex(int select){
        if(select==2){
//            女
            sex="2";
            mTvSex.setText("女");
        }else {
//            男
            sex="1";
            mTvSex.setText("男");
        }
    }

    private void setBirthDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Formats without zero padding: year 1990, monthOfYear 0 and day 5 give "1990-1-5".
        // saveUserInfo compares and sends this text.
        mTvBirthDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }

    @Override
    public void onReset() {
        startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
        this.finish();
    }

    @Override
    public void showTip(String msg) {
        // Unlike showNotice, this closes the screen after the toast.
        showToast(msg);
        this.finish();
    }

    @Override
    public void showNotice(String msg) {
        showToast(msg);
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void onRefresh() {
        // Waits three seconds before onSaveSuccess dismisses the spinner, shows a toast and
        // finishes. The Handler posts to the Looper of the thread that calls onRefresh.
        final Handler handler = new Handler();
        handler.postDelayed(()->{
            onSaveSuccess();
        },3000);
    }

    private void onSaveSuccess(){
        try {
            onFinish();
            showToast("修改成功！");
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the Uri's own path when that names an existing file. Otherwise it returns the DATA
     * column of the first row from the content provider. The result is null when data is null or
     * no row is found.
     */
    public final String getPathFromIntent(Intent data) {
        String path = null;
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                path = uri.getPath();
                java.io.File file = new java.io.File(path);
                if (file.exists()) {
                    return path;
                }
            }

            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, pojo, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                    java.io.File file = new java.io.File(path);
                    if (file.exists()) {

                    }
                }

            }
        }

        return path;
    }

    public final void uploadHeadPic(String path) {
        presenter.uploadAvatar(path);
    }

    public final void saveUserInfo(){
        // The screen closes normally only when all four values match the opening ones. Nickname
        // and birth date are trimmed first, and TextUtils.equals lets a null sex match a null
        // stored sex.
        if(headPicUrl.equals(userInfo.getHeadPicUrl())
                &&mEdtNickName.getText().toString().trim().equals(userInfo.getCustNickname())
                &&TextUtils.equals(sex, userInfo.getSex())
                &&mTvBirthDate.getText().toString().trim().equals(userInfo.getBirthDate())){
            super.onBackPressed();
        }else {
            // An empty nickname blocks the update and keeps the screen open.
            if(TextUtils.isEmpty(mEdtNickName.getText().toString().trim())){
                showToast("昵称不能为空");
                return;
            }
            // Sends all four current values, whether or not they changed.
            presenter.updateCustInfo(mEdtNickName.getText().toString().trim(),sex,
                    mTvBirthDate.getText().toString().trim(),headPicUrl);
        }
    }
}
