/*
 * Drives a label printer over USB from Android. open() finds an attached device whose
 * vendor/product pair is on a fixed list, takes its first interface and bulk OUT endpoint, and
 * opens a connection once the user has granted USB permission. Most PTK_ methods check for that
 * shared connection, then encode a short text command (GBK in most cases) and push it through
 * bulkTransfer. Text is drawn into an Android bitmap, converted to PCX, stored in printer memory
 * under a name, then placed on the label by that name. Sending raw data starts a background status
 * poll that reports through the single PrintStatusListener.
 */
package com.talnovia;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnovia.cdf.PcxImageConverter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrinterUtil {
    /**
     * Set true after a successful claim in openDevice, which also returns it; nothing in this
     * class sets it back to false.
     */
    public boolean ifc = false;
    /**
     * True once interface 0 of a matched device has been taken; open() reads it to decide whether
     * to open a connection.
     */
    public boolean bInterface = false;
    private static final String TAG = "PrinterUtil";
    /**
     * Action of the broadcast that the permission PendingIntent fires when the user answers the
     * USB permission dialog.
     */
    public static final String ACTION_USB_PERMISSION = "com.android.print.USB_PERMISSION";
    private UsbManager mUSBManager;
    /**
     * Holds the last device in the manager's list that matched the vendor/product table.
     */
    private UsbDevice mUSBDevice;

    private UsbInterface mInterface;
    /**
     * Last bulk IN endpoint seen by assignEndpoint.
     */
    private UsbEndpoint mEPIn;
    /**
     * Last bulk OUT endpoint seen by assignEndpoint; outEndpoint() falls back to endpoint 0 when
     * this is null.
     */
    private UsbEndpoint mEPOut;
    /**
     * Set only by openDevice after the interface is claimed; every send path uses it, and most
     * check it for null first.
     */
    private UsbDeviceConnection mDeviceConnection;
    private Context mContext;

    public PrinterUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Scans all attached USB devices. For each one whose vendor and product IDs form one of the
     * listed pairs, it records the device and resolves its interface and endpoints. When several
     * match, each overwrites the one before, so the last in map iteration order is used. An empty
     * device list only shows a toast; open() does the listener report.
     */
    public void enumerataDevice() {
        // open() creates the manager, so calling this before open() does nothing.
        if (mUSBManager == null) {
            return;
        }
        Log.i(TAG, "usb设备：" + mUSBManager.toString());
        HashMap<String, UsbDevice> deviceList = mUSBManager.getDeviceList();
        if (!deviceList.isEmpty()) {
            Iterator<UsbDevice> iterator = deviceList.values().iterator();
            UsbDevice device = null;
            while (iterator.hasNext()) {
                device = iterator.next();
                // Fixed ID pairs compared as plain ints; a device passes only on an exact pair.
                if ((device.getVendorId() == 10851 && device.getProductId() == 1)
                        || (device.getVendorId() == 1137 && device.getProductId() == 360)
                        || (device.getVendorId() == 1137 && device.getProductId() == 3)
                        || (device.getVendorId() == 1003 && device.getProductId() == 3)
                        || (device.getVendorId() == 1003 && device.getProductId() == 24857)
                ) {
                    // Overwrites any earlier match before its interface and endpoints are
                    // resolved.
                    mUSBDevice = device;
                    getDeviceInterface();

                }
            }
        } else {
            Toast.makeText(mContext, "未找到设备，请先连接设备!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes interface 0 of mUSBDevice, sets bInterface, then assigns endpoints from that
     * interface. enumerataDevice ignores the return value; open() reads the field instead.
     */
    private boolean getDeviceInterface() {

        if (mUSBDevice != null) {             //USBDevice通过枚举的手段来获得 
            for (int i = 0; i < mUSBDevice.getInterfaceCount(); i++) //一般打印机只有一个， 
            {                                                            //但是可以有多个端点。 
                UsbInterface intf = mUSBDevice.getInterface(i);
                // Only index 0 is kept; later interfaces are visited by the loop but not used.
                if (i == 0) {
                    mInterface = intf;
                    Log.i(TAG, "成功获得设备接口：" + mInterface.getId() + "端口数量:");
                    bInterface = true;
                }
            }
        } else {
            Toast.makeText(mContext, "UsbDevice实例为空", Toast.LENGTH_SHORT).show();
            bInterface = false;
        }
        // Runs after the interface is chosen, so the endpoints come from that same interface.
        assignEndpoint(mInterface);
        return bInterface;              //bInterface为是否找到的标志 

    }

    /**
     * Opens and claims the interface only when permission is already held. Without it, the method
     * asks for permission and reports an error. The user's answer arrives asynchronously, so
     * open() must be called again after the grant to get a connection.
     */
    private boolean openDevice(UsbInterface intf) {            //打开设备 
        if (intf != null) {
            if (mUSBManager.hasPermission(mUSBDevice)) {
                UsbDeviceConnection conn = mUSBManager.openDevice(mUSBDevice);//UsbManager来打开设备 
                if (conn == null) {
                    return false;
                }
                // force=true lets Android detach any kernel driver bound to the interface before
                // claiming it.
                if (!conn.claimInterface(intf, true)) {
                    // Closed on a failed claim so the handle is not left open. mDeviceConnection
                    // is unchanged, and the current ifc is returned.
                    conn.close();
                } else {
                    mDeviceConnection = conn;                                 //对于已经有权限的，直接打开设备 
                    Toast.makeText(mContext, "已获得打印权限", Toast.LENGTH_LONG).show();

                    Log.i(TAG, "openDevice找到！");
                    ifc = true;

                }
            } else//否则请求权限 
            {
                // Asks for permission for every attached device, not only the matched printer.
                requestPermission();
                Toast.makeText(mContext, "暂无打印权限", Toast.LENGTH_LONG).show();
                Log.i(TAG, "没有权限！");
                if (mPrintStatusListener != null) {
                    mPrintStatusListener.onPrintError("没有权限!");
                }
            }
        }
        return ifc;
    }

    /**
     * Returns false when no device is attached, or when any device still lacked permission (a
     * request is then sent for it). Returns true only when every device already had permission.
     */
    public boolean requestPermission() {       //权限的请求，同样用到了PendingIntent 
        // Request code 0; the same broadcast intent is reused for each device asked below.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        int devicecount = mUSBManager.getDeviceList().size();
        if (devicecount == 0)
            return false;
        boolean allGranted = true;
        for (UsbDevice device : mUSBManager.getDeviceList().values()) {
            if (!mUSBManager.hasPermission(device)) {
                mUSBManager.requestPermission(device, mPermissionIntent);
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Sends raw bytes in one bulk transfer with a 5000 ms timeout, then starts status polling
     * whatever the transfer returned. It must run on a thread with a Looper, because getStatusLoop
     * creates a Handler.
     */
    public void sentData(byte[] bytes) {
        if (mDeviceConnection != null && mInterface != null) {
            mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 5000);
            enableLoopStatus = true;
            getStatusLoop();
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }

        }
    }

    /**
     * Encodes the text as GBK and sends it in one bulk transfer. Polling starts only when the
     * transfer did not return -1, the platform's failure value. An encoding or transfer exception
     * is reported to the listener instead of being thrown.
     */
    public void sentData(String data) { //写数据到打印机上 
        byte[] bytes;
        try {
            bytes = data.getBytes("gbk");
            if (mDeviceConnection != null && mInterface != null) {
                int send = mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 5000);
                if (send != -1) {
                    enableLoopStatus = true;
                    getStatusLoop();
                } else {
                    if (mPrintStatusListener != null) {
                        mPrintStatusListener.onPrintError("指令发送失败");
                    }
                }
            } else {
                if (mPrintStatusListener != null) {
                    mPrintStatusListener.onPrintError("通讯错误!");
                }
            }
        } catch (Exception e) {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("数据传输异常!");
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends "H<n>\r\n". Values outside 0..20 become 10, so 25 sends "H10\r\n". The transfer uses a
     * 100 ms timeout, and its result is not checked.
     */
    public void PTK_SetDarkness(int param) {        //设定打印浓度 
        String command = null;
        if (mDeviceConnection != null && mInterface != null) {
            if (param < 0 || param > 20)                 //超出打印机可设定浓度范围 
            {
                param = 10;                                //默认打印浓度为10 （定值） 
            }
            command = "H" + param + "\r\n";
            try {
                byte[] bytes = command.getBytes("gbk");
                mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    /**
     * Sends GK"name"\r\n. Names must be 1 to 15 characters; otherwise nothing is sent and no error
     * is reported. A null name throws on isEmpty.
     */
    public void PTK_PcxGraphicsDel(String file_name) {       //删除FLASH图形文件（位图文件） 
        String command = null;
        byte[] bytes;
        if (mDeviceConnection != null && mInterface != null) {
            if (!file_name.isEmpty() && file_name.length() < 16) {
                command = "GK\"" + file_name + "\"\r\n";
                try {
                    bytes = command.getBytes("gbk");
                    mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    /**
     * Sends GG<x>,<y>,"name"\r\n to place a stored graphic; x=14, y=30 and name "t1" give
     * GG14,30,"t1". Names up to 16 characters are accepted here.
     */
    public void PTK_DrawPcxGraphics(int x, int y, String path) //绘制FLASH图形到假想缓存区（位图下载） 
    {
        String command = null;
        byte[] bytes;
        if (!path.isEmpty() && path.length() <= 16) {
            command = "GG" + x + "," + y + "," + "\"" + path + "\"" + "\r\n";
            try {
                bytes = command.getBytes("gbk");
                mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a PCX image under a name in three steps: a header with the name and byte count, the
     * image in 16384-byte chunks, then a closing CRLF. Returns 0 once everything is sent. Returns
     * -162201 when there is no connection, or the name is empty or over 16 characters. Transfer
     * results are not checked.
     */
    public int PTK_PcxGraphicsDownload(String path, byte[] images) {                     //位图下载到FLASH 
        int len = images.length;
        String command = null;
        byte[] pcxData = null;
        if (mDeviceConnection != null && !path.isEmpty() && path.length() <= 16) {
            // No separator sits between the closing quote and the length, e.g. GM"t1"40000\r\n.
            // This header uses the platform default charset, unlike the other commands.
            command = "GM\"" + path + "\"" + len + "\r\n";//GM 位图绘制命令 长度 换行符 
            pcxData = command.getBytes();
            mDeviceConnection.bulkTransfer(outEndpoint(), pcxData, pcxData.length, 100);
            // 按16KB分块发送
            int frequency = (images.length) / (1024 * 16) + 1;
            // Chunk count is length/16384 + 1. 40000 bytes give 3 chunks of 16384, 16384 and 7232;
            // an exact multiple such as 32768 ends with a zero-length transfer.
            byte[][] pcx = new byte[frequency][16384];
            int i = 0, j = 0;
            for (i = 0; i < frequency; i++) {
                for (j = 0; j < 16384; j++) {
                    // Stops copying at the end of the image, so j becomes the byte count of this
                    // last chunk.
                    if (i * 16384 + j == images.length)
                        break;
                    pcx[i][j] = images[i * 16384 + j];
                }
                // Sends only the first j bytes of the chunk buffer, with a 1000 ms timeout for the
                // larger payload.
                mDeviceConnection.bulkTransfer(outEndpoint(), pcx[i], j, 1000);
            }
            // Trailing CRLF sent as its own transfer after the last chunk.
            pcxData = "\r\n".getBytes();
            mDeviceConnection.bulkTransfer(outEndpoint(), pcxData, pcxData.length, 1000);
            return 0;
        } else
            return -162201;
    }


    /**
     * Sends W<a>,<b>\r\n. The first value must be 1..65535 or nothing is sent. A second value
     * outside that range is replaced with 1, so (2, 0) sends W2,1.
     */
    public void PTK_PrintLabel(int param1, int param2) {//设定打印张数 
        String command = null;
        byte[] bytes;
        if (mDeviceConnection != null && mInterface != null) {
            if (param1 >= 1 && param1 <= 65535) {
                if (param2 >= 1 && param2 <= 65535)
                    command = "W" + param1 + "," + param2 + "\r\n";
                else
                    command = "W" + param1 + "," + 1 + "\r\n";
                try {
                    bytes = command.getBytes("gbk");
                    mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    /**
     * Sends a Q command; param1 must be 1..65535 and param2 0..240. With useB, a non-negative
     * param3 is written as an offset: (400,24,3) gives Q400,B24+3. A negative param3 is added in:
     * (400,24,-4) gives Q400,B20. Without useB the result is Q400,24.
     */
    public void PTK_SetLabelHeight(int param1, int param2, int param3, boolean useB) {                                                      //设定纸高（标签高度） 
        String command = "";
        byte[] bytes;
        int valueb = 0;
        if (mDeviceConnection != null && mInterface != null) {
            if (param1 >= 1 && param1 <= 65535 && param2 >= 0 && param2 <= 240) {
                if (useB) {
                    if (param3 >= 0) {
                        String param = param2 + "+" + param3;
                        command = "Q" + param1 + ",B" + param + "\r\n";
                    } else {
                        valueb = param2 + param3;
                        String param = valueb + "";
                        command = "Q" + param1 + ",B" + param + "\r\n";
                    }
                } else {
                    command = "Q" + param1 + "," + param2 + "\r\n";
                }
            }

            try {
                bytes = command.getBytes("gbk");
                mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    /**
     * Sends q<n>\r\n followed by fixed H8, S10 and ZB lines, all in one transfer.
     */
    public void PTK_SetLabelWidth(int param1) {                                                              //设定纸宽（标签宽度） 
        String command = null;
        byte[] bytes;
        if (mDeviceConnection != null && mInterface != null) {
            command = "q" + param1 + "\r\n";
            // H is the same command PTK_SetDarkness sends, so whichever of the two runs later sent
            // the last value.
            command += "H8 \n";
            command += "S10 \n";
            command += "ZB \n";
            try {
                bytes = command.getBytes("gbk");
                mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    /**
     * Passes an empty color, which selects the default ink in the full overload.
     */
    public int PTK_DrawTextExs(int x, int y, int mode, float strversize, int v_width, Typeface typeface, String path, String text) {
        return PTK_DrawTextExs(x, y, mode, strversize, v_width, typeface, path, text, "");
    }

    /**
     * Renders text centered on a 620-pixel-wide bitmap, stores it under path, and places it at x
     * 14, row y. Returns (rowCount - 1) * fontHeight after a successful download, the negative
     * download status on failure, and 0 for blank text or no connection. Its margins are wider
     * than in PTK_DrawTextExs: 40 pixels when cutting a single word, and 20 per word gap.
     */
    public int PTK_DrawTextExsCenter(int y, int mode, float strversize, int v_width, Typeface typeface, String path, String text, String color) {
        if (mDeviceConnection != null && mInterface != null) {
            text = text.trim();
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            /**
             * 1.生成自定义画笔
             * 2.创建位图，生成画布
             * 3.转换为PCX并下载
             * 4.返回状态
             */
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Style.FILL);
            mPaint.setTextSize(strversize);
            mPaint.setTypeface(typeface);
            FontMetrics fm = mPaint.getFontMetrics();
            float fontHeight = fm.descent - fm.ascent;
            Rect rect = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), rect);//返回包住所支撑文本的矩形
            int textWidth = rect.width();
            int chnCharLength = 0, exactTextLength = text.length(), lineLength = text.length();  //行字数
            int rowCount = 1;
            String[] wordStr = text.split("\\s+");  //每个单词为一个字符串
            String rowString = "";                  //每行字符串
            List<String> arrStr = new ArrayList<>();//存储多行字符串
            // Only text without whitespace is cut by characters. The test uses the raw bounds
            // width, and v_width 0 turns cutting off.
            if (textWidth > v_width && v_width != 0 && wordStr.length == 1) { //仅在单词长度为1情况下，做自动分行

                // Drops one trailing character per pass and remeasures until the prefix plus 40
                // fits. lineLength ends as the length of the first prefix that fits.
                while (rect.width() + 40 > v_width) {
                    String cellString;
                    cellString = text.substring(0, text.length() - chnCharLength);
                    mPaint.getTextBounds(cellString, 0, cellString.length(), rect);//返回包住所支撑文本的矩形
                    lineLength = cellString.length();
                    chnCharLength++;
                }
                // Every row gets lineLength characters: 25 characters with lineLength 10 give
                // ceil(2.5) = 3 rows.
                rowCount = (int) Math.ceil(exactTextLength / (lineLength * 1.0));
            } else {
                // Greedy word fill: width holds the row so far plus 20 for each placed word.
                if (wordStr.length > 1) {
                    int width = 0;
                    for (String s : wordStr) {
                        mPaint.getTextBounds(s, 0, s.length(), rect);//返回包住所支撑文本的矩形
                        if (width + rect.width() > v_width) {
                            // A word too wide for an empty row becomes its own row, left uncut,
                            // and the row width restarts at 0.
                            if (rowString.length() == 0) { //单词长度超过一行，超长不自动分行
                                arrStr.add(s);
                                width = 0;
                            } else {
                                arrStr.add(rowString.toString());
                                rowString = new StringBuilder(s).append(" ").toString();
                                width = rect.width();
                            }
                        } else {
                            width += rect.width() + 20;
                            rowString += s + " ";
                        }
                    }

                    // Adds the last, partly filled row; rows keep a trailing space.
                    if (!TextUtils.isEmpty(rowString.toString())) {
                        arrStr.add(rowString.toString());
                    }
                    rowCount = arrStr.size();
                }
            }
            // The cast applies before the multiply, so each row height is truncated and then
            // multiplied. Bottom 6.5 + height 30.2 + 8 = 44.7 becomes 44, and two rows give 88.
            int outHeight = (int) (fm.bottom + fontHeight + 8.0f) * rowCount;//画笔底部

            Bitmap bitmap = Bitmap.createBitmap(620, outHeight, Bitmap.Config.RGB_565);//生成画布
            Canvas mCanvas = new Canvas(bitmap);
            //自定义打印颜色
            if (TextUtils.isEmpty(color)) {
                // Parsed as #AARRGGBB, so the default is black at partial alpha; an invalid color
                // string throws.
                mPaint.setColor(Color.parseColor("#99000000"));
            } else {
                mPaint.setColor(Color.parseColor(color));
            }
            mCanvas.drawColor(Color.WHITE);
            if (wordStr.length == 1) {
                for (int i = 0; i < rowCount; i++) {
                    if ((i + 1) * lineLength > text.length()) {
                        // Each row is centered at x = (620 - summed glyph width) / 2, with its
                        // baseline at (i + 1) * fontHeight + 5. The last row takes whatever text
                        // remains.
                        mCanvas.drawText(text.substring(i * lineLength), (620 - getTextWidth(mPaint, text.substring(i * lineLength))) / 2, (i + 1) * fontHeight + 5, mPaint);
                    } else {
                        mCanvas.drawText(text.substring(i * lineLength, (i + 1) * lineLength), (620 - getTextWidth(mPaint, text.substring(i * lineLength, (i + 1) * lineLength))) / 2, (i + 1) * fontHeight + 5, mPaint);
                    }
                }
            } else {
                for (int i = 0; i < arrStr.size(); i++) {
                    mCanvas.drawText(arrStr.get(i), (620 - getTextWidth(mPaint, arrStr.get(i))) / 2, (i + 1) * fontHeight + 5, mPaint);
                }
            }

            Matrix matrix = new Matrix();
            // Mode 0..3 maps to 0, 90, 180 or 270 degrees; any other value gives no rotation.
            switch (mode) {
                case 0:
                    mode = 0;
                    break;
                case 1:
                    mode = 90;
                    break;
                case 2:
                    mode = 180;
                    break;
                case 3:
                    mode = 270;
                    break;
                default:
                    mode = 0;
            }
            matrix.setRotate(mode, 0.0F, 0.0F);
            // adBm2 is the rotated copy, and it is the bitmap that gets converted and downloaded.
            Bitmap adBm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            mCanvas.drawBitmap(bitmap, matrix, mPaint);

            //位图格式转化
            PcxImageConverter pcxImageConverter = new PcxImageConverter();
            byte[] images = pcxImageConverter.convertToPcx(adBm2);

            // Deletes any stored graphic of that name before downloading the new one.
            PTK_PcxGraphicsDel(path);
            int status = PTK_PcxGraphicsDownload(path, images);
            if (status == 0) {
                PTK_DrawPcxGraphics(14, y, path);
                // The reported height leaves out the last row.
                return (int) ((rowCount - 1) * fontHeight);
            } else {
                adBm2.recycle();
                bitmap.recycle();
                return status;
            }

        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
        return 0;
    }

    /**
     * Same pipeline as the centered variant, but left-aligned on a bitmap v_width + 20 wide and
     * placed at the given x, y. Returns rowCount * fontHeight on success, the negative download
     * status on failure, and 0 for blank text or no connection. It adds 20 pixels in the wrap
     * test, 10 while cutting a single word, and 15 pixels of extra height per row.
     */
    public int PTK_DrawTextExs(int x, int y, int mode, float strversize, int v_width, Typeface typeface, String path, String text, String color) {
        if (mDeviceConnection != null && mInterface != null) {
            text = text.trim();
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            /**
             * 1.生成自定义画笔
             * 2.创建位图，生成画布
             * 3.转换为PCX并下载
             * 4.返回状态
             */
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Style.FILL);
            mPaint.setTextSize(strversize);
            mPaint.setTypeface(typeface);
            FontMetrics fm = mPaint.getFontMetrics();
            float fontHeight = fm.descent - fm.ascent;
            Rect rect = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), rect);//返回包住所支撑文本的矩形
            // The 20-pixel margin is added before the comparison with v_width, so text within 20
            // pixels of the limit is cut too.
            int textWidth = rect.width() + 20;
            int chnCharLength = 0, exactTextLength = text.length(), lineLength = text.length();  //行字数
            int rowCount = 1;
            String[] wordStr = text.split("\\s+");  //每个单词为一个字符串
            String rowString = "";                  //每行字符串
            List<String> arrStr = new ArrayList<>();//存储多行字符串
            if (textWidth > v_width && v_width != 0 && wordStr.length == 1) { //仅在单词长度为1情况下，做自动分行

                while (rect.width() + 10 > v_width) {
                    String cellString;
                    cellString = text.substring(0, text.length() - chnCharLength);
                    mPaint.getTextBounds(cellString, 0, cellString.length(), rect);//返回包住所支撑文本的矩形
                    lineLength = cellString.length();
                    chnCharLength++;
                }
                rowCount = (int) Math.ceil(exactTextLength / (lineLength * 1.0));
            } else {
                if (wordStr.length > 1) {
                    int width = 0;
                    for (String s : wordStr) {
                        mPaint.getTextBounds(s, 0, s.length(), rect);//返回包住所支撑文本的矩形
                        // Here the margin sits in the comparison and is not accumulated per word.
                        // With words 100 and 120 wide and v_width 230, the first passes (0+100+20
                        // = 120). The second fails (100+120+20 = 240), so it starts a second row.
                        if (width + rect.width() + 20 > v_width) {
                            if (rowString.length() == 0) { //单词长度超过一行，超长不自动分行
                                arrStr.add(s);
                                width = 0;
                            } else {
                                arrStr.add(rowString.toString());
                                rowString = new StringBuilder(s).append(" ").toString();
                                width = rect.width();
                            }
                        } else {
                            width += rect.width();
                            rowString += s + " ";
                        }
                    }

                    if (!TextUtils.isEmpty(rowString.toString())) {
                        arrStr.add(rowString.toString());
                    }
                    rowCount = arrStr.size();
                }
            }
            // Each row is truncated before the multiply: 6.5 + 30.2 + 15 = 51.7 becomes 51, and
            // three rows give 153.
            int outHeight = (int) (fm.bottom + fontHeight + 15.0f) * rowCount;//画笔底部

            // 20 pixels wider than the wrap width, leaving room for the margins used above.
            Bitmap bitmap = Bitmap.createBitmap(v_width + 20, outHeight, Bitmap.Config.RGB_565);//生成画布
            Canvas mCanvas = new Canvas(bitmap);
            //自定义打印颜色
            if (TextUtils.isEmpty(color)) {
                mPaint.setColor(Color.parseColor("#99000000"));
            } else {
                mPaint.setColor(Color.parseColor(color));
            }
            mCanvas.drawColor(Color.WHITE);
            if (wordStr.length == 1) {
                for (int i = 0; i < rowCount; i++) {
                    if ((i + 1) * lineLength > text.length()) {
                        // Rows start at x 0; baselines are fontHeight apart, offset 5 pixels down.
                        mCanvas.drawText(text.substring(i * lineLength), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                    } else {
                        mCanvas.drawText(text.substring(i * lineLength, (i + 1) * lineLength), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                    }
                }
            } else {
                for (int i = 0; i < arrStr.size(); i++) {
                    mCanvas.drawText(arrStr.get(i), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                }
            }

            Matrix matrix = new Matrix();
            switch (mode) {
                case 0:
                    mode = 0;
                    break;
                case 1:
                    mode = 90;
                    break;
                case 2:
                    mode = 180;
                    break;
                case 3:
                    mode = 270;
                    break;
                default:
                    mode = 0;
            }
            matrix.setRotate(mode, 0.0F, 0.0F);
            Bitmap adBm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            mCanvas.drawBitmap(bitmap, matrix, mPaint);

            //位图格式转化
            PcxImageConverter pcxImageConverter = new PcxImageConverter();
            byte[] images = pcxImageConverter.convertToPcx(adBm2);

            PTK_PcxGraphicsDel(path);
            int status = PTK_PcxGraphicsDownload(path, images);
            if (status == 0) {
                PTK_DrawPcxGraphics(x, y, path);
                // Height of all rows, so a caller can stack the next block below it.
                return (int) (rowCount * fontHeight);
            } else {
                // On failure both bitmaps are freed before the status is returned.
                adBm2.recycle();
                bitmap.recycle();
                return status;
            }

        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
        return 0;
    }

    /**
     * Builds the same left-aligned, rotated bitmap as PTK_DrawTextExs without needing a device, so
     * it can be shown on screen. Returns null for blank text. Rows are fontHeight + bottom with no
     * padding, and baselines lack the 5-pixel offset, so the preview is shorter than the printed
     * bitmap.
     */
    public static Bitmap previewDrawTextExs(int mode, float strversize, int v_width, Typeface typeface, String path, String text, String color) {
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        /**
         * 1.生成自定义画笔
         * 2.创建位图，生成画布
         * 3.返回位图
         */
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Style.FILL);
        mPaint.setTextSize(strversize);
        mPaint.setTypeface(typeface);
        FontMetrics fm = mPaint.getFontMetrics();
        float fontHeight = fm.descent - fm.ascent;
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);//返回包住所支撑文本的矩形
        int textWidth = rect.width() + 20;
        int chnCharLength = 0, exactTextLength = text.length(), lineLength = text.length();  //行字数
        int rowCount = 1;
        String[] wordStr = text.split("\\s+");  //每个单词为一个字符串
        String rowString = "";                  //每行字符串
        List<String> arrStr = new ArrayList<>();//存储多行字符串
        if (textWidth > v_width && v_width != 0 && wordStr.length == 1) { //仅在单词长度为1情况下，做自动分行

            while (rect.width() + 10 > v_width) {
                String cellString;
                cellString = text.substring(0, text.length() - chnCharLength);
                mPaint.getTextBounds(cellString, 0, cellString.length(), rect);//返回包住所支撑文本的矩形
                lineLength = cellString.length();
                chnCharLength++;
            }
            rowCount = (int) Math.ceil(exactTextLength / (lineLength * 1.0));
        } else {
            if (wordStr.length > 1) {
                int width = 0;
                for (String s : wordStr) {
                    mPaint.getTextBounds(s, 0, s.length(), rect);//返回包住所支撑文本的矩形
                    if (width + rect.width() + 20 > v_width) {
                        if (rowString.length() == 0) { //单词长度超过一行，超长不自动分行
                            arrStr.add(s);
                            width = 0;
                        } else {
                            arrStr.add(rowString.toString());
                            rowString = new StringBuilder(s).append(" ").toString();
                            width = rect.width();
                        }
                    } else {
                        width += rect.width();
                        rowString += s + " ";
                    }
                }

                if (!TextUtils.isEmpty(rowString.toString())) {
                    arrStr.add(rowString.toString());
                }
                rowCount = arrStr.size();
            }
        }
        // Row height without the +15 padding, multiplied by rowCount when the bitmap is created.
        int outHeight = (int) (fm.bottom + fontHeight);//画笔底部

        Bitmap bitmap = Bitmap.createBitmap(v_width + 20, outHeight * rowCount, Bitmap.Config.RGB_565);//生成画布
        Canvas mCanvas = new Canvas(bitmap);
        //自定义打印颜色
        if (TextUtils.isEmpty(color)) {
            mPaint.setColor(Color.parseColor("#99000000"));
        } else {
            mPaint.setColor(Color.parseColor(color));
        }
        mCanvas.drawColor(Color.WHITE);
        if (wordStr.length == 1) {
            for (int i = 0; i < rowCount; i++) {
                if ((i + 1) * lineLength > text.length()) {
                    mCanvas.drawText(text.substring(i * lineLength), 0.0F, (i + 1) * fontHeight, mPaint);
                } else {
                    mCanvas.drawText(text.substring(i * lineLength, (i + 1) * lineLength), 0.0F, (i + 1) * fontHeight, mPaint);
                }
            }
        } else {
            for (int i = 0; i < arrStr.size(); i++) {
                mCanvas.drawText(arrStr.get(i), 0.0F, (i + 1) * fontHeight, mPaint);
            }
        }

        Matrix matrix = new Matrix();
        switch (mode) {
            case 0:
                mode = 0;
                break;
            case 1:
                mode = 90;
                break;
            case 2:
                mode = 180;
                break;
            case 3:
                mode = 270;
                break;
            default:
                mode = 0;
        }
        matrix.setRotate(mode, 0.0F, 0.0F);
        Bitmap adBm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        mCanvas.drawBitmap(bitmap, matrix, mPaint);

        // The unrotated bitmap is not recycled here; only the rotated copy is returned.
        return adBm2;
    }

    /**
     * Same layout as PTK_DrawTextExs, but it only deletes and downloads the graphic under path.
     * Placement is left to a later PTK_DrawPcxGraphics call with that name. Returns rowCount *
     * fontHeight, the negative download status, or 0.
     */
    public int PTK_DrawTextExsNoDraw(int mode, float strversize, int v_width, Typeface typeface, String path, String text, String color) {
        if (mDeviceConnection != null && mInterface != null) {
            text = text.trim();
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            /**
             * 1.生成自定义画笔
             * 2.创建位图，生成画布
             * 3.转换为PCX并下载
             * 4.返回状态
             */
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(false);
            // Fill plus a 0.1-pixel stroke and no dithering, unlike the other renderers.
            mPaint.setStyle(Style.FILL_AND_STROKE);
            mPaint.setStrokeWidth(0.1f);
            mPaint.setTextSize(strversize);
            mPaint.setTypeface(typeface);
            FontMetrics fm = mPaint.getFontMetrics();
            float fontHeight = fm.descent - fm.ascent;
            Rect rect = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), rect);//返回包住所支撑文本的矩形
            int textWidth = rect.width() + 20;
            int chnCharLength = 0, exactTextLength = text.length(), lineLength = text.length();  //行字数
            int rowCount = 1;
            String[] wordStr = text.split("\\s+");  //每个单词为一个字符串
            String rowString = "";                  //每行字符串
            List<String> arrStr = new ArrayList<>();//存储多行字符串
            if (textWidth > v_width && v_width != 0 && wordStr.length == 1) { //仅在单词长度为1情况下，做自动分行

                while (rect.width() + 10 > v_width) {
                    String cellString;
                    cellString = text.substring(0, text.length() - chnCharLength);
                    mPaint.getTextBounds(cellString, 0, cellString.length(), rect);//返回包住所支撑文本的矩形
                    lineLength = cellString.length();
                    chnCharLength++;
                }
                rowCount = (int) Math.ceil(exactTextLength / (lineLength * 1.0));
            } else {
                if (wordStr.length > 1) {
                    int width = 0;
                    for (String s : wordStr) {
                        mPaint.getTextBounds(s, 0, s.length(), rect);//返回包住所支撑文本的矩形
                        if (width + rect.width() + 20 > v_width) {
                            if (rowString.length() == 0) { //单词长度超过一行，超长不自动分行
                                arrStr.add(s);
                                width = 0;
                            } else {
                                arrStr.add(rowString.toString());
                                rowString = new StringBuilder(s).append(" ").toString();
                                width = rect.width();
                            }
                        } else {
                            width += rect.width();
                            rowString += s + " ";
                        }
                    }

                    if (!TextUtils.isEmpty(rowString.toString())) {
                        arrStr.add(rowString.toString());
                    }
                    rowCount = arrStr.size();
                }
            }
            int outHeight = (int) (fm.bottom + fontHeight + 15.0f) * rowCount;//画笔底部

            Bitmap bitmap = Bitmap.createBitmap(v_width + 20, outHeight, Bitmap.Config.RGB_565);//生成画布
            Canvas mCanvas = new Canvas(bitmap);
            //自定义打印颜色
            if (TextUtils.isEmpty(color)) {
                mPaint.setColor(Color.parseColor("#99000000"));
            } else {
                mPaint.setColor(Color.parseColor(color));
            }
            mCanvas.drawColor(Color.WHITE);
            if (wordStr.length == 1) {
                for (int i = 0; i < rowCount; i++) {
                    if ((i + 1) * lineLength > text.length()) {
                        mCanvas.drawText(text.substring(i * lineLength), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                    } else {
                        mCanvas.drawText(text.substring(i * lineLength, (i + 1) * lineLength), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                    }
                }
            } else {
                for (int i = 0; i < arrStr.size(); i++) {
                    mCanvas.drawText(arrStr.get(i), 0.0F, (i + 1) * fontHeight + 5, mPaint);
                }
            }

            Matrix matrix = new Matrix();
            switch (mode) {
                case 0:
                    mode = 0;
                    break;
                case 1:
                    mode = 90;
                    break;
                case 2:
                    mode = 180;
                    break;
                case 3:
                    mode = 270;
                    break;
                default:
                    mode = 0;
            }
            matrix.setRotate(mode, 0.0F, 0.0F);
            Bitmap adBm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            mCanvas.drawBitmap(bitmap, matrix, mPaint);

            //位图格式转化
            PcxImageConverter pcxImageConverter = new PcxImageConverter();
            byte[] images = pcxImageConverter.convertToPcx(adBm2);

            PTK_PcxGraphicsDel(path);
            int status = PTK_PcxGraphicsDownload(path, images);
            if (status == 0) {
                // No placement command is sent on success.
                return (int) (rowCount * fontHeight);
            } else {
                adBm2.recycle();
                bitmap.recycle();
                return status;
            }

        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
        return 0;
    }

    /**
     * Sums each character's advance rounded up: 10.2, 10.2 and 7.5 give 11 + 11 + 8 = 30. The
     * result is therefore never below the paint's float width. Returns 0 for null or empty text.
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && !str.isEmpty()) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;//向上取整
    }

    /**
     * Must run before the commands. It gets the USB manager, finds a printer, and opens it when an
     * interface was found; otherwise it reports to the listener and shows a toast. If permission
     * is still missing, the open step only asks for it.
     */
    public void open() {
        mUSBManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        enumerataDevice();
        if (bInterface) {
            openDevice(mInterface);
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("未找到设备，请先连接设备!");
            }
            Toast.makeText(mContext, "未打开设备", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Converts the bitmap to PCX and downloads it under path without deleting an older graphic
     * first. It places the graphic at x, y only when the download returns 0. The caller's bitmap
     * is recycled on both paths, so it must not be used afterwards.
     */
    public void PTK_DrawBitmap(int x, int y, String path, Bitmap bitmap) {
        //加载位图
        PcxImageConverter pcxImageConverter = new PcxImageConverter();
        byte[] images = pcxImageConverter.convertToPcx(bitmap);

        int status = PTK_PcxGraphicsDownload(path, images);
        if (status == 0) {
            PTK_DrawPcxGraphics(x, y, path);
            bitmap.recycle();
        } else {
            bitmap.recycle();
        }

    }

    // 加载pcx
    public void PTK_DrawPCX(Context context, int x, int y, String fileName, int resourceId) {
        // Reads a raw resource already in PCX form, downloads it and places it; the download
        // status is not checked before placing. I/O failures are rethrown as RuntimeException, and
        // try-with-resources closes the stream.
        try (InputStream inputStream = context.getResources().openRawResource(resourceId)) {
            // The buffer is sized from available() and filled with one read call.
            byte[] pcxBuffer = new byte[inputStream.available()];
            inputStream.read(pcxBuffer);
            PTK_PcxGraphicsDownload(fileName, pcxBuffer);
            PTK_DrawPcxGraphics(x, y, fileName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Shared by every poll thread and timer; volatile so a loop thread sees a clear made on
     * another thread.
     */
    private volatile boolean enableLoopStatus = false;

    /**
     * Check-and-clear under the lock: only the first caller after polling starts gets true. Of the
     * poll thread and the 3 s timer, only one therefore reports a result.
     */
    private synchronized boolean stopLoopStatus() {
        if (!enableLoopStatus) {
            return false;
        }
        enableLoopStatus = false;
        return true;
    }

    /**
     * Starts the same poll-and-timeout cycle without sending data.
     */
    public void startGetStatus() {
        enableLoopStatus = true;
        getStatusLoop();
    }

    /**
     * Starts a new background thread that polls the status until it reads something other than
     * "无错误" or "正在打印中...." (printing), or the shared flag is cleared. Reads run back to back
     * with no pause between them. The posted task then decides the outcome: if polling is still on
     * after 3000 ms, it stops it and reports completion. So onPrintComplete fires only when no
     * other status was seen within 3 s.
     */
    private void getStatusLoop() {
        // Each call starts another thread, and all of them read the same flag, so one stop ends
        // every running loop.
        new Thread(() -> {
            while (enableLoopStatus) {
                String s = PTK_GetPrinterStatusFromUSB();
                if (!"无错误".equals(s) && !"正在打印中....".equals(s)) {
                    if (stopLoopStatus() && mPrintStatusListener != null) {
                        // Called on the poll thread, not the main thread; listeners that touch
                        // views must switch threads.
                        mPrintStatusListener.onPrintError(s);
                    }
                }
            }
        }).start();
        // new Handler() binds to the calling thread's Looper, so this throws on a thread without
        // one. The completion callback runs on that thread.
        new Handler().postDelayed(() -> {
            if (stopLoopStatus()) {
                if (mPrintStatusListener != null) {
                    mPrintStatusListener.onPrintComplete();
                }

            }
        }, 3000);
    }

    /**
     * Only one listener is held; setting a new one replaces the old. Every error and completion
     * call checks it for null.
     */
    private PrintStatusListener mPrintStatusListener;

    public void setPrintStatusListener(PrintStatusListener printStatusListener) {
        this.mPrintStatusListener = printStatusListener;
    }

    /**
     * Error text is the status or message string built in this class; completion comes from the 3
     * s timer in getStatusLoop.
     */
    public interface PrintStatusListener {
        void onPrintError(String errrorMsg);

        void onPrintComplete();
    }

    /**
     * Clears the polling flag first so running status loops exit, then closes the connection if
     * there is one.
     */
    public void closeDevice() {
        enableLoopStatus = false;
        if (mDeviceConnection != null) {
            mDeviceConnection.close();
        }
    }

    /**
     * Reads the port status with a class request addressed to the interface, device to host
     * (0xA1). Only byte 0 is examined. If the read fails, or byte 0 is not listed below, the
     * "未连接打印机" text is kept, which the polling loop
     * treats as an error.
     */
    private String PTK_GetPrinterStatusFromUSB() {
        String getStatus = "未连接打印机";
        if (mDeviceConnection != null && mInterface != null) {
            byte[] receiveData = new byte[4];
            // The buffer starts zeroed, so after a failed read byte 0 matches none of the later
            // codes either.
            int received = mDeviceConnection.controlTransfer(0xA1, 0x01, 0, 0, receiveData, 4, 2000);

            if (received > 0 && receiveData[0] == 0x00)
            {
                getStatus = "无错误";
            } else if (receiveData[0] == 0x04) {
                getStatus = "正在打印中....";
            } else if (receiveData[0] == 0x58) {
                getStatus = "暂停";
            } else if (receiveData[0] == 0x57) {
                getStatus = "打印头抬起";
            } else if (receiveData[0] == 0x53) {
                getStatus = "纸张检测出错";
            } else if (receiveData[0] == 0x52) {
                getStatus = "碳带检测出错";
            } else if (receiveData[0] == 0x56) {
                getStatus = "切刀检测出错";
            } else if (receiveData[0] == 0x63) {
                getStatus = "其他错误";
            }

        }
        return getStatus;
    }

    /**
     * The bulk OUT endpoint found by assignEndpoint, else endpoint 0.
     */
    private UsbEndpoint outEndpoint() {
        return mEPOut != null ? mEPOut : mInterface.getEndpoint(0);
    }

    /**
     * Walks every endpoint of the interface and keeps only bulk ones. When several share a
     * direction, the last one found is kept.
     */
    private void assignEndpoint(UsbInterface mInterface) //分配端点，IN | OUT，即输入输出
    {

        for (int i = 0; i < mInterface.getEndpointCount(); i++) {
            final UsbEndpoint ep = mInterface.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT)//输出
                {
                    mEPOut = ep;
                    System.out.println(
                            "Find the BulkEndpointOut,index:" + i + ",使用端点号：" + mEPOut.getEndpointNumber());
                } else {
                    mEPIn = ep;
                    System.out.println(
                            "Find the BulkEndpointOut,index:" + i + ",使用端点号：" + mEPIn.getEndpointNumber());
                }

            }
        }
    }

    /**
     * Sends N\r\n with the same connection check and 100 ms timeout as the other single-line
     * commands.
     */
    public void PTK_ClearBuffer() {  //清除图像缓存区
        String command = null;
        byte[] bytes;
        if (mDeviceConnection != null && mInterface != null) {
            command = "N" + "\r\n";
            try {
                bytes = command.getBytes("gbk");
                mDeviceConnection.bulkTransfer(outEndpoint(), bytes, bytes.length, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPrintStatusListener != null) {
                mPrintStatusListener.onPrintError("通讯错误!");
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Inserts line breaks so each row holds about maxRowLength characters, counting each word plus
     * one space. For "ab cde fg" with a limit of 5, "ab" fills 3; "cde" would reach 6, so a break
     * comes first, and "fg" likewise. The result is "ab \ncde \nfg", with a trailing space before
     * each break.
     */
    public static String wrapTextByWord(String text, int maxRowLength) {
        StringBuilder builder = new StringBuilder();
        String[] words = text.split("\\s+");
        int rowWidth = 0;
        for (String word: words) {
            if (word.length() + rowWidth > maxRowLength) {
                builder.append("\n");
                rowWidth = 0;
            }
            builder.append(word).append(" ");
            rowWidth += (word.length() + 1);
        }
        // trim removes the leading break made when the first word alone exceeds the limit, and the
        // final space.
        return builder.toString().trim();
    }
}
