/*
 * Shows the signed-in member's profile (avatar, phone, birthday, nickname, real name) from a
 * serialized MemberVO kept in the "ybg_member" preferences, and lets the user edit it. Real-name
 * and birthday edits go through memberModel.setMemberInfo, whose reply arrives in
 * setMemberInfoCallBack, which stores the returned member, redraws the fields and posts a refresh
 * event. An avatar change chains three activity results: camera or gallery, then a 150x150 square
 * crop, then a multipart upload of the cropped bitmap saved to tempFile. Phone binding returns
 * through onActivityResult with BIND_PHONE_NUM_RESULT and triggers the same redraw from
 * preferences.
 */
package com.ixmeza.ybg_app.views.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixmeza.ybg_app.BaseActivity;
import com.ixmeza.ybg_app.R;
import com.ixmeza.ybg_app.application.MyApplication;
import com.ixmeza.ybg_app.message.MemberMessage;
import com.ixmeza.ybg_app.model.member.MemberModel;
import com.ixmeza.ybg_app.model.member.OnRegisterListener;
import com.ixmeza.ybg_app.model.member.impl.MemberModelImpl;
import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.util.JoinUrl;
import com.ixmeza.ybg_app.util.StringUtils;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.util.YbgConstant;
import com.ixmeza.ybg_app.util.YbgUtils;
import com.ixmeza.ybg_app.views.register.RegisterOneActivity;
import com.ixmeza.ybg_app.views.site.SiteActivity;
import com.ixmeza.ybg_app.widget.editview.ClearEditText;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 我的资料设置
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener,OnRegisterListener{
	
	private ImageView back;
	/**
	 * Built in onCreate with this activity as its listener, so its results come back through
	 * setMemberInfoCallBack or onRequestFailed.
	 */
	private MemberModel memberModel;
	//个人信息项布局
	private RelativeLayout layout_icon,layout_nickname,layout_birthday,layout_site,rl_truename;
	//电话号
	private TextView text_phone;
	//文本
	private TextView text_birthday,text_nickname,text_site,tv_truename;
	//图标
	private ImageView img_icon;
	//退出登录
	private Button logout;
	//修改密码
	private RelativeLayout layout_update_pwd;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Request codes that route each started activity's result to its branch in onActivityResult.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	/**
	 * Shared by the avatar flow: the camera writes into it, setPicToView replaces it with the
	 * saved cropped bitmap, and upload sends whatever it points to at that moment.
	 */
	File tempFile = null;
	private StringBuffer stringBuffer = null; //保存生日字符串
	/**
	 * Date parts as DatePicker uses them, so mMonth is zero-based (0 = January); updateDiaplay
	 * adds one before formatting.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * The request code goes out with the bind-phone intent, and only a result equal to
	 * BIND_PHONE_NUM_RESULT makes onActivityResult reload the profile.
	 */
	public static final int BIND_PHONE_NUM_REQUEST = 9830;
	public static final int BIND_PHONE_NUM_RESULT = 9831;
	public static final String BIND_PHONE = "BindPhone";
	/**
	 * Allows one submission per opening of the date dialog, because onDateSet can be delivered
	 * more than once for a single dialog; the birthday click sets it back to true.
	 */
	private boolean dateCallbackEnabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_info);
		memberModel=new MemberModelImpl(this, mContext);
		// Registers with the activity manager; the back button removes it again through
		// popOneActivity.
		getAM().pushOneActivity(this);
		setTranslucentStatus(this);
		initView();
		setListener();
	}
	
	private void setListener() {
		layout_icon.setOnClickListener(this);
		layout_birthday.setOnClickListener(this);
		layout_site.setOnClickListener(this);
		rl_truename.setOnClickListener(this);
		back.setOnClickListener(this);
		logout.setOnClickListener(this);
		layout_update_pwd.setOnClickListener(this);
	}

	private void initView() {
		layout_icon=(RelativeLayout)findViewById(R.id.mine_info_icon_layout);
		layout_nickname=(RelativeLayout)findViewById(R.id.mine_info_ninkname_layout);
		layout_birthday=(RelativeLayout)findViewById(R.id.mine_info_birthday_layout);
		layout_site=(RelativeLayout)findViewById(R.id.mine_info_site_layout);
		img_icon=(ImageView)findViewById(R.id.mine_info_icon_img);
		text_birthday=(TextView)findViewById(R.id.mine_info_birthday_text);
		text_nickname=(TextView)findViewById(R.id.mine_info_ninkname_text);
		text_phone=(TextView)findViewById(R.id.mine_info_phoneaccount_text);
		text_site=(TextView)findViewById(R.id.mine_info_site_text);
		back=(ImageView)findViewById(R.id.my_info_back);
		rl_truename=findView(R.id.mine_info_truename_layout);
		tv_truename=findView(R.id.mine_info_truename_text);
		logout=findView(R.id.setting_logout);
		layout_update_pwd =findView(R.id.mine_info_update_pwd_layout);
		MyApplication myApplication = (MyApplication) this.getApplication();
		// Logout is only offered when the application reports a logged-in user.
		if(!myApplication.isLoginJudge()){
			logout.setVisibility(View.GONE);
		}
		// The default icon covers loading, an empty URI and a failed load; only the disk cache is
		// used, and RGB_565 stores 2 bytes per pixel instead of 4.
		imageLoader.displayImage(getMemberIcon(), img_icon, new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.def_icon_ic)
				.showImageForEmptyUri(R.mipmap.def_icon_ic)
				.showImageOnFail(R.mipmap.def_icon_ic)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.considerExifParams(true) // 取原图片exif参数（宽、高、旋转角度、翻转角度）
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build());
		// Reads the member that getMemberInfoPutShp stores; onActivityResult and
		// setMemberInfoCallBack repeat these same steps to redraw the fields after a change.
		String memberStr = getSharedPreferences("ybg_member").getString(
				"member_obj_tip", null);
		MemberVO memberVO = YbgUtils.deSerialization(memberStr);
		text_phone.setText(memberVO.getPhoneno());
		// With no bound phone the field reads "请绑定" and becomes a link to the bind flow instead of
		// showing a number.
		if(memberVO.getPhoneno().equals("")){
			text_phone.setText("请绑定");
			text_phone.setOnClickListener(textPhoneOnclickListener);
		}
		text_birthday.setText(memberVO.getBirthdayStr());
		text_nickname.setText(memberVO.getUsername());
		tv_truename.setText(memberVO.getTruename());
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped so one tap cannot open two dialogs or start two screens.
		if (YbgUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.my_info_back:
			getAM().popOneActivity(this);
			break;
		case R.id.mine_info_icon_layout:	//用户图像修改
			// Created before the user chooses, so the camera branch already has a file to pass as
			// EXTRA_OUTPUT.
			tempFile = new File(Environment.getExternalStorageDirectory() + "/ixmeza", YbgUtils.getPhotoFileName());
			String[] items = {"拍照上传", "本地上传"};	
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						// With EXTRA_OUTPUT set, the camera stores the photo in tempFile rather
						// than returning it in the result intent.
						Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
						intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(intent1, PHOTO_REQUEST_TAKEPHOTO);
						break;
					case 1:
						// The gallery returns the picked image's content URI in the result data,
						// which onActivityResult passes on to the crop step.
						Intent intent2 = new Intent(Intent.ACTION_PICK, null);
						intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent2, PHOTO_REQUEST_GALLERY);
						break;
					default:
						break;
					}
				}

			});
			builder.create().show();
			break;
		case R.id.mine_info_phoneaccount_text:
			startActivity(BindPhoneActivity.class);
			break;
		case R.id.mine_info_truename_layout:
			final ClearEditText editText = new ClearEditText(this);
			AlertDialog.Builder nickNumberBuilder = new AlertDialog.Builder(this);
			nickNumberBuilder.setTitle("请输入真实姓名");
			nickNumberBuilder.setView(editText);
			nickNumberBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Stays true unless the name is empty, and closeDialog uses it to decide
					// whether the dialog may close.
					boolean isflag = true;
					if (!StringUtils.isEmpty(editText.getText().toString())) {
						HashMap<String, String>map = YbgConstant.getParamsByMap(mContext);
						map.put("truename", editText.getText().toString());
						map.put("token",getToken());
						// Every profile update sends the push client id and token along with the
						// changed field.
						map.put("clientid",PushManager.getInstance().getClientid(mContext));
						memberModel.setMemberInfo(map);
					}else{
						// An empty name shows this toast and passes false to closeDialog, so the
						// dialog stays open for another try.
						T.showShort(mContext, "不可为空");
						isflag = false;
					}
					closeDialog(dialog,isflag);
				}
			});
			nickNumberBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Passes true so the dialog can close, which also undoes a false left by an
					// earlier empty submission.
					closeDialog(dialog,true);
				}
			});
			nickNumberBuilder.show();
			
			break;
		case R.id.mine_info_birthday_layout:
			// Re-enables the date callback so this opening of the dialog can submit once.
			dateCallbackEnabled=true;
			// The current birthday text seeds the picker; an empty text makes it open on today's
			// date.
			showDateDialog(text_birthday.getText()+"");
			break;
		case R.id.mine_info_site_layout:
			startActivity(SiteActivity.class);
			break;
		//修改密码
		case R.id.mine_info_update_pwd_layout:
			Bundle bundle = new Bundle();
			// Reuses the register flow in its forgot-password mode to change the password.
			bundle.putString("loginAction", "ForGetPwd");//忘记密码-->修改密码
			startActivity(RegisterOneActivity.class,bundle);
			break;
		case R.id.setting_logout:
			// Wiping the member preferences is what logs out; the refresh message lets other
			// screens redraw, then this screen closes.
			getSpEditor("ybg_member").clear().commit();
			YbgConstant.sendMsgRefreshMineInfo();
			finish();
			break;
		default:
			break;
		}
	}
	private View.OnClickListener textPhoneOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the register flow in bind-phone mode; its result comes back under
			// BIND_PHONE_NUM_REQUEST.
			Intent softData = new Intent(getContext(), RegisterOneActivity.class);
			softData.putExtra("loginAction", BIND_PHONE);
			startActivityForResult(softData,BIND_PHONE_NUM_REQUEST);
		}
	};
	
	private DatePickerDialog.OnDateSetListener setDateCallBack = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// 只处理一次回调
			if(dateCallbackEnabled){
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				// Formats the picked date and sends it to the server at once; there is no separate
				// confirm step.
				updateDiaplay();
				// Blocks any further callback from the same dialog until the birthday row is
				// tapped again.
				dateCallbackEnabled=false;
			}
		}
	};
	
	private void showDateDialog(String strBirthday) {
		// The pattern matches what updateDiaplay sends, so a stored birthday such as "1990-03-15"
		// parses back into the picker.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			if (!StringUtils.isEmpty(strBirthday)) {
				date = sdf.parse(strBirthday);
			} else {
				date = new Date(System.currentTimeMillis());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		/* 绑定对话框的 Listener和属性 */
		new DatePickerDialog(this, setDateCallBack, mYear, mMonth, mDay).show();
	}

	
	/**
	 * Builds a yyyy-MM-dd string with zero padding. Example: mYear 1990, mMonth 2, mDay 5 gives
	 * 1990, 3 becomes "03" and 5 becomes "05", so "1990-03-05" is sent as the birthday.
	 */
	private void updateDiaplay(){
		stringBuffer=new StringBuffer();
		stringBuffer.
		append(mYear).append("-").
		append((mMonth+1)> 9?(mMonth+1):"0" +(mMonth+1)).append("-").
		append((mDay> 9)?mDay:"0" +mDay);
		HashMap<String, String>map = YbgConstant.getParamsByMap(mContext);
		map.put("birthday", stringBuffer.toString());
		map.put("token",getToken());
		map.put("clientid",PushManager.getInstance().getClientid(mContext));
		memberModel.setMemberInfo(map);
	}
	
	// 通过反射修改 mShowing，控制点击按钮后对话框是否关闭
	private void closeDialog(DialogInterface dialog,boolean flag){
		try {
		    // Looks up mShowing one class above the dialog's runtime class. A false value keeps
		    // the dialog on screen after the button's automatic dismiss, and true lets it close.
		    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
		    field.setAccessible(true);
		    field.set(dialog,flag);
		} catch (NoSuchFieldException e) {
		    // If the field lookup or write fails, the error is only printed and the dialog closes
		    // as usual.
		    e.printStackTrace();
		} catch (IllegalAccessException e) {
		    e.printStackTrace();
		} catch (IllegalArgumentException e) {
		    e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
			// With EXTRA_OUTPUT set, the photo is in tempFile, so this branch uses the file rather
			// than the returned intent; a cancelled camera wrote nothing there.
			if (resultCode == RESULT_OK)
				startPhotoZoom(Uri.fromFile(tempFile), 150);
			break;
		case PHOTO_REQUEST_GALLERY:
			if (data != null)
				startPhotoZoom(data.getData(), 150);
			break;
		case PHOTO_REQUEST_CUT:
			if (data != null)
				setPicToView(data);
			break;
		case BIND_PHONE_NUM_REQUEST:
			// Any other result from the bind flow leaves the shown profile as it was.
			if(resultCode == BIND_PHONE_NUM_RESULT){
				String memberStr = getSharedPreferences("ybg_member").getString(
						"member_obj_tip", null);
				MemberVO memberVO = YbgUtils.deSerialization(memberStr);
				text_phone.setText(memberVO.getPhoneno());
				if(memberVO.getPhoneno().equals("")){
					text_phone.setText("请绑定");
					text_phone.setOnClickListener(textPhoneOnclickListener);
				}
				text_birthday.setText(memberVO.getBirthdayStr());
				text_nickname.setText(memberVO.getUsername());
				tv_truename.setText(memberVO.getTruename());
				sendMsgToMineFragment();
			}
			break;
		default:
			break;
		}
		// Runs for every request code after the branches above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 调用系统剪切图片
	 * @param uri
	 * @param size 设置所得图片大小
	 */
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Asks for a square crop (aspect 1:1) scaled to size by size pixels; the callers pass 150.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		// return-data puts the cropped bitmap into the result extras under "data", which
		// setPicToView reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			final Bitmap photo = bundle.getParcelable("data");
			if (photo != null) {
				// The cropped bitmap is written to a local file first, because the upload sends
				// tempFile and not the bitmap itself.
				tempFile = YbgUtils.SavePicInLocal(photo);
				upload(photo);
			}
		}
	}

	private void upload(final Bitmap photo) {
		// The loading indicator is dismissed in onSuccess or onFailure.
		startCustomLoading(this);
		new Thread(new Runnable() {
			public void run() {
				HttpUtils http = new HttpUtils();
				RequestParams parameter = new RequestParams();
				// The avatar is tied to the member through objecttype "user" and objectcode set to
				// the member id.
				parameter.addQueryStringParameter("token", getToken());
				parameter.addQueryStringParameter("v", "2.0.0");
				parameter.addQueryStringParameter("objecttype", "user");
				parameter.addQueryStringParameter("objectcode", getMemberid().toString());
				parameter.addBodyParameter("file[]", tempFile);
				// Connection timeout in milliseconds, that is 10 seconds.
				http.configTimeout(10000); // 设置连接超时
				http.send(HttpRequest.HttpMethod.POST, new JoinUrl(mContext).join(R.string.ICON_UPLOAD_URL), parameter, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("upload------------>", responseInfo.result);
						// The new avatar is shown only after the server accepts it; a failed
						// upload leaves the old image in place.
						img_icon.setImageBitmap(photo);
						tempFile = YbgUtils.SavePicInLocal(photo);
						sendMsgToMineFragment();
						disCustomLoading();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// 服务器异常，网络中断,
						if (YbgUtils.getActiveNetwork(mContext) == null) {
							T.showShort(mContext, "网络异常,请检查是否有网络连接");
						}
						T.showShort(mContext, "上传失败");
						disCustomLoading();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
						Log.i("upload_loading---->", current + "/" + total + "/" + isUploading);
					}
				});
			}
		}).start();
	}
	/**
	 * Posts a MemberMessage flagged for refresh on the default EventBus, so subscribers reload the
	 * member data.
	 */
	private void sendMsgToMineFragment() {
		MemberMessage memberMessage = new MemberMessage();
		memberMessage.setRefreshMineInfo(true);
		EventBus.getDefault().post(memberMessage);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void registerCallBack(MemberVO memberVO, String token) {}
	@Override
	public void getCheckMsgCallBack(String checkCode) {}
	@Override
	public void setPassWordCallBack(MemberVO memberVO) {}
	@Override
	public void setMemberInfoCallBack(MemberVO memberVO,int tag) {
		if (memberVO != null) {
			T.showShort(mContext, "修改成功！");
			// The member is saved to preferences first, and the fields are then redrawn from that
			// saved copy.
			getMemberInfoPutShp(memberVO, null);
			String memberStr = getSharedPreferences("ybg_member").getString(
					"member_obj_tip", null);
			MemberVO vo = YbgUtils.deSerialization(memberStr);
			text_phone.setText(vo.getPhoneno());
			if(vo.getPhoneno().equals("")){
				text_phone.setText("请绑定");
				text_phone.setOnClickListener(textPhoneOnclickListener);
			}
			text_birthday.setText(vo.getBirthdayStr());
			text_nickname.setText(vo.getUsername());
			tv_truename.setText(vo.getTruename());
			sendMsgToMineFragment();
		}
	}
	@Override
	public void onRequestFailed(String errorType, String errorMsg,String errorCode) {
		// Shows a network warning when no connection is active, otherwise the server's message,
		// and always hides the loading indicator.
		if (YbgUtils.getActiveNetwork(mContext) == null) {
			T.showShort(mContext, "网络异常,请检查是否有网络连接");
		}else {
			T.showShort(mContext, errorMsg);
		}
		disCustomLoading();
	}
	
}
