/*
 * Data for one selectable option: its label, its id, and whether it is checked.
 */
package com.sellavo.game.hncfeedback.dialog.bean;

public class OptionItem {

    /**
     * 标题
     */
    public String text;

    /**
     * 条目 id
     */
    public int     id;

    /**
     * 选择时是否 打勾
     */
    public boolean checked;
}
