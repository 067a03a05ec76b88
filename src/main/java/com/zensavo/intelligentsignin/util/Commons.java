/*
 * Static helpers used across the app: string encoding and checks, relative time text, package
 * lookup, request-failure handling and labels for check-in codes. They also pick participant field
 * values with masking and choose badge names and companies, clear the cache and convert to and
 * from hex. The methods do not depend on each other. Some read display settings from ConfigHelper.
 * The two hex methods round-trip a short string through a 24-digit form padded with zeros.
 */
package com.zensavo.intelligentsignin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zensavo.intelligentsignin.bean.NameBean;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Commons {
	/**
	 * 对字符串进行编码
	 * @param str
	 * @return
	 */
	public static String encodeString(String str) {
		// Null and empty input both give an empty string; URLEncoder uses form encoding, so a
		// space becomes +.
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 判断是否只包含空白、大小写英文字母、数字、下划线和中文
	 * @param word
	 * @return
	 */
	public static boolean isWord(String word) {
		if (word == null) {
			return false;
		}
		// The group may repeat zero times, so an empty string also counts as a word.
		String regex = "^(\\s|[a-zA-Z_0-9\\u4E00-\\u9FA5])*$";
		return Pattern.compile(regex).matcher(word).matches();
	}

	/**
	 * 判断图片是否损坏
	 * @param filePath
	 * @return true:损坏，false:未损坏
	 */
	public static boolean isDamage(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image header is decoded; a failed decode leaves the width or height at -1,
		// which is reported as damage.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		return options.mCancel || options.outWidth == -1 || options.outHeight == -1;
	}
	
	/**
	 * 通过millis timestamp 得到显示时间
	 * @param timestamp
	 * @return
	 */
	public static String getShowDate(String timestamp) {
		if (TextUtils.isEmpty(timestamp)) {
			return "";
		}
		// A non-numeric timestamp throws NumberFormatException.
		long t = Long.parseLong(timestamp);
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

		java.util.Date createDate = new Date(t);
		java.util.Date now = new Date();

		//毫秒ms
		long diffMillis = now.getTime() - createDate.getTime();
		long diffDay = diffMillis / (1000 * 60 * 60 * 24);

		// Hours and minutes are what remains after the larger units; for example, 90 minutes ago
		// gives 0 days, 1 hour and 30 minutes and returns 1小时前.
		long diffHour = diffMillis / (1000 * 60 * 60) - diffDay * 24;
		long diffMinutes = diffMillis / (1000 * 60) - diffDay * 24 * 60 - diffHour * 60;
		long diffSenconds = diffMillis / (1000) - diffDay * 24 * 60 * 60 - diffHour * 60 * 60 - diffMinutes * 60;

		// A future timestamp gives zero or negative differences and falls through to 刚刚; anything
		// a full day old or more is shown as a yy-MM-dd date.
		if (diffDay < 1) {
			if (diffHour < 1) {
				if (diffMinutes < 1) {
					return "刚刚";
				} else {
					return diffMinutes + "分钟前";
				}
			} else {
				return diffHour + "小时前";
			}
		} else {
			return new SimpleDateFormat("yy-MM-dd").format(createDate);
		}
	}

	/**
	 * 检查应用是否已经安装
	 * @param context
	 * @param packageName
	 * @return true 已安装；false 未安装
	 */
	public static boolean checkInstall(Context context, String packageName){
		PackageInfo packageInfo = null;
		try {
			// An unknown package throws NameNotFoundException, which leaves packageInfo null and
			// returns false.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(packageInfo!= null){
			//找到了该软件
			return true;
		} else{
			//未找到该软件
			return false;
		}
	}

	public static void doRequestFail(Throwable throwable){
		if (throwable != null){
			throwable.printStackTrace();
			ShowUtils.toast(throwable.getMessage());
		}
		// The loading dialog is dismissed even when throwable is null.
		DialogHelper.dismissLoadingDialog();
	}

	/**
	 * 转化签到类型
	 */
	public static String convertCheckInType(String checkInType) {
		// Codes 0 to 4 map to labels; any other value is returned unchanged, and a null value
		// throws NullPointerException.
		switch (checkInType)
		{
			case "0":
				checkInType = "QRCode";
				break;
			case "1":
				checkInType = "人脸识别签到";
				break;
			case "2":
				checkInType = "人脸识别+二维码签到";
				break;
			case "3":
				checkInType = "人证合一签到";
				break;
			case "4":
				checkInType = "自定义签到";
				break;
			default:
				break;
		}
		return checkInType;
	}

	/**
	 * 获取 apiType
	 */
	public static int getAPIType(){
		// The staging prefix selects type 6; every other base URL gives 5.
		if(Macro.API_SMARKET.startsWith("https://staging-api.example")){
			return 6;
		}else if(Macro.API_SMARKET.startsWith("https://api.example")){
			return 5;
		}
		return 5;
	}

	/*
	 * 根据字段名获取参会人对应的字段值
	 */
	public static String getStaticFieldValue(String fieldName, DBParticipant participant) {
		String fieldValue = "";
		switch (fieldName)
		{
			case "name":
				String name = participant.getName();
				// Setting 0 shows the full name. Any other value keeps the first character and
				// masks the rest, and a name shorter than two characters becomes empty.
				if (ConfigHelper.getInstance().getConfigSecurity().index_name_display == 0)
				{
					fieldValue = participant.getName();
				}
				else
				{
					if (!TextUtils.isEmpty(name) && name.length() >= 2)
					{
						// Chinese characters fall outside the class range, and letters, digits and
						// underscore match \w, so 张三丰 becomes 张** and Alice becomes A****.
						name = name.charAt(0) + name.substring(1).replaceAll("[^x00-xff]|\\w", "*");
						fieldValue = name;
					}
					else
					{
						fieldValue = "";
					}
				}
				break;
			case "qrCode":
				fieldValue = participant.getQrCode();
				break;
			case "enterprise":
				fieldValue = participant.getEnterprise();
				break;
			case "position":
				fieldValue = participant.getPosition();
				break;
			case "department":
				fieldValue = participant.getDepartment();
				break;
			case "category":
				fieldValue = participant.getCategory();
				break;
			case "email":
				fieldValue = participant.getEmail();
				break;
			case "lastModify":
				fieldValue = participant.getLastModify();
				break;
			case "contactId":
				fieldValue = String.valueOf(participant.getContactId());
				break;
			case "identityNum":
			case "i_dencryIdCard":
				String identityNum = "";
				String text = participant.getIdentityNum();
				// An empty ID number, or a display style other than 1 or 2, yields an empty
				// string.
				if (!TextUtils.isEmpty(text))
				{
					int displayStyle = ConfigHelper.getInstance().getConfigSecurity().index_id_card_number_display;
					switch (displayStyle)
					{
						case 1:
							// Style 1 keeps the first six and last four characters:
							// 110101199001011234 becomes 110101********1234.
							identityNum = text.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1********$2");
							break;
						case 2:
							// Style 2 keeps the first 14 digits and hides the last four:
							// 110101199001011234 becomes 11010119900101****.
							identityNum = text.replaceAll("(\\d{14})\\w{4}", "$1****");
							break;
						default:
							break;
					}
				}
				fieldValue = identityNum;
				break;
			// Unknown field names give an empty string.
			default:
				break;
		}

		return fieldValue;
	}

	/**
	 * 清理缓存
	 *
	 * @param context
	 */
	public static void clearGlideCache(Context context) {
		DialogHelper.showLoadingDialog(context);
		// Deletion runs on an io thread, and the dialog is dismissed and the result toasted on the
		// main thread; a null listing of the cache directory is skipped.
		Observable.create(emitter -> {
			// 删除缓存目录中的全部内容
			File[] files = context.getCacheDir().listFiles();
			if (files != null) {
				for (File file : files) {
					FileUtils.deleteFiles(file.getPath());
				}
			}
			emitter.onNext(1);
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((integer) -> {
			DialogHelper.dismissLoadingDialog();
			ShowUtils.toast("清理成功！");
		}, throwable -> {
			DialogHelper.dismissLoadingDialog();
			if (throwable != null)
			{
				ShowUtils.toast("清理失败！" + "\n" + throwable.getMessage());
			}
			else
			{
				ShowUtils.toast("清理失败！");
			}
		});
	}

	/**
	 * 字符串转换成十六进制字符串
	 * @param  str 待转换的字符串
	 * @return String 各字符的十六进制无分隔拼接，不足24位时末尾补0
	 */
	public static String convertStringToHex(String str){
		char[] chars = str.toCharArray();
		StringBuffer hex = new StringBuffer();
		for(int i = 0; i < chars.length; i++){
			// Each char becomes its hex code without leading zeros, so a char below 0x10 gives a
			// single digit; AB gives 4142.
			hex.append(Integer.toHexString((int) chars[i]));
		}
		StringBuffer hexBuffer = new StringBuffer(hex.toString());
		int c = hexBuffer.length();
		// Shorter results are padded with zeros up to 24 digits, so AB gives
		// 414200000000000000000000; longer results are left as they are.
		if (c!=24 ){
			for (int i = 0;i < 24-c; i++ ){
				hexBuffer.append("0");
			}
		}
		return hexBuffer.toString();
	}


	/**
	 * 十六进制转换字符串
	 * @param  hex Byte字符串(Byte之间无分隔符 如:[616C6B])
	 * @return String 对应的ASCII字符串
	 */
	public static String convertHexToString(String hex){
		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();

		// Digits are read in pairs and a trailing odd digit is ignored. The zero padding decodes
		// to null chars that trim removes, so the padded AB value gives back AB.
		for( int i=0; i<hex.length()-1; i+=2 ){
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char)decimal);
			temp.append(decimal);
		}
		return sb.toString().trim();
	}

	/**
	 * 卡面姓名设置
	 * @param participant
	 * @return
	 */
	public static NameBean getName(DBParticipant participant) {
		NameBean bean = new NameBean();
		//蓝色胸卡
		if ("blue".equalsIgnoreCase(participant.getBadgeColor())) {
			//用默认的姓名或中英文姓名
			if (!TextUtils.isEmpty(participant.getNameCn()) || !TextUtils.isEmpty(participant.getNameEn())) {
				if (!TextUtils.isEmpty(participant.getCardName())) {
					bean.setName(participant.getCardName());
				} else {
					bean.setName(participant.getNameCn());
				}
				//判断AC代码中英文姓名是否是同一个,如果是同一个那么英文名置空,否则用英文名用于展示卡面
				String tempAc = participant.getFirstName()+participant.getLastName();
				String tempEn = participant.getFirstNameEn()+participant.getLastNameEn();
				if (!tempAc.equals(tempEn)){
					//判断卡面英文是否有值
					if (!TextUtils.isEmpty(participant.getCardNameEn())) {
						bean.setNameEN(participant.getCardNameEn());
					} else {
						bean.setNameEN(participant.getNameEn());
					}
				}else {
					bean.setNameEN("");
				}
			} else {
				// With neither name set, the default name is used and the English name is cleared.
				bean.setName(participant.getName());
				bean.setNameEN("");
			}
		} else { //其他胸卡
			if (!TextUtils.isEmpty(participant.getCardName())) {
				bean.setName(participant.getCardName());
			} else {
				bean.setName(participant.getName());
			}
		}
		return bean;
	}

	/**
	 * 设置公司名称
	 * @param participant
	 * @return
	 */
	public static String getCompany(DBParticipant participant) {
		//用默认公司名称
		if ("blue".equalsIgnoreCase(participant.getBadgeColor())) {
			// Blue badges always get this fixed company name, whatever the participant's own
			// company is.
			return "Example Technologies Co., Ltd.";
		//用卡面公司名称,卡面公司名称为空时,用参会人公司名称
		} else {
			if (!TextUtils.isEmpty(participant.getCardCompany())) {
				return participant.getCardCompany();
			} else {
				return participant.getCompany();
			}
		}
	}

	/**
	 * 判断是否包含中文字符
	 * @param letters 字符串
	 * @return  是否包含中文
	 */
	public static boolean isChinese(String letters){
		// find stops at the first character in the basic CJK range, so one Chinese character
		// anywhere returns true.
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");//只要找到一个中文就返回true
		Matcher matcher = pattern.matcher(letters);
		return matcher.find();
	}


	/**
	 * 判断字符串首字母是否大写
	 * @param letters 字符串
	 * @return  首字母是否大写
	 */
	public static boolean isUpperCase(String letters) {
		if (TextUtils.isEmpty(letters)){
			return false;
		}
		char[] char_name = letters.toCharArray(); // 字符串转换为字符数组
		// Codes 65 to 90 are the ASCII capitals A to Z, so capitals from other scripts return
		// false.
		if (char_name[0] >= 65 && char_name[0] <= 90) {
			return true;
		} else {
			return false;
		}
	}

	//转换遥控指令中的AC代码
	public static String convertAC(String ac) {
		// Returns the code unchanged.
		return ac;
	}

	/**
	 * 转换签到方式
	 * @param type
	 * @return
	 */
	public static String convertCheckInTypeDetail(int type) {
		String method = "";
		// Value 7 and any value outside 0 to 8 map to an empty string.
		switch(type){
			case 0:
				method = "QRCode";
				break;
			case 1:
				method = "人脸";
				break;
			case 2:
				method = "身份证";
				break;
			case 3:
				method = "RFID卡";
				break;
			case 4:
				method = "IC卡";
				break;
			case 5:
				method = "人证合一";
				break;
			case 6:
				method = "自助签到";
				break;
			case 8:
				method = "Search";
				break;
			default:
				method = "";
				break;
		}
		return method;
	}
}
