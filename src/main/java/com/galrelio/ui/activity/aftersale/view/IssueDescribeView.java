/*
 * Collects the issue description for an after-sale request: a bold title, a text box, and a
 * flowing grid of image tiles. Typing is passed through a MaxLengthWatcher with the 500 limit and
 * a counter view. Clicking the add-image view only forwards to OnAddImageListener, so the caller
 * builds IsuueImageItemView tiles and hands them to addImages or addImage. Each tile uses this
 * view as its delete listener, so a delete click removes the tile here, and getImagePath later
 * reads the path of every tile left.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.MaxLengthWatcher;
import com.galrelio.view.layout.FloatLayout;

import java.util.ArrayList;
import java.util.List;

public class IssueDescribeView extends LinearLayout implements IsuueImageItemView.OnImageDeleteListener {

    private TextView titleView;
    private EditTextViewPlus issueEdit;
    private TextView editNumberView;
    private FloatLayout imageLayout;
    private ImageView addImageView;

    private Context context;
    /**
     * Called only from the runnable posted in initView, so it must be set before that runnable
     * runs or the callback is missed.
     */
    private OnUiInitCompleteListener uiInitListener;
    private OnAddImageListener addImageListener;
    /**
     * Read only when initView builds the MaxLengthWatcher, so changing it afterwards does not
     * affect the edit box.
     */
    private int maxLength = 500;
    private int unusedCount;

    public IssueDescribeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public IssueDescribeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Runs from both constructors; every lookup and cast here assumes the inflated layout holds
     * these ids with these view types.
     */
    public void initView() {

        LayoutInflater.from(context).inflate(R.layout.item_service_issue_describe_view,this);
        titleView = (TextView) findViewById(R.id.title);
        issueEdit = (EditTextViewPlus) findViewById(R.id.iusseEdit);
        editNumberView = (TextView) findViewById(R.id.editNumber);
        imageLayout = (FloatLayout) findViewById(R.id.floatLayout);
        issueEdit.addTextChangedListener(new MaxLengthWatcher(context,issueEdit,maxLength,editNumberView));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        addImageView = (ImageView) findViewById(R.id.addImage);
        // Posting defers the callback until the layout's message queue runs. By then the view is
        // attached, so a listener that adds images sees a measured width for the tile-size math in
        // addImages.
        imageLayout.post(new Runnable() {
            @Override
            public void run() {
                if(uiInitListener!=null){
                    uiInitListener.onUiInit();
                }
            }
        });
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addImageListener !=null){
                    addImageListener.onAddImageClick();
                }
            }
        });

    }


    public interface OnAddImageListener {
        void onAddImageClick();
    }

    public void addImages(List<IsuueImageItemView> list){

        if (list == null || list.size()<=0 || imageLayout == null) {
            return;
        }
        // Side of a square tile is a quarter of the layout width less a quarter of 30dp, both
        // integer divisions. With a 1000 px width and 30dp at 90 px, that is 1000/4 - 90/4 = 250 -
        // 22 = 228 px. The value is only meaningful once imageLayout has been measured; see the
        // posted callback in initView.
        int itemLenght = imageLayout.getMeasuredWidth()/4 - DensityUtil.dp2px(context,30.0F)/4;
        // This one params object is shared by every tile added in this call.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemLenght,itemLenght);
        for (int i=0;i<list.size();i++){
            IsuueImageItemView imageItemView = list.get(i);
            // Tiles added through this method always show their delete button, while addImage
            // leaves each tile's own setting as it is.
            imageItemView.setShowDeleteBtn(true);
            imageItemView.setLayoutParams(params);
            imageItemView.setOnImageDeleteListener(this);
            imageLayout.addView(imageItemView);
        }
    }

    public void addImage(IsuueImageItemView itemView){

        if(itemView == null || imageLayout == null){
            return;
        }
        int itemLenght = imageLayout.getMeasuredWidth()/4 - DensityUtil.dp2px(context,30.0F)/4;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemLenght,itemLenght);
        itemView.setLayoutParams(params);
        itemView.setOnImageDeleteListener(this);
        imageLayout.addView(itemView);
    }

    /**
     * Deletion only removes the tile from the layout. Its path drops out of getImagePath because
     * that method reads whatever children remain.
     */
    @Override
    public void onImageDelete(IsuueImageItemView isuueImageItemView) {
        imageLayout.removeView(isuueImageItemView);

    }

    /**
     * Returns an empty string if the edit box was never found, otherwise its current text.
     */
    public String getIsuueContent(){

        if(issueEdit ==null){
            return "";
        }
        return issueEdit.getText().toString();
    }

    public void setUiInitCommpleLintener(OnUiInitCompleteListener listener){
        uiInitListener = listener;
    }

    public void setOnAddImageListener(OnAddImageListener listener){
        addImageListener = listener;
    }

    public List<String> getImagePath(){
        List<String> list = new ArrayList<String>();
        // Every child of imageLayout is cast to IsuueImageItemView, so only such tiles may be
        // added to it. A tile that never received an SD card path contributes an empty string.
        int count = imageLayout.getChildCount();
        for (int i=0;i<count;i++){
            IsuueImageItemView itemView = (IsuueImageItemView) imageLayout.getChildAt(i);
            list.add(itemView.getLocalImagePath());
        }
        return list;
    }

    public interface OnUiInitCompleteListener {
        void onUiInit();
    }
}
