/*
 * Runs a search by picture. The image file passed in the intent is shown as a preview and posted
 * to the search endpoint, and the matching products fill a grid whose items open
 * ProductDetailActivity. The top button opens PicPopup, where the user takes a photo or picks one
 * from the gallery. Either choice goes through the system crop screen, then through
 * setPicToPicSearch into a new search. onActivityResult chains the steps by request code: 1
 * camera, 2 gallery, 3 camera crop, 4 gallery crop. A loading indicator starts before every search
 * and stops in each branch of the response callback.
 */
package com.ixmeza.ybg_app.views.picturesearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.JSONUtils;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.product.ProductDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSearchActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent extra key. The caller must put a File under it, because onCreate reads it and
	 * initView decodes it without a null check.
	 */
	public static final String PIC_SEARCH_FILE = "pic_file";
	private ImageView back;
	private GridView picSearchGV;
	private ImageView pic_show;
	private TextView pic_no_data;
	private PicPopup picPopup;
	private View view;
	private PicSearchAdapter picSearchAdapter;
	/**
	 * Replaced as a whole by each successful search response, and a new adapter is built over it
	 * each time.
	 */
	private List<ProductVO> productVOs = new ArrayList<ProductVO>();
	private File tempFile;
	private ImageView pic_original_img;
	private TextView pic_count_text;
	private File filepath = null;
	private static final String KEY_PZ_FILE_URI = "camera_file_uri";
	private static final String KEY_XC_FILE_URI = "album_file_uri";
	private Uri mPzFileUri;
	private Uri mXcFileUri;
	/**
	 * These codes tie each case in onActivityResult to the step that produced it. The first two
	 * are also passed to YbgUtils.getOutputMediaFileUri when the output Uris are created.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	public static final int XC_REQUEST_CUT = 4;// 相册图片裁剪

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_search);
		setTranslucentStatus(this);
		getAM().pushOneActivity(this);
		
		// The camera and gallery Uris survive recreation, so a photo or crop written meanwhile is
		// found.
		if (savedInstanceState != null) {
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
			mPzFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_TAKEPHOTO);
			mXcFileUri = YbgUtils.getOutputMediaFileUri(PHOTO_REQUEST_GALLERY);
		}
		
		// A separate copy of the layout with no parent, never shown itself. It is used only as the
		// anchor passed to PicPopup.showMoreWindow.
		view = View.inflate(mContext, R.layout.activity_pic_search, null);
		// 得到intent传过来的数据对象
		tempFile = (File) getIntent().getSerializableExtra(PIC_SEARCH_FILE);
		// initView must run after tempFile is set, since it decodes that file into the preview.
		// setListener must follow initView, because it uses the views that initView finds.
		initView();
		setListener();
		startCustomLoading(PictureSearchActivity.this);
		getSearch(tempFile);

	}

	private void setListener() {
		// Looks up the clicked ProductVO through the adapter and passes its id to
		// ProductDetailActivity under the key "goodsId".
		picSearchGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 根据position获取当前条目对应所有对象数据
				ProductVO productVO = (ProductVO) parent.getAdapter().getItem(
						position);
				Bundle goProductDetailData = new Bundle();
				goProductDetailData.putLong("goodsId", productVO.getId());
				startActivity(ProductDetailActivity.class,
						goProductDetailData);
			}
		});
		back.setOnClickListener(this);
		pic_show.setOnClickListener(this);
	}

	/**
	 *  初始化view对象
	 *  
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.pic_search_back);
		picSearchGV = (GridView) findViewById(R.id.pic_search_gridview);
		pic_show = (ImageView) findViewById(R.id.pic_search_top_paizhao);
		pic_no_data = (TextView) findViewById(R.id.pic_search_no_data);
		
		pic_original_img = (ImageView) findViewById(R.id.pic_search_original_img);
		pic_count_text = (TextView) findViewById(R.id.pic_search_count_text);
		
		// If the file cannot be decoded, decodeFile returns null and the preview stays empty.
		Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getPath());
		pic_original_img.setImageBitmap(bitmap);
	}

	/**
	 * 拍照菜单初始化
	 */
	public void showMoreWindow() {
		// The directory must exist before the camera can write its photo into it. The mkdirs result
		// is ignored.
		filepath = new File(Environment.getExternalStorageDirectory() + "/ixmeza");
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		// The popup is created and initialised on the first tap only, then reused on later taps.
		if(picPopup == null){
			picPopup = new PicPopup(PictureSearchActivity.this, itemsOnClick);
			picPopup.init();
		}
		picPopup.showMoreWindow(view, 100);
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_search_close_img:
				picPopup.destroy();
				break;
			case R.id.pic_paizhao_img:
				// The camera writes its photo to mPzFileUri, so onActivityResult reads the picture
				// from that Uri, not from the result intent.
				Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, mPzFileUri);
				startActivityForResult(imageCapture, PHOTO_REQUEST_TAKEPHOTO);
				break;
			case R.id.pic_xiangce_img:
				// The gallery returns the chosen image's Uri in the result intent's data, which
				// onActivityResult passes on to the crop screen.
				Intent imageMediaPick = new Intent(Intent.ACTION_PICK, null);
				imageMediaPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(imageMediaPick, PHOTO_REQUEST_GALLERY);
				break;
			default:
				break;
			}
		}

	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop screen starts nothing further.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Camera path, for example: result 1 crops mPzFileUri under code 3, and result 3 searches
		// that same Uri. Gallery path: result 2 crops the picked Uri into mXcFileUri under code 4,
		// and result 4 searches mXcFileUri.
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			startPhotoZoom(mPzFileUri, PHOTO_REQUEST_CUT);
			break;
		case PHOTO_REQUEST_GALLERY:
			// A gallery result that carries no intent starts no crop.
			if (data != null){
				startPhotoZoom(data.getData(), XC_REQUEST_CUT);
			}
			break;
		case PHOTO_REQUEST_CUT:
			setPicToPicSearch(mPzFileUri, PHOTO_REQUEST_CUT);
			break;
		case XC_REQUEST_CUT:
			setPicToPicSearch(mXcFileUri, XC_REQUEST_CUT);
			break;
		}
	}
	/**
	 * The flag picks which YbgUtils helper turns the Uri into a File. Any other flag leaves the
	 * file null. A null file shows a toast and starts no search.
	 */
	private void setPicToPicSearch(Uri fileUri, int flag) {
		File file = null;
		if (flag == PHOTO_REQUEST_CUT) {
			file = YbgUtils.getFileFromUri(fileUri);
		} else if (flag == XC_REQUEST_CUT) {
			file = YbgUtils.getURI(this, fileUri);
		} 
		
		if (file != null) {
			startCustomLoading(PictureSearchActivity.this);
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			pic_original_img.setImageBitmap(bitmap);
			getSearch(file);
		} else {
			T.showShort(mContext, "没有找到图片");
		}
	}

	/**
	 * 裁剪图片
	 */
	private void startPhotoZoom(Uri fileUri, int flag){
		Log.i("URI1-->", fileUri + "");
		// A 2:3 aspect with a 400x600 output keeps the ratio exact. return-data=false makes the
		// crop write to EXTRA_OUTPUT: the camera's own photo, or for a gallery picture
		// mXcFileUri, so the user's picture stays as it is.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(fileUri, "image/*");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 600);
		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra(MediaStore.EXTRA_OUTPUT, flag == XC_REQUEST_CUT ? mXcFileUri : fileUri);
		intent.putExtra("return-data", false);
		// The request code equals the flag, so the crop result comes back to the matching case in
		// onActivityResult. Any flag other than these two starts nothing.
		if (flag == PHOTO_REQUEST_CUT) {
			startActivityForResult(intent, PHOTO_REQUEST_CUT);
		} else if (flag == XC_REQUEST_CUT) {
			startActivityForResult(intent, XC_REQUEST_CUT);
		} 
	}

	/**
	 * 使用另外线程执行图片搜索
	 */
	private void getSearch(final File file) {
		// The worker thread only builds the request and calls send. All handling of the response
		// happens in the callback.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpUtils http = new HttpUtils();
				RequestParams parameter = new RequestParams();  
			    // The image goes in the multipart field "file[]", together with the version field
			    // "v".
			    parameter.addBodyParameter("file[]", file);  
			    parameter.addBodyParameter("v", "2.0.0");
				// The endpoint address comes from the SEARCH_FLOWER_FABRIC string resource, joined
				// through JoinUrl.
				http.send(HttpRequest.HttpMethod.POST, new JoinUrl(mContext).join(R.string.SEARCH_FLOWER_FABRIC), parameter,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("picSearch------------->", responseInfo.result);
						String returnCode = JSONUtils.getString(responseInfo.result, "return_code",null);
						// Only return_code "10000" counts as success. Any other code, or a missing
						// one, shows return_msg and stops loading.
						if ("10000".equals(returnCode)) {
							// The products come from the similarColorList array and replace the
							// previous results.
							productVOs = JSON
									.parseArray(JSONUtils.getString(
											responseInfo.result,
											"similarColorList", null),
											ProductVO.class);
							
							// With 12 matches, for example, the count text reads "匹配结果共有：12 张" and
							// initAdapter ends loading. With none, the no-data text is shown.
							if(productVOs.size() > 0){
								pic_no_data.setVisibility(View.GONE);
								pic_count_text.setText("匹配结果共有："+productVOs.size()+" 张");
								initAdapter();
							}else{
								disCustomLoading();
								pic_no_data.setVisibility(View.VISIBLE);
							}
						}else{
							T.showShort(mContext, JSONUtils.getString(responseInfo.result, "return_msg",null));
							disCustomLoading();
						}

					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure, a toast appears only when no network is active. Otherwise
						// loading simply stops.
						if(YbgUtils.getActiveNetwork(mContext) == null){
							T.showShort(mContext, "网络异常,请检查是否有网络连接");
						}
						disCustomLoading();
					}
				});
			}
		}).start();
	}

	/**
	 * Binds a new adapter to the current productVOs, then ends the loading indicator that the
	 * search started.
	 */
	private void initAdapter() {
		picSearchAdapter = new PicSearchAdapter(mContext,productVOs);
		picSearchGV.setAdapter(picSearchAdapter);
		disCustomLoading();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored as strings and parsed back into Uris in onCreate, so a photo or crop that is in
		// progress still finds its output Uri.
		outState.putString(KEY_PZ_FILE_URI, mPzFileUri.toString());
		outState.putString(KEY_XC_FILE_URI, mXcFileUri.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic_search_top_paizhao:
			showMoreWindow();
			break;
		case R.id.pic_search_back:
			getAM().popOneActivity(this);
			break;
		default:
			break;
		}
	}

}
