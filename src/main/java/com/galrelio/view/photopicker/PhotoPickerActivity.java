/*
 * Shows a grid of the device's images, newest first, optionally led by a camera cell, and lets the
 * user toggle up to maxCount of them. Images are listed from MediaStore on a background thread
 * once read permission is granted, and added to photos on the UI thread. Every change to photos or
 * selected goes through changed(), which refreshes the grid and the done button. A camera shot is
 * written to a file URI from PhotoFileProvider; its path is kept across recreation, and on success
 * it is put at the front of the grid and selected when there is room. Done returns the selected
 * paths in click order.
 */
package com.galrelio.view.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galrelio.R;
import com.galrelio.view.photopicker.utils.ActivityUtils;
import com.galrelio.view.photopicker.utils.FileUtils;
import com.galrelio.view.photopicker.utils.Permissions;
import com.galrelio.view.photopicker.utils.PhotoFileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择页：相册图片的网格（可选拍照入口），最多选 maxCount 张，点“完成”返回所选路径
 */
public class PhotoPickerActivity extends Activity {
    /** PhotoFileProvider 的 authority 为 包名 + 此后缀 */
    public static final String AUTHORITY_SUFFIX = ".photopicker.provider";
    /**
     * Request code for the read-images permission; it is told apart from the camera permission
     * request in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 10;

    /**
     * Image paths in grid order, not counting the camera cell.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Selected paths in the order they were picked; this list is what done returns.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    /**
     * Set before the camera starts and read when its result arrives; it is saved in
     * onSaveInstanceState so it survives the activity being recreated while the camera app is in
     * front.
     */
    private String cameraPath;
    private BaseAdapter adapter;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, PhotoPicker.DEFAULT_MAX_COUNT);
        showCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false);
        if (savedInstanceState != null) {
            // Restores the path of a shot that was still in progress when the activity was
            // recreated.
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        findViewById(R.id.photo_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done = (TextView) findViewById(R.id.photo_picker_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.photo_picker_grid);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera shown, position 0 is the camera cell and getItem returns null
                // for it.
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                String path = (String) adapter.getItem(position);
                // remove returns true when the path was already selected, so one tap toggles it
                // off; otherwise it is added only when the limit is not reached, e.g. with
                // maxCount 9 and 9 selected, a tenth tap only shows the toast.
                if (!selected.remove(path)) {
                    if (selected.size() >= maxCount) {
                        Toast.makeText(PhotoPickerActivity.this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(path);
                }
                changed();
            }
        });
        // Sets the initial button label and disabled state before any image is loaded.
        changed();
        // Android 13 起读图片要 READ_MEDIA_IMAGES
        String[] storage = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : Permissions.READ_STORAGE_PERMISSIONS;
        // Only the first permission of the chosen array is checked before loading.
        if (ContextCompat.checkSelfPermission(this, storage[0]) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, storage, REQUEST_STORAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, also when no shot is pending, in which case null is stored.
        outState.putString("cameraPath", cameraPath);
    }

    private void changed() {
        adapter.notifyDataSetChanged();
        // The label shows the count over the limit, e.g. 3 of 9 selected gives (3/9).
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // Disabled while nothing is selected, so done never returns an empty list.
        done.setEnabled(!selected.isEmpty());
    }

    private void loadPhotos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> found = new ArrayList<>();
                // Only the file path column is read, zero-size entries are excluded in the query,
                // and rows come newest first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Entries whose file is no longer on disk, as reported by
                        // FileUtils.fileExists, are dropped.
                        if (FileUtils.fileExists(path)) {
                            found.add(path);
                        }
                    }
                    cursor.close();
                }
                // photos and the adapter are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update when ActivityUtils.isActivityActive reports the
                        // activity is no longer active, since the load may end after the user has
                        // left.
                        if (ActivityUtils.isActivityActive(PhotoPickerActivity.this)) {
                            // Appended, so shots taken while loading stay at the front.
                            photos.addAll(found);
                            changed();
                        }
                    }
                });
            }
        }).start();
    }

    private void openCamera() {
        // Without camera permission it only requests it; onRequestPermissionsResult calls back
        // into this method once it is granted.
        if (ContextCompat.checkSelfPermission(this, Permissions.CAMERA_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Permissions.CAMERA_PERMISSIONS, Permissions.REQUEST_CODE_CAMERA);
            return;
        }
        // The file lives in this app's own external pictures directory and is named by the current
        // time in milliseconds.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // The authority has to match the provider's declared authority, which is the package name
        // plus AUTHORITY_SUFFIX.
        Uri uri = PhotoFileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, file);
        // The grant flags let the camera app write into the file behind the content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The same request code as the camera permission request; onActivityResult and
            // onRequestPermissionsResult are separate callbacks, so the two do not clash.
            startActivityForResult(intent, Permissions.REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 第一项是必需的权限（读图片或相机）
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Toast.makeText(this, "没有获得所需权限", Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_STORAGE) {
            // Loading starts only after read permission is granted, either here or directly in
            // onCreate.
            loadPhotos();
        } else if (requestCode == Permissions.REQUEST_CODE_CAMERA) {
            // Retries the tap that was interrupted by the permission request.
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or one that left no file behind, changes nothing.
        if (requestCode == Permissions.REQUEST_CODE_CAMERA && resultCode == RESULT_OK && FileUtils.fileExists(cameraPath)) {
            // Index 0 of photos is the first image cell, which is grid position 1 when the camera
            // cell is shown.
            photos.add(0, cameraPath);
            if (selected.size() < maxCount) {
                // The new shot is selected automatically only when the limit has room; otherwise
                // it is only added to the grid.
                selected.add(cameraPath);
            }
            changed();
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera when enabled.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Shifts positions by one when the camera cell takes position 0, and returns null for
            // that cell.
            return showCamera ? (position == 0 ? null : photos.get(position - 1)) : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are recycled, so every branch below resets the image, scale type and
                // checkbox it uses.
                convertView = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.photo_picker_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.photo_picker_check);
            String path = (String) getItem(position);
            if (path == null) {
                // Cancels any image load still pending for a recycled cell, so it cannot later
                // cover the camera icon.
                Glide.clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(image);
                check.setVisibility(View.VISIBLE);
                // The checkbox state is taken from selected on every bind, so it follows toggles
                // after notifyDataSetChanged.
                check.setChecked(selected.contains(path));
            }
            return convertView;
        }
    }
}
