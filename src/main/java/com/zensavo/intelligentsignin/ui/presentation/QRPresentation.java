/*
 * Reads validation strings, such as scanned QR codes, on the given display and hands them to the
 * base class's checks. On creation it registers with the event bus, announces the QR page, and, on
 * a later UI-thread pass, switches the validation helper to mode 1 and registers itself as its
 * listener. Strings arrive in two ways: typed into a hidden edit text (only when APP_TYPE is 1 or
 * the device is a pad, with a 300 ms debounce), or carried by QRDeviceTrans events. Both go to the
 * helper's onValidateStringGet, and the helper calls back onValidateInformationStringGet.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.common.CommonConfig;
import com.lib.common.bean.RecognizeHistory;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.eventbustrans.QRDeviceTrans;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.ui.base.BaseValidatePresentation;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.helper.ObtainValidateInformationStringHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRPresentation extends BaseValidatePresentation implements
        ObtainValidateInformationStringHelper.ObtainValidateInformationStringListener {
    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mPresentationContainerRoot;

    @BindView(R.id.normal)
    ImageView normalImageView;

    /**
     * Stays null unless APP_TYPE is 1 or the device is a pad, because only that branch looks it
     * up.
     */
    private EditText mReceiveQREdit;

    /**
     * The pending delayed validation; each text change cancels it and replaces it with a new one.
     */
    private Runnable runnable;

    public QRPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.presentation_qr);
        ButterKnife.bind(this);

        // Registered before initView, so this instance is already subscribed when initView posts
        // its QRDeviceTrans event.
        mEventBus.register(this);
        initData();

        initView();
    }

    private void initView() {
        // Gives the bound image view to the base class field of the same role.
        mNormalImageView = normalImageView;
        RecognizeViewHelper.getInstance().makeView(mPresentationContainerRoot, 0);

        // post defers these helper calls until onCreate has returned, so the listener is set only
        // after the whole view setup has finished.
        mPresentationContainerRoot.post(() -> {
            ObtainValidateInformationStringHelper.getInstance().operateValidateDevice(1);
            ObtainValidateInformationStringHelper.getInstance().setObtainValidateInformation(this);
        });

        UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_PAGE);
        updateHomeDisplay.setPresentationType(PresentationType.QR);
        mEventBus.post(updateHomeDisplay);

        // The event carries an empty string and false, so this class's own updateQRDevice ignores
        // it.
        mEventBus.post(new QRDeviceTrans("", false));

        if (CommonConfig.APP_TYPE == 1 || AppUtils.isPAD()) {
            mReceiveQREdit = (EditText) findViewById(R.id.receiveQRCodeEditText);
            // Handed to the base class once looked up, so a same-page reset clears it.
            setReceiveQREdit(mReceiveQREdit);
            // The keyboard is kept hidden and the field stays focusable, so text can still arrive
            // without an on-screen keyboard appearing.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            mReceiveQREdit.setShowSoftInputOnFocus(false);
            mReceiveQREdit.setFocusable(true);
            mReceiveQREdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field also fires this callback; returning here means an empty
                    // field never schedules a validation.
                    if (TextUtils.isEmpty(editable)) {
                        return;
                    }

                    // Debounce scanner input: only the last change within 300 ms is validated
                    if (runnable != null) {
                        mPostDelayHandler.removeCallbacks(runnable);
                    }

                    // Reads the field when the runnable runs, not when it is scheduled. Characters
                    // arriving at 0, 100 and 200 ms therefore give one validation at 500 ms with
                    // the full string.
                    runnable = () -> ObtainValidateInformationStringHelper.getInstance().onValidateStringGet(mReceiveQREdit.getText().toString());
                    mPostDelayHandler.postDelayed(runnable, 300);
                }
            });
        }
    }

    /**
     * Strings with no face history go to the base class's plain check.
     */
    @Override
    public void onValidateInformationStringGet(String validateString) {
        checkValidateString(validateString);
    }

    /**
     * A face engine result: the token is looked up through the face relations.
     */
    @Override
    public void onValidateInformationStringGet(String validateString, RecognizeHistory history) {
        checkFaceValidateString(validateString, history);
    }

    /**
     * Delivered on the main thread. Only events marked as received that carry a non-empty string
     * are passed to the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQRDevice(QRDeviceTrans trans) {
        if (trans.isReceive() && !TextUtils.isEmpty(trans.getQrString())) {
            ObtainValidateInformationStringHelper.getInstance().onValidateStringGet(trans.getQrString());
        }
    }

    /**
     * ID card results are accepted but ignored on this presentation.
     */
    @Override
    public void onIDCardResult(String name, String idCardNumber) {

    }
}
