/*
 * Holds the display values of one row as plain mutable fields with getters and setters, none of
 * which validate or convert. The list and home fields are independent, so one Item can carry both
 * groups.
 */
package com.lanredor.router.Moudle;

import android.graphics.drawable.Drawable;

/**
 * One list row. ItemAdapter shows the list fields: image, text and sub text on the left, two
 * right texts, a right image and a check box. RefreshListAdapter shows the home fields. Unset
 * fields are not shown.
 */
public class Item {

    /**
     * The explicit null, 0 and false initializers equal Java's defaults, so every field of a new
     * Item starts unset.
     */
    private String listText = null;
    private String listSubText = null;
    private Drawable listImage = null;
    private Drawable listright = null;
    /**
     * Stored as given; any int is accepted.
     */
    private int rightImageSize = 0;
    private String listRightText = null;
    private String listRightText1 = null;
    /** Shows the check box, checked or not as check says. */
    private boolean visiable = false;
    /**
     * setVisiable leaves this unchanged, so hiding and showing the box again keeps its state.
     */
    private boolean check = false;
    /** Row height in pixels; 0 keeps the layout's height. */
    private int height = 0;
    /**
     * Separate from the list fields; setting one group never changes the other.
     */
    private String homeText = null;
    private String homeSubText = null;
    private Drawable homeImage = null;
    private String homeRight = null;
    private String homeRight1 = null;

    public String getListText() {
        return listText;
    }

    public void setListText(String listText) {
        this.listText = listText;
    }

    public String getListSubText() {
        return listSubText;
    }

    public void setListSubText(String listSubText) {
        this.listSubText = listSubText;
    }

    /**
     * Getters return the stored reference itself, so the Drawable handed out is the same object
     * that was set.
     */
    public Drawable getListImage() {
        return listImage;
    }

    public void setListImage(Drawable listImage) {
        this.listImage = listImage;
    }

    public Drawable getListright() {
        return listright;
    }

    public void setListright(Drawable listright) {
        this.listright = listright;
    }

    public int getRightImageSize() {
        return rightImageSize;
    }

    public void setRightImageSize(int rightImageSize) {
        this.rightImageSize = rightImageSize;
    }

    public String getListRightText() {
        return listRightText;
    }

    public void setListRightText(String listRightText) {
        this.listRightText = listRightText;
    }

    public String getListRightText1() {
        return listRightText1;
    }

    public void setListRightText1(String listRightText1) {
        this.listRightText1 = listRightText1;
    }

    public boolean isVisiable() {
        return visiable;
    }

    /**
     * Changes only the flag; check keeps its value.
     */
    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHomeText() {
        return homeText;
    }

    public void setHomeText(String homeText) {
        this.homeText = homeText;
    }

    public String getHomeSubText() {
        return homeSubText;
    }

    public void setHomeSubText(String homeSubText) {
        this.homeSubText = homeSubText;
    }

    public Drawable getHomeImage() {
        return homeImage;
    }

    public void setHomeImage(Drawable homeImage) {
        this.homeImage = homeImage;
    }

    /**
     * Nothing requires homeRight before homeRight1; each is stored and read on its own.
     */
    public String getHomeRight() {
        return homeRight;
    }

    public void setHomeRight(String homeRight) {
        this.homeRight = homeRight;
    }

    public String getHomeRight1() {
        return homeRight1;
    }

    public void setHomeRight1(String homeRight1) {
        this.homeRight1 = homeRight1;
    }
}
