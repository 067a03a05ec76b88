/*
 * Holds app-wide settings as static fields. The non-final ones (server addresses, account, device
 * number and IP, data field names and two flags) can be replaced at runtime, while the finals fix
 * names such as file and directory names, page keys, status codes and a sync interval.
 */
package com.zensavo.intelligentsignin.util;

/**
 * 系统配置
 */
public class Macro {

	public static boolean IS_LOG_OUT = false;

	public static boolean IS_SYNC_DIALOG_WORK = false;

	// 默认API接口
	public static String API_MANAGER = "https://portal.example";

	// 默认
    public static String ACCOUNT = "";

	// SMARKET接口地址
	public static String API_SMARKET = "https://api.example";

	public static String API_SMARKET_CONTENT = "https://api.example";

	/**
	 * A relative path ending in "code=": the caller appends the code value and puts a server base
	 * address in front.
	 */
	public static final String API_DOWNLOAD_CONFIG_IMAGE = "/api/ConfigCode/DownLoadImages?code=";

	public static String API_SMARKET_SDEB = "https://events.example";


	// JKAPI接口地址
	public static String API_FACE_PASS = "portal.example";

    // SP的name
    public static final String SP_NAME = "API_PATH";

	// SP公共文件名
    public static final String ALIAS_FILE_NAME = "alias.txt";

	// 打印模板默认文件名
	public static final String PRINT_TEMPLE_FILE_NAME = "print_temple.txt";

	public static final String PRINT_KV_FILE_NAME = "print_kv.txt";

	// 打印模板上传文件名
	public static final String PRINT_TEMPLE_FILE_NAME_UP = "print_temple-5.txt";

	// 打印模板下载文件名
	public static final String PRINT_TEMPLE_FILE_NAME_DOWN = "print_temple+5.txt";

	// 用户保存目录
	public static final String AVATAR_DIR_NAME = "avatar";

	// 会议文件存放目录
	public static final String MEETING_DIR_NAME = "meeting";

	// 身份证识别字段
	public static String FIELD_ID_CARD = "i_dencryIdCard";

	// 头像字段
	public static String FIELD_AVATAR = "avatar";

	// 上一次修改时间
	public static final String LAST_MODIFY = "2017-01-01T12:00:00";

	// 设备编号
	public static String DEVICE_NUM = "";

	// 设备IP
	public static String DEVICE_IP = "";

	public static final boolean ENABLE_AES = true;

	private static final String FILE_NAME = ".session";

	public static final String TTS_DIR = "AppTTS";

	public static final String TTS_TEXT_FILENAME = "bd_etts_text.dat";

	public static final String TTS_MODEL_FILENAME = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";

	public static final String OUTER_IMAGE_DIR = "SignInApp";

	public static final String PAGE_LOCK = "lock";

	public static final String PAGE_CHOOSE_MEETING = "choose_meeting";

	public static final String PAGE_HOME = "home";

    /**
     * Four distinct status type codes, 1 through 4.
     */
    public static final int STATUS_TYPE_REPORT_ONLINE = 0x01;

    public static final int STATUS_TYPE_RECEIVE_DEVICE_COUNT = 0x02;

    public static final int STATUS_TYPE_UPDATE = 0x03;

    public static final int STATUS_TYPE_CMD = 0x04;

    public static final int SYNC_TIME = 25000;
}
