/*
 * Full-width list dialog that shows strings in a four-column grid, placed 49dp below the top of
 * the screen. Tapping an item records its position and dismisses the dialog; tapping the arrow
 * icon or the cover view also dismisses it. However it closes, the dismiss listener reports
 * selectedPosition, which stays the initial index unless an item was tapped.
 */
package com.galrelio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GridViewAdapter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;

import java.util.List;

public class ListSelectDialog extends Dialog {

    private Context context;
    private List<String> items;
    private View contentView;
    private int selectedPosition = 0;
    private SelectListener selectListener;
    public interface SelectListener {
        void onDismissed(DialogInterface dialog, int position);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public ListSelectDialog(Context context,List<String> itemList,int index) {
        super(context, R.style.Topsdialog);
        this.context = context;
        items = itemList;
        selectedPosition = index;
        initView();
    }

    /**
     * This constructor skips initView, so the list, the listeners and contentView are not set up.
     */
    public ListSelectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_listview, null);
        setContentView(contentView);
        // Turns the icon upside down; tapping it closes the dialog.
        contentView.findViewById(R.id.iv_select).setRotation(-180.0f);
        contentView.findViewById(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);
        // The adapter receives the initial index so that item starts out highlighted.
        final GridViewAdapter gridAdapter = new GridViewAdapter(selectedPosition,items);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(context);
        decoration.setPaintColor(context,R.color.white);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before dismiss so the dismiss listener reports the tapped
                // item.
                selectedPosition = position;
                gridAdapter.setSelectedPosition(position);
                dismiss();
            }
        });
        contentView.findViewById(R.id.view_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (selectListener != null) {
                    selectListener.onDismissed(dialog, selectedPosition);
                }
            }
        });
    }

    public void showAtBottom() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Despite the method name, the window is pinned to the top and offset down by 49dp. It
        // takes the full screen width and the height left after that offset and the status bar.
        // For example, with a 1920px screen, 49dp converting to 147px and a 72px status bar, the
        // height is 1920 - (147 + 72) = 1701px. A dim amount of 0 leaves the content behind
        // undimmed.
        w.setGravity(Gravity.TOP);
        lp.x = 0;
        lp.y = DensityUtil.dp2px(context,49f);
        lp.width = AppUtils.getScreenWidth(context);
        lp.height = AppUtils.getScreenHeight(context) - (DensityUtil.dp2px(context,49f) + AppUtils.getStatusBarHeight(context));
        w.setDimAmount(0f);
        w.setAttributes(lp);
        show();
    }

    public View getContentView() {
        return contentView;
    }

}
