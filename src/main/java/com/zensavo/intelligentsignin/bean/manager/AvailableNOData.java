/*
 * Holds a client identifier, three long counters and a textual add time, as a plain holder whose
 * setters store each value exactly as given.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class AvailableNOData {
	private String ClientId;
	/**
	 * Primitive longs read as 0 until set, and no order among StartNO, CurUsedNO and EndNO is
	 * enforced here.
	 */
	private long StartNO;
	private long CurUsedNO;
	private long EndNO;
	private String AddTime;
	public String getClientId() {
		return ClientId;
	}
	public void setClientId(String clientId) {
		ClientId = clientId;
	}
	public long getStartNO() {
		return StartNO;
	}
	public void setStartNO(long startNO) {
		StartNO = startNO;
	}
	public long getCurUsedNO() {
		return CurUsedNO;
	}
	public void setCurUsedNO(long curUsedNO) {
		CurUsedNO = curUsedNO;
	}
	public long getEndNO() {
		return EndNO;
	}
	public void setEndNO(long endNO) {
		EndNO = endNO;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	
}
