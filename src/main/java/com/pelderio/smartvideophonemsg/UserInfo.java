/*
 * Holds a user's id, name and status as a mutable value; SessionConfig keeps one shared instance
 * made by the empty constructor, so the fields stay null and zero until set.
 */
package com.pelderio.smartvideophonemsg;

public final class UserInfo {

	protected String userId;
	protected String userName;
	protected int status;

	public UserInfo(){}
	
	public UserInfo(String userId, String userName,int status) {
		this.userId = userId;
		this.userName = userName;
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getStatus() {
		return status;
	}
}
