/*
 * Displays one image from a URL passed in the intent and, on a long press, offers to save it. The
 * displayed image uses the URL with "@!am" appended, the saved one the URL with "@!al". Saving
 * loads the bitmap synchronously on a new thread, writes it to tempFile through savePic, and
 * reports the outcome through handler, which shows a toast on the main thread. tempFile is named
 * once in initData, so every save from the same screen writes to the same file.
 */
package com.ixmeza.ybg_app.views.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.imagepager.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the image from the SALES_IMG_URL extra and lets a long press save it as a JPEG under the
 * ixmeza folder of external storage.
 */
public class OrderSalesActivity extends BaseActivity {

    /**
     * Intent extra key under which the image URL is passed.
     */
    public static final String SALES_IMG_URL = "sales_img_url";

    @InjectView(R.id.order_sales_pv)        PhotoView orderSalesPv;

    private String imgUrl;
    private File tempFile = null;
    /**
     * Created on the main thread, so messages sent from the saving thread are handled there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // savePic sets arg1 to 0x1234 only on success; the default 0 of an obtained message
            // means failure.
            if (msg.arg1 == 0x1234) {  //表示已经成功保存图片
                T.showShort(mContext,"保存成功"+tempFile.getPath());
            } else {
                T.showShort(mContext,"保存失败");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sales);
        ButterKnife.inject(this);
        initData();
        setListener();
    }

    private void setListener(){
    }

    private void initData(){
        imgUrl = getIntent().getStringExtra(SALES_IMG_URL);
        // displayImage loads asynchronously and fills the view when the image arrives.
        ImageLoader.getInstance().displayImage(imgUrl+"@!am",orderSalesPv, YbgUtils.getNoDefultImageOptions2());
        File filepath = new File(Environment.getExternalStorageDirectory() + "/ixmeza");
        // The folder is created up front so that savePic can create the file inside it.
        if(!filepath.exists()){filepath.mkdirs();}
        // The file name comes from the time the screen opened, not the time of saving.
        tempFile = new File(Environment.getExternalStorageDirectory() + "/ixmeza", getPhotoFileName());
    }


    @OnClick(R.id.order_sales_back)
    public void back(View view){
        finish();
    }

    @OnLongClick(R.id.order_sales_pv)
    public boolean imgLongClick(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String [] items = new String[]{"保存图片","取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the save entry; any other choice only closes the dialog.
                if(which==0){
                    // loadImageSync blocks until the image is loaded, so it runs off the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitBitmap = ImageLoader.getInstance().loadImageSync(imgUrl+"@!al", YbgUtils.getNoDefultImageOptions2());
                            savePic(bitBitmap);
                        }
                    }).start();
                }
                dialog.dismiss();
            }
        });
        builder.show();
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * Writes at JPEG quality 100. The success message is sent only if the bitmap is non-null and
     * was written and closed; otherwise the failure message is. The bitmap is recycled afterwards,
     * so it must not be used again.
     */
    private void savePic(final Bitmap b) {

        FileOutputStream fos = null;
        // Obtained before any work, so every path, including early failures, ends with exactly one
        // message sent.
        Message msg = handler.obtainMessage();
        try {
            tempFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fos = new FileOutputStream(tempFile);
            if (null != fos && b != null && b.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.close();
                msg.arg1 = 0x1234;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (b != null) {
                    b.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Sent from the worker thread; the toast appears once handler processes the message on the
        // main thread.
        handler.sendMessage(msg);
    }


    /**
     * 使用当前系统时间作为保存图片的名称
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Produces names of the form IMG_yyyyMMdd_HHmmss.jpg; the quoted IMG is kept as literal
        // text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

}
