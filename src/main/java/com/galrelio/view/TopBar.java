/*
 * Custom title bar that inflates a fixed layout, looks up its child views in initViews, then
 * configures them from XML attributes: a title shown as an image, text or search box, optional
 * left and right icons, a message badge, a divider and colors. The right slot shows either an
 * image or a text button depending on rightMode. updateRightViews, setRight_Count and the
 * visibility setters share the rightVisible, rightMode and rightCount fields to keep image, text
 * and badge consistent. Taps arrive in onClick and are forwarded to OnTopBarClickListener only
 * when the matching visibility flag is set. The search box reports IME search actions to
 * OnSearchListener. Without an AttributeSet none of the attribute setup runs, so the flags stay
 * false until setters are called.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;

/**
 * TopBar
 */
public class TopBar extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * top bar事件监听
     */
    public interface OnTopBarClickListener {
        void onLeftClick(View v);

        /**
         * type is 0 for the first right slot and 1 for the second, and each is gated by its own
         * visibility flag.
         */
        void onRightClick(int type, View v);// 0:right1 1:right2
    }

    public interface OnSearchListener {
        /**
         * Receives the edit box and its untrimmed text when the keyboard's search action fires in
         * search mode.
         */
        void onSearch(EditText mEditText, String Search);
    }

    protected float titleTexSize = -1;
    protected String title = "";
    protected int mode = 0; // 0:图片标题 1:文字标题 2:搜索

    /**
     * When false, the badge can still be shown, but without its number.
     */
    public Boolean showCount = true;
    /**
     * 0 shows the right image; any other value shows the right text button instead, as decided in
     * updateRightViews.
     */
    protected int rightMode = 0;
    protected int rightCount = -1; //0 隐藏
    protected String rightText = "Test";
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX.
     */
    protected float rightTexSize;
    protected int rightTexColor;
    protected View rootView;
    // 事件
    protected OnTopBarClickListener topBarListener;
    protected OnSearchListener editListener;
    //UI
    protected TextView rightMsgCount;
    protected ImageView titleImg;
    protected ImageView leftImg;
    protected ImageView rightImg;
    protected ImageView rightImg2;
    protected TextView titleText;
    protected TextView rightTex;
    protected RelativeLayout rootLayout;
    protected View line;
    // 搜索
    protected EditText seekEdit;
    protected RelativeLayout seekLayout;
    protected ImageView seekCloseImg;

    /**
     * leftVisible, rightVisible and rightVisible2 also gate click forwarding in onClick, so
     * turning one off through its setter also mutes that callback.
     */
    protected boolean leftVisible;
    protected boolean rightVisible;
    protected boolean rightVisible2;
    protected boolean lineVisible;
    protected Drawable leftDrawable;
    protected Drawable rightDrawable;
    protected Drawable right2Drawable;
    protected Drawable titleDrawable;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated without a parent and added here with full width and wrapped height. It must be
        // attached before initViews, because several lookups there search from this view rather
        // than from rootView.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_aflyframe_topbar, null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        initViews();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.TopBar);

            // All title variants are hidden first and only the one for the mode is shown, so a
            // value outside 0 to 2 leaves the title area empty.
            mode = typedArray.getInt(R.styleable.TopBar_top_mode, 0);
            AppUtils.hideView(titleImg);
            AppUtils.hideView(titleText);
            AppUtils.hideView((View) seekEdit);
            AppUtils.hideView(seekLayout);
            switch (mode) {
                case 0:
                    AppUtils.showView(titleImg);
                    // A missing attribute gives id 0, which loadDrawable turns into null, clearing
                    // the title image.
                    titleDrawable = loadDrawable(typedArray.getResourceId(R.styleable.TopBar_top_img_title, 0));
                    setImg_title(titleDrawable);
                    break;
                case 1:
                    AppUtils.showView(titleText);
                    title = typedArray
                            .getString(R.styleable.TopBar_top_text_title);
                    setTex_title(title);
                    break;
                case 2:
                    AppUtils.showView((View) seekEdit);
                    AppUtils.showView(seekLayout);
                    seekEdit.setText("");
                    // Consumes the search action even when no listener is set, and leaves every
                    // other action to default handling.
                    seekEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId,
                                                      KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (editListener != null) {
                                    editListener.onSearch(seekEdit, seekEdit.getText().toString());
                                }
                                return true;
                            }
                            return false;

                        }

                    });
                    break;
            }

            // Read now but applied only at the end, because setRight_Count checks whether the
            // right image is already visible.
            int countInt = typedArray.getInt(R.styleable.TopBar_top_right_count, 0);
            this.leftVisible = typedArray.getBoolean(R.styleable.TopBar_top_img_left_visible, false);
            this.rightVisible = typedArray.getBoolean(R.styleable.TopBar_top_img_right1_visible, false);
            this.rightVisible2 = typedArray.getBoolean(R.styleable.TopBar_top_img_right2_visible, false);
            this.lineVisible = typedArray.getBoolean(R.styleable.TopBar_top_line_visible, true);
            // The left icon falls back to the bundled back arrow, while both right icons default
            // to none.
            this.leftDrawable = loadDrawable(typedArray.getResourceId(R.styleable.TopBar_top_img_left, R.mipmap.ic_aflyframe_topbar_back));
            this.rightDrawable = loadDrawable(typedArray.getResourceId(R.styleable.TopBar_top_img_right1, 0));
            this.right2Drawable = loadDrawable(typedArray.getResourceId(R.styleable.TopBar_top_img_right2, 0));
            // Defaults to 19dp converted to pixels, so titleTexSize holds a pixel value from here
            // on.
            this.titleTexSize = typedArray.getDimensionPixelSize(R.styleable.TopBar_top_text_title_size, DensityUtil.dp2px(getContext(), 19));

            leftImg.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
            rightImg.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
            rightImg2.setVisibility(rightVisible2 ? View.VISIBLE : View.GONE);
            line.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
            leftImg.setBackgroundDrawable(this.leftDrawable);
            rightImg.setBackgroundDrawable(this.rightDrawable);
            rightImg2.setBackgroundDrawable(this.right2Drawable);

            // Custom sizes apply only to a visible right image. -1 marks an absent attribute, so
            // the existing layout dimension is kept. The params are cast to
            // FrameLayout.LayoutParams, so the layout must give this image that kind of params.
            if (rightImg.getVisibility() == View.VISIBLE) {
                int layoutWidth = typedArray.getDimensionPixelOffset(R.styleable.TopBar_top_img_right_width, -1);
                int layoutHeight = typedArray.getDimensionPixelOffset(R.styleable.TopBar_top_img_right_height, -1);
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) rightImg.getLayoutParams();
                if (layout == null && layoutWidth != -1 && layoutHeight != -1) {
                    layout = new FrameLayout.LayoutParams(layoutWidth,
                            layoutHeight);
                    rightImg.setLayoutParams(layout);
                } else {
                    if (layoutWidth != -1) {
                        layout.width = layoutWidth;
                    }

                    if (layoutHeight != -1) {
                        layout.height = layoutHeight;
                    }
                    rightImg.setLayoutParams(layout);
                }
            }
            // Same sizing rule as for the right image, but here the params are cast to
            // LinearLayout.LayoutParams.
            if (leftImg.getVisibility() == View.VISIBLE) {
                int layoutWidth = typedArray.getDimensionPixelOffset(R.styleable.TopBar_top_img_left_width, -1);
                int layoutHeight = typedArray.getDimensionPixelOffset(R.styleable.TopBar_top_img_left_height, -1);
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) leftImg.getLayoutParams();
                if (layout == null && layoutWidth != -1 && layoutHeight != -1) {
                    layout = new LinearLayout.LayoutParams(layoutWidth,
                            layoutHeight);
                    leftImg.setLayoutParams(layout);
                } else {
                    if (layoutWidth != -1) {
                        layout.width = layoutWidth;
                    }

                    if (layoutHeight != -1) {
                        layout.height = layoutHeight;
                    }
                    leftImg.setLayoutParams(layout);
                }
            }


            // Applied in pixel units because the attribute was already resolved to pixels.
            if (titleTexSize != -1) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        titleTexSize);
            }

            // This color also becomes the default for the status bar view below, so the two match
            // unless top_steep_color is set.
            int bgcolor = typedArray
                    .getColor(R.styleable.TopBar_background, Color.parseColor("#2D2E30"));
            rootLayout.setBackgroundColor(bgcolor);
            titleText.setTextColor(typedArray.getColor(R.styleable.TopBar_top_text_title_color, Color.parseColor("#000000")));

            // getString returns null when the attribute is absent, which leaves the right text
            // empty.
            rightMode = typedArray.getInt(R.styleable.TopBar_top_button_mode, 0);
            rightText = typedArray.getString(R.styleable.TopBar_top_text_right);
            rightTexColor = typedArray.getColor(R.styleable.TopBar_top_text_right_color, Color.parseColor("#ffffff"));
            rightTex.setText(rightText);
            rightTex.setTextColor(rightTexColor);
            setRightButtonTexSize(typedArray
                    .getDimensionPixelSize(
                            R.styleable.TopBar_top_text_right_size,
                            DensityUtil.dp2px(getContext(), 16)));
            //设置输入框样式
            Drawable seekDrawable = typedArray.getDrawable(R.styleable.TopBar_top_edit_background);
            // The edit box keeps its layout background unless the attribute supplies one. A hint
            // is applied only when it is non-empty.
            if (seekDrawable != null)
                seekEdit.setBackgroundDrawable(seekDrawable);
            String searchHint = typedArray.getString(R.styleable.TopBar_top_edit_hint);
            if (!TextUtils.isEmpty(searchHint)) {
                seekEdit.setHint(searchHint);
            }
            //设置状态栏背景
            findViewById(R.id.topbar_steepView).setBackgroundColor(typedArray.getColor(R.styleable.TopBar_top_steep_color, bgcolor));

            // Recycled after the last attribute read. The remaining steps use values already
            // copied into locals and fields.
            typedArray.recycle();

            setRight_Count(countInt);
            // Runs after setRight_Count and overrides the right image visibility taken from
            // top_img_right1_visible: in text mode the image, and any shown badge, are hidden even
            // when that attribute was true.
            updateRightViews(rightMode);
            //轿正点
            AppUtils.applyStatusBarPadding(findViewById(R.id.topbar_steepView));
        }
    }

    /**
     * Affects only later setRight_Count calls; a badge already showing keeps its text.
     */
    public TopBar setShowCount(Boolean showCount) {
        this.showCount = showCount;
        return this;
    }

    public TextView getTex_rightView() {
        return rightTex;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public ImageView getRightImg() {
        return rightImg2;
    }


    /**
     * 设置rightTEXT左边的图片，请先设置大小
     *
     * @param drawable              图片
     * @param item_tab_left_width   宽，null时取图片最小宽度
     * @param item_tab_left_height  高，null时取图片最小高度
     * @param item_tab_left_padding 图片与文字间隔
     */
    public void setRightTexLeftDrawable(Drawable drawable, Integer item_tab_left_width, Integer item_tab_left_height, int item_tab_left_padding) {
        // setCompoundDrawables draws with the bounds already set on the drawable, so bounds are
        // set first. A null width or height falls back to the drawable's minimum size: a 48x48
        // icon given height 24 gets bounds 48 by 24. Passing null for the other three sides
        // removes an icon set earlier on another side, and a null drawable makes the call do
        // nothing.
        if (rightTex != null && drawable != null) {
            if (item_tab_left_width == null)
                item_tab_left_width = drawable.getMinimumWidth();
            if (item_tab_left_height == null)
                item_tab_left_height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, item_tab_left_width, item_tab_left_height); // 设置边界
            rightTex.setCompoundDrawables(drawable, null, null, null); // 设置左图标
            rightTex.setCompoundDrawablePadding(item_tab_left_padding);
            updateRightViews(rightMode);
        }

    }

    /**
     * 设置rightTEXT右边的图片，请先设置大小
     *
     * @param drawable              图片
     * @param item_tab_left_width   宽，null时取图片最小宽度
     * @param item_tab_left_height  高，null时取图片最小高度
     * @param item_tab_left_padding 图片与文字间隔
     */
    public void setRightTexRightDrawable(Drawable drawable, Integer item_tab_left_width, Integer item_tab_left_height, int item_tab_left_padding) {
        // Same steps as setRightTexLeftDrawable, but the icon is placed right of the text and
        // clears icons on the other sides.
        if (rightTex != null && drawable != null) {
            if (item_tab_left_width == null)
                item_tab_left_width = drawable.getMinimumWidth();
            if (item_tab_left_height == null)
                item_tab_left_height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, item_tab_left_width, item_tab_left_height); // 设置边界
            rightTex.setCompoundDrawables(null, null, drawable, null); // 设置右图标
            rightTex.setCompoundDrawablePadding(item_tab_left_padding);
            updateRightViews(rightMode);
        }

    }

    /**
     * 设置rightTEXT上边的图片，请先设置大小
     *
     * @param drawable              图片
     * @param item_tab_left_width   宽，null时取图片最小宽度
     * @param item_tab_left_height  高，null时取图片最小高度
     * @param item_tab_left_padding 图片与文字间隔
     */
    public void setRightTexTopDrawable(Drawable drawable, Integer item_tab_left_width, Integer item_tab_left_height, int item_tab_left_padding) {
        // Same steps as setRightTexLeftDrawable, but the icon is placed above the text.
        if (rightTex != null && drawable != null) {
            if (item_tab_left_width == null)
                item_tab_left_width = drawable.getMinimumWidth();
            if (item_tab_left_height == null)
                item_tab_left_height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, item_tab_left_width, item_tab_left_height); // 设置边界
            rightTex.setCompoundDrawables(null, drawable, null, null); // 设置上图标
            rightTex.setCompoundDrawablePadding(item_tab_left_padding);
            updateRightViews(rightMode);
        }

    }

    /**
     * 设置rightTEXT下边的图片，请先设置大小
     *
     * @param drawable              图片
     * @param item_tab_left_width   宽，null时取图片最小宽度
     * @param item_tab_left_height  高，null时取图片最小高度
     * @param item_tab_left_padding 图片与文字间隔
     */
    public void setRightTexBottomDrawable(Drawable drawable, Integer item_tab_left_width, Integer item_tab_left_height, int item_tab_left_padding) {
        // Same steps as setRightTexLeftDrawable, but the icon is placed below the text.
        if (rightTex != null && drawable != null) {
            if (item_tab_left_width == null)
                item_tab_left_width = drawable.getMinimumWidth();
            if (item_tab_left_height == null)
                item_tab_left_height = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, item_tab_left_width, item_tab_left_height); // 设置边界
            rightTex.setCompoundDrawables(null, null, null, drawable); // 设置下图标
            rightTex.setCompoundDrawablePadding(item_tab_left_padding);
            updateRightViews(rightMode);
        }

    }

    public float getRightButtonTexSize() {
        return rightTexSize;
    }

    /**
     * The size is taken as pixels, not scaled units.
     */
    public void setRightButtonTexSize(float size) {
        this.rightTexSize = size;
        rightTex.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                rightTexSize);
    }

    public String getRight_tex() {
        return rightText;
    }

    public void setRight_tex(String tex) {
        this.rightText = tex;
        rightTex.setText(rightText);
    }

    public int getRight_texColor() {
        return rightTexColor;
    }

    public void setRight_texColor(int color) {
        this.rightTexColor = color;
        rightTex.setTextColor(rightTexColor);
    }

    public int getRightMode() {
        return rightMode;
    }

    /**
     * Re-applies visibility right away, which has an effect only while rightVisible is true.
     */
    public void setRightMode(int mode) {
        this.rightMode = mode;
        updateRightViews(rightMode);
    }


    public void setOnTopBarEditEvent(OnSearchListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Moves the cursor to the end of the new text, so text must not be null. The change also
     * updates the clear button through afterTextChanged.
     */
    public void setSeekText(String text) {
        seekEdit.setText(text);
        seekEdit.setSelection(text.length());
    }

    /**
     * 获取输入框的文字
     *
     * @return 去掉首尾空白的输入内容
     */
    public String getSeekText() {
        return seekEdit.getText().toString().trim();
    }

    public TopBar setLineVisible(boolean lineVisible) {
        line.setVisibility(lineVisible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Unlike setImg_RigthVisble, this respects rightMode, showing the text or the image
     * accordingly.
     */
    public void setRigthShow(boolean rightVisible) {
        this.rightVisible = rightVisible;
        updateRightViews(rightMode);
    }


    /**
     * Colors the inner root layout rather than this LinearLayout; the status bar view keeps its
     * own color.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    /**
     * When the count is zero or less, the badge's visibility is left as it was; otherwise it
     * follows the image, so text mode hides it. Example: rightVisible true, mode 1 and count 3
     * make the text visible and hide both the image and the badge.
     */
    protected void updateRightViews(int mode) {
        if (rightVisible) {
            int texVisible = View.GONE;
            int imgVisible = View.GONE;
            if (mode == 0) {
                texVisible = View.GONE;
                imgVisible = View.VISIBLE;
            } else {
                texVisible = View.VISIBLE;
                imgVisible = View.GONE;
            }

            rightTex.setVisibility(texVisible);
            rightImg.setVisibility(imgVisible);
            if (getRight_Count() > 0) {
                rightMsgCount.setVisibility(imgVisible);
            }
        } else {
            rightTex.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
            rightMsgCount.setVisibility(View.GONE);
        }
    }


    public void setTopBarEvent(OnTopBarClickListener listener) {
        this.topBarListener = listener;
    }

    public int getRight_Count() {
        return rightCount;
    }

    /**
     * The badge shows only if count is positive and the right image is visible at this moment, so
     * call this after the image's visibility is settled. Example: count 3 with a visible image
     * shows "3", or an empty badge when showCount is false.
     */
    public void setRight_Count(int count) {
        this.rightCount = count;
        boolean imgShow = rightImg.getVisibility() == View.VISIBLE;
        boolean isShow = rightCount > 0 && imgShow ? true : false;
        rightMsgCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (showCount) {
            rightMsgCount.setText(count + "");
        } else {
            rightMsgCount.setText("");
        }
    }

    /**
     * Shows or hides the badge directly, ignoring the count and clearing its text.
     */
    public void setMsgVisible(boolean isVisible) {
        rightMsgCount.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rightMsgCount.setText("");
    }


    /**
     * Click listeners are registered in initViews on topbar_l, topbar_r, the second right image
     * and the clear button. The clear button works even without a listener; all other taps are
     * dropped when none is set.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.topbar_edt_seek_close) {
            seekEdit.setText("");
        } else if (topBarListener != null) {
            int id = view.getId();
            if (id == R.id.topbar_left || id == R.id.topbar_l) {
                if (leftVisible)
                    topBarListener.onLeftClick(view);
            } else if (id == R.id.topbar_rigth || id == R.id.topbar_r) {
                if (rightVisible)
                    topBarListener.onRightClick(0, view);
            } else if (id == R.id.topbar_rigth2) {
                if (rightVisible2)
                    topBarListener.onRightClick(1, view);
            }
        }
    }


    /**
     * Also decides whether onLeftClick is forwarded.
     */
    public void setLeftVisble(boolean leftVisble) {
        this.leftVisible = leftVisble;
        if (leftVisble)
            AppUtils.showView(leftImg);
        else
            AppUtils.hideView(leftImg);
    }

    public boolean getRigthImgVisble() {
        return rightVisible;
    }

    /**
     * Sets the image directly without consulting rightMode. The badge is shown only when the count
     * is positive and Visble is true.
     */
    public void setImg_RigthVisble(boolean Visble) {
        this.rightVisible = Visble;
        if (Visble)
            AppUtils.showView(rightImg);
        else
            AppUtils.hideView(rightImg);

        boolean isShow = rightCount > 0 && Visble ? true : false;
        rightMsgCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Also decides whether onRightClick with type 1 is forwarded.
     */
    public void setImg_Rigth2Visble(boolean Visble) {
        this.rightVisible2 = Visble;
        if (Visble)
            AppUtils.showView(rightImg2);
        else
            AppUtils.hideView(rightImg2);
    }

    public void setImg_title(Drawable drawable) {
        this.titleDrawable = drawable;
        titleImg.setBackgroundDrawable(titleDrawable);
    }

    /**
     * Resource id 0 stands for no drawable and yields null, which clears a background when passed
     * on.
     */
    protected Drawable loadDrawable(int resourceId) {
        Drawable drawable = null;
        if (resourceId != 0) {
            drawable = this.getResources().getDrawable(resourceId);
        }
        return drawable;
    }

    /**
     * 获取标题名称
     *
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * A null title is kept as null in the field but shown as empty text.
     */
    public void setTex_title(String title) {
        this.title = title;
        titleText.setText(this.title == null ? "" : this.title);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setTex_color(int id) {
        titleText.setTextColor(getResources().getColor(id));
    }

    /**
     * Some views are found through rootView and some through this layout; both search the same
     * tree because rootView is already attached. Every setter relies on the fields filled here, so
     * this must run before any of them.
     */
    protected void initViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.topbar_root);
        titleText = (TextView) rootView.findViewById(R.id.topbar_titleTex);

        leftImg = (ImageView) rootView.findViewById(R.id.topbar_left);
        rightImg = (ImageView) rootView.findViewById(R.id.topbar_rigth);

        titleImg = (ImageView) rootView.findViewById(R.id.topbar_titleImg);
        rightImg2 = (ImageView) findViewById(R.id.topbar_rigth2);
        line = (View) findViewById(R.id.line);
        rightImg2.setOnClickListener(this);
        rootView.findViewById(R.id.topbar_l).setOnClickListener(this);
        rootView.findViewById(R.id.topbar_r).setOnClickListener(this);
        seekEdit = (EditText) findViewById(R.id.topbar_edt_seek);
        seekEdit.addTextChangedListener(this);
        seekLayout = (RelativeLayout) findViewById(R.id.topbar_edt_seek_layout);
        seekCloseImg = (ImageView) findViewById(R.id.topbar_edt_seek_close);
        seekCloseImg.setOnClickListener(this);

        rightMsgCount = (TextView) findViewById(R.id.topbar_rigth_msgCount);
        rightTex = (TextView) findViewById(R.id.topbar_r_text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Registered only on the search box, so the clear button appears exactly when the box holds at
     * least one character.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean visibility = s.length() > 0 ? true : false;
        seekCloseImg.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}
