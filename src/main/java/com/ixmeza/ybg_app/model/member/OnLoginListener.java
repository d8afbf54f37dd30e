package com.ixmeza.ybg_app.model.member;

import com.ixmeza.ybg_app.model.member.pojo.MemberVO;
import com.ixmeza.ybg_app.model.myinterface.OnBaseListener;
import com.ixmeza.ybg_app.model.order.pojo.OrderStatusCountVO;

/**
 * 用户 登录 接口
 *  
 */
public interface OnLoginListener extends OnBaseListener {
	 /**
     * 登录CallBack
     * 
     */
	public void login(MemberVO memberVO, String token);
	
	/**
     * 获取用户 和获取各订单数量CallBack
     * 
     */
	public void getMemeberAndOrderCount(MemberVO memberVO,OrderStatusCountVO orderStatusCountVO);

}
