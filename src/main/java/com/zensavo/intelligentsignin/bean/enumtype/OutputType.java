/*
 * Plain int codes 0 to 5 for output methods; this class only declares them and does no range
 * checking.
 */
package com.zensavo.intelligentsignin.bean.enumtype;

/**
 * 数据输出方式类型
 * (0 打印 1 写IC，2 写RFID，3 三态闸门 4 签到板 5 蓝牙)
 */
public class OutputType {

    public static final int PRINT = 0;
    public static final int WRITE_IC = 1;
    public static final int WRITE_RFID = 2;
    public static final int GATE = 3;
    public static final int SIGN = 4;
    public static final int BLUE_TOOTH = 5;

}
