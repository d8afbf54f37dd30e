/*
 * Sends product, collection, fabric, category and model-fitting requests and turns each JSON reply
 * into callbacks on a listener. Every public request method builds a BaseModel from a Volley
 * success listener, a Volley error listener, a URL that JoinUrl resolves from a string resource,
 * and the caller's parameter map. The success listener reads return_code, and only the string
 * "10000" counts as success. After that, most methods parse a named field with fastjson and hand
 * it on, or report a fixed boolean. Any other code, and any non-null Volley error, goes to the
 * listener's onRequestFailed. Each constructor sets one listener, so an instance serves only the
 * methods that report to that listener.
 */
package com.ixmeza.ybg_app.model.product.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.BaseModel;
import com.ixmeza.ybg_app.model.product.OnCategoryListener;
import com.ixmeza.ybg_app.model.product.OnFabricListener;
import com.ixmeza.ybg_app.model.product.OnModelFittingListener;
import com.ixmeza.ybg_app.model.product.OnProductListener;
import com.ixmeza.ybg_app.model.product.OnShellFabricListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.pojo.CategoryParentVO;
import com.ixmeza.ybg_app.model.product.pojo.CategoryVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricListVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSearchVO;
import com.ixmeza.ybg_app.model.product.pojo.FabricSelectListVO;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelFittingVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductListVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductModelImpl implements ProductModel {

    /**
     * Receives results and failures from addTrolley, getProductList, getProductByFlowerId,
     * addCollect, delCollect, getProductById, getSimilarFlower, getFabricInfo, addFabricCache and
     * getSearchFabricList; only the first constructor sets it.
     */
    private OnProductListener onProductListener;

    /**
     * Used only by getCategoryModel, for both results and failures.
     */
    private OnCategoryListener onCategoryListener;

    /**
     * Used only by getFabricListModel; getSearchFabricList, though grouped with it, reports to
     * onProductListener instead.
     */
    private OnFabricListener onFabricListener;

    /**
     * Used by getShellFabricList and getShellFabricCategorySort.
     */
    private OnShellFabricListener onShellFabricListener;

    /**
     * Used by getModelList and modelFitting.
     */
    private OnModelFittingListener onModelFittingListener;

    /**
     * Read only to build each request URL through JoinUrl; every constructor sets it alongside its
     * one listener.
     */
    public Context context;

    /**
     * Build with this constructor before calling any method that reports to onProductListener; the
     * other four listener fields keep their default null in such an instance.
     */
    public ProductModelImpl(OnProductListener onProductListener, Context context) {
        this.onProductListener = onProductListener;
        this.context = context;
    }

    /**
     * Pairs with getCategoryModel; only onCategoryListener is set.
     */
    public ProductModelImpl(OnCategoryListener onCategoryListener, Context context) {
        this.onCategoryListener = onCategoryListener;
        this.context = context;
    }

    /**
     * Pairs with getFabricListModel; only onFabricListener is set.
     */
    public ProductModelImpl(OnFabricListener onFabricListener, Context context) {
        this.onFabricListener = onFabricListener;
        this.context = context;
    }

    /**
     * Pairs with the two shell fabric methods; only onShellFabricListener is set.
     */
    public ProductModelImpl(OnShellFabricListener onShellFabricListener, Context context) {
        this.onShellFabricListener = onShellFabricListener;
        this.context = context;
    }

    /**
     * Pairs with getModelList and modelFitting; only onModelFittingListener is set.
     */
    public ProductModelImpl(OnModelFittingListener onModelFittingListener, Context context) {
        this.onModelFittingListener = onModelFittingListener;
        this.context = context;
    }

    /**
     *
     * 加入购物车成功接口
     * @param mParams
     */
    @Override
    public void addTrolley(HashMap<String, String> mParams) {
        // No reference to the BaseModel is kept, and the method returns nothing; results leave
        // only through the two Volley listeners passed here, so callers must wait for the listener
        // callback.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole raw reply is logged at info level under a per-method tag, before any
                // parsing.
                Log.i("addTrolley--->", response);
                // return_code is read as a string with null as the fallback; when it comes back
                // null, the equals check below is false and the failure branch runs with a null
                // code.
                String resCode = JSONUtils.getString(response, "return_code", null);
                // The literal is the receiver, so a null code cannot throw. A reply with
                // return_code "10000" succeeds, while "10001", "0" or a missing code all take the
                // failure branch.
                if ("10000".equals(resCode)) {
                    // A fixed true is reported on success; no other field of the reply body is
                    // read.
                    onProductListener.addTrolleyCallBack(true);
                } else {
                    // Server-side failures are tagged "error_connect_result" and carry the
                    // server's return_msg and the unchanged return_code, so the listener can tell
                    // them from transport errors.
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error is dropped with no callback at all.
                if (volleyError != null) {
                    // Transport failures are tagged "error_connect" and always carry the fixed
                    // code "500", whatever the network layer actually reported; only the message
                    // text comes from the error.
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.ADD_TROLLERY), mParams);
    }

    /**
     *
     * 获取整匹布列表
     * @param mParams
     */
    @Override
    public void getProductList(HashMap<String, String> mParams) {
        // Same request and failure handling as addTrolley; on success the reply body is parsed
        // instead of reporting a flag.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getProductList--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // Each element of the productList array becomes one ProductListVO, and the
                    // list goes to the listener as parsed, with no filtering, sorting or empty
                    // check here.
                    List<ProductListVO> productListVOs = JSON.parseArray(JSONUtils.getString(response, "productList", null), ProductListVO.class);
                    onProductListener.getProductList(productListVOs);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_GOODS_LIST), mParams);
    }

    /**
     * 根据小色卡id查询 product 整匹布产品布信息
     * @param mParams
     */
    @Override
    public void getProductByFlowerId(HashMap<String, String> mParams) {
        // Failure handling mirrors the other product requests; only the success field and result
        // type differ.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getProductByFlowerId-->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // Unlike getProductList, this reads a single object under product, yet parses
                    // it into the same ProductListVO type used for list items.
                    ProductListVO productListVO = JSON.parseObject(JSONUtils.getString(response, "product", null), ProductListVO.class);
                    onProductListener.getProductByFlowerIdCallBack(productListVO);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_GOODS_BY_COLOR_ID), mParams);
    }
    /**
     *
     * add product to collect
     */
    @Override
    public void addCollect(HashMap<String, String> mParams) {
        // Reports through onProductListener, so the instance must come from the OnProductListener
        // constructor.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("productAddCollect--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // addCollect and delCollect share onCollectCallBack. The flag true here means
                    // the product was added, so listener code must branch on the value, not on
                    // which callback fired.
                    onProductListener.onCollectCallBack(true);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.COLLECT_ADD), mParams);
    }

    /**
     * remove product from collect
     */
    @Override
    public void delCollect(HashMap<String, String> mParams) {
        // Mirror of addCollect against the COLLECT_DEL endpoint; the parameter map is passed
        // through unchanged.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("productDelCollect--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // false marks a removal on the same callback that addCollect uses with true.
                    onProductListener.onCollectCallBack(false);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.COLLECT_DEL), mParams);
    }

    /**
     * get flower detail information
     */
    @Override
    public void getProductById(HashMap<String, String> mParams) {
        // Returns one detailed record instead of a list.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getproductbyid--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The detail object sits under productVO and is parsed into ProductVO, a
                    // different type from the ProductListVO used by the list endpoints.
                    ProductVO productVO = JSON.parseObject(JSONUtils.getString(response, "productVO", null), ProductVO.class);
                    onProductListener.getProductByIdCallBack(productVO);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_GOODS_BY_ID), mParams);
    }

    /**
     * get flower list for same color
     */
    @Override
    public void getSimilarFlower(HashMap<String, String> mParams) {
        // Sends mParams as given; the reply is a list, unlike the single record from
        // getProductById.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getSimilarFlowerVO--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // Items under similarColorList are parsed as ProductVO, the same type as the
                    // single record from getProductById, so both can share display code.
                    List<ProductVO> similarFlowerVOs = JSON.parseArray(JSONUtils.getString(response, "similarColorList", null), ProductVO.class);
                    onProductListener.getSimilarFlowerCallBack(similarFlowerVOs);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GETSIMILARITY), mParams);
    }

    /**
     * get all fabric list
     * @param mParams
     */
    @Override
    public void getFabricInfo(HashMap<String, String> mParams) {
        // Requests the FABRIC_FIND_LIST_BY_CATEGORY endpoint, but reports to onProductListener,
        // not onFabricListener.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getFabricInfo--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // fabricList is parsed here as FabricSelectListVO. getFabricListModel and
                    // getSearchFabricList read the same key from their own endpoints into
                    // FabricListVO and FabricSearchVO, so the type depends on the URL, not the
                    // key.
                    List<FabricSelectListVO> fabricClassVOs = JSON.parseArray(JSONUtils.getString(response, "fabricList", null), FabricSelectListVO.class);
                    onProductListener.getFabricAllCallBack(fabricClassVOs);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.FABRIC_FIND_LIST_BY_CATEGORY), mParams);
    }

    /**
     * add cache fabric bu selected
     * @param mParams
     */
    @Override
    public void addFabricCache(HashMap<String, String> mParams) {
        // Sends the selection in mParams to ADD_FABRIC_CACHE; no reply data beyond the code is
        // used.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("addfabricCacheVO--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // As with addTrolley, success is a fixed true with no body parsing.
                    onProductListener.addFabricCaChe(true);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.ADD_FABRIC_CACHE), mParams);
    }

    /**
     * get category list
     * @param mParams
     */
    @Override
    public void getCategoryModel(HashMap<String, String> mParams) {
        // The only request that reports to onCategoryListener, for successes, server failures and
        // transport errors alike.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getCategoryModel--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The category tree comes from categoryAllList as CategoryParentVO items.
                    List<CategoryParentVO> categoryParentVOs = JSON.parseArray(JSONUtils.getString(response, "categoryAllList", null), CategoryParentVO.class);
                    onCategoryListener.onGetCategoryCallBack(categoryParentVOs);
                } else {
                    onCategoryListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onCategoryListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_PRO_CATEGORY), mParams);
    }

    /**********************fabric model**********************/

    @Override
    public void getFabricListModel(HashMap<String, String> mParams) {
        // The only request that reports to onFabricListener; an instance built with any other
        // constructor has that field null.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getFabricListModel--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // Page results under fabricList become FabricListVO items and are passed on as
                    // parsed.
                    List<FabricListVO> fabricListVOs = JSON.parseArray(JSONUtils.getString(response, "fabricList", null), FabricListVO.class);
                    onFabricListener.onGetFabricListListener(fabricListVOs);
                } else {
                    onFabricListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onFabricListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.FABRIC_GET_PAGE_LIST), mParams);
    }

    @Override
    public void getSearchFabricList(HashMap<String, String> mParams) {
        // Although placed among the fabric methods, results and failures go to onProductListener,
        // so this needs an instance built with the OnProductListener constructor.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getSearchFabricList--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    List<FabricSearchVO> fabricVOs = JSON.parseArray(JSONUtils.getString(response, "fabricList", null), FabricSearchVO.class);
                    // Each fabricList element becomes a FabricSearchVO; the search terms travel
                    // only in mParams.
                    onProductListener.onGetSearchFabricListener(fabricVOs);
                } else {
                    onProductListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onProductListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_SEARCH_FABRIC), mParams);
    }

    /**
     *
     * get index shell fabric info (fabric category and crop fabric)
     */
    @Override
    public void getShellFabricList(HashMap<String, String> mParams) {
        // One reply feeds two success callbacks, both on onShellFabricListener.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getshellfabriclist--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    List<ProductListVO> fabricVOs = JSON.parseArray(JSONUtils.getString(response, "productList", null), ProductListVO.class);
                    // The cast to ArrayList holds only if the list fastjson returns is an
                    // ArrayList at runtime; otherwise a ClassCastException is thrown inside this
                    // callback and the category callback below is not reached.
                    onShellFabricListener.onGetShellFabricListener((ArrayList<ProductListVO>) fabricVOs);
                    // Products are delivered before categories, so a listener sees
                    // onGetShellFabricListener first. Both come from the same reply: products from
                    // productList and categories from categoryVo.
                    List<CategoryVO> categoryVOs = JSON.parseArray(JSONUtils.getString(response, "categoryVo", null), CategoryVO.class);
                    onShellFabricListener.onGetShellFabricCategoryListener((ArrayList<CategoryVO>) categoryVOs);
                } else {
                    onShellFabricListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onShellFabricListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.INDEX_SHELL_FABRIC), mParams);
    }

    /**
     *
     * get shell fabric category list; the parsed result is not passed on
     */
    @Override
    public void getShellFabricCategorySort(HashMap<String, String> mParams) {
        // Server failures and transport errors reach onShellFabricListener with the same tags and
        // codes as getShellFabricList.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("FabricCategorySort--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    JSON.parseArray(JSONUtils.getString(response, "categoryList", null), FabricSelectListVO.class);
                } else {
                    onShellFabricListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onShellFabricListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.FABRIC_CATEGORY_LIST), mParams);
    }


    @Override
    public void getModelList(HashMap<String, String> mParams) {
        // Reports through onModelFittingListener, which only the last constructor sets.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("getModelList--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // modelList items become ModelListVO. The cast passes them as an ArrayList,
                    // and it needs the same runtime ArrayList as in getShellFabricList.
                    ArrayList<ModelListVO> modelListVOs = (ArrayList<ModelListVO>) JSON.parseArray(JSONUtils.getString(response, "modelList", null), ModelListVO.class);
                    onModelFittingListener.getModelListCallBack(modelListVOs);
                } else {
                    onModelFittingListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onModelFittingListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.GET_MODEL_LIST), mParams);
    }

    @Override
    public void modelFitting(HashMap<String, String> mParams) {
        // Success needs two parses of the same reply: one for the whole result and one for the
        // main colour.
        new BaseModel(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("modelFitting--->", response);
                String resCode = JSONUtils.getString(response, "return_code", null);
                if ("10000".equals(resCode)) {
                    // The whole reply, not a sub-field, is parsed as ModelFittingVO, so its
                    // properties map to top-level keys of the response such as return_code's
                    // siblings.
                    ModelFittingVO modelFittingVO = JSON.parseObject(response, ModelFittingVO.class);
                    // 重点色
                    FlowerVO flowerVO = JSON.parseObject(JSONUtils.getString(response, "mainColor", null), FlowerVO.class);
                    // The single main colour is wrapped in a new list. add runs even if parsing
                    // yields null, so the list always has exactly one element; for example,
                    // mainColor present gives [flowerVO] with size 1.
                    ArrayList<FlowerVO> flowerVOs = new ArrayList<>();
                    flowerVOs.add(flowerVO);
                    // The setter runs after the whole-reply parse, so this one-item list is the
                    // value last given for flowerVOs.
                    modelFittingVO.setFlowerVOs(flowerVOs);
                    // The listener receives the result only after the colour list is attached.
                    onModelFittingListener.modelFittingCallBack(modelFittingVO);
                } else {
                    onModelFittingListener.onRequestFailed("error_connect_result", JSONUtils.getString(response, "return_msg", null), resCode);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null) {
                    onModelFittingListener.onRequestFailed("error_connect", volleyError.getMessage(), "500");
                }
            }
        }, new JoinUrl(context).join(R.string.MODEL_FITTING), mParams);
    }
}
