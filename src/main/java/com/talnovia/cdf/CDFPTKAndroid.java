/*
 * Declares a label-printer driver: connecting over a network socket, USB, Bluetooth or Wi-Fi,
 * reading and changing printer settings, storing fonts, graphics and forms on the printer, drawing
 * text, lines, barcodes and images, and feeding or printing labels. Most operations return an int
 * status; where documented, 0 means success, -1 a bad parameter, and other negative codes mean the
 * transport the call needs is not connected. A caller opens one transport, sets the fixed
 * parameters such as label width and feedback port, issues drawing commands, then calls one of the
 * print methods. Methods returning String hand back text read from the printer.
 */
package com.talnovia.cdf;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public interface CDFPTKAndroid {
    /**
     * Interface fields are implicitly public static final; the values 1 and 2 must stay distinct
     * for any code that tells the Wi-Fi connection event apart from the RFID read event.
     */
    int PTK_MSG_WHAT_WIFICONNECT = 1;
    int PTK_MSG_WHAT_READRFIDMSG = 2;

    /**
     * Three status queries exist, two of them tied by name to USB and to the socket; the caller
     * picks the one that matches the open transport.
     */
    public int PTK_GetPrinterStatus(); // 返回打印机状态

    public int PTK_GetPrinterStatusFromUSB(); // 返回打印机状态

    public int PTK_GetPrinterStatusBySocket(); // 返回打印机状态

    public int PTK_Download(); //下载标签并打印

    public void PTK_SocketClose();// 关闭网口连接

    /**
     * Returns a boolean rather than an int status; TIMEOUT's unit is not fixed by this
     * declaration. PTK_SocketClose ends this connection.
     */
    public boolean PTK_SocketConnect(String IP_ADDRESS, int PORT, int TIMEOUT); //连接网口

    public int PTK_sendByteByUSB(byte[] buffer); // 发送USB数据

    /**
     * The Bluetooth target is passed as a string, and PTK_DisconnectBluetooth releases it.
     */
    public int PTK_ConnectBluetooth(String myDevice); //连接蓝牙

    public void PTK_DisconnectBluetooth(); //断开蓝牙

    /**
     * Opens USB from a manager and device, while openDevice also takes an explicit interface;
     * PTK_UsbDeviceDisConnect releases the connection.
     */
    public int PTK_UsbDeviceConnect(UsbManager usbManager, UsbDevice usbDevice);

    public void PTK_UsbDeviceDisConnect();

    public int openDevice(UsbInterface intf, UsbManager mUsbManager, UsbDevice mDevice);

    public String getDeviceName();

    /**
     * Opening reports success as a boolean, but closing returns an int status, so the two calls
     * are checked differently.
     */
    public boolean PTK_OpenAtEngine();

    public int PTK_CloseAt();

    /***
     *  Set Configuration
     * @param intParcel 0：SC_BAUDRATES_9600 1：SC_BAUDRATES_19200 2：SC_BAUDRATES_38400 3：SC_BAUDRATES_57600  other 115200
     */
    public int PTK_ChantgeBaud(int intParcel); // 改变串口波特率

    /***
     *  Set Configuration
     * @param strParcel 打印包括ASCII码 28个字符，多余的字符截断
     */
    public int PTK_ChangePrinterBLName(String strParcel); // 改变蓝牙名称

    /***
     *  get Configuration
     */
    public String PTK_GetPrinterBLName();// 获取蓝牙名称

    /***
     *  get Configuration
     */
    public String PTK_GetPrinterBLBaud(); // 获取波特率

    /**
     * Separate from PTK_AdvancedRest further down, which is the other reset entry point.
     */
    public int PTK_Reset(); // 热重启

    /***
     *  Set Configuration
     * @param intParcel 必须是五位整数
     */
    public int PTK_ChangePrinterPIN(int intParcel); // 改变蓝牙配对码

    /***
     *  get Configuration
     */
    public String PTK_GetPPrinterPIN();  //获取蓝牙配对码

    /***
     *   Set字符集
     * @param intParcel 选择默认码表 0：拉丁（1252）1：波兰（1250）2：俄罗斯(1251)
     * @param charParcel 选择覆盖命令：D：默认码表（覆盖其他码表）  E：扩展码表（默认码表）
     * @param strParcel  strParcel[1]: 保存在存储区域 I：内存中   R：RAM     E：ERROM strParcel[3]:  D： 持久 T：临时（使用前清空）
     * @return 成功返回0 错误返回-1 参数错误-9
     */
    public int PTK_SetCharSets(int intParcel, char charParcel, String strParcel);

    /**
     * 根据密钥发送ZPL命令
     *
     * @param orderKey 密钥
     * @return 命令是否成功 -2，未连接网口 -3 未连接USB -5蓝牙未连接
     */
    public int PTK_OutputByOrder(String orderKey); // 根据命令字输出ZPL

    /***
     * 设置热敏打印工作模式
     * @param printstate '0'热敏 '1'热转
     */
    public int PTK_SetPrinterState(char printstate);

    /***
     * 获取打印机配置
     */
    public String PTK_GetConfig();

    /***
     *  设置图像的亮度
     * @param imageDarkness 根据机型
     * @return -1：参数错误 0：执行成功 -3蓝牙未连接 -2网口未连接 -4串口
     */
    public int PTK_SetDarkness(int imageDarkness); // 设置亮度

    /**
     * 设置打印速度 单位是IPS 尽量设置成标定时 设置的那个速度 不然可能会出现位移
     *
     * @param speed 2到4
     * @return -1：参数错误 0：执行成功 -3蓝牙未连接 -2网口未连接 -4串口
     */
    public int PTK_SetPrintSpeed(int speed); // 设置图像的打印速度

    /**
     * Direction is passed as a string, not a code number.
     */
    public int PTK_SetDirection(String direction); // 设置打印方向

    /***
     *   设置标签宽度  注意：固定参数 ，必须设置，默认：100毫米
     * @param labelWidthParcel 和机型有关 A10/A8：832  A6：576
     * @return 参数错误 -1  执行成功 0 未连接蓝牙 -3  未连接网口 -2  未连接USB -5
     */
    public int PTK_SetLabelWidth(int labelWidthParcel); // 设置标签宽度

    /***
     * 设置标签的高度
     * @param labelHeightParcel 标签的高度（点数）
     * @param typeParcel        类型“B”连续纸  “Y”连续纸  “W” 连续纸 “M”黑标纸 “N”孔纸
     * @param flagWparcel       0 指定所有页标签
     * @param flagYparcel       false表示纯标签  true标签为预告式标签，包括居中
     * @return -1：参数错误 0：执行成功 -2网口未连接 -3蓝牙未连接 -4 串口
     */
    public int PTK_SetLabelHeight(int labelHeightParcel, int typeParcel, int flagWparcel, boolean flagYparcel); //标签高度

    /**
     * Sets only the gap before the previous label, whereas PTK_SetLabelHeight also takes paper
     * type and page flags.
     */
    public int PTK_SetLabelHeightAuto(int beforeparcel); // 设置距上一张标签间距

    /**
     * PTK_FeedMedia and PTK_FeedBack move media in opposite directions without printing.
     */
    public int PTK_FeedMedia(); //使标签向前送  ~JD

    public int PTK_FeedBack();  //使标签向后送 ~JC

    /**
     * Prints the drawn content, taking copies and sets; PTK_PrintLabelAuto and
     * PTK_PrintLabelCallback below are the feed-and-print variants.
     */
    public int PTK_PrintLabel(int copies, int sets); //打印

    /**
     * Writes RF labels over a serial-number range from minSn to maxSn for labelQty labels; the Ex
     * variant takes a start number, interval and filter length instead.
     */
    public int PTK_RWRFIDLabel(int snMode, int printMode, int minSn, int maxSn, int labelQty, String passWord2); //可以打印写RF标签

    public int PTK_RWRFIDLabelEx(int printMode, int labelQty, int interval, int startNumber, int snFilerLength, String passWord8);

    /**
     * Configures the RFID mode, power, kill-print serial, target memory and ID prefix used by
     * later RF writes.
     */
    public int PTK_SetRFID(int RFID_Mode, int AntioPower, int KillPrintSN, int RFID_WriteMemory, int RFID_IDPrefix);

    /**
     * Sets a password on the RF label and locks it, with the mode choosing what is affected.
     */
    public int PTK_SetRFLabelPWAndLockRFLabel(int mode, int parcybajt, String passWord8); //设置并锁定密码

    /**
     * 标定的时候固定参数 ，必须设置，出厂前设置好 ，不需要用户再设置。
     *
     * @return 参数错误 -1  执行成功 0
     */
    public int PTK_MediaDetect(); // 圆标或者非连续纸标定

    /**
     * Discards jobs not yet printed; PTK_CLEAN is a separate call.
     */
    public int PTK_ClearBuffer();// 清除未打印完成的作业

    public int PTK_CLEAN();

    public int PTK_RFIDCalibration();// rfid 标定

    /**
     * Returns nothing, so the caller gets no status for the tear-off offset change.
     */
    public void PTK_ConfigTearoffOffset(int step_veth);

    /**
     * Takes the label length as a raw int; PTK_MediaDetect is the calibration call with no
     * parameters.
     */
    public int PTK_SetCalibrationLength(int parcybajt); //标签长度

    public int PTK_mmToDots(); // 毫米转为像素

    /**
     * Two cut-page calls exist, each taking one int.
     */
    public int PTK_CutPage(int intParcel); //切张功能

    public int PTK_CutPageEx(int cutPage); //切张功能

    /**
     * Both RF reads take a memory bank, a start address and a length, and return the content as a
     * string; the USB and COM variants differ only by transport.
     */
    public String PTK_ReadRFDataUSB(int readRFBank, int startReadAddr, int lengthReadAddrBANK);  //读取rfid内容(USB)

    public String PTK_ReadRFDataCOM(int readRFBank, int startReadAddr, int lengthReadAddrBANK);//此函数请在子线程内执行读取rfid内容(网口 串口 蓝牙)

    /**
     * Fonts are managed by name and size on download, then removed one at a time by a single-char
     * id.
     */
    public int PTK_RenameDownloadFont(int target, char combined, String fontSize);   //下载的字库命名

    public int PTK_DownloadFont(String fontName, byte[] fontData); // 下载字库

    public int PTK_SoftFontDel(char fontId); // 删除字库

    /**
     * A graphic stored with PTK_BinGraphicsDownload is later drawn by its name at x,y and removed
     * with PTK_BinGraphicsDel.
     */
    public int PTK_RecallBinGraphics(int x, int y, String tplName); //调用已下载的图片

    public int PTK_DownloadInitVar(String tplNmae);

    public int PTK_BinGraphicsDownload(String bmpFile, int rowsParcel, int histogrammerParcel, byte[] gbkBmpBitmap);  //下载一张图片

    public int PTK_BinGraphicsDel(String bmpFile); // 删除图片

    /**
     * Sends an Android Bitmap under a name, with a mode, so the caller does not build the raw row
     * bytes.
     */
    public int PTK_BmpGraphicsDownload(String bmpName, Bitmap bitmap, int mode); // 下载Bitmap图片

    /**
     * Draws raw image bytes directly, described by bytes per row and row count, without storing
     * them under a name first.
     */
    public int PTK_DrawBinGraphics(int x, int y, int bytesPerRow, int rows, byte[] data);

    /**
     * PCX images follow the same pattern as binary graphics: download under a name, draw by name,
     * delete by name; PTK_PrintPCX passes the data and a name together.
     */
    public int PTK_PcxGraphicsDownload(String strParcel1, byte[] gbkBmpBitmap); // 下载pcx 一张图片

    public int PTK_PcxGraphicsDel(String pcxName); // 删除pcx 图片

    public int PTK_DrawPcxGraphics(int x, int y, String pcxName);

    public int PTK_PrintPCX(int x, int y, String pcxName, byte[] pcxData);

    /**
     * Two demo prints, one for each dot density.
     */
    public int PTK_Print203DpiDemo(); //打印203DPi 的DEMO

    public int PTK_Print300DpiDemo(); // 打印300Dpi 的DEMO

    /**
     * PTK_EnableBackFeed and PTK_DisableBackFeed switch one setting on and off.
     */
    public int PTK_EnableBackFeed();

    public int PTK_DisableBackFeed();   //~ZL

    /**
     * Moves the origin that later drawing coordinates are measured from.
     */
    public int PTK_SetCoordinateOrigin(int x, int y);

    public int PTK_EnableErrorReport();   //开启错误报告

    public int PTK_DisableErrorReport();  //禁用错误报告

    /**
     * Asks the printer to print its own settings; PTK_GetConfig instead returns them as a string.
     */
    public int PTK_PrintConfiguration(); // 打印配置

    /**
     * The three list calls return an int status, not the list contents.
     */
    public int PTK_SoftFontList();   //字库list

    public int PTK_BinGraphicsList();  //图片list

    public int PTK_PcxGraphicsList();  //pcx list

    /**
     * Stored items go to flash or, after PTK_DisableFLASH, to RAM, which is cleared when power is
     * lost.
     */
    public int PTK_EnableFLASH(); //储存到flash

    public int PTK_DisableFLASH(); // 存到ram 掉电清空

    /**
     * Both feed-and-print variants take a second argument, an int in one and a boolean in the
     * other.
     */
    public int PTK_PrintLabelAuto(int intParcel, int ptkch); //自动送纸并打印

    public int PTK_PrintLabelCallback(int copies, boolean ptkch); //送纸并打印

    public int PTK_AdvancedRest(); //高级的RESET

    public void PTK_SAVEUPdata();

    public int PTK_SetFeedbackPort(int parcel);  // 注意，固定参数,必须设置。面板：1  USB：2  网口：3   串口：4

    /**
     * Takes two ints and a string; PTK_SetFeedbackPort picks which port feedback uses.
     */
    public int PTK_SetNetworkFeedbackParameter(int intParcel1, String strParcel, int intParcel3);

    public int PTK_SetFontGap(int parcel); //字库间距

    /**
     * The Wi-Fi link opens with a host string and a port, is polled with PTK_WIFIIsConnect and is
     * closed with PTK_CloseConnectWiFi.
     */
    public boolean PTK_ConnectWiFi(String object, int port);

    public void PTK_CloseConnectWiFi();


    /**
     * Sets the default mode, access point SSID, security, channel and password, the DHCP flag, and
     * a static address, mask and gateway in one call.
     */
    public int PTK_ConfigWIFI(int default_Mode, String APconnectSSID, int APSecurity, int channel, String password, int DHCPEnable, String staticIP, String maskIP, String gateway);

    public boolean PTK_WIFIIsConnect();

    /**
     * Commands sent between PTK_FormDownload and PTK_FormEnd make up a named form, which
     * PTK_ExecForm runs later and PTK_FormDel removes.
     */
    public int PTK_FormDownload(String formName); // 开始下载表单

    public int PTK_FormEnd(); // 表单结束

    public int PTK_FormDel(String formName); // 删除表单

    public int PTK_FormList(); // 表单list

    public int PTK_ExecForm(String formName); // 执行表单

    /**
     * Defines a numbered variable or counter with a maximum length and a prompt; the counter adds
     * a step value and a mode.
     */
    public int PTK_DefineVariable(int number, int maxLength, char order, String prompt);

    public int PTK_DefineCounter(int number, int maxLength, char mode, String step, String prompt);

    /**
     * All arguments are positional and loosely named, so the order must match the implementation
     * exactly.
     */
    public int PTK_DrawBarcode(int intParcel1, int intParcel2, int intParcel3, String strParcel, int intParcel4, int intParcel5, int intParcel6, char charParcel, String strParcel1); // 一维码

    /**
     * The Ex variant takes only position, rotation, ratio and content, omitting size, mode, level
     * and mask.
     */
    public int PTK_DrawBar2D_QR(int x, int y, int width, int height, int rotate, int ratio, int mode, int level, int mask, String content);

    public int PTK_DrawBar2D_QREx(int x, int y, int rotate, int ratio, String content);

    public int PTK_DrawBar2D_Pdf417(int x, int y, int width, int height, int rotate, int ratio, int securityLevel, int dataRows, int dataColumns, int truncated, int moduleWidth, int rowHeight, String content);

    public int PTK_DrawBar2D_DATAMATRIX(int x, int y, int width, int height, int rotate, int ratio, String content);

    public int PTK_DrawBar2D_MaxiCode(int x, int y, int mode, int rotate, String content);

    public int PTK_DrawBar2D_HANXIN(int x, int y, int width, int height, int rotate, int ratio, int level, int version, int mask, String content);

    /**
     * Three line fills differ only in mode (or, xor, white); each takes a position plus width and
     * height.
     */
    public int PTK_DrawLineOr(int x, int y, int width, int height);

    public int PTK_DrawLineXor(int x, int y, int width, int height);

    public int PTK_DrawWhiteLine(int x, int y, int width, int height);

    /**
     * Rectangle and diagonal take end coordinates and a thickness, not a width and height.
     */
    public int PTK_DrawRectangle(int x, int y, int thickness, int endX, int endY);

    public int PTK_DrawDiagonal(int x, int y, int thickness, int endX, int endY);

    /**
     * Both print an Android Bitmap at a start point; PTK_PrintGraphics also takes a float scale
     * and a time value.
     */
    public int PTK_PrintBMP(int startX, int startY, String bmpName, Bitmap printBitmap, int mode);

    public int PTK_PrintGraphics(int startX, int startY, Bitmap printBitmap, float sx, int time);

    /**
     * Draws with a printer font selected by numeric id, rotation and multipliers; the multi-line
     * variant adds a box size, alignment and line spacing.
     */
    public int PTK_DrawText(int downPos_X, int downPos_Y, int fontNameID, char rotation, int multiplierSize, int multiplierRotation, char COM, String content);

    public int PTK_PrintMultipleLinesOfText(int x, int y, int width, int height, int fontNameID, char rotation, int multiplierSize, int multiplierRotation, char align, int lineSpacing, String content);

    /**
     * Text is drawn with a font name string and a float size rather than a printer font id; the
     * overloads differ by a style int, by the Ex forms, and by a width with no name.
     */
    public int PTK_DrawAndroidText(int x, int y, float textSize, int rotate, String fontName, String text, int style, String name);

    public int PTK_DrawAndroidText(int x, int y, float textSize, int rotate, String fontName, String text, String name);

    public int PTK_DrawAndroidTextEx(int x, int y, float textSize, int rotate, String fontName, String text, String name);

    public int PTK_DrawAndroidTextExs(int x, int y, int width, float textSize, int rotate, String fontName, String text);

    /**
     * Takes the same font id and multipliers as PTK_DrawText, so passing identical values measures
     * what that call will draw.
     */
    public int PTK_textLength(int fontNameID, int multiplierSize, int multiplierRotation, String content); // 计算文本长度

    /**
     * Applies 31 positional settings at once, covering density, speed, label and gap sizes,
     * direction, media, tear-off, network, printer mode, code page, font, sound and line counter;
     * callers must keep this exact order.
     */
    public int PTK_ConfigPrinter(int print_Density,
                                 int print_Speed,
                                 int label_Length,
                                 int label_Width,
                                 int gap_Length,
                                 int gap_Width,
                                 String X_direction0,
                                 String Y_direction0,
                                 int type,
                                 int mediaType,
                                 int textDirection,
                                 int option,
                                 int marginValue,
                                 int reflect,

                                 int tearOff_Position,
                                 int tearOff_Length,
                                 int tearOffOption,
                                 String macID,
                                 String IPAddress,
                                 String defaultNetWay,
                                 int defaultNetType,
                                 int wifiChannel,
                                 int setUpTrunean,
                                 int printerMode,
                                 int printerOption,
                                 int codePage,
                                 int font_OffsetX,
                                 String defaultFont,
                                 int soundLevel,
                                 int pixelLineConter,
                                 String fontName);
}
