/*
 * Declares the member account requests: login, profile fetch, check-code fetch, registration,
 * password change and profile edit, each taking a map of string parameters.
 */
package com.ixmeza.ybg_app.model.member;

import java.util.HashMap;

public interface MemberModel {

	public void Login(HashMap<String, String> mParams);

	public void getMember(HashMap<String, String> mParams);

	public void getCheckMsg(HashMap<String, String> mParams);

	public void register(HashMap<String, String> mParams);

	public void setMemberPassWord(HashMap<String, String> mParams);

	public void setMemberInfo(HashMap<String, String> mParams);


}
