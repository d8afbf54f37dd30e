/*
 * Shows a product's pictures full screen in a swipeable pager and lets the user save the current
 * one as a JPEG. onCreate reads the product and the start index from the intent. initView then
 * prepares the save folder and target file, builds the URL list from the product's colour entries
 * plus its optional full picture, and fills the page counter. Each page is a PhotoView filled by
 * the shared ImageLoader. A long press opens a save dialog whose work runs on a background thread,
 * and the main-thread handler reports success with a toast.
 */
package com.ixmeza.ybg_app.views.imagepager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.model.product.pojo.FlowerVO;
import com.ixmeza.ybg_app.model.product.pojo.ProductVO;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePaperActivity extends BaseActivity {

	public static final String EXTRA_FLOWER = "images_flower";
	public static final String EXTRA_INDEX = "images_index";
	private HackyViewPager mViewPager;

	private ImageView back;
	private ProductVO productVO;
	private int imagesIndex;

	private TextView text_cur;
	private TextView text_total;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Named once in initView, so every save during one visit to this screen writes to the same
	 * file.
	 */
	private File tempFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepager);
		productVO = (ProductVO) getIntent()
				.getSerializableExtra(EXTRA_FLOWER);
		// Zero-based index of the page to open first; it defaults to the first page when the extra
		// is absent.
		imagesIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
		initView();
		setListener();
	}

	private void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Pages are zero-based, so position 2 shows as 3.
						text_cur.setText((position + 1) + "");

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

				});

	}

	private void initView() {
		// Creates the ixmeza folder on external storage when needed, so savePic has a directory to
		// write into.
		File filepath = new File(Environment.getExternalStorageDirectory()
				+ "/ixmeza");
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		tempFile = new File(Environment.getExternalStorageDirectory()
				+ "/ixmeza", getPhotoFileName());

		mViewPager = (HackyViewPager) findViewById(R.id.id_viewpager);
		back = (ImageView) findViewById(R.id.imagepage_back);
		text_cur = (TextView) findViewById(R.id.image_cur);
		text_total = (TextView) findViewById(R.id.image_total);

		text_cur.setText((imagesIndex + 1) + "");
		if (!StringUtils.isEmpty(productVO.getFullname())) {
			// goodsToUrlList appends the full picture after the colour pictures, so the total
			// counts one extra page; with three colours and a full picture the label reads /4.
			text_total.setText("/" + (productVO.getColorList().size() + 1));
		} else {
			text_total.setText("/" + productVO.getColorList().size());
		}
		mViewPager.setAdapter(new SamplePagerAdapter(goodsToUrlList()));
		// Called after setAdapter, since the pager needs its pages before it can jump to one.
		mViewPager.setCurrentItem(imagesIndex);
	}

	/**
	 * Page order is the colour pictures in list order, then the full picture last, only if its
	 * path is non-empty; the total shown in initView relies on this size.
	 */
	private ArrayList<String> goodsToUrlList() {
		ArrayList<String> urlList = new ArrayList<String>();
		for (FlowerVO f : productVO.getColorList()) {
			urlList.add(f.getImagefullpath());
		}
		if (!StringUtils.isEmpty(productVO.getFullname())) {
			urlList.add(productVO.getFullname());
		}
		return urlList;
	}

	class SamplePagerAdapter extends PagerAdapter {
		private ArrayList<String> listUrl;

		public SamplePagerAdapter(ArrayList<String> listUrl) {
			super();
			this.listUrl = listUrl;
		}

		@Override
		public int getCount() {
			return listUrl.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {

			PhotoView photoView = new PhotoView(container.getContext());
			// The shown copy uses the "@!al" suffix, while the save below asks for "@!am".
			imageLoader.displayImage(listUrl.get(position) + "@!al",
					photoView, YbgUtils.getImageOptions());
			// Now just add PhotoView to ViewPager and return it
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			photoView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ImagePaperActivity.this);
					builder.setItems(new String[] { "保存图片", "取消" },
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == 0) {
										// loadImageSync blocks, so the download and the file write
										// run off the main thread.
										new Thread(new Runnable() {

											@Override
											public void run() {
												Bitmap bitmap = ImagePaperActivity.this.imageLoader
														.loadImageSync(listUrl
																.get(position) + "@!am",
																YbgUtils
																		.getImageOptions());
												savePic(bitmap);
											}

										}).start();
									}
									dialog.dismiss();
								}

							});
					builder.show();
					return false;
				}
			});
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Created with the activity on the main thread, so messages sent from the save thread are
	 * handled on that thread, where the toast can be shown.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// 0x1234 is the marker savePic puts in arg1 on success; any other message shows
			// nothing.
			if (msg.arg1 == 0x1234) {
				T.showShort(ImagePaperActivity.this.mContext, "保存成功"
						+ ImagePaperActivity.this.tempFile.getPath());
			}
		};
	};

	private void savePic(Bitmap bitmap) {
		// A picture that did not load saves nothing, and the file keeps what was saved before.
		if (bitmap == null) {
			return;
		}
		// A failure to create the file is only logged, and opening the stream below is still
		// tried.
		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			Message msg = handler.obtainMessage();
			msg.arg1 = 0x1234;
			// Posted as soon as compress returns, before the stream is flushed and closed in
			// finally.
			handler.sendMessage(msg);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				if (bitmap != null) {
					// The bitmap is freed after writing, so it must not be shown or reused once
					// this call ends.
					bitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal, giving IMG_ then the date as yyyyMMdd and the time as HHmmss,
		// then .jpg; the name changes only once per second.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the runtime for a collection, then drops the loader's in-memory bitmaps as the
		// screen closes.
		System.gc();
		imageLoader.clearMemoryCache();
	}
}
