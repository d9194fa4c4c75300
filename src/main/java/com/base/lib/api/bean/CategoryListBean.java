/*
 * Reads the "categoryList" array into CategoryBean2 items and returns the stored list itself,
 * which is null when the key was absent.
 */
package com.base.lib.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryListBean {

    @SerializedName(value = "categoryList")
    private ArrayList<CategoryBean2> categoryBean2List;

    public List<CategoryBean2> getCategoryBean2List() {
        return categoryBean2List;
    }

    public void setCategoryBean2List(ArrayList<CategoryBean2> categoryBean2List) {
        this.categoryBean2List = categoryBean2List;
    }
}
