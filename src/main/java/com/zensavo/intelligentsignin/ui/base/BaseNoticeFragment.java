/*
 * Lets a settings screen edit the elements shown on one preview page and restore that page's
 * defaults. Element edits go through ElementSettingDialog: openSettingDialog finds or creates the
 * element for a tag in RecognizeViewHelper's current list, and the dialog calls back to add or
 * delete it. Every change ends in refreshPreview, which rebuilds mPreviewLayout for
 * mCurrentPreviewPage and the row of custom buttons. Image picking for the dialog goes out through
 * openAlbum and returns through onActivityResult. Resetting rebuilds the page's default elements
 * off the main thread, saves the config and copies the page's default images from assets into the
 * meeting folder.
 */
package com.zensavo.intelligentsignin.ui.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.PresentationConfigUtil;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.util.helper.RecognizeViewHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;
import com.zensavo.intelligentsignin.view.ElementSettingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseNoticeFragment extends BaseFragment implements ElementSettingDialog.OnImageChooseListener {

    /**
     * Page number being edited; it selects both the view makeView builds and the defaults
     * resetConfigByAccount restores.
     */
    protected int mCurrentPreviewPage;
    /**
     * The dialog last opened; picked images are delivered to it and are dropped while it is null.
     */
    protected ElementSettingDialog mElementSettingDialog;
    protected RelativeLayout mPreviewLayout;
    /**
     * Filled by refreshCustomButton; while null that step is skipped.
     */
    protected LinearLayout mCustomerButtonLayout;


    // 打开相册的默认请求码
    private static final int BASE_REQUEST_LOAD_IMAGE = 1729;

    /**
     * 调出配置界面
     */
    protected void openSettingDialog(String tag) {
        List<Element> currentElement = RecognizeViewHelper.getInstance().getCurrentElementList();
        // The first element whose tag equals tag; when none matches, a new element is made that is
        // not yet in the list.
        Element showElement = currentElement.stream().filter(element -> element.getTag().equals(tag)).findFirst().orElse(null);
        if (showElement == null) {
            showElement = new Element();
            showElement.setTag(tag);

            // A null or empty tag also gives the new element custom value 0, which
            // refreshCustomButton treats as a custom button because it keeps every value other
            // than -1.
            if (TextUtils.isEmpty(tag)) {
                showElement.setElementCustom(0);

            }
        }
        // The index is -1 when indexOf finds no match, and onConfigComplete takes -1 as the sign
        // to append the element.
        mElementSettingDialog = new ElementSettingDialog(getContext(), showElement, currentElement.indexOf(showElement), this);
        mElementSettingDialog.show();
    }

    /**
     * Shows the image of that name from the current meeting's resource folder; a missing file clears
     * the view.
     */
    protected void showLocalImageView(String imageFileName, ImageView view) {
        if (view == null) {
            return;
        }
        // Resolved against the current meeting's folder on each call; a null or empty name
        // resolves to the folder itself, which is not a file, so the view is cleared.
        File file = new File(AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()), TextUtils.isEmpty(imageFileName) ? "" : imageFileName);
        view.setImageBitmap(file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null);
    }

    /**
     * 弹出重置配置Dialog
     */
    protected void showRestDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("是否要恢复默认配置?");
        // Confirming shows a loading dialog, runs the reset on an IO thread and handles the
        // outcome on the main thread; the confirm dialog closes at once, and the loading dialog
        // closes in both the success and the error handler.
        confirmDialog.setPositiveButton(R.string.confirm, v -> {
            DialogHelper.showLoadingDialog(getContext());

            // Stored with addDisposable so destroying the fragment disposes the work; an exception
            // thrown by the reset inside create is routed to the error handler.
            addDisposable(Observable
                    .create(emitter -> {
                        resetConfigByAccount(mCurrentPreviewPage);
                        emitter.onNext(1);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                // 重置成功
                                RecognizeViewHelper.getInstance().setCurrentPreviewPageNo(-1);
                                // 刷新预览
                                refreshPreview();
                                ShowUtils.toast("重置成功");
                                DialogHelper.dismissLoadingDialog();
                            }, e -> {
                                // 重置失败
                                ShowUtils.toast("重置失败");
                                DialogHelper.dismissLoadingDialog();
                            }
                    )
            );

            confirmDialog.dismiss();
        });
        confirmDialog.setNegativeButton(R.string.cancel, v -> confirmDialog.dismiss());
        confirmDialog.show();
    }

    /**
     * 重置配置
     */
    private void resetConfigByAccount(int pageNo) {
        // Collects the page's default elements and the names of the image files to restore; each
        // case fills both for one page number.
        ArrayList<Element> elements = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        // Only pages 0 to 5, 8 and 9 have defaults. Any other number, e.g. 6, matches no case: an
        // empty list is stored under key "6" and no image is copied.
        switch (pageNo) {
            case 0:
                PresentationConfigUtil.getInstance().createQRConfig(elements);
                // Page 0 restores one of two QR backgrounds, chosen by AppUtils.isPAD.
                if (AppUtils.isPAD()) {
                    imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_qrcode2);
                } else {
                    imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_qrcode);
                }
                break;
            case 1:
                PresentationConfigUtil.getInstance().createFaceConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_face);
                break;
            case 2:
                PresentationConfigUtil.getInstance().createIDCardConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_idcard);
                break;
            case 3:
                PresentationConfigUtil.getInstance().createRFIDConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_rfid);
                break;
            case 4:
                PresentationConfigUtil.getInstance().createICCardConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_ic);
                break;
            case 5:
                PresentationConfigUtil.getInstance().createIDFaceConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_id_face);
                break;
            case 8:
                PresentationConfigUtil.getInstance().createHomeConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_home);

                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_face);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_qrcode);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_id_face);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_idcard);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_rfid);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_self);
                break;
            case 9:
                PresentationConfigUtil.getInstance().createResultConfig(elements);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().image_button_confirm);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_result);
                imageList.add(ConfigHelper.getInstance().getConfigNotice().bg_image_result_alert);
                break;
        }
        // 刷新配置信息    按页存储
        ConfigHelper.getInstance().getConfigNotice().pageConfig.put(pageNo + "", elements);
        ConfigHelper.getInstance().saveConfig();
        // Assets are read from ConfigImage_P when CommonConfig.APP_TYPE is 1, else from
        // ConfigImage.
        String configFolderName = CommonConfig.APP_TYPE == 1 ? "ConfigImage_P" : "ConfigImage";

        // 还原图片配置
        for (String f : imageList) {
            // Each image is copied to the same file name in the current meeting's folder, which is
            // where showLocalImageView reads it.
            FileUtils.copyAssetsFilesToSD(configFolderName + File.separator + f, AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()) + File.separator + f);
        }
    }

    /**
     * 选择图片
     */
    protected void openAlbum() {
        openAlbum(BASE_REQUEST_LOAD_IMAGE);
    }

    /**
     * Opens the device's pictures; the chosen image comes back in onActivityResult under
     * requestCode.
     */
    protected void openAlbum(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * The file path of the image a picker returned: the path of a file uri, else the media store's
     * data column. Null when nothing was picked.
     */
    protected String getPickedImagePath(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file uri already holds the path; content uris are looked up in the media store's DATA
        // column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor; a failed query is printed and yields null, as does
        // a result with no rows.
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only BASE_REQUEST_LOAD_IMAGE results are forwarded, so a subclass that calls openAlbum
        // with its own code has to handle that code itself.
        String path = getPickedImagePath(resultCode, data);
        // 元素背景图：交给正在编辑的元素设置框
        if (requestCode == BASE_REQUEST_LOAD_IMAGE && path != null && mElementSettingDialog != null) {
            mElementSettingDialog.onGetImageResult(path);
        }
    }

    /**
     * 刷新预览之后自定义按钮的刷新
     */
    protected void refreshCustomButton() {
        if (mCustomerButtonLayout == null) {
            return;
        }
        // Cleared first so each refresh rebuilds the buttons instead of appending duplicates.
        mCustomerButtonLayout.removeAllViews();
        RecognizeViewHelper.getInstance()
                .getCurrentElementList()
                .stream()
                .filter(element -> element.getElementCustom() != -1)
                .forEach(element -> {
                    // One button per element whose custom value is not -1, labelled and tagged
                    // with the element's tag so a tap reopens the dialog for it.
                    View customView = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_notice_button, mCustomerButtonLayout, false);
                    TextView textView = customView.findViewById(R.id.noticeButtonTextView);
                    textView.setText(element.getTag());
                    textView.setTag(element.getTag());
                    // Goes back through openSettingDialog, which looks the element up by tag; if
                    // two elements share a tag, both buttons open the first.
                    textView.setOnClickListener(v -> openSettingDialog(v.getTag().toString()));
                    mCustomerButtonLayout.addView(textView);
                });
    }

    /**
     * ElementSettingDialog 内打开相册选择图片的事件
     */
    @Override
    public void onImageChoose() {
        // Uses the default request code, so the result reaches mElementSettingDialog in
        // onActivityResult.
        openAlbum();
    }

    /**
     * ElementSettingDialog 的确认事件
     */
    @Override
    public void onConfigComplete(Element element, int i) {
        // -1 means the element was not found in the list when the dialog opened, so it is
        // appended; any other index adds nothing and only the redraw follows.
        if (i == -1) {
            RecognizeViewHelper.getInstance().getCurrentElementList().add(element);
        }
        // 刷新预览
        refreshPreview();

    }

    /**
     * ElementSettingDialog 的删除事件
     */
    @Override
    public void delete(Element element, int i) {
        // Removes by position i, the index the dialog was opened with, rather than by matching the
        // element.
        RecognizeViewHelper.getInstance().getCurrentElementList().remove(i);
        refreshPreview();
    }

    /**
     * 刷新预览
     */
    protected void refreshPreview() {
        // Without a preview layout, only the custom buttons are rebuilt.
        if (mPreviewLayout != null) {
            RecognizeViewHelper.getInstance().makeView(mPreviewLayout, mCurrentPreviewPage);
        }
        refreshCustomButton();
    }
}
