/*
 * Shows a model wearing a product and lets the user move, scale, recolour, swap and save that
 * picture. onCreate builds one parameter map, adds the first colour id passed in the intent and
 * asks productModel for a fitting. modelFittingCallBack stores the reply, takes its x, y, size and
 * colour list, and loads the image. Every later button press or EventBus message edits that same
 * map and sends it again, so each request carries every key put so far. Choosing a model or colour
 * happens in ModelListActivity, which answers through onEvent.
 */
package com.ixmeza.ybg_app.views.product;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.message.ModelFittingMessage;
import com.ixmeza.ybg_app.model.product.OnModelFittingListener;
import com.ixmeza.ybg_app.model.product.ProductModel;
import com.ixmeza.ybg_app.model.product.impl.ProductModelImpl;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelFittingVO;
import com.ixmeza.ybg_app.model.product.pojo.ModelListVO;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ModelFittingActivity extends BaseActivity implements OnModelFittingListener {

    @InjectView(R.id.iv_model_fitting)
    ImageView ivModelFitting;
    /**
     * Intent extra key holding the product's FlowerVO list; onCreate reads it and
     * ModelFittingChangeFlower prefers it over the reply's list.
     */
    public static final String MODEL_FITTING_COLOR_LIST = "model_fitting_color_list";
    /**
     * Shared by every fitting request; no code here removes keys, so a later move still sends the
     * last mId and cId chosen.
     */
    private HashMap<String, String> modelFittingParams;//请求参数
    private ProductModel productModel;//商品逻辑层
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ModelFittingVO modelFittingVO;//返回数据实体
    private ArrayList<FlowerVO> flowerVOs = new ArrayList<FlowerVO>();//花色列表
    private ArrayList<FlowerVO> proFlowerVOs = new ArrayList<FlowerVO>();//花色列表
    /**
     * These start at zero but each reply overwrites them, so button steps count from the server's
     * last position.
     */
    private int modelX = 0;//左右移动
    private int modelY = 0;//上下移动
    private Double size = 0.0;//比例
    private Long mId;//模特id
    private Long cId;//花色id
    /**
     * The name is fixed once in init, so every save during one activity instance writes over the
     * same file.
     */
    private File tempFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_fitting);
        setTranslucentStatus(this);
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; while registered, onEvent receives the
        // ModelFittingMessage posted by ModelListActivity.
        EventBus.getDefault().register(this);
        // Gets this activity, which implements OnModelFittingListener and supplies the callbacks
        // below.
        productModel = new ProductModelImpl(this,mContext);//商品逻辑层
        modelFittingParams = YbgConstant.getParamsByMap(mContext);
        // This is null when the extra is absent; initData and the colour button check for that.
        proFlowerVOs = (ArrayList<FlowerVO>) getIntent().getSerializableExtra(MODEL_FITTING_COLOR_LIST);
        // init must run before any save, because savePic writes to tempFile.
        init();
        initData();
    }

    /**
     * 初始化保存照片地址
     */
    private void init() {
        File filepath = new File(Environment.getExternalStorageDirectory() + "/ixmeza");

        if (!filepath.exists()) {
            filepath.mkdirs();
        }
        // The name comes from getPhotoFileName: IMG_, eight date digits, an underscore, six time
        // digits, then .jpg.
        tempFile = new File(Environment.getExternalStorageDirectory() + "/ixmeza", getPhotoFileName());
    }

    private void initData() {
        // Only the first colour of the passed list is used as the starting cId.
        if(null!=proFlowerVOs&&proFlowerVOs.size()>0){
            modelFittingParams.put("cId",proFlowerVOs.get(0).getId().toString());
        }
        productModel.modelFitting(modelFittingParams);
    }

    /**移动操作调用**/
    private void moveModel(){
        // The loading indicator started here is dismissed in modelFittingCallBack or
        // onRequestFailed, whichever answers.
        startCustomLoading(this);
        // With modelX at 10 from the last reply, one tap on left sends x=9.
        modelFittingParams.put("x", String.valueOf(modelX));
        modelFittingParams.put("y", String.valueOf(modelY));
        modelFittingParams.put("size",size.toString());
        productModel.modelFitting(modelFittingParams);
    }

    /**模特切换**/
    private void changeModel(){
        startCustomLoading(this);
        modelFittingParams.put("mId",mId.toString());
        productModel.modelFitting(modelFittingParams);
    }

    /**花色切换**/
    private void changeColor(){
        startCustomLoading(this);
        modelFittingParams.put("cId",cId.toString());
        productModel.modelFitting(modelFittingParams);
    }

    @OnClick(R.id.iv_model_fitting_back)
    public void mdoelFittingBackOnclick(View view) {
        finish();
    }

    @OnClick(R.id.ll_model_fitting_change)
    public void modelFittingChangeModelerOnclick(View view) {
        //请求模特列表
        HashMap<String,String> modelListParams = YbgConstant.getParamsByMap(mContext);
        productModel.getModelList(modelListParams);
    }

    @OnClick(R.id.ll_model_fitting_flower)
    public void modelFittingChangeFlowerOnclick(View view) {
        // Nothing opens until a reply has filled flowerVOs. Then a non-empty intent list replaces
        // it, so the chooser shows the product's own colours.
        if(flowerVOs.size()>0){
            Bundle bundle = new Bundle();
            if(null!=proFlowerVOs&&proFlowerVOs.size()>0){
                flowerVOs = proFlowerVOs;
            }
            bundle.putSerializable(ModelListActivity.COLOR_LIST_OBJ,flowerVOs);
            startActivity(ModelListActivity.class,bundle);
        }
    }

    @OnClick(R.id.ll_model_fitting_save)
    public void modelFittingSaveOnclick(View view) {
        // Nothing to save until a fitting reply has come.
        if (modelFittingVO != null) {
            // loadImageSync loads on the calling thread, here the UI thread, and returns null if
            // loading fails, which savePic ignores.
            savePic(imageLoader.loadImageSync(modelFittingVO.getModelView(), YbgUtils.getImageOptions()));
        }
    }

    @OnClick(R.id.ll_model_fitting_up)
    public void modelFittingUp(View view) {
        // Up lowers y and down raises it, so y grows downward on screen.
        modelY--;
        moveModel();
    }

    @OnClick(R.id.iv_model_fitting_left)
    public void modelFittingLeft(View view) {
        modelX--;
        moveModel();
    }

    @OnClick(R.id.iv_model_fitting_right)
    public void modelFittingRight(View view) {
        modelX++;
        moveModel();
    }

    @OnClick(R.id.iv_model_fitting_down)
    public void modelFittingDown(View view) {
        modelY++;
        moveModel();
    }

    @OnClick(R.id.iv_model_fitting_bigger)
    public void modelFittingBigger(View view) {
        // Each zoom step is 0.05: from a reply size of 1.0, two taps on bigger send about 1.1.
        size = size + 0.05;
        moveModel();
    }

    @OnClick(R.id.iv_model_fitting_reduce)
    public void modelFittingReduce(View view) {
        size = size - 0.05;
        moveModel();
    }

    @Override
    public void onRequestFailed(String errorType, String errorMsg, String errorCode) {
        // With no active network a fixed connection message is passed to T.showShort; otherwise
        // the server's errorMsg is.
        if(null==YbgUtils.getActiveNetwork(mContext)){
            T.showShort(mContext,"网络异常,请检查是否有网络连接");
        }else{
            T.showShort(mContext,errorMsg);
        }
        // Dismissing here keeps a failed move or switch from leaving the loading indicator up.
        disCustomLoading();
    }

    /**
     *				获取模特列表回调函数
     */
    @Override
    public void getModelListCallBack(ArrayList<ModelListVO> modelListVOs) {
        // A null or empty model list opens nothing, and no loading was started for this request.
        if(null!=modelListVOs&&modelListVOs.size()>0){
            Bundle bundle = new Bundle();
            bundle.putSerializable(ModelListActivity.MODEL_LIST_OBJ,modelListVOs);
            startActivity(ModelListActivity.class,bundle);
        }
    }

    /**模特试衣回调函数**/
    @Override
    public void modelFittingCallBack(ModelFittingVO modelFittingVO) {
        // The indicator is dismissed even when the reply is null.
        disCustomLoading();
        if(null!=modelFittingVO){
            this.modelFittingVO = modelFittingVO;
            // Adopting the server's position and size makes the next button step start from what
            // is shown.
            modelX=modelFittingVO.getX();
            modelY=modelFittingVO.getY();
            size=modelFittingVO.getSize();
            flowerVOs = modelFittingVO.getFlowerVOs();
            imageLoader.displayImage(modelFittingVO.getModelView(), ivModelFitting, YbgUtils.getNoDefultImageOptions3());
        }
    }

    public void onEvent(ModelFittingMessage modelFittingMessage) {
        // One message can carry both ids; each non-null id sends its own request, the model first.
        if (null != modelFittingMessage.getModelId()) {
            mId = modelFittingMessage.getModelId();
            changeModel();
        }
        if (null != modelFittingMessage.getColorId()) {
            cId = modelFittingMessage.getColorId();
            changeColor();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from delivering to, or holding on to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into tempFile and recycles it afterwards, so the
     * bitmap must not be used again. A picture that did not load (null) saves nothing.
     */
    private void savePic(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        try {
            // A failure here is only logged; the FileOutputStream below then creates the file or
            // empties an existing one.
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null ;
        try {
            fos = new FileOutputStream(tempFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The message includes the full path, so the user sees where the JPEG went.
            T.showShort(mContext, "保存成功"+tempFile.getPath()) ;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally{
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if(bmp != null){
                    // After recycling, the bitmap's pixels are freed, so no caller may draw it
                    // again.
                    bmp.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据时间生成照片文件名
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make IMG literal text rather than pattern letters.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
