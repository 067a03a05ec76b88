/*
 * Extends BaseResponse with a nested Data holding an update id, product name, version string,
 * integer version code, comment, download address, update time and an integer ForceUpdate. Data is
 * a non-static inner class, so direct construction needs an enclosing VersionResponse instance.
 */
package com.zensavo.intelligentsignin.bean.manager;

public class VersionResponse extends BaseResponse {

	public class Data {
		private String UpdateID;
		private String ProductName;
		private String Version;
		/**
		 * This field backs two accessor pairs, since getVersionCode/setVersionCode and
		 * getVersionNumber/setVersionNumber both read and write it.
		 */
		private int VersionCode;
		private String Comment;
		private String DownloadAddress;
		private String UpdateTime;
		/**
		 * Because this is an int, it reads 0 when never set.
		 */
		private int ForceUpdate;


		public String getUpdateID() {
			return UpdateID;
		}

		public void setUpdateID(String updateID) {
			UpdateID = updateID;
		}

		public int getVersionCode() {
			return VersionCode;
		}

		public void setVersionCode(int versionCode) {
			VersionCode = versionCode;
		}

		public int getForceUpdate() {
			return ForceUpdate;
		}

		public void setForceUpdate(int forceUpdate) {
			ForceUpdate = forceUpdate;
		}

		public String getProductName() {
			return ProductName;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public String getVersion() {
			return Version;
		}

		public void setVersion(String version) {
			Version = version;
		}

		/**
		 * This aliases getVersionCode: after setVersionCode(12) it returns 12, and
		 * setVersionNumber(13) makes getVersionCode return 13.
		 */
		public int getVersionNumber() {
			return VersionCode;
		}

		public void setVersionNumber(int versionNumber) {
			this.VersionCode = versionNumber;
		}

		public String getComment() {
			return Comment;
		}

		public void setComment(String comment) {
			Comment = comment;
		}

		public String getDownloadAddress() {
			return DownloadAddress;
		}

		public void setDownloadAddress(String downloadAddress) {
			DownloadAddress = downloadAddress;
		}

		public String getUpdateTime() {
			return UpdateTime;
		}

		public void setUpdateTime(String updateTime) {
			UpdateTime = updateTime;
		}

	}

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}


	
}
