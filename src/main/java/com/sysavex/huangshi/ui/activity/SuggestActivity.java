/*
 * Collects a feedback submission: a category picked from a grid of server-supplied types, free
 * text of up to 300 characters, and up to three photos. FeedbackPresenter loads the categories
 * into showSuggest and takes uploads and the final save, while this class keeps the selection and
 * the photo lists. Photos come from the camera or the gallery through onActivityResult and are
 * handed to the presenter. Entries arrive back through showLocation, which prepends to two
 * parallel lists, `photos` and `photoFiles`. Both lists carry a trailing "plus" placeholder while
 * fewer than three photos are held, and submit reads its photo arguments from `photos` by list
 * size.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.ActivityModule;

import butterknife.OnClick;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.SuggestModel;
import com.sysavex.huangshi.bean.SuggestResponse;
import com.sysavex.huangshi.ui.dialog.PhotoDialog;
import com.sysavex.huangshi.util.FullyGridLayoutManager;

import app.adapter.PhotoSuggestAdapter;
import app.adapter.SuggestAdapter2;

import app.view.SuggestView;

import app.presenter.FeedbackPresenter;

import app.util.DurationUtil;
import app.util3.GridSpacingItemDecoration;
import app.util.PhotoFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class SuggestActivity extends BaseActivity implements SuggestView, SuggestAdapter2.SuggestSelectListener {
   public HashMap _$_findViewCache;
   @Inject
   public FeedbackPresenter presenter;
   @Inject
   public SuggestAdapter2 adapter;
   /**
    * Tracks the chosen category; showSuggest defaults it to the first entry and onSuggestSelected
    * replaces it.
    */
   public SuggestModel suggestModel;
   /**
    * The code of the selected category, passed as the first argument to saveFeedback on submit.
    */
   public String suggestCode;
   public PhotoSuggestAdapter photoAdapter;
   /**
    * Requested once at start-up; the photo dialog checks each permission again before acting.
    */
   public String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
   /**
    * Target file for the camera, set just before the capture intent starts and uploaded when
    * request 1001 returns.
    */
   public String cameraPath;
   /**
    * Holds the `data` values from showLocation, newest first, and these are what submit sends; it
    * starts as ["plus"].
    */
   public ArrayList<String> photos = new ArrayList<>();
   /**
    * Parallel to `photos` but holds the `file` values; after the first change the photo adapter
    * displays this list.
    */
   public ArrayList<String> photoFiles = new ArrayList<>();

   static {
      new SuggestActivity.Companion();
   }

   public final String getCameraPath() {
      return this.cameraPath;
   }

   public final void setCameraPath(String cameraPath) {
      this.cameraPath = cameraPath;
   }

   public final ArrayList<String> getPhotos() {
      return this.photos;
   }

   public final PhotoSuggestAdapter getPhotoAdapter() {
      return this.photoAdapter;
   }

   public final ArrayList<String> getPhotoFiles() {
      return this.photoFiles;
   }

   @Override
   public void showLocation(String data, String file) {
      // Both lists are prepended at index 0, so the placeholder stays last and index positions
      // match between them. Example: [B, A, plus] plus C gives [C, B, A, plus]; size 4 drops index
      // 3 and leaves [C, B, A] with no placeholder.
      this.photoFiles.add(0, file);
      this.photos.add(0, data);
      // At most three photos plus the "add" placeholder are kept
      if (this.photos.size() == 4) {
         this.photos.remove(3);
      }

      if (this.photoFiles.size() == 4) {
         this.photoFiles.remove(3);
      }

      PhotoSuggestAdapter photoSuggestAdapter = this.photoAdapter;
      photoSuggestAdapter.setPhotos(this.photoFiles);
      this.updatePhotoCountLabel();
   }

   @Override
   public void showMessage(String error) {
      this.showToast(error);
   }

   @Override
   public void onClear() {
      this.showToast("提交成功");
      this.finish();
   }

   @Override
   public void showSuggest(SuggestResponse response) {
      // The first entry becomes the default selection, is marked checked before the adapter gets
      // the list, and supplies suggestCode, so the list must be non-empty.
      List<SuggestModel> suggestList = DurationUtil.toList(response.getData());
      this.suggestModel = suggestList.get(0);
      SuggestModel firstModel = suggestList.get(0);
      firstModel.setChecked(true);
      SuggestAdapter2 suggestAdapter = this.adapter;
      suggestAdapter.setItems(suggestList);
      firstModel = suggestList.get(0);
      this.suggestCode = firstModel.getCode();
   }

   @Override
   public void showLoading() {
      this.showSpotDialog();
   }

   @Override
   public void hideLoading() {
      this.dismissSpotDialog();
   }

   @Override
   public int getLayout() {
      return R.layout.activity_suggest;
   }

   @Override
   public void setupActivityComponent() {
      ActivityInjectorImpl.builder().applicationComponent(this.getApplicationComponent()).activityModule(new ActivityModule(this)).build().injectSuggestActivity(this);
   }

   @Override
   public void initUiAndListener() {
      FeedbackPresenter feedbackPresenter = this.presenter;
      // The view is attached before loadSuggestions so the presenter's callbacks have a view to
      // reach.
      feedbackPresenter.attachView(this);
      // The category grid has three columns.
      GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 3);
      RecyclerView typeList = (RecyclerView)this._$_findCachedViewById(R.id.rv_type);
      typeList.setLayoutManager(typeLayoutManager);
      typeList = (RecyclerView)this._$_findCachedViewById(R.id.rv_type);
      typeList.setAdapter(this.adapter);
      SuggestAdapter2 suggestAdapter = this.adapter;
      suggestAdapter.setListener(this);
      feedbackPresenter = this.presenter;
      feedbackPresenter.loadSuggestions();
      this.findViewById(2131231831).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SuggestActivity.this.onBackPressed();
         }
      });
      // The photo grid also uses three columns, matching the three-photo limit.
      FullyGridLayoutManager photoLayoutManager = new FullyGridLayoutManager(this, 3, 1, false);
      RecyclerView photoList = (RecyclerView)this._$_findCachedViewById(R.id.rv_photo);
      photoList.addItemDecoration(new GridSpacingItemDecoration(3, 25, true));
      photoList = (RecyclerView)this._$_findCachedViewById(R.id.rv_photo);
      photoList.setLayoutManager(photoLayoutManager);
      // onAddPhoto opens the camera/gallery dialog.
      this.photoAdapter = new PhotoSuggestAdapter(this, new PhotoSuggestAdapter.PhotoActionListener() {
         @Override
         public void onAddPhoto() {
            SuggestActivity.openPhotoPicker(SuggestActivity.this);
         }

         @Override
         public void onDeletePhoto(int position) {
            // Removes the same index from both lists, then restores the placeholder if it is
            // missing. Example: [C, B, A] with position 1 deleted gives [C, A, plus]. The contains
            // checks keep a second "plus" from being added when one is already there.
            SuggestActivity.this.getPhotoFiles().remove(position);
            SuggestActivity.this.getPhotos().remove(position);
            if (!SuggestActivity.this.getPhotos().contains("plus")) {
               SuggestActivity.this.getPhotos().add("plus");
            }

            if (!SuggestActivity.this.getPhotoFiles().contains("plus")) {
               SuggestActivity.this.getPhotoFiles().add("plus");
            }

            PhotoSuggestAdapter photoSuggestAdapter = SuggestActivity.this.getPhotoAdapter();
            photoSuggestAdapter.setPhotos(SuggestActivity.this.getPhotoFiles());
            SuggestActivity.refreshPhotoCount(SuggestActivity.this);
         }
      });
      photoList = (RecyclerView)this._$_findCachedViewById(R.id.rv_photo);
      photoList.setAdapter(this.photoAdapter);
      // Both lists start with only the placeholder, so the grid first shows just the add tile and
      // the label reads (0 / 3).
      this.photos.add("plus");
      this.photoFiles.add("plus");
      PhotoSuggestAdapter photoSuggestAdapter = this.photoAdapter;
      photoSuggestAdapter.setPhotos(this.photos);
      TextView countLabel = (TextView)this._$_findCachedViewById(R.id.tv_count_photo);
      countLabel.setText("(0 / 3)");
      (new RxPermissions(this)).request(Arrays.copyOf(this.permissions, this.permissions.length)).subscribe();
   }

   /**
    * Checks every item whose name equals the chosen one and clears the rest, comparing null names
    * as equal to each other, then redraws the whole grid. Example: picking "B" from [A✓, B, C]
    * gives [A, B✓, C]. suggestCode follows the new selection.
    */
   @Override
   public void onSuggestSelected(SuggestModel suggestModel) {
      this.suggestModel = suggestModel;
      SuggestAdapter2 suggestAdapter = this.adapter;
      Iterator<SuggestModel> iterator = suggestAdapter.items.iterator();

      while(iterator.hasNext()) {
         SuggestModel model = iterator.next();
         if (model.getName() == null ? suggestModel.getName() == null : model.getName().equals(suggestModel.getName())) {
            model.setChecked(true);
         } else {
            model.setChecked(false);
         }
      }

      suggestAdapter = this.adapter;
      suggestAdapter.notifyDataSetChanged();
      SuggestModel selectedModel = this.suggestModel;
      this.suggestCode = selectedModel.getCode();
   }

   @OnClick({2131230858, 2131231750})
   public final void onClick(View view) {
      int viewId = view.getId();
      // The id compared first is the submit view bound in SuggestActivity_ViewBinding; any other
      // id is tested against tv_my_question.
      if (viewId != 2131230858) {
         if (viewId == R.id.tv_my_question) {
            this.startActivity(new Intent(this, SuggestMyActivity.class));
         }
      } else {
         String firstPhoto;
         // The photo arguments are chosen by the size of `photos`. Size 1 is only ["plus"] and
         // sends three empty strings. Size 2 is [X, plus] and sends X. Size 3 is either [X, Y,
         // plus], which sends X and Y, or three real photos, which sends all three.
         if (this.photos.size() == 2) {
            firstPhoto = this.photos.get(0);
         } else {
            firstPhoto = "";
         }

         String secondPhoto;
         String thirdPhoto;
         if (this.photos.size() == 3) {
            if ("plus".equals(this.photos.get(2))) {
               firstPhoto = this.photos.get(0);
               secondPhoto = this.photos.get(1);
               thirdPhoto = "";
            } else {
               firstPhoto = this.photos.get(0);
               secondPhoto = this.photos.get(1);
               thirdPhoto = this.photos.get(2);
            }
         } else {
            secondPhoto = "";
            thirdPhoto = "";
         }

         EditText contentEdit = (EditText)this._$_findCachedViewById(R.id.suggestedt);
         String content = contentEdit.getText().toString();
         // The text is checked for empty first and then for length over 300. Each failure shows a
         // toast and sends nothing.
         if (content != null && !"".equals(content)) {
            if (content.length() > 300) {
               this.showToast("字数不能超过300`");
               return;
            }

            FeedbackPresenter feedbackPresenter = this.presenter;
            feedbackPresenter.saveFeedback(this.suggestCode, ((EditText)this._$_findCachedViewById(R.id.suggestedt)).getText().toString(), firstPhoto, secondPhoto, thirdPhoto);
         } else {
            this.showToast("内容不能为空");
         }
      }
   }

   public final void showPhotoPicker() {
      (new PhotoDialog(this, new PhotoDialog.PhotoDialogListener() {
         @Override
         public void onTakePhoto() {
            // Each permission is re-checked here because the start-up request ignores its result;
            // a missing one shows a toast and no intent is started.
            if (ContextCompat.checkSelfPermission(SuggestActivity.this, "android.permission.CAMERA") != 0) {
               SuggestActivity.showToastFor(SuggestActivity.this, "没有相机权限，请手动添加");
            } else if (ContextCompat.checkSelfPermission(SuggestActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               SuggestActivity.showToastFor(SuggestActivity.this, "没有内存卡权限，请手动添加");
            } else {
               if ("mounted".equals(Environment.getExternalStorageState())) {
                  Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                  SuggestActivity activity = SuggestActivity.this;
                  File albumDir = PhotoFileHelper.getAlbumDir(SuggestActivity.this);
                  // The file name uses the current time in milliseconds with a "_pic.jpg" suffix.
                  // The path is stored on the activity because the camera result returns it
                  // through onActivityResult, not through the returned intent.
                  activity.setCameraPath(albumDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_pic.jpg");
                  File photoFile = new File(SuggestActivity.this.getCameraPath());
                  // Below API 24 the camera writes directly to a file URI.
                  if (Build.VERSION.SDK_INT < 24) {
                     captureIntent.putExtra("output", Uri.fromFile(photoFile));
                     SuggestActivity.this.startActivityForResult(captureIntent, 1001);
                  } else {
                     // From API 24 on, file URIs cannot be shared, so the output goes through MediaStore
                     ContentValues values = new ContentValues(1);
                     values.put("_data", photoFile.getAbsolutePath());
                     Uri outputUri = SuggestActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                     captureIntent.addFlags(1);
                     captureIntent.putExtra("output", outputUri);
                     SuggestActivity.this.startActivityForResult(captureIntent, 1001);
                  }
               } else {
                  SuggestActivity.showToastFor(SuggestActivity.this, "内存卡不存在");
               }

            }
         }

         @Override
         public void onChoosePhoto() {
            if (ContextCompat.checkSelfPermission(SuggestActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               SuggestActivity.showToastFor(SuggestActivity.this, "没有内存卡权限，请手动添加");
            } else {
               // The gallery pick uses request code 100, which onActivityResult resolves to a path
               // before uploading.
               Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
               pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
               SuggestActivity.this.startActivityForResult(pickIntent, 100);
            }
         }
      }, R.style.BottomDialog)).show();
   }

   /**
    * Only forwards the path to the presenter. The list entries are added when showLocation is
    * called.
    */
   public final void uploadPhoto(String path) {
      FeedbackPresenter feedbackPresenter = this.presenter;
      feedbackPresenter.uploadHeadImage(path);
   }

   /**
    * The placeholder is excluded from the count. Example: [B, A, plus] shows "(2 / 3)", and three
    * real photos show "(3 / 3)".
    */
   public final void updatePhotoCountLabel() {
      int photoCount;
      if (this.photos.contains("plus")) {
         photoCount = this.photos.size() - 1;
      } else {
         photoCount = this.photos.size();
      }

      TextView countLabel = (TextView)this._$_findCachedViewById(R.id.tv_count_photo);
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(photoCount);
      builder.append(" / 3)");
      countLabel.setText(builder.toString());
   }

   /**
    * Tries the URI's own path as a file first, then falls back to the MediaStore "_data" column.
    * If the direct path does not exist and the query yields no row, that non-existent direct path
    * is still returned. The result is null only when there is no intent or no usable URI and
    * query.
    */
   public final String getPhotoPathFromIntent(Intent intent) {
      String path = null;
      if (intent != null) {
         Uri uri = intent.getData();
         if (uri != null) {
            path = uri.getPath();
            if ((new File(path)).exists()) {
               return path;
            }
         }

         // Reached even when uri is null, because the null check only guards the direct-path
         // attempt. The query is skipped when uri is null.
         Cursor cursor = uri == null ? null : this.managedQuery(uri, new String[]{"_data"}, null, null, null);
         if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            if (cursor.moveToFirst()) {
               path = cursor.getString(columnIndex);
               // The path is returned whether or not the file exists
               if ((new File(path)).exists()) {
               }
            }
         }
      }

      return path;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Cancelled or failed results upload nothing.
      if (resultCode == RESULT_OK && requestCode == 100) {
         // An empty path shows a toast and returns early, which also skips super.onActivityResult.
         String path = this.getPhotoPathFromIntent(data);
         if (TextUtils.isEmpty(path)) {
            this.showToast("照片选择失败，请重新选择");
            return;
         }

         this.uploadPhoto(path);
      } else if (resultCode == RESULT_OK && requestCode == 1001) {
         // Uploads the path fixed in onTakePhoto, since the camera writes to it and returns no
         // path of its own.
         this.uploadPhoto(this.cameraPath);
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Detaches the presenter so later callbacks do not reach a destroyed activity.
      FeedbackPresenter feedbackPresenter = this.presenter;
      feedbackPresenter.detachView();
   }

   /**
    * Static forwarders that let the anonymous listeners call the activity's methods.
    */
   public static final void refreshPhotoCount(SuggestActivity activity) {
      activity.updatePhotoCountLabel();
   }

   public static final void showToastFor(SuggestActivity activity, String msg) {
      activity.showToast(msg);
   }

   public static final void openPhotoPicker(SuggestActivity activity) {
      activity.showPhotoPicker();
   }

   public void _$_clearFindViewByIdCache() {
      HashMap viewCache = this._$_findViewCache;
      if (viewCache != null) {
         viewCache.clear();
      }
   }

   /**
    * Caches views by id after the first findViewById. A missing view is looked up again on each
    * call, because a stored null reads the same as no entry.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
