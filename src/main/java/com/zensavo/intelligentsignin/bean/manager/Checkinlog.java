/*
 * Wraps a single text payload, stored and returned unchanged.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class Checkinlog {

	private String Payload;

	public String getPayload() {
		return Payload;
	}

	public void setPayload(String payload) {
		Payload = payload;
	}

}
