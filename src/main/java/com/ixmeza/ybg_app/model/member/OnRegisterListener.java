package com.ixmeza.ybg_app.model.member;

import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;

/**
 * 用户 注册 接口
 *
 */
public interface OnRegisterListener extends OnBaseListener {
	 /**
     * 获取验证码CallBack
     *
     */
	public void getCheckMsgCallBack(String code);

	/**
     * 注册CallBack
     *
     */
	public void registerCallBack(MemberVO memberVO, String token);
	/**
     * 修改密码CallBack
     *
     */
	public void setPassWordCallBack(MemberVO memberVO);
	/**
     * 编辑个人信息CallBack
     *
     */
	public void setMemberInfoCallBack(MemberVO memberVO, int type);
}
