/*
 * Links a contact id to a face token, with an integer result code and a last-modified string, as a
 * plain holder.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class FaceRelation {
		private String ContactId;
		private String FaceToken;
		/**
		 * Because this is an int, an unset code reads 0 and cannot be told apart from a stored 0.
		 */
		private int FacePassResultCode;
		private String LastModify;
		
		public String getContactId() {
			return ContactId;
		}
		public void setContactId(String contactId) {
			ContactId = contactId;
		}
		public String getFaceToken() {
			return FaceToken;
		}
		public void setFaceToken(String faceToken) {
			FaceToken = faceToken;
		}
		public int getFacePassResultCode() {
			return FacePassResultCode;
		}
		public void setFacePassResultCode(int facePassResultCode) {
			FacePassResultCode = facePassResultCode;
		}
		public String getLastModify() {
			return LastModify;
		}
		public void setLastModify(String lastModify) {
			LastModify = lastModify;
		}
		
}
