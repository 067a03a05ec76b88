/*
 * Renders a participant's badge into one bitmap and shows it in the dialog's image view.
 * setParticipant passes the participant to drawCard. drawCard turns the name and company lines
 * into row bitmaps through addRows, stacks them vertically centred in the upper area of a white
 * canvas the size of the label, and paints a QR code of the participant's id code when there is
 * one. The image view exists only after onCreate, so setParticipant works only once show has run.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.lib.common.BitmapUtils;
import com.talnovia.PrinterUtil;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.NameBean;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.Commons;

import java.util.ArrayList;
import java.util.List;

/**
 * 胸卡预览。Draws the badge on screen with the label geometry of ISPrintManager.print: a 568 x 530
 * label, names and company centred in the top 310 at x 50, the QR code at (20, 290).
 */
public class PreviewCardDialog extends BaseDialog {
    private static final int LABEL_WIDTH = 568;
    private static final int LABEL_HEIGHT = 530;
    /**
     * Each text row is rendered at this width in pixels, and addRows derives its wrap length from
     * it.
     */
    private static final int TEXT_WIDTH = 430;
    private static final String TEXT_COLOR = "#49000000";

    private ImageView mPreviewImageView;

    public PreviewCardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_preview_card);
        mPreviewImageView = findViewById(R.id.previewImageView);
        findViewById(R.id.closeTextView).setOnClickListener(v -> dismiss());
    }

    /**
     * Call after show, once the views exist.
     */
    public void setParticipant(DBParticipant participant) {
        // A null participant leaves whatever image is already showing.
        if (participant != null) {
            mPreviewImageView.setImageBitmap(drawCard(participant));
        }
    }

    private Bitmap drawCard(DBParticipant participant) {
        Typeface markTextTypeface = Typeface.createFromAsset(getContext().getAssets(), "fz_gbk_zh_normal.ttf");
        NameBean nameBean = Commons.getName(participant);
        List<Bitmap> nameRows = new ArrayList<>();
        // Blue badges show the English name and then the other name if it differs, at 33; other
        // colours only the name, at 39.
        if ("blue".equalsIgnoreCase(participant.getBadgeColor())) {
            addRows(nameRows, nameBean.getNameEN(), 33, markTextTypeface);
            if (!TextUtils.equals(nameBean.getNameEN(), nameBean.getName())) {
                addRows(nameRows, nameBean.getName(), 33, markTextTypeface);
            }
        } else {
            addRows(nameRows, nameBean.getName(), 39, markTextTypeface);
        }
        List<Bitmap> companyRows = new ArrayList<>();
        addRows(companyRows, Commons.getCompany(participant), 27, markTextTypeface);

        // The sum starts at 20, and 30 more is added before the company rows, so the last name row
        // and the first company row end up 50 apart.
        int nameDrawHeight = 20;
        for (Bitmap row : nameRows) {
            nameDrawHeight += row.getHeight();
        }
        int companyHeight = 0;
        for (Bitmap row : companyRows) {
            companyHeight += row.getHeight();
        }
        // Example: two name rows of 40 give nameDrawHeight 100 and one company row of 30 gives 30,
        // so defY = (310 - 100 - 30) / 2 = 90. The names go at y 90 and 130 and the company at 90
        // + 100 + 30 = 220. Text taller than 310 clamps defY to 0 and runs on downward.
        int defY = Math.max((310 - nameDrawHeight - companyHeight) / 2, 0);

        Bitmap card = Bitmap.createBitmap(LABEL_WIDTH, LABEL_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        // A new ARGB_8888 bitmap starts transparent, so the label is filled white first.
        canvas.drawColor(Color.WHITE);
        int y = defY;
        for (Bitmap row : nameRows) {
            canvas.drawBitmap(row, 50, y, null);
            y += row.getHeight();
        }
        y = defY + nameDrawHeight + 30;
        for (Bitmap row : companyRows) {
            canvas.drawBitmap(row, 50, y, null);
            y += row.getHeight();
        }
        if (!TextUtils.isEmpty(participant.getIdCode())) {
            // A null result draws no code. A 200 x 200 code placed at y 290 ends at 490, inside
            // the 530 label height.
            Bitmap qrCode = BitmapUtils.encode2dAsBitmap(participant.getIdCode(), BarcodeFormat.QR_CODE, 200, 200);
            if (qrCode != null) {
                canvas.drawBitmap(qrCode, 20, 290, null);
            }
        }
        return card;
    }

    /**
     * Each line of the text, wrapped by word, becomes one rendered row. A Latin character is about
     * half the text size wide, which gives the row length.
     */
    private void addRows(List<Bitmap> rows, String text, float textSize, Typeface typeface) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 430 * 2 is an int divided by a float, then truncated. Example: size 33 gives 860 / 33 =
        // 26 characters, size 39 gives 22 and size 27 gives 31.
        int maxRowLength = (int) (TEXT_WIDTH * 2 / textSize);
        // Explicit line breaks in the text are kept and each line is wrapped on its own, so no row
        // spans two source lines.
        for (String line : text.split("\\n")) {
            for (String row : PrinterUtil.wrapTextByWord(line, maxRowLength).split("\\n")) {
                Bitmap bitmap = PrinterUtil.previewDrawTextExs(0, textSize, TEXT_WIDTH, typeface, "PREVIEW", row, TEXT_COLOR);
                // A row that fails to render is dropped, and its height drops out of the layout
                // with it.
                if (bitmap != null) {
                    rows.add(bitmap);
                }
            }
        }
    }
}
