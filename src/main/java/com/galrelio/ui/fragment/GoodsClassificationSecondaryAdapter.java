/*
 * A fragment for one pager page of the category screen. newInstance stores its position and
 * category in the arguments. initViews builds the list adapter and recycler view and keeps the
 * arguments, and lazyLoad then adds an optional banner from the category's image URL and fills the
 * list with the category's sub-categories. Tapping a sub-category opens MerchandiseSearchActivity
 * with that entry's name and catId.
 */
package com.galrelio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.zation.GoodsClassificationCategoryAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.callback.ItemEventListener;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.util.app.DensityUtil;

/**
 * 分类二级界面
 */

public class GoodsClassificationSecondaryAdapter extends BaseFragment {

    /**
     * Captured in initViews; while it is null, lazyLoad does nothing.
     */
    private Bundle arguments = null;
    private GoodsCategoryBean category;
    private GoodsClassificationCategoryAdapter categoryAdapter;
    /**
     * Created only when the category has a non-empty image URL.
     */
    ImageView headerImage;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The category travels as a Serializable in the Bundle, so GoodsCategoryBean must be
     * serializable; the position is stored under "id" and is not read in this class.
     */
    public static GoodsClassificationSecondaryAdapter newInstance(int position, GoodsCategoryBean category) {
        GoodsClassificationSecondaryAdapter fragment = new GoodsClassificationSecondaryAdapter();
        Bundle args = new Bundle();
        args.putInt("id", position);
        args.putSerializable("goodsCategoryBean", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initRecyclerView();
        // lazyLoad relies on both the adapter built here and the stored arguments, so it must run
        // after initViews.
        arguments = getArguments();
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (arguments != null) {
            category = (GoodsCategoryBean) arguments.getSerializable("goodsCategoryBean");
            if(category==null)return;
            // The banner is 95dp tall, full width, with a 15dp margin on every side, sized through
            // DensityUtil.dp2px and added as the list header.
            if (!TextUtils.isEmpty(category.getImgUrl())) {
                headerImage = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 95));
                int margin = DensityUtil.dp2px(getContext(), 15);
                layoutParams.setMargins(margin, margin, margin, margin);
                headerImage.setLayoutParams(layoutParams);
                ImageLoaderHolder.getInstance().display(headerImage, category.getImgUrl());
                categoryAdapter.addHeaderView(headerImage);
            }
            // A null or empty sub-category list leaves the adapter's existing data untouched.
            if (category.getJdCategroyDtos() != null && category.getJdCategroyDtos().size() > 0) {
                categoryAdapter.replaceData(category.getJdCategroyDtos());
            }
        }
    }
    private void initRecyclerView() {
        categoryAdapter = new GoodsClassificationCategoryAdapter();
        // An empty 15dp-tall footer view leaves space below the last row.
        View view = new View(getActivity2());
        categoryAdapter.addFooterView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity2(), 15));
        view.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new ItemEventListener() {
            @Override
            public void onItemEvent(int event, int position, Object object) {
                // The instanceof check also rejects null, so only GoodsCategoryBean items open a
                // search; event and position are not used.
                if (object != null && object instanceof GoodsCategoryBean) {
                    GoodsCategoryBean goodsCategoryBean = (GoodsCategoryBean) object;
                    startActivity(MerchandiseSearchActivity.createSearchIntent(getContext(), goodsCategoryBean.getName(), goodsCategoryBean.getCatId()));
                }
            }
        });
    }
}
