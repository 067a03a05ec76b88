/*
 * Tracks which validation page is current and switches pages by posting PresentationTransporter
 * and UpdateHomeDisplay events on the default EventBus. changPresentation records the chosen
 * validate type and posts the matching page event, and showResultByConfig posts a result page
 * carrying that type and a participant. backLogic reads ConfigHelper's back settings to return
 * home, pass the current type to a registered SameViewListener, or reopen the same page.
 * ObtainValidateInformationStringHelper also reads the stored type to choose which device to
 * drive, and exitPresentation counts taps before leaving.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.os.Handler;

import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.PresentationType;
import com.zensavo.intelligentsignin.bean.enumtype.ValidateType;
import com.zensavo.intelligentsignin.bean.eventbustrans.PresentationTransporter;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBParticipant;

import org.greenrobot.eventbus.EventBus;

public class RecognizeViewChangeHelper {

    public interface SameViewListener{
        void onSameViewChange(int mValidateType);
    }

    private static RecognizeViewChangeHelper mRecognizeViewChangeHelper;

    private final EventBus mEventBus;

    /**
     * -1 means none and is set again on return home; with back logic 0 it decides which device
     * ObtainValidateInformationStringHelper drives.
     */
    private int mValidateType;

    /**
     * Taps counted by exitPresentation; each delayed message to the handler resets it to 0.
     */
    private int mClickCount;

    private boolean mISResultPage=false;

    private SameViewListener mSameViewListener;

    /**
     * The Handler binds to the Looper of the thread that builds the singleton; each delayed
     * message it receives zeroes the tap count.
     */
    private final Handler mShowExitHandler = new Handler(msg -> {
        mClickCount = 0;
        return false;
    });


    public static RecognizeViewChangeHelper getInstance(){
        if(mRecognizeViewChangeHelper==null){
            mRecognizeViewChangeHelper=new RecognizeViewChangeHelper();
        }
        return mRecognizeViewChangeHelper;
    }

    public RecognizeViewChangeHelper(){
        mEventBus= EventBus.getDefault();
        mValidateType=-1;

        mClickCount=0;
    }

    public void showResultByConfig(DBParticipant mDBParticipant){
        mEventBus.post(new PresentationTransporter(PresentationType.RESULT,mValidateType,mDBParticipant));

    }


    public void backLogic(){
        // Values other than 0 and 1 do nothing.
        switch (ConfigHelper.getInstance().getConfigBack().index_sign_in_success_back_logic){
            case 0:
                mValidateType=-1;
                mEventBus.post(new PresentationTransporter(PresentationType.HOME));
                break;
            case 1:
                // When result-page display is 1 and a listener is registered, the current page
                // handles the repeat itself; otherwise the page for the same type is reopened by
                // event.
                if(mSameViewListener!=null&&ConfigHelper.getInstance().getConfigBack().index_display_result_page==1){
                    mSameViewListener.onSameViewChange(mValidateType);
                }else{
                    changPresentation(mValidateType);
                }

                break;
        }
    }

    //切换识别页面
    public void changPresentation(int mValidateType){
        // 人脸采集页不记为当前验证类型
        // The type is stored before the event is posted, so the page being opened arms its own
        // type. Values outside 0–7 post nothing but still become the current type.
        if(mValidateType!=ValidateType.DEVICE_FACE_COLLECTION){
            this.mValidateType=mValidateType;
        }
        switch (mValidateType){
            case ValidateType.DEVICE_QR:
                mEventBus.post(new PresentationTransporter(PresentationType.QR));
                break;
            case ValidateType.DEVICE_FACE:
                mEventBus.post(new PresentationTransporter(PresentationType.FACE));
                break;
            case ValidateType.DEVICE_ID_CARD:
                mEventBus.post(new PresentationTransporter(PresentationType.ID_CARD));
                break;
            case ValidateType.DEVICE_RFID:
                mEventBus.post(new PresentationTransporter(PresentationType.RFID));
                break;
            case ValidateType.DEVICE_IC_CARD:
                mEventBus.post(new PresentationTransporter(PresentationType.IC_CARD));
                break;
            case ValidateType.DEVICE_ID_FACE:
                mEventBus.post(new PresentationTransporter(PresentationType.ID_FACE));
                break;
            case ValidateType.DEVICE_SELF_SEARCH:
                mEventBus.post(new PresentationTransporter(PresentationType.SELF_SEARCH));
                break;
            case ValidateType.DEVICE_FACE_COLLECTION:
                mEventBus.post(new PresentationTransporter(PresentationType.FACE_COLLECT));
                break;
        }
    }

    //退出识别页面
    public void exitPresentation(){
        // Exit takes three taps. The first two each increase the count and schedule a reset 3 s
        // later, and a third tap while the count is 2 posts the back-home event. For example, taps
        // at 0 s, 1 s and 2 s exit, but with taps at 0 s, 2 s and 3.5 s the reset from the first
        // tap fires at 3 s, so the third tap only counts 1.
        if (mClickCount != 2) {
            mClickCount++;
            mShowExitHandler.sendEmptyMessageDelayed(0,3000);
        } else {
            mClickCount = 0;
            UpdateHomeDisplay mUpdateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_BACK_HOME);
            mEventBus.post(mUpdateHomeDisplay);
        }
    }


    public int getValidateType() {
        return mValidateType;
    }

    public void setValidateType(int mValidateType) {
        this.mValidateType = mValidateType;
    }

    public boolean getISResultPage() {
        return mISResultPage;
    }

    public void setISResultPage(boolean mISResultPage) {
        this.mISResultPage = mISResultPage;
    }

    public void setSameViewListener(SameViewListener mSameViewListener) {
        this.mSameViewListener = mSameViewListener;
    }
}
