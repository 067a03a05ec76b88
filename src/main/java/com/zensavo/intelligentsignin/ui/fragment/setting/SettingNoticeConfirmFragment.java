/*
 * Settings page for the confirmation screen's notice texts. After inflation it hands its preview
 * and custom-button layouts to the BaseNoticeFragment fields and refreshes the preview. It then
 * builds one button for each user-display field whose index_display_result is 0. Those buttons and
 * the fixed notice views open the inherited setting dialog with a tag string, while reset and save
 * call showRestDialog and RecognizeViewHelper.saveConfig. ButterKnife supplies the views, and they
 * are released in onDestroyView.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BaseNoticeFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;

public class SettingNoticeConfirmFragment extends BaseNoticeFragment {
    @BindView(R.id.presentationContainerRootLayout)
    RelativeLayout mConfirmPreviewLayout;
    @BindView(R.id.confirmCustomButtonContainerLayout)
    LinearLayout mConfirmCustomerButtonLayout;
    @BindView(R.id.confirmResetTextView)
    TextView mRestTextView;
    @BindView(R.id.confirmSMKFieldTextView)
    LinearLayout mSMKFieldLayout;
    private Unbinder unbinder;

    public static SettingNoticeConfirmFragment newInstance() {
        return new SettingNoticeConfirmFragment();
    }

    public SettingNoticeConfirmFragment() {
        // Sets the inherited mCurrentPreviewPage to 9 at construction, before any view callback
        // runs.
        mCurrentPreviewPage = 9;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_notice_confirm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView so the base-class layout fields already point at this
        // page's views when the inherited refreshPreview is called.
        initData();
        initView();
    }

    private void initData() {
        mPreviewLayout = mConfirmPreviewLayout;
        mCustomerButtonLayout = mConfirmCustomerButtonLayout;
    }

    private void initView() {
        refreshPreview();
        // Emptied first so the container holds only the buttons added by the loop below.
        mSMKFieldLayout.removeAllViews();
        // Only fields with index_display_result equal to 0 get a button, in the list's order; if
        // none match, the container stays empty.
        ConfigHelper.getInstance().getConfigUserDisplay().field_display.stream().filter(f -> f.index_display_result == 0).forEach(fieldDisplay -> {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_notice_button, mSMKFieldLayout, false);
            TextView textView = view.findViewById(R.id.noticeButtonTextView);
            textView.setText(fieldDisplay.displayName);
            // The display name is stored as the tag because the click lambda reads it back from
            // the clicked view.
            textView.setTag(fieldDisplay.displayName);
            textView.setOnClickListener(v -> openSettingDialog(v.getTag().toString()));
            mSMKFieldLayout.addView(textView);
        });
        // The reset view is made visible only for an account login, and this method never hides
        // it.
        if (mSession.isAccountLogin()) {
            mRestTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.confirmNoticeTextView, R.id.confirmLogoTextView, R.id.confirmNextTextView, R.id.confirmBackTextView, R.id.confirmAlertTextView, R.id.confirmBackgroundTextView, R.id.confirmErrorTextView, R.id.confirmResetTextView, R.id.confirmAddTextView, R.id.confirmSaveTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmNoticeTextView:
            case R.id.confirmLogoTextView:
            case R.id.confirmNextTextView:
            case R.id.confirmBackTextView:
            case R.id.confirmAlertTextView:
            case R.id.confirmBackgroundTextView:
            case R.id.confirmErrorTextView:
            case R.id.confirmAddTextView:
                // A view without a tag passes an empty string instead of calling toString on null.
                if (view.getTag() != null) {
                    openSettingDialog(view.getTag().toString());
                } else {
                    openSettingDialog("");
                }
                break;
            case R.id.confirmResetTextView:
                showRestDialog();
                break;
            case R.id.confirmSaveTextView:
                RecognizeViewHelper.getInstance().saveConfig();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and their listeners. It depends on unbinder having been set in
        // onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
