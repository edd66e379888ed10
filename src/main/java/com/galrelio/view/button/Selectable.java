/*
 * Contract for a control with one boolean selected state.
 */
package com.galrelio.view.button;

/**
 * 可选择控件的接口
 */
public interface Selectable {

    public boolean getIsSelect();

    public boolean getSelect();

    public void setSelect(boolean b);
}
