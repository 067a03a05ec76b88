/*
 * Shows the settings preview for the sign-in home page. After inflation it hands its preview and
 * button layouts to the base notice fragment and refreshes the preview. It then makes visible the
 * sign-in method labels listed in the user-sign configuration, the self sign-in label and, for a
 * logged-in account, the reset label. Taps go to one onClick, which opens the base class's setting
 * dialog with the label's tag, opens it empty for add, asks to reset, or saves through
 * RecognizeViewHelper. Bindings are made in onCreateView and released in onDestroyView.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BaseNoticeFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

/**
 * 功能：签到页面
 */
public class SettingNoticeHomeFragment extends BaseNoticeFragment {
    // 二维码
    @BindView(R.id.homeQRTextView)
    TextView mQRTextView;
    // 人脸
    @BindView(R.id.homeFaceTextView)
    TextView mFaceTextView;
    // 身份证
    @BindView(R.id.homeIDCardTextView)
    TextView mIDCardTextView;
    // RFID卡
    @BindView(R.id.homeRFIDCardTextView)
    TextView mRFIDCardTextView;
    // IC卡
    @BindView(R.id.homeICCardTextView)
    TextView mICCardTextView;
    // 人证比对
    @BindView(R.id.homeIDFaceTextView)
    TextView mIDFaceTextView;
    // 自助签到
    @BindView(R.id.homeSelfTextView)
    TextView mSelfTextView;
    // 底层布局
    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mHomePreviewLayout;
    // 底部按钮布局
    @BindView(R.id.confirmCustomButtonContainerLayout)
    LinearLayout mHomeCustomerButtonLayout;
    // 重置按钮
    @BindView(R.id.homeResetTextView)
    TextView mRestTextView;
    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it, so each created view must
     * be paired with exactly one destroy.
     */
    private Unbinder unbinder;

    public static SettingNoticeHomeFragment newInstance() {
        return new SettingNoticeHomeFragment();
    }

    public SettingNoticeHomeFragment() {
        // Sets preview page 8 before any view exists, so the first refreshPreview call in initView
        // already uses this page.
        mCurrentPreviewPage = 8;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_notice_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView so the base-class layout fields are already set when
        // refreshPreview is called.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPreviewLayout = mHomePreviewLayout;
        mCustomerButtonLayout = mHomeCustomerButtonLayout;
    }

    /**
     * 初始化标签
     */
    private void initView() {
        refreshPreview();
        // 0-代表二维码，1-代表人脸，2-代表证件，3-代表RFID卡，4-代表IC卡，5-代表刷证比对
        for (int order : ConfigHelper.getInstance().getConfigUserSign().list_device_orders) {
            switch (order) {
                case 0:
                    // 二维码识别
                    mQRTextView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 人脸识别
                    mFaceTextView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 身份证识别
                    mIDCardTextView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // RFID卡识别
                    mRFIDCardTextView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // IC卡识别
                    mICCardTextView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // 人证比对
                    mIDFaceTextView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // 是否存在自助签到页面
        if (ConfigHelper.getInstance().getConfigSearch().index_self_sign == 0) {
            mSelfTextView.setVisibility(View.VISIBLE);
        }
        if (mSession.isAccountLogin()) {
            mRestTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.homeQRTextView, R.id.homeFaceTextView,
            R.id.homeIDCardTextView, R.id.homeRFIDCardTextView, R.id.homeICCardTextView,
            R.id.homeIDFaceTextView, R.id.homeSelfTextView, R.id.homeBackTextView,
            R.id.homeMeetingNameTextView, R.id.homeWelcomeTextView, R.id.homeLogoTextView,
            R.id.homeBackgroundTextView, R.id.homeResetTextView, R.id.homeSaveTextView,
            R.id.homeAddTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeQRTextView:
            case R.id.homeFaceTextView:
            case R.id.homeIDCardTextView:
            case R.id.homeRFIDCardTextView:
            case R.id.homeICCardTextView:
            case R.id.homeIDFaceTextView:
            case R.id.homeSelfTextView:
            case R.id.homeBackTextView:
            case R.id.homeMeetingNameTextView:
            case R.id.homeWelcomeTextView:
            case R.id.homeLogoTextView:
            case R.id.homeBackgroundTextView:
                // These twelve labels open the setting dialog only when the view carries a tag. An
                // untagged label does nothing, unlike the Recognize page, which then opens the
                // dialog with an empty string.
                if (view.getTag() != null)
                    openSettingDialog(view.getTag().toString());
                break;
            case R.id.homeAddTextView:
                // Add always opens the dialog with an empty string, whatever its tag.
                openSettingDialog("");
                break;
            case R.id.homeResetTextView:
                showRestDialog();
                break;
            case R.id.homeSaveTextView:
                RecognizeViewHelper.getInstance().saveConfig();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields and click listeners while the views still
        // exist. A second unbind would throw IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }
}
