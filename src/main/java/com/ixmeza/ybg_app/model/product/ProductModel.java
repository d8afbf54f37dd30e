/*
 * Declares every product request the app makes: listing, lookup by id or flower id, fabric lists
 * and searches, collecting, cart and cache additions, model fitting and similar items. Each method
 * takes a map of string parameters and returns nothing, so results must reach the caller some
 * other way, as the shown implementations do through listeners. Adding a method here obliges every
 * implementing class to provide it.
 */
package com.ixmeza.ybg_app.model.product;

import java.util.HashMap;

public interface ProductModel {
    void getProductList(HashMap<String, String> params);
    void addCollect(HashMap<String, String> params);
    void addFabricCache(HashMap<String, String> params);
    void delCollect(HashMap<String, String> params);
    void getCategoryModel(HashMap<String, String> params);
    void getFabricInfo(HashMap<String, String> params);
    void getModelList(HashMap<String, String> params);
    void modelFitting(HashMap<String, String> params);
    void getShellFabricList(HashMap<String, String> params);
    void getShellFabricCategorySort(HashMap<String, String> params);
    void getProductByFlowerId(HashMap<String, String> params);
    void getFabricListModel(HashMap<String, String> params);
    void addTrolley(HashMap<String, String> params);
    void getProductById(HashMap<String, String> params);
    void getSearchFabricList(HashMap<String, String> params);
    void getSimilarFlower(HashMap<String, String> params);
}
