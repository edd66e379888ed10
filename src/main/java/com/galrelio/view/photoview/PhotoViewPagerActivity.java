/*
 * Shows a swipeable list of images passed in as a JSON extra and closes on any tap. newIntent
 * packs the list and start position, initViewAndData unpacks them into a PhotoViewPagerAdapter,
 * and the activity registers itself as that adapter's tap listener.
 */
package com.galrelio.view.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.comm.GsonUtil;
import com.galrelio.view.viewpager.ViewPagerFixed;

import java.util.List;

public class PhotoViewPagerActivity extends BaseActivity implements OnPhotoClickListener {

    @BindView(R.id.pager) ViewPagerFixed mPager;

    public static Intent newIntent(Context context, List<String> imageList, int position) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        // The list travels as one JSON string, so these extra keys must match those read in
        // initViewAndData.
        intent.putExtra("image_list", GsonUtil.toJson(imageList));
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_pager;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        String imgJson = getIntent().getStringExtra("image_list");
        // A missing position starts at the first page.
        int position = getIntent().getIntExtra("position", 0);

        if (!TextUtils.isEmpty(imgJson)) {
            List<String> imageList = GsonUtil.jsonToList(imgJson, String.class);
            // A null or empty list leaves the pager without an adapter.
            if (imageList != null && !imageList.isEmpty()) {
                PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(imageList);
                adapter.setListener(this);
                mPager.setAdapter(adapter);

                mPager.setCurrentItem(position);
            }
        }
    }

    /**
     * The tapped position is ignored; any tap finishes the activity.
     */
    @Override
    public void onClick(int pos) {
        finish();
    }
}
