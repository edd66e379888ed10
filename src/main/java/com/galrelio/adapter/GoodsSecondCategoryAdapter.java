/*
 * Shows goods categories as tiles that span the parent's width and are 96dp high, each with a 12sp
 * name and a 50dp square image loaded from the item's URL. CategoryViewHolder fixes those sizes
 * once, when each view is created. convert hands every bind to bindItem, which wraps the name
 * every four characters, forwards taps on lt_contents to the item child click listener and loads
 * the image.
 */
package com.galrelio.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.app.DensityUtil;

public class GoodsSecondCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, GoodsSecondCategoryAdapter.CategoryViewHolder> {


    public GoodsSecondCategoryAdapter() {
        super(R.layout.item_entrance);
    }

    @Override
    public void convert(CategoryViewHolder helper, GoodsCategoryBean item) {
        bindItem(helper, item);
    }


    /**
     * The name goes through wrapText(name, 4), so "ABCDEFGHIJ" shows as "ABCD", "EFGH" and "IJ" on
     * three lines, and an empty or null name shows as an empty string.
     */
    public void bindItem(final CategoryViewHolder holder, GoodsCategoryBean item) {
        holder.setText(R.id.tv_name, wrapText(item.getName(),4));
        holder.addOnClickListener(R.id.lt_contents);
        // A View keeps one click listener, so this one replaces any listener set on lt_contents
        // earlier. It reports a null adapter and the whole item view rather than lt_contents, so a
        // listener can rely only on the position.
        holder.getView(R.id.lt_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(null, holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        // Fresh options are built on each bind, with ic_frame_figure shown while loading and when
        // loading fails.
        ImageLoader.ImageOptions imageOptions = ImageLoader.ImageOptions.defaultOptions();
        imageOptions.errorRes = R.mipmap.ic_frame_figure;
        imageOptions.placeholderRes = R.mipmap.ic_frame_figure;
        ImageLoaderHolder.getInstance().displayWithOptions((ImageView) holder.getView(R.id.iv_entranceName), item.getImgUrl(), imageOptions);


    }

    static class CategoryViewHolder extends BaseViewHolder {
        TextView name;
        ImageView image;

        public CategoryViewHolder(View view) {
            super(view);
            // -1 is MATCH_PARENT, so every tile spans the parent's width and is 96dp high whatever
            // the layout file says.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dp2px(view.getContext(), 96)));
            name = getView(R.id.tv_name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            image = getView(R.id.iv_entranceName);
            int size =  DensityUtil.dp2px(view.getContext(),50);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size,size);
            image.setLayoutParams(layoutParams);
        }
    }

    // Inserts a line break after every wrapWordCount characters
    public String wrapText(String source, int wrapWordCount) {
        String result = "";
        if(TextUtils.isEmpty(source)){
            return result;
        }
        StringBuffer stringBuffer = new StringBuffer(source);
        // The step is wrapWordCount + 1 because each insert shifts later characters right by one:
        // with 4 and "ABCDEFGHIJ", breaks go in at 4 and then 9. The bound is checked against the
        // growing length, and no break is added at the very end, so "ABCD" stays unchanged.
        for(int i = wrapWordCount; i<stringBuffer.length(); i+=wrapWordCount + 1){
            stringBuffer.insert(i,'\n');
        }
        result=stringBuffer.toString();
        return result;
    }
}
