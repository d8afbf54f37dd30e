/*
 * Runs the app's main screen. It has a bottom bar of five tabs over a shared content area that
 * swaps fragments, a badge on the cart icon that shows the cart count, and a photo flow that takes
 * a camera shot or an album pick through a 2:3 crop to the picture search screen. onCreate
 * prepares the two output uris, then initView registers the network receiver, binds the views,
 * requests the cart count and shows tab 0. setTabSelection keeps one fragment per tab alive by
 * hiding and showing them, except the mine fragment, which is dropped whenever another tab is
 * chosen. Image results come back through onActivityResult, which uses the request codes to pass
 * camera or album output to the crop, and crop output to the search.
 */
package com.ixmeza.ybg_app.views;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseFragmentActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.bdupdata.MyCheckUpdate;
import com.ixmeza.ybg_app.message.broadcastreceiver.NetReceiver;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.MyVolley;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.index.fragment.IndexFragment;
import com.ixmeza.ybg_app.views.login.LoginActivity;
import com.ixmeza.ybg_app.views.mine.fragment.MineFragment;
import com.ixmeza.ybg_app.views.picturesearch.PictureSearchActivity;
import com.ixmeza.ybg_app.views.productcategory.fragment.ProductCategoryFragment;
import com.ixmeza.ybg_app.views.topic.fragment.TopicFragment;
import com.ixmeza.ybg_app.views.trolley.TrolleyActivity;
import com.ixmeza.ybg_app.widget.badgeview.BadgeView;
import com.ixmeza.ybg_app.widget.dialog.PicSearchDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Bundle keys under which onSaveInstanceState stores mXcFileUri and mPzFileUri as strings, so
     * that onCreate can parse them back after the activity is recreated.
     */
    private static final String KEY_XC_FILE_URI = "album_file_uri";

    private static final String KEY_PZ_FILE_URI = "camera_file_uri";

    /**
     * 打开拍摄
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    /**
     * 打开相册
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * 拍摄裁剪
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * 相册裁剪
     */
    public static final int XC_REQUEST_CUT = 4;


    /**
     * 主页面切换花店的requesrcode
     */
    public static final int MAIN_REQUEST = 0x1562;//花店页

    /**
     * 主页面切换花店的resultcode
     */
    public static final int MAIN_RESULT = 0x8114;//花店页


    /**
     * myapplication
     */
    private static MyApplication myApplication;


    /**
     * imageloader
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 再按一次退出
     */
    private long exitTime = 0;

    /**
     * 记录选择的界面
     */
    private int indexPage = -1;

    /**
     * fragmentManager
     */
    private FragmentManager fragmentManager;

    /**
     * 网络改变接收广播
     */
    private NetReceiver netReceiver = new NetReceiver();


    // 底部布局控件
    private ImageView indexImg,flowerImg,searchImg,shopCarImg,mineImg;

    /**
     * Tab labels, paired with the icons above. clearSelection turns each one grey and
     * setTabSelection turns only the chosen one red.
     */
    private TextView indexText,flowerText,searchText,shopCarText,mineText;

    private RelativeLayout mainLayout;

    /**
     * Clickable tab containers. setListener routes their clicks to onClick, which maps each to a
     * tab index or, for the cart, to another activity.
     */
    private LinearLayout index_layout,flower_layout,picSearch_layout,shopCar_layout,mine_layout;

    // 购物车数量角标
    private static BadgeView badge;

    private ImageView iv_top_camera;

    /**
     * Output uri for a camera shot. The crop later writes over the same uri, and the
     * PHOTO_REQUEST_CUT result reads it from here.
     */
    private Uri mPzFileUri;

    /**
     * Output uri for the cropped album picture, read when the XC_REQUEST_CUT result comes back.
     */
    private Uri mXcFileUri;



    // 创建fragment
    private IndexFragment indexFragment;

    /**
     * Each tab fragment stays null until its tab is first chosen. After that it is reused through
     * hide and show instead of being rebuilt.
     */
    private ProductCategoryFragment productCategoryFragment;

    private TopicFragment topicFragment;

    /**
     * Unlike the other three, mineFragment is removed and reset to null whenever any tab other
     * than index 4 is selected, so each visit to that tab builds a fresh MineFragment.
     */
    private MineFragment mineFragment;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The application sits in a static field because the static getTrolleryCount response
        // handler reads it to set the login flag; each onCreate replaces it.
        myApplication = (MyApplication) getApplication();
        setTranslucentStatus(this);
        // Registers this activity with getAM(), whose finishAllActivity is called on the second
        // back press.
        getAM().pushOneActivity(this);

        //初始化个推功能
        PushManager.getInstance().initialize(this.getApplicationContext());

        if (savedInstanceState != null) {
            // Reusing the saved camera and album uris lets the photo the camera app wrote, or the
            // picture being cropped, be found after this activity is recreated; otherwise a new
            // uri is made.
            if (savedInstanceState.containsKey(KEY_PZ_FILE_URI)) {
                mPzFileUri = Uri.parse(savedInstanceState.getString(KEY_PZ_FILE_URI));
            } else {
                mPzFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_TAKEPHOTO);
            }

            if (savedInstanceState.containsKey(KEY_XC_FILE_URI)) {
                mXcFileUri = Uri.parse(savedInstanceState.getString(KEY_XC_FILE_URI));
            } else {
                mXcFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_GALLERY);
            }

        } else {
            // On a fresh start both uris come from YbgUtils.getOutputMediaFileUri, one per request
            // code, before any picture is taken.
            mPzFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_TAKEPHOTO);
            mXcFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_GALLERY);
        }

        // initView must run before setListener, because setListener uses the layouts that initView
        // binds.
        initView();

        setListener();

        checkUpdata();

        setBaiDuTJ();

    }


    private void initView() {
        // The network receiver is registered here on each create and unregistered in onDestroy.
        regBorCas();

        indexImg = (ImageView) findViewById(R.id.indexImg);
        flowerImg = (ImageView) findViewById(R.id.flowerImg);
        searchImg = (ImageView) findViewById(R.id.searchImg);
        shopCarImg = (ImageView) findViewById(R.id.shopCarImg);
        mineImg = (ImageView) findViewById(R.id.mineImg);

        indexText = (TextView) findViewById(R.id.indexText);
        flowerText = (TextView) findViewById(R.id.flowerText);
        searchText = (TextView) findViewById(R.id.searchText);
        shopCarText = (TextView) findViewById(R.id.shopCarText);
        mineText = (TextView) findViewById(R.id.mineText);


        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        index_layout = (LinearLayout) findViewById(R.id.main_index_layout);

        flower_layout = (LinearLayout) findViewById(R.id.main_flower_layout);

        picSearch_layout = (LinearLayout) findViewById(R.id.main_picsearch_layout);

        shopCar_layout = (LinearLayout) findViewById(R.id.main_shopcar_layout);

        mine_layout = (LinearLayout) findViewById(R.id.main_mine_layout);

        // The badge is attached to the cart icon and must exist before getTrolleryCount runs,
        // because that method hides or shows this static badge.
        badge = new BadgeView(mContext, shopCarImg);

        // 获取购物车数量
        getTrolleryCount(getToken(),mContext);

        // The fragment manager must be set before setTabSelection(0), which opens a transaction on
        // it, so the screen starts on the IndexFragment tab.
        fragmentManager = getSupportFragmentManager();
        setTabSelection(0);
    }



    private void setListener() {
        index_layout.setOnClickListener(this);
        flower_layout.setOnClickListener(this);
        picSearch_layout.setOnClickListener(this);
        shopCar_layout.setOnClickListener(this);
        mine_layout.setOnClickListener(this);
    }


    /**
     * Tabs 0, 1, 2 and 4 switch fragments. The cart opens TrolleyActivity or LoginActivity without
     * changing the selection, and a view with id index_top_camera opens the picture-search dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_top_camera:
                openPicsearchDialog();
                break;
            case R.id.main_index_layout:
                setTabSelection(0);
                break;
            case R.id.main_flower_layout:
                setTabSelection(1);
                break;
            case R.id.main_picsearch_layout:
                setTabSelection(2);
                break;
            case R.id.main_shopcar_layout:
                // The login flag read here is set to true by getTrolleryCount when the server
                // answers with return_code 10000.
                if (myApplication.isLoginJudge()) {
                    startActivity(TrolleyActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.main_mine_layout:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示商品分类，2表示话题，其余表示我的。
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each case records indexPage, turns its tab red, and then either adds its fragment into
        // main_fragment on first use or shows the existing one. Every index other than 0, 1 and 2
        // falls to default.
        switch (index) {
            case 0:
                indexPage = index;
                // 当点击了首页tab时，改变控件的图片和文字颜色
                indexImg.setImageResource(R.mipmap.index_home_select);
                indexText.setTextColor(Color.RED);
                if (indexFragment == null) {
                    // 如果indexFragment为空，则创建一个并添加到界面上
                    indexFragment = new IndexFragment();
                    transaction.add(R.id.main_fragment, indexFragment);
                } else {
                    // 如果indexFragment不为空，则直接将它显示出来
                    transaction.show(indexFragment);
                }
                break;
            case 1:
                indexPage = index;
                flowerImg.setImageResource(R.mipmap.index_yinhua_icon_select);
                flowerText.setTextColor(Color.RED);
                if (productCategoryFragment == null) {
                    productCategoryFragment = new ProductCategoryFragment();
                    transaction.add(R.id.main_fragment, productCategoryFragment);
                } else {
                    transaction.show(productCategoryFragment);
                }
                break;
            case 2:
                indexPage = index;
                searchImg.setImageResource(R.mipmap.index_camera_select);
                searchText.setTextColor(Color.RED);
                if (topicFragment == null) {
                    topicFragment = new TopicFragment();
                    transaction.add(R.id.main_fragment, topicFragment);
                } else {
                    transaction.show(topicFragment);
                }
                break;
            default:
                indexPage = index;
                mineImg.setImageResource(R.mipmap.index_user_select);
                mineText.setTextColor(Color.RED);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_fragment, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Trace: calling setTabSelection(4) and then setTabSelection(0) hides the mine fragment,
        // shows the index fragment, and then removes the mine fragment in the same transaction and
        // nulls it, since 0 is not 4. The next setTabSelection(4) adds a new MineFragment.
        if (indexPage != 4) {
            if (mineFragment != null) {
                transaction.remove(mineFragment);
                mineFragment = null;
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, for
        // example when onActivityResult calls setTabSelection(1). Such a change may be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {

        // All five tabs return to their plain icon and grey #666666 text. This includes the cart,
        // which setTabSelection never turns red.
        indexImg.setImageResource(R.mipmap.index_home);
        indexText.setTextColor(Color.parseColor("#666666"));

        flowerImg.setImageResource(R.mipmap.index_yinhua_icon);
        flowerText.setTextColor(Color.parseColor("#666666"));

        searchImg.setImageResource(R.mipmap.index_camera);
        searchText.setTextColor(Color.parseColor("#666666"));

        shopCarImg.setImageResource(R.mipmap.index_shopcar);
        shopCarText.setTextColor(Color.parseColor("#666666"));

        mineImg.setImageResource(R.mipmap.index_user);
        mineText.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that have not been opened yet. Hiding everything before the
        // switch leaves only the chosen fragment visible after the commit.
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (productCategoryFragment != null) {
            transaction.hide(productCategoryFragment);
        }
        if (topicFragment != null) {
            transaction.hide(topicFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked example: the first press at time t shows the toast and stores t. A second press
        // within 2000 ms closes every activity, clears the image memory cache and ends the
        // process. A press 2500 ms later only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitTime starts at 0, so the first back press always takes this branch.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showShort(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // 退出程序
                finish();
                getAM().finishAllActivity();
                imageLoader.clearMemoryCache();
                System.exit(0);
            }
            // For the back key super.onKeyDown is not reached in either branch; every other key
            // goes to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A MAIN_RESULT from an activity started with MAIN_REQUEST switches to tab 1. This check
        // comes before the RESULT_OK guard because MAIN_RESULT is its own code.
        if (requestCode == MAIN_REQUEST && resultCode == MAIN_RESULT) {
            setTabSelection(1);
        }
        // A cancelled camera, album or crop screen starts nothing further.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Sequence: TAKEPHOTO goes to a crop with PHOTO_REQUEST_CUT, GALLERY goes to a crop with
        // XC_REQUEST_CUT, and each cut result goes to the picture search. A step runs only after a
        // RESULT_OK.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // The camera wrote to mPzFileUri, set as EXTRA_OUTPUT in openCamera, so data is
                // not read here. The crop reads and overwrites that same file.
                startPhotoZoom(mPzFileUri, PHOTO_REQUEST_CUT);
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // The picked image is cropped into the prepared gallery uri, which the later
                    // XC_REQUEST_CUT result reads, so the chosen picture stays as it is.
                    startPhotoZoom(data.getData(), XC_REQUEST_CUT);
                }
                break;
            case PHOTO_REQUEST_CUT:
                // Each cut code is passed on so that setPicToPicSearch can choose how to turn its
                // uri into a File.
                setPicToPicSearch(mPzFileUri, PHOTO_REQUEST_CUT);
                break;
            case XC_REQUEST_CUT:
                setPicToPicSearch(mXcFileUri, XC_REQUEST_CUT);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as strings so that onCreate can rebuild the uris with Uri.parse; the keys match
        // those checked there.
        outState.putString(KEY_PZ_FILE_URI, mPzFileUri.toString());
        outState.putString(KEY_XC_FILE_URI, mXcFileUri.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the badge when getShopCarTips() is true and no token is held, so an empty token
        // never leaves a count showing on return.
        if (getShopCarTips() && StringUtils.isEmpty(getToken())) {
            badge.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in regBorCas.
        unregisterReceiver(netReceiver);
    }

    /**
     * 监听网络状态的变化
     */
    private void regBorCas() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        registerReceiver(netReceiver, filter);
    }

    // 获取购物车数量
    public static void getTrolleryCount(final String token, final Context context) {
        // With no token no request is sent and the badge is only hidden. The static badge must
        // already exist, which initView ensures by building it first.
        if (StringUtils.isEmpty(token)) {
            badge.hide();
        } else {
            // POSTs to the url that JoinUrl builds from the GET_TROLLERY_COUNT string resource,
            // with the form fields from getParams.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    new JoinUrl(context).join(R.string.GET_TROLLERY_COUNT),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("getTrolleryCount======>",response);
                            // Only a return_code of "10000" counts as success. Any other code, or
                            // a missing one, hides the badge.
                            String result = JSONUtils.getString(response, "return_code", null);
                            if (result != null && result.equals("10000")) {
                                myApplication.setLoginJudge(true);
                                try {
                                    // A null or absent count, or a count of 0, hides the badge.
                                    // For example, count 3 shows "3" in white on red at the top
                                    // right of the cart icon. A response that is not a JSON object
                                    // makes the JSONObject constructor throw, and that is only
                                    // printed.
                                    if (new JSONObject(response).isNull("count") || JSONUtils.getLong(response, "count", null) == 0) {
                                        badge.hide();
                                    } else {
                                        badge.setText(JSONUtils.getLong(response, "count", null).toString());
                                        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                                        badge.setTextColor(Color.WHITE);
                                        badge.setBadgeBackgroundColor(Color.RED);
                                        badge.setTextSize(10.0f);
                                        badge.setBadgeMargin(0, 0);
                                        badge.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                badge.hide();
                            }
                        }
                    }, new Response.ErrorListener() {
                // On a network or server error the badge keeps whatever state it already had.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Form fields sent with the POST: a fixed version and client, plus the token
                    // captured from the caller.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("v", "2.0.0");
                    map.put("token", token);
                    map.put("client", "android");
                    return map;
                }
            };
            // Queued on the shared MyVolley queue. onResponse runs later, so the badge changes
            // only after this method has returned.
            MyVolley.getRequestQueue().add(stringRequest);
        }
    }

    public void checkUpdata() {
        //设置自动提示更新
        new MyCheckUpdate(this, false);
    }

    /**
     * 从相册获取图片
     */
    private void openAlbum() {
        // Opens a picker over external images. The uri of the chosen picture comes back in the
        // result data, and onActivityResult hands it to the crop.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        openAlbumIntent.putExtra(MediaStore.EXTRA_OUTPUT, mXcFileUri);
        startActivityForResult(openAlbumIntent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 从相机拍照获取图片
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to mPzFileUri, which is why onActivityResult reads that
        // uri and not the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPzFileUri);
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }
    /**
     *以图识花dialog
     */
    public void openPicsearchDialog(){
        // The dialog reports the user's choice by calling dialogdo with a flag.
        PicSearchDialog picSearchDialog = new PicSearchDialog(this);
        picSearchDialog.setDialogCallback(new PicSearchDialog.Dialogcallback() {
            @Override
            public void dialogdo(int flag) {
                // The ixmeza folder on external storage is created before the camera or album is
                // opened.
                File filepath = new File(Environment.getExternalStorageDirectory() + "/ixmeza");
                if (!filepath.exists()) {
                    filepath.mkdirs();
                }
                // IS_CAMERA opens the camera, IS_ALBUM the album; any other flag does nothing.
                if(flag == PicSearchDialog.IS_CAMERA){
                    openCamera();
                }
                if(flag == PicSearchDialog.IS_ALBUM){
                    openAlbum();
                }
            }
        });
        picSearchDialog.show();
    }

    /**
     * 将选择的图片传入图片搜索页
     *
     * @param mFileUri 裁剪后的图片地址
     */
    @SuppressWarnings("deprecation")
    private void setPicToPicSearch(Uri mFileUri, int requestCode) {
        // For any other request code file stays null, which leads to the not-found toast. A camera
        // result uses getFileFromUri, and an album result uses getURI with this activity.
        File file = null;
        if (requestCode == PHOTO_REQUEST_CUT) {
            file = YbgUtils.getFileFromUri(mFileUri);
        } else if (requestCode == XC_REQUEST_CUT) {
            file = YbgUtils.getURI(this, mFileUri);
        }
        if (file != null) {
            Bundle bundle = new Bundle();
            // File is Serializable, so it travels in the bundle under the key pic_file to
            // PictureSearchActivity.
            bundle.putSerializable("pic_file", file);
            startActivity(PictureSearchActivity.class, bundle);
        } else {
            T.showShort(mContext, "没有找到图片");
        }
    }

    /**
     * 切割图片
     */
    private void startPhotoZoom(Uri mFileUri, int requestCode) {
        Log.i("URI1-->", mFileUri + "");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mFileUri, "image/*");
        // 固定裁剪比例 2:3
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 3);

        // 400 by 600 pixels keeps the same 2:3 ratio as aspectX and aspectY.
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // The crop writes its result over the camera's own photo, or for an album picture into
        // mXcFileUri; the CUT results then read mPzFileUri or mXcFileUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, requestCode == XC_REQUEST_CUT ? mXcFileUri : mFileUri);
        // With return-data false, onActivityResult finds the cropped picture through the output
        // uri, not in the result intent.
        intent.putExtra("return-data", false);
        // Any request code other than the two cut codes builds the intent but starts nothing.
        if (requestCode == PHOTO_REQUEST_CUT) {
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } else if (requestCode == XC_REQUEST_CUT) {
            startActivityForResult(intent, XC_REQUEST_CUT);
        }
    }

}
