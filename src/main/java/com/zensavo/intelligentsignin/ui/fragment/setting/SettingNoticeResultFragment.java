/*
 * Lets the user set the image shown for each sign-in result notice in the current meeting. Six
 * tabs map to six image names from the notice config. The selected tab decides which file the
 * preview shows, which file a picked picture is copied over, and which default asset a reset
 * restores. Tab 5 stands for the plain background, which is drawn behind every tab. A picked image
 * comes back through onActivityResult under NOTICE_RESULT_REQUEST_CODE and is copied into the
 * meeting's resource folder before the preview is redrawn.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.ui.base.BaseNoticeFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import java.io.File;

/**
 * @description: 设置提醒页面 结果提醒
 */
public class SettingNoticeResultFragment extends BaseNoticeFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * usable only between those two calls.
     */
    private Unbinder unbinder;

    @BindView(R.id.resultTablayout)
    TabLayout mResultTabLayout;
    @BindView(R.id.resultBackgroundTextView)
    ImageView mBackgroundImageView;
    @BindView(R.id.resultResetTextView)
    TextView mRestTextView;
    @BindView(R.id.resultAlertTextView)
    ImageView mAlertImageView;

    /**
     * Tags the album request so onActivityResult acts only on results meant for this screen.
     */
    private static final int NOTICE_RESULT_REQUEST_CODE = 1200;

    public static SettingNoticeResultFragment newInstance() {
        return new SettingNoticeResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_notice_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData draws the first tab's images; initView then redraws the background and sets the
        // reset button's visibility.
        initData();
        initView();
    }

    private void initData() {
        // Tab positions here must match the cases in getImageName; adding or reordering a tab
        // means changing both.
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("签到成功"));
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("签到失败"));
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("识别失败"));
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("重复签到"));
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("警告"));
        mResultTabLayout.addTab(mResultTabLayout.newTab().setText("底图(纯KV)"));
        mResultTabLayout.getTabAt(0).select();

        // The listener is registered only after the first tab is selected, so select() triggers no
        // callback here, and this direct call draws the initial images exactly once.
        onTabSelected(mResultTabLayout.getTabAt(0));
        mResultTabLayout.addOnTabSelectedListener(this);
    }

    private void initView() {
        // 背景图
        showLocalImageView(ConfigHelper.getInstance().getConfigNotice().bg_image_normal, mBackgroundImageView);
        // 重置文字
        if (mSession.isAccountLogin()) {
            // The reset button is made visible only for an account login; otherwise its visibility
            // stays whatever the layout sets.
            mRestTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新KV
     */
    private void updateImage() {
        // Redraws for the selected tab without copying any file.
        updateImage(false, null);
    }

    /**
     * When isChooseImage is true, path is copied into the current meeting's resource folder under
     * the selected tab's image name. The alert view, or on tab 5 the background, then shows the
     * new file.
     */
    private void updateImage(boolean isChooseImage, String path) {
        // Read before the copy, so the file is written under the name belonging to the tab
        // selected now.
        String imageName = getImageName();
        if (isChooseImage) {
            FileUtils.copyFileWithOldName(path, AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()), imageName);
        }
        // 背景图
        showLocalImageView(ConfigHelper.getInstance().getConfigNotice().bg_image_normal, mBackgroundImageView);

        // Tab 5 is the plain background already shown above (a picked image there replaced it),
        // so the alert image is left as it is.
        if (mResultTabLayout.getSelectedTabPosition() != 5) {
            showLocalImageView(imageName, mAlertImageView);
        }

    }

    /**
     * Maps the selected tab to its image name in the notice config; for example, position 3 gives
     * bg_sign_repeat. Any other position, such as -1 when no tab is selected, returns an empty
     * string.
     */
    private String getImageName() {
        String imageName = "";
        switch (mResultTabLayout.getSelectedTabPosition()) {
            case 0:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_sign_success;
                break;
            case 1:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_sign_result_fail;
                break;
            case 2:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_sign_fail;
                break;
            case 3:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_sign_repeat;
                break;
            case 4:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_sign_warn;
                break;
            case 5:
                imageName = ConfigHelper.getInstance().getConfigNotice().bg_image_normal;
                break;
            default:
                break;
        }
        return imageName;
    }

    @OnClick({R.id.resultResetTextView, R.id.resultSaveTextView, R.id.alertShowFileChooserTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alertShowFileChooserTextView:// 打开文件框
                // The chosen image arrives later in onActivityResult with this request code.
                openAlbum(NOTICE_RESULT_REQUEST_CODE);
                break;
            case R.id.resultResetTextView:// 恢复默认图
                showResetDialog();
                break;
            case R.id.resultSaveTextView:// 保存
                // Saving writes nothing here: pick and reset already copy their files into the
                // meeting folder, so this only confirms with a toast.
                ShowUtils.toast("保存成功");
                break;
        }
    }

    /**
     * 重置提示弹框
     */
    private void showResetDialog() {
        // Captured when the dialog opens, so confirming restores the image of that tab even if the
        // user switches tabs while the dialog is up.
        final String imageName = getImageName();
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("是否要恢复默认图片?");
        confirmDialog.setPositiveButton(R.string.confirm, (v) -> {
            // The default comes from an assets folder chosen by CommonConfig.APP_TYPE:
            // ConfigImage_P when it is 1, ConfigImage otherwise. It overwrites the file of the
            // same name in the current meeting's resource folder.
            FileUtils.copyAssetsFilesToSD((CommonConfig.APP_TYPE == 1 ? "ConfigImage_P" : "ConfigImage") + File.separator + imageName,
                    AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()) + File.separator + imageName);
            showLocalImageView(imageName, mAlertImageView);
            confirmDialog.dismiss();

        });
        confirmDialog.setNegativeButton(R.string.cancel, (v) -> confirmDialog.dismiss());
        confirmDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result passes through getPickedImagePath, but a picture is copied only for this
        // screen's request code and a non-null path; anything else leaves the images as they are.
        String path = getPickedImagePath(resultCode, data);
        if (requestCode == NOTICE_RESULT_REQUEST_CODE && path != null) {
            updateImage(true, path);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab switch redraws background and alert image for the new tab; reselecting the
        // current tab does nothing, since onTabReselected is empty.
        updateImage();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        // Runs before super and only once per onCreateView, since the binding throws if unbind is
        // called again.
        unbinder.unbind();
        super.onDestroyView();
    }


}
