/*
 * Prints a participant badge through PrinterUtil, with name lines, the company and a QR code of
 * the participant's id code. Callers get the shared instance, call init with a Context, then open,
 * optionally setPrintListener, and then print; destroy releases the device. print works off the
 * main thread. It measures each text line under a graphic name and uses the summed heights to
 * centre the block vertically. It then places the named graphics at that offset before sending the
 * label.
 */
package com.zensavo.intelligentsignin.util.device;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.lib.common.BitmapUtils;
import com.talnovia.PrinterUtil;
import com.zensavo.intelligentsignin.bean.NameBean;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.Commons;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ISPrintManager implements DeviceManager {
    private static ISPrintManager mISPrintManager;
    /**
     * Set by init and cleared by destroy; open, print and setPrintListener with a listener use it
     * without a null check, so init must run first, and again after destroy.
     */
    private PrinterUtil mPrinterUtil;

    public static ISPrintManager getInstance() {
        if (mISPrintManager == null) {
                mISPrintManager = new ISPrintManager();
        }
        return mISPrintManager;
    }

    @Override
    public void init(Context context) {
        mPrinterUtil = new PrinterUtil(context);
    }

    @Override
    public void open() {
        mPrinterUtil.open();

    }

    /**
     * 释放打印模块资源
     */
    @Override
    public void destroy() {
        if (mPrinterUtil != null) {
            mPrinterUtil.closeDevice();
            // Clearing the field makes a second destroy harmless and requires init before the
            // printer is used again.
            mPrinterUtil = null;
        }
    }

    @Override
    public void close() {

    }

    public void setPrintListener(PrintStatusListener printStatusListener) {
        if (printStatusListener != null) {
            // The caller's listener is wrapped in PrinterUtil's listener type so callers depend
            // only on the nested interface below.
            mPrinterUtil.setPrintStatusListener(new PrinterUtil.PrintStatusListener() {
                @Override
                public void onPrintComplete() {
                    printStatusListener.onPrintComplete();
                }

                @Override
                public void onPrintError(String error) {
                    printStatusListener.onPrintError(error);
                }
            });
        } else {
            if (mPrinterUtil != null) {
                mPrinterUtil.setPrintStatusListener(null);
            }
        }
    }

    public void print(DBParticipant participant) {
        if (participant == null) {
            return;
        }

        // Layout and sending run on an IO thread; the single emitted value then triggers
        // startGetStatus on the main thread.
        Observable.create(emitter -> {
            Typeface nameTypeface = Typeface.createFromAsset(mPrinterUtil.getContext().getAssets(), "fz_gbk_zh_bold.ttf");
            Typeface markTextTypeface = Typeface.createFromAsset(mPrinterUtil.getContext().getAssets(), "fz_gbk_zh_normal.ttf");
            mPrinterUtil.PTK_ClearBuffer();
            mPrinterUtil.PTK_PcxGraphicsDel("*");

            // 设置标签高度
            mPrinterUtil.PTK_SetLabelHeight(530, 24, 0, false);
            // 设置类拟宽度
            mPrinterUtil.PTK_SetLabelWidth(568);
            // 设置打印深度
            mPrinterUtil.PTK_SetDarkness(18);

            mPrinterUtil.PTK_DrawTextExs(0, 0, 0,
                    1.0F, 50, markTextTypeface, "EMPTY", ".");

            // Each list holds a name line's y offset from the top of the name block; entry i
            // matches the graphic with suffix i + 1, since the suffix comes from size() after
            // adding.
            List<Integer> namesENY = new ArrayList<>();
            List<Integer> namesY = new ArrayList<>();
            List<Integer> nameY = new ArrayList<>();
            NameBean nameBean = Commons.getName(participant);
            String company = Commons.getCompany(participant);
            int nameDrawHeight = 0;

            // A blue badge shows the English name lines, then the other name below them unless it
            // is equal or empty, passing 33 where other colours pass 39 for the name only.
            if("blue".equalsIgnoreCase(participant.getBadgeColor())) {
                if(!TextUtils.isEmpty(nameBean.getNameEN())) {
                    String[] names = nameBean.getNameEN().split("\\n");
                    for (String val: names) {
                        namesENY.add(nameDrawHeight);
                        // The measuring call returns the height of the line, which is summed so
                        // the next line goes below it.
                        nameDrawHeight += mPrinterUtil.PTK_DrawTextExsNoDraw(0, 33, 430,
                                markTextTypeface, "PRINT_NAME_EN" + namesENY.size(), val, "#49000000");
                    }
                }
                if(!TextUtils.equals(nameBean.getNameEN(), nameBean.getName()) &&
                        !TextUtils.isEmpty(nameBean.getName())) {
                    String[] names = nameBean.getName().split("\\n");
                    for (String val: names) {
                        namesY.add(nameDrawHeight);
                        nameDrawHeight += mPrinterUtil.PTK_DrawTextExsNoDraw(0, 33, 430,
                                markTextTypeface, "PRINT_NAME" + namesY.size(), val, "#49000000");
                    }
                }
            } else {
                if(!TextUtils.isEmpty(nameBean.getName())) {
                    String[] names = nameBean.getName().split("\\n");
                    for (String val: names) {
                        nameY.add(nameDrawHeight);
                        nameDrawHeight += mPrinterUtil.PTK_DrawTextExsNoDraw(0, 39, 430,
                                markTextTypeface, "PRINT_NAME" + nameY.size(), val, "#49000000");
                    }
                }
            }

            // Leaves a gap of 20 below the name block.
            nameDrawHeight += 20;

            // Centres names plus company inside a height of 310: with names totalling 120, plus
            // the gap making 140, and a company of 50, defY is (310 - 140 - 50) / 2 = 60.
            int defY = (310 - nameDrawHeight - mPrinterUtil.PTK_DrawTextExsNoDraw(0, 27, 430,
                    markTextTypeface, "ENTERPRISE", company, "#49000000")) / 2;

            // Content taller than 310 would give a negative offset, so it is pinned to the top.
            defY = Math.max(defY, 0);

            if("blue".equalsIgnoreCase(participant.getBadgeColor())) {

                for (int i = 0; i < namesENY.size(); i++) {
                    mPrinterUtil.PTK_DrawPcxGraphics(50, defY + namesENY.get(i),
                            "PRINT_NAME_EN" + (i + 1));
                }
                if (!TextUtils.equals(nameBean.getNameEN(), nameBean.getName())) {
                    for (int i = 0; i < namesY.size(); i++) {
                        mPrinterUtil.PTK_DrawPcxGraphics(50, defY + namesY.get(i),
                                "PRINT_NAME" + (i + 1));
                    }
                }
            } else {

                for (int i = 0; i < nameY.size(); i++) {
                    mPrinterUtil.PTK_DrawPcxGraphics(50, defY + nameY.get(i),
                            "PRINT_NAME" + (i + 1));
                }
            }

            // The company goes 30 below the gapped block, 50 below the last name line in total; in
            // the example above it lands at 60 + 140 + 30 = 230.
            mPrinterUtil.PTK_DrawPcxGraphics(50, defY + nameDrawHeight + 30,
                    "ENTERPRISE");

            // The QR code of the participant's id code is placed at a fixed position and does not
            // depend on defY; without an id code there is none to draw.
            if (!TextUtils.isEmpty(participant.getIdCode())) {
                mPrinterUtil.PTK_DrawBitmap(20, 290,
                        "QR_CODE", BitmapUtils.encode2dAsBitmap(participant.getIdCode(),
                                BarcodeFormat.QR_CODE, 200, 200));
            }

            /*
             * 参数说明：pQuantity : 每个标签打印次数 bSupply : 在每个会话后是否需要补充标签
             */
            mPrinterUtil.PTK_PrintLabel(1, 1);

            emitter.onNext(0);

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mPrinterUtil.startGetStatus();
                });
    }

    public interface PrintStatusListener {
        void onPrintComplete();

        void onPrintError(String error);
    }
}
