/*
 * Collects and sends one certification application. The type from the intent sets the title and
 * the prompts for missing fields. Each gallery pick runs through onActivityResult and pathOf to a
 * readable file, which the presenter uploads. showHeadImage then adds the returned address to pics
 * and updates the photo count. submit checks the fields in order, stops at the first one that is
 * missing or wrong, and sends everything with pics to the presenter; onRegisterSuccess closes the
 * screen.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.RegisterSopPicBean;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.UploadPresenter;
import app.util.RegexUtils;
import app.view.RegisterView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A new certification application of the type chosen before (extra "type": 3 owner, 4 merchant).
 * The user fills in the name, licence or ID number, contacts, address and car, and may add photos
 * of the certificates from the gallery; each photo is uploaded when chosen. The application is
 * sent with the photos' addresses and is then reviewed.
 */
public class RegisterShopActivity extends BaseActivity implements RegisterView {

    /**
     * What the uploaded photos show: the certificates of the application.
     */
    public static final String PIC_TYPE_CERTIFICATE = "1";
    /**
     * The request code that onActivityResult matches to recognise a gallery pick.
     */
    public static final int REQUEST_PICK_PHOTO = 100;

    @Inject
    public UploadPresenter presenter;

    /**
     * Set from the "type" extra, or 3 when the extra is missing. Only 4 switches the title and
     * prompts to the merchant wording; any other value gets the owner wording.
     */
    public int type = 3;
    /**
     * Certificates uploaded so far, in upload order. Entries are only ever added, one per
     * successful upload, and all of them go with the application.
     */
    public ArrayList<RegisterSopPicBean> pics = new ArrayList<>();

    public EditText etName;
    public EditText etLicence;
    public EditText etLegalPerson;
    public EditText etOperator;
    public EditText etPhone;
    public EditText etAddress;
    public EditText etCarNumber;
    public TextView tvPhotos;

    @Override
    public int getLayout() {
        return R.layout.activity_register_shop;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectRegisterShopActivity(this);
    }

    @Override
    public void initUiAndListener() {
        type = getIntent().getIntExtra("type", 3);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(type == 4 ? "商户认证" : "业主认证");
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        etName = findViewById(R.id.edt_name);
        etLicence = findViewById(R.id.edt_licence);
        etLegalPerson = findViewById(R.id.edt_legal_person);
        etOperator = findViewById(R.id.edt_operator);
        etPhone = findViewById(R.id.edt_phone);
        etAddress = findViewById(R.id.edt_address);
        etCarNumber = findViewById(R.id.edt_car_nbr);
        tvPhotos = findViewById(R.id.tv_photos);
        findViewById(R.id.ll_add_photo).setOnClickListener(view -> pickPhoto());
        findViewById(R.id.btn_submit).setOnClickListener(view -> submit());
        presenter.attachView(this);
        // Shows "未添加" at the start, since no photo has been uploaded yet.
        showPhotoCount();
    }

    public final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType keeps the same uri and adds the image MIME type, so the request asks for
        // images.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, and cancelled picks, get no handling beyond the superclass
        // call above.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK) {
            String path = pathOf(data);
            // A path that cannot be found, or that no longer exists on disk, is refused before any
            // upload starts.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                showToast("无法读取该图片");
                return;
            }
            // The uploaded address comes back in showHeadImage.
            presenter.uploadHeadImage(path);
        }
    }

    /**
     * The picked image as a file: the uri's own path when that file exists, else the media
     * store's record of it.
     */
    private String pathOf(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String path = uri.getPath();
        // A uri whose path is an existing file is used directly; otherwise the media store is
        // asked for its data column.
        if (path != null && new File(path).exists()) {
            return path;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed in every case, including when the column lookup throws.
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * The server's field order: type, name, licence number, legal person, operator, contact
     * phone, address, car. UploadPresenter passes its arguments on in this order.
     */
    public final void submit() {
        String name = etName.getText().toString().trim();
        String licence = etLicence.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Upper-cased with Locale.ROOT so the result does not depend on the device language: "
        // ab12c " becomes "AB12C".
        String carNumber = etCarNumber.getText().toString().trim().toUpperCase(Locale.ROOT);
        // Checks run in the order name, licence, phone, car and stop at the first failure with one
        // toast. Legal person, operator, address and photos are not required.
        if (TextUtils.isEmpty(name)) {
            showToast(type == 4 ? "请输入商户名称" : "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(licence)) {
            showToast(type == 4 ? "请输入营业执照号" : "请输入证件号码");
            return;
        }
        if (!RegexUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(carNumber)) {
            showToast("请输入车牌号");
            return;
        }
        // The type goes as its decimal string, so 4 is sent as "4".
        presenter.submitRegister(String.valueOf(type), name, licence,
                etLegalPerson.getText().toString().trim(),
                etOperator.getText().toString().trim(),
                phone,
                etAddress.getText().toString().trim(),
                carNumber,
                pics);
    }

    public final void showPhotoCount() {
        // With two uploads, the label reads "已上传2张".
        tvPhotos.setText(pics.isEmpty() ? "未添加" : "已上传" + pics.size() + "张");
    }

    @Override
    public void showHeadImage(String url, String localPath) {
        // Each successful upload adds one certificate entry that carries the server's address.
        RegisterSopPicBean pic = new RegisterSopPicBean();
        pic.setPicType(PIC_TYPE_CERTIFICATE);
        pic.setPicPath(url);
        pics.add(pic);
        showPhotoCount();
    }

    @Override
    public void onRegisterSuccess() {
        // Closing returns to the screen that opened this one. If that is RegisterInfoListActivity,
        // its onResume reloads the list and the new application shows.
        showToast("提交成功，请等待审核");
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
