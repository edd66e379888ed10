/*
 * Dialog for picking a goods specification and a quantity. newInstance packs the specification
 * list as JSON, plus the selected index, quantity, fallback image and flags, into the arguments.
 * initViews finds the counter and image, then initArguments decodes the arguments, fills in name,
 * price and image, and builds the specification grid. Clicking a specification re-runs the price
 * and image choice through selectConfig. Counter changes, specification changes and the buy button
 * are reported to the GoodsActionListener together with the unchanged isBuy flag.
 */
package com.galrelio.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.adapter.GoodsConfigAdapter;
import com.galrelio.base.BaseDialogFragment;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.image.ImageLoader.ImageOptions;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.widget.NumberAddSubView;

import java.util.List;

public class GoodsParamDialogFragment extends BaseDialogFragment {


    /**
     * Decoded from the arguments; selectedIndex indexes into it, and every name, price and image
     * lookup depends on that index being in range.
     */
    private List<GoodsSpecificationsBean> specList;
    private int selectedIndex = 0;
    private String imageUrl;
    /**
     * Last count read from the counter; the default of 1 is replaced by the "number" argument,
     * which Bundle.getInt returns as 0 when the key is missing.
     */
    private int quantity = 1;
    private boolean isVip = false;


    private GoodsActionListener listener;
    private ImageView goodsImage;
    private NumberAddSubView numberView;

    private GoodsConfigAdapter configAdapter;
    /**
     * Passed unchanged to every listener callback; initArguments overwrites this default with the
     * "isBuy" argument, which is false if the key is missing.
     */
    private boolean isBuy = true;

    public static GoodsParamDialogFragment newInstance(String imgs, List<GoodsSpecificationsBean> list,
                                                       int subscript, int number, boolean isVip,boolean isBuy) {
        // The list travels as a JSON string because arguments are a Bundle, and initArguments
        // decodes it, so the beans must round-trip through GsonUtil.
        Bundle bundle = new Bundle();
        bundle.putString("configList", GsonUtil.toJson(list));
        bundle.putInt("subscript", subscript);
        bundle.putInt("number", number);
        bundle.putString("imgs", imgs);
        bundle.putBoolean("isVip", isVip);
        bundle.putBoolean("isBuy", isBuy);
        GoodsParamDialogFragment f = new GoodsParamDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_param;
    }

    @Override
    protected void initViews(View mContainerView) {
        numberView = (NumberAddSubView) findView(R.id.btn_add_sub);
        goodsImage = (ImageView) findView(R.id.goods_image);
        // Must run after the two findView calls, because initArguments writes the quantity into
        // numberView and loads the picture into goodsImage.
        initArguments();
        // Group-purchase specifications cap the count at 1 and every other type allows 99. The cap
        // is taken from the initially selected specification, and selectConfig does not change it.
        numberView.setMaxValue("GROUP_PURCHASE".equals(specList.get(selectedIndex).getGoodsActiveType())?1:99);
        numberView.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
            @Override
            public void onSubClick(View v, int currentValue) {
                quantity = currentValue;
                if (listener != null) {
                    listener.onNumberChanged(specList.get(selectedIndex), selectedIndex, quantity,isBuy);
                }
            }

            @Override
            public void onAddClick(View v, int currentValue) {
                quantity = currentValue;
                if (listener != null) {
                    listener.onNumberChanged(specList.get(selectedIndex), selectedIndex, quantity,isBuy);
                }
            }
        });

        findView(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        findView(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Re-reads the counter so the value sent is current even when no add or
                    // subtract click happened.
                    quantity = numberView.getValue();
                    if (specList == null || specList.size() == 0) {
                        listener.onBuyClicked(specList.get(selectedIndex), selectedIndex, quantity,isBuy);
                    } else {
                        listener.onBuyClicked(specList.get(selectedIndex), selectedIndex, quantity,isBuy);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so it runs after layout, when the dialog view's height is known. If that height
        // exceeds 60% of the screen height, the window is resized to full screen width and that
        // cap. On a 2000px screen the cap is 1200, so a 1500px dialog becomes 1200px tall, while a
        // 1000px one is left as it is.
        getDialogView().post(new Runnable() {
            @Override
            public void run() {
                if (getDialogView().getHeight() > (int) (AppUtils.getScreenHeight(getContext()) * 0.6)) {
                    getDialog().getWindow().setLayout(
                            AppUtils.getScreenWidth(getContext()),
                            (int) (AppUtils.getScreenHeight(getContext()) * 0.6));
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        quantity = numberView.getValue();
        super.onDismiss(dialog);
    }

    public GoodsParamDialogFragment setListener(GoodsActionListener listener) {
        this.listener = listener;
        return this;
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            specList = GsonUtil.jsonToList(arguments.getString("configList"), GoodsSpecificationsBean.class);

            // Bundle.getInt yields 0 for a missing key, so the first specification is selected by
            // default.
            selectedIndex = arguments.getInt("subscript");
            imageUrl = arguments.getString("imgs");
            quantity = arguments.getInt("number");
            isVip = arguments.getBoolean("isVip");
            isBuy = arguments.getBoolean("isBuy");
            numberView.setValue(quantity);
            setText(R.id.goods_name_text, specList.get(selectedIndex).getGoodsName());
            if (specList != null && specList.size() > 0) {
                long price = 0;
                // Price priority is group-purchase active price, then VIP price, then snap-up
                // active price, then the regular price. A VIP buyer on a SNAPUP specification
                // therefore sees the VIP price, while on a GROUP_PURCHASE one the active price
                // wins.
                if ("GROUP_PURCHASE".equals(specList.get(selectedIndex).getGoodsActiveType())) {
                    price = specList.get(selectedIndex).getActivePrice();
                }else if (isVip){
                    price = specList.get(selectedIndex).getVipPrice();
                }else if ("SNAPUP".equals(specList.get(selectedIndex).getGoodsActiveType())){
                    price = specList.get(selectedIndex).getActivePrice();
                } else {
                    price = specList.get(selectedIndex).getPrice();
                }
                loadImage(specList.get(selectedIndex).getNormImageUrl());
                setText(R.id.current_price, String.format(getString(R.string.goods_current_price),
                        PriceFormatter.format(price)));
                setText(R.id.goods_name_text, specList.get(selectedIndex).getGoodsName());
                initConfigList(specList);
            }
        }
    }

    private void loadImage(String imgs) {
        // Falls back to the image URL given to newInstance when the specification's own URL is
        // null or empty.
        ImageLoaderHolder.getInstance().displayWithOptions(goodsImage,
                TextUtils.isEmpty(imgs) ? imageUrl : imgs,
                ImageOptions.defaultOptions());
    }

    private void initConfigList(List<GoodsSpecificationsBean> list) {
        // Row-direction flexbox lets the specification chips wrap onto new lines, aligned from the
        // start.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        final RecyclerView recyclerView = (RecyclerView) findView(R.id.config_recycler);
        recyclerView.setLayoutManager(manager);
        configAdapter = new GoodsConfigAdapter(list);
        configAdapter.setSelectedPosition(selectedIndex);
        configAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // selectConfig sets selectedIndex to position first, so the listener receives the
                // newly clicked specification and the counter's current value.
                selectConfig(position);
                if (listener != null){
                    listener.onNumberChanged(specList.get(selectedIndex),position, numberView.getValue(),isBuy);
                }
            }
        });
        recyclerView.setAdapter(configAdapter);
    }

    /**
     * 商品规格选择
     *
     * @param position
     */
    public void selectConfig(int position) {
        // Does nothing until initConfigList has created the adapter. After that it moves the
        // selection and refreshes the name, image and price using the same priority as
        // initArguments; position must be a valid index into specList.
        if (configAdapter != null) {
            selectedIndex = position;
            configAdapter.setSelectedPosition(position);
            setText(R.id.goods_name_text, specList.get(position).getGoodsName());
            loadImage(specList.get(selectedIndex).getNormImageUrl());
            long price = 0;
            if ("GROUP_PURCHASE".equals(specList.get(selectedIndex).getGoodsActiveType())) {
                price = specList.get(selectedIndex).getActivePrice();
            }else if (isVip){
                price = specList.get(selectedIndex).getVipPrice();
            }else if ("SNAPUP".equals(specList.get(selectedIndex).getGoodsActiveType())){
                price = specList.get(selectedIndex).getActivePrice();
            } else {
                price = specList.get(selectedIndex).getPrice();
            }
            setText(R.id.current_price, String.format(getString(R.string.goods_current_price),
                    PriceFormatter.format(price)));
        }
    }

    /**
     * 商品规格item点击事件
     *
     * @param position
     */
    public void onConfigClicked(int position) {
        // Unlike a click in the grid, this path does not notify the listener.
        selectConfig(position);
    }

    /**
     * onNumberChanged fires on counter and specification changes, and onBuyClicked fires on the
     * buy button; both receive the current specification, its index, the count and isBuy.
     */
    public interface GoodsActionListener {

        void onNumberChanged(GoodsSpecificationsBean config, int selectedPosition, int number,boolean isBuy);

        void onBuyClicked(GoodsSpecificationsBean config, int selectedPosition, int number,boolean isBuy);

    }
}
