/*
 * Edits one screen element in a full-screen dialog: its type, visibility, stacking index, position
 * rectangle, click action, text styling, bound field, tag and background image. onCreate inflates
 * and binds the views, then initView copies the element's values into the controls and calls
 * onSegmentControlClick once so the dependent sections match the selections. Some actions
 * (stacking index, background image, field binding, element type) write into the element as soon
 * as they happen, while saveConfig copies the remaining control values when Save is pressed.
 * Results leave through OnImageChooseListener, and a chosen image file comes in through
 * onGetImageResult.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.bean.appconfig.ElementClick;
import com.zensavo.intelligentsignin.bean.appconfig.FieldDisplay;
import com.zensavo.intelligentsignin.bean.appconfig.Location;
import com.zensavo.intelligentsignin.db.DBMeeting;
import com.zensavo.intelligentsignin.db.DBMeeting_;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Implements the segment listener so that one handler serves the element type, display, click,
 * goto, max lines, text size and text color controls; enable-center has no listener, and
 * setting-type uses its own lambda set in initView.
 */
public class ElementSettingDialog extends BaseDialog implements SegmentControl.OnSegmentControlClickListener {

    @BindView(R.id.elementTypeLayout)
    LinearLayout mElementTypeLayout;

    @BindView(R.id.elementTypeSegmentControl)
    SegmentControl mElementType;

    @BindView(R.id.textLayout)
    LinearLayout mNoticeTextLayout;

    @BindView(R.id.textHighConfigLayout)
    LinearLayout mTextHighConfigLayout;

    @BindView(R.id.textEditText)
    EditText mTextMessageText;

    @BindView(R.id.enableTextCenterSegmentControl)
    SegmentControl mEnableCenter;

    @BindView(R.id.textMaxLinesSegmentControl)
    SegmentControl mMaxLines;

    @BindView(R.id.textMaxLinesCustomEditText)
    EditText mMaxLinesCustom;

    @BindView(R.id.textSizeSegmentControl)
    SegmentControl mTextSize;

    @BindView(R.id.textSizeCustomEditText)
    EditText mTextSizeCustom;

    @BindView(R.id.textColorSegmentControl)
    SegmentControl mTextColor;

    @BindView(R.id.textColorCustomEditText)
    EditText mTextColorCustom;

    @BindView(R.id.enableDisplaySegmentControl)
    SegmentControl mEnableDisplay;

    @BindView(R.id.enableDisplayLayout)
    LinearLayout mEnableDisplayLayout;

    @BindView(R.id.elementIndexTextView)
    TextView mElementIndexName;

    @BindView(R.id.restElementIndexTextView)
    TextView mElementIndexReset;

    @BindView(R.id.elementIndexLayout)
    LinearLayout mElementIndexLayout;


    @BindView(R.id.leftTopXLocationEditText)
    EditText mLocationLTX;
    @BindView(R.id.leftTopYLocationEditText)
    EditText mLocationLTY;

    @BindView(R.id.rightBottomXLocationEditText)
    EditText mLocationRBX;
    @BindView(R.id.rightBottomYLocationEditText)
    EditText mLocationRBY;

    @BindView(R.id.clickLayout)
    LinearLayout mClickLayout;

    @BindView(R.id.enableClickSegmentControl)
    SegmentControl mEnableClick;

    @BindView(R.id.clickTypeSegmentControl)
    SegmentControl mClickType;

    @BindView(R.id.clickTypeLayout)
    LinearLayout mClickTypeLayout;

    @BindView(R.id.clickGotoTypeSegmentControl)
    SegmentControl mClickGotoType;

    @BindView(R.id.clickGotoTypeLayout)
    LinearLayout mClickGotoTypeLayout;


    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;

    @BindView(R.id.clearBackgroundTextView)
    TextView mBackgroundClearTextView;

    @BindView(R.id.resetBackgroundTextView)
    TextView mBackgroundResetTextView;

    @BindView(R.id.deleteTextView)
    TextView mDeleteTextView;

    @BindView(R.id.backgroundConfigLayout)
    LinearLayout mBackgroundConfigLayout;

    @BindView(R.id.txt_setting_notice_title)
    TextView mNoticeTitle;

    @BindView(R.id.settingTypeSegmentControl)
    SegmentControl mSettingTypeSegmentControl;

    @BindView(R.id.settingTypeLayout)
    LinearLayout mSettingTypeLayout;

    @BindView(R.id.highConfigLayout)
    LinearLayout mHighConfigLayout;

    @BindView(R.id.smarketFieldNameTextView)
    TextView mSMKFieldName;

    @BindView(R.id.clearSmarketFieldTextView)
    TextView mSMKFieldNameClear;

    @BindView(R.id.tagLayout)
    LinearLayout mTagLayout;

    @BindView(R.id.tagEditText)
    EditText mTag;

    /**
     * Receives image-choose requests, the saved element and delete requests; each use is
     * null-checked, so a null listener just makes those actions do nothing.
     */
    private OnImageChooseListener mOnImageChooseListener;
    /**
     * The element being edited, changed in place both by immediate actions and by saveConfig, then
     * handed back to the listener.
     */
    private Element mElement;
    /**
     * The position given by the caller, used as the default stacking index when it is reset and
     * passed back with every listener callback.
     */
    private int mIndex;
    /**
     * Image name captured when the view is set up, before any edit, so the reset dialog can copy
     * that default asset back and restore the name.
     */
    private String mOriginalFileName;

    /**
     * Only stores the arguments; the bound view fields stay null until onCreate runs
     * ButterKnife.bind.
     */
    public ElementSettingDialog(Context context, Element element, int index, OnImageChooseListener onImageChooseListener) {
        super(context);
        mElement = element;
        mOnImageChooseListener = onImageChooseListener;
        mIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_element_setting, null);
        setContentView(contentView);
        // Binding happens after the content is inflated and set, so every @BindView field is
        // filled before initView reads or writes them.
        ButterKnife.bind(this, contentView);
        // The transparent window background plus MATCH_PARENT sizing lets the inflated layout
        // cover the whole screen with its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }


    private void initView() {

        // Toggles between the basic view (position 0) and the advanced view (any other position);
        // the type row is only touched for elements whose custom flag is 0, since the others keep
        // it hidden.
        mSettingTypeSegmentControl.setOnSegmentControlClickListener((position) -> {
            if (position == 0) {
                if (mElement.getElementCustom() == 0) {
                    mElementTypeLayout.setVisibility(View.GONE);
                }

                mTextHighConfigLayout.setVisibility(View.GONE);
                mHighConfigLayout.setVisibility(View.GONE);
                mBackgroundConfigLayout.setVisibility(View.GONE);
                // In the basic view the background section is shown only for image elements (type
                // 1); the type is read live from mElement, which onSegmentControlClick keeps in
                // step with the type control.
                if (mElement.getElementType() == 0) {
                    mBackgroundConfigLayout.setVisibility(View.GONE);
                } else {
                    mBackgroundConfigLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (mElement.getElementCustom() == 0) {
                    mElementTypeLayout.setVisibility(View.VISIBLE);
                }

                mTextHighConfigLayout.setVisibility(View.VISIBLE);
                mHighConfigLayout.setVisibility(View.VISIBLE);
                mBackgroundConfigLayout.setVisibility(View.VISIBLE);
            }

        });

        // Image elements show the background section from the start, before the setting-type
        // control is ever touched.
        if (mElement.getElementType() == 1) {
            mBackgroundConfigLayout.setVisibility(View.VISIBLE);
        }

        mOriginalFileName = mElement.getImageName();
        // Type 0 is a text element and shows the text section; type 1 hides it. Other values leave
        // the layout default.
        switch (mElement.getElementType()) {
            case 0:
                mNoticeTextLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mNoticeTextLayout.setVisibility(View.GONE);
                break;
        }
        mElementType.setSelectedIndex(mElement.getElementType());
        mElementType.setOnSegmentControlClickListener(this);
        mEnableDisplay.setSelectedIndex(mElement.getEnableDisplay());
        mEnableDisplay.setOnSegmentControlClickListener(this);

        mElementIndexName.setText(String.valueOf(mElement.getViewIndex()));
        // The reset link stays hidden until chooseViewIndex picks a different stacking index.
        mElementIndexReset.setVisibility(View.GONE);

        Location location = mElement.getLocation();
        mLocationLTX.setText(String.valueOf(location.getLeftTopX()));
        mLocationLTY.setText(String.valueOf(location.getLeftTopY()));
        mLocationRBX.setText(String.valueOf(location.getRightBottomX()));
        mLocationRBY.setText(String.valueOf(location.getRightBottomY()));

        mEnableClick.setSelectedIndex(mElement.getEnableClick());
        mEnableClick.setOnSegmentControlClickListener(this);
        ElementClick elementClick = mElement.getElementClick();
        mClickType.setSelectedIndex(elementClick.getClickType());
        mClickType.setOnSegmentControlClickListener(this);
        mClickGotoType.setSelectedIndex(elementClick.getChangePageType());
        mClickGotoType.setOnSegmentControlClickListener(this);

        mTextMessageText.setText(mElement.getText());

        // For this one tag the text is not taken from the element but from the current meeting's
        // stored name, and the field is disabled even when no meeting record is found.
        if ("会议名称".equals(mElement.getTag())) {
            BoxStore boxStore = MainApplication.getInstance().getBoxStore();
            Box<DBMeeting> sigInfoBox = boxStore.boxFor(DBMeeting.class);
            // Looks up the meeting whose seminarId equals the current meeting ID and takes the
            // first match, or null when none exists.
            DBMeeting meeting = sigInfoBox.query().equal(DBMeeting_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID()).build().findFirst();
            mTextMessageText.setEnabled(false);
            if (meeting != null) {
                mTextMessageText.setText(meeting.getMeetingName());
            }
        }

        mEnableCenter.setSelectedIndex(mElement.getEnableTextCenter());

        mMaxLines.setOnSegmentControlClickListener(this);
        // Values 0 to 3 map straight onto segment positions; anything else selects the custom
        // position 4 and shows the number, e.g. 6 gives position 4 with "6" in the box.
        switch (mElement.getTextMaxLines()) {
            case 0:
            case 1:
            case 2:
            case 3:
                mMaxLines.setSelectedIndex(mElement.getTextMaxLines());
                mMaxLinesCustom.setVisibility(View.GONE);
                break;
            default:
                mMaxLines.setSelectedIndex(4);
                mMaxLinesCustom.setVisibility(View.VISIBLE);
                mMaxLinesCustom.setText(MessageFormat.format("{0}", mElement.getTextMaxLines()));
        }

        mTextSize.setOnSegmentControlClickListener(this);
        // The six presets run from 20 to 40 in steps of 4, so the position is (size - 20) / 4,
        // e.g. 28 gives 2; any other size, such as 30, selects custom position 6 and shows "30".
        switch (mElement.getTextSize()){
            case 20:
            case 24:
            case 28:
            case 32:
            case 36:
            case 40:
                mTextSize.setSelectedIndex((mElement.getTextSize() - 20)/4);
                mTextSizeCustom.setVisibility(View.GONE);
                break;
            default:
                mTextSize.setSelectedIndex(6);
                mTextSizeCustom.setVisibility(View.VISIBLE);
                mTextSizeCustom.setText(String.valueOf(mElement.getTextSize()));
        }

        // The listener is always attached, but a selection is made only when a color is stored.
        // With an empty color, the control keeps its layout default.
        mTextColor.setOnSegmentControlClickListener(this);
        if (!TextUtils.isEmpty(mElement.getTextColor())) {
            // Only the last six characters are compared, so "#3498DB" becomes "3498DB" and selects
            // position 2; strings shorter than six characters are compared whole.
            String textColor = mElement.getTextColor().substring(Math.max(0, mElement.getTextColor().length() - 6));
            // Positions 2 and 3 are not in the order the cases are listed: 3498DB is position 2
            // and FF5722 is position 3, which matches the mapping in saveConfig.
            switch (textColor) {
                case "FFFFFF":
                    mTextColor.setSelectedIndex(0);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                case "A0AFBF":
                    mTextColor.setSelectedIndex(1);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                case "FF5722":
                    mTextColor.setSelectedIndex(3);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                case "3498DB":
                    mTextColor.setSelectedIndex(2);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                case "000000":
                    mTextColor.setSelectedIndex(4);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                case "51DACF":
                    mTextColor.setSelectedIndex(5);
                    mTextColorCustom.setVisibility(View.GONE);
                    break;
                default:
                    mTextColor.setSelectedIndex(6);
                    mTextColorCustom.setVisibility(View.VISIBLE);
                    // The custom box shows the full stored string, not the six-character suffix
                    // used for matching.
                    mTextColorCustom.setText(mElement.getTextColor());
            }
        }

        // When both names are set, the static field name is the one shown; the clear link appears
        // only when a name exists.
        if(!TextUtils.isEmpty(mElement.getSmarketStaticFieldName())){
            mSMKFieldName.setVisibility(View.VISIBLE);
            mSMKFieldNameClear.setVisibility(View.VISIBLE);
            mSMKFieldName.setText(mElement.getSmarketStaticFieldName());

        }else if(!TextUtils.isEmpty(mElement.getSmarketCustomFieldName())){
            mSMKFieldName.setVisibility(View.VISIBLE);
            mSMKFieldNameClear.setVisibility(View.VISIBLE);
            mSMKFieldName.setText(mElement.getSmarketCustomFieldName());
        }

        if (!TextUtils.isEmpty(mElement.getTag())) {
            mTag.setText(mElement.getTag());
            // The title is the tag followed by a fixed suffix; an empty tag falls back to the
            // suffix alone.
            mNoticeTitle.setText(String.format("%s设置", mElement.getTag()));
        } else {
            mNoticeTitle.setText("设置");
        }

        // The clear link is offered only when an image name is stored; the image itself loads only
        // if that file exists on disk.
        if (!TextUtils.isEmpty(mElement.getImageName())) {
            resetLocalImageView(mBackgroundImageView);
            mBackgroundClearTextView.setVisibility(View.VISIBLE);
        } else {
            mBackgroundClearTextView.setVisibility(View.GONE);
        }

        // Elements whose custom flag is 0 are fully editable and deletable; any other value locks
        // the tag and type and hides the tag, type, click and stacking sections.
        if (mElement.getElementCustom() == 0) {
            mDeleteTextView.setVisibility(View.VISIBLE);
            mTag.setEnabled(true);
            mElementType.setEnableWork(true);
            mTagLayout.setVisibility(View.VISIBLE);
            mElementTypeLayout.setVisibility(View.VISIBLE);
            mClickLayout.setVisibility(View.VISIBLE);
            mElementIndexLayout.setVisibility(View.VISIBLE);
        } else {
            mDeleteTextView.setVisibility(View.GONE);
            mTag.setEnabled(false);
            mElementType.setEnableWork(false);
            mTagLayout.setVisibility(View.GONE);
            mElementTypeLayout.setVisibility(View.GONE);
            mClickLayout.setVisibility(View.GONE);
            mElementIndexLayout.setVisibility(View.GONE);
        }

        // Runs after the custom-flag block so that an element without a tag never shows delete,
        // even when that block made it visible.
        if (TextUtils.isEmpty(mTag.getText())) {
            mDeleteTextView.setVisibility(View.GONE);
        }

        // For this tag the display toggle and the basic/advanced switch are both hidden.
        if ("背景图".equals(mElement.getTag())) {
            mEnableDisplayLayout.setVisibility(View.GONE);
            mSettingTypeLayout.setVisibility(View.GONE);
        } else {
            mEnableDisplayLayout.setVisibility(View.VISIBLE);
            mSettingTypeLayout.setVisibility(View.VISIBLE);
        }

        // The argument is ignored; the call only brings every dependent section in line with the
        // selections just loaded.
        onSegmentControlClick(0);
    }

    /**
     * All listed clicks route here; ButterKnife wires these IDs when onCreate binds the view.
     */
    @OnClick({R.id.doBackImageView, R.id.saveTextView, R.id.chooseEmentIndexTextView, R.id.backgroundImageView, R.id.clearBackgroundTextView, R.id.resetBackgroundTextView, R.id.restElementIndexTextView, R.id.deleteTextView, R.id.chooseSmarketFieldTextView, R.id.clearSmarketFieldTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doBackImageView:
                dismiss();
                break;
            case R.id.saveTextView:
                saveConfig();
                break;
            case R.id.chooseEmentIndexTextView:
                chooseViewIndex();
                break;
            case R.id.restElementIndexTextView:
                // Restores the stacking index to the caller's position and hides the reset link
                // again.
                mElement.setViewIndex(mIndex);
                mElementIndexName.setText(String.valueOf(mIndex));
                mElementIndexReset.setVisibility(View.GONE);
                break;
            case R.id.clearBackgroundTextView:
                // Clears only the stored name and the shown image; no file is deleted.
                mElement.setImageName("");
                mBackgroundImageView.setImageDrawable(null);
                mBackgroundClearTextView.setVisibility(View.GONE);
                break;
            case R.id.backgroundImageView:
                // The dialog does not pick images itself; onGetImageResult is the public entry
                // that takes a file path afterward.
                if (mOnImageChooseListener != null) {
                    mOnImageChooseListener.onImageChoose();
                }
                break;
            case R.id.resetBackgroundTextView:
                showResetDialog();
                break;
            case R.id.deleteTextView:
                showDeleteConfirmDialog();
                break;
            case R.id.chooseSmarketFieldTextView:
                chooseSMKField();
                break;
            case R.id.clearSmarketFieldTextView:
                // Both names are cleared together so no binding of either kind survives.
                mElement.setSmarketStaticFieldName("");
                mElement.setSmarketCustomFieldName("");
                mSMKFieldName.setText("");
                mSMKFieldName.setVisibility(View.GONE);
                mSMKFieldNameClear.setVisibility(View.GONE);
                break;

        }
    }

    private void showDeleteConfirmDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("确定要删除该元素?");
        // Confirming hands the element and its position to the listener and closes this settings
        // dialog; cancelling closes only the confirmation.
        confirmDialog.setPositiveButton(R.string.confirm, view -> {
            if (mOnImageChooseListener != null) {
                mOnImageChooseListener.delete(mElement, mIndex);
            }
            dismiss();
        });

        confirmDialog.setNegativeButton(R.string.cancel, view -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    private void showResetDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("是否要恢复默认图片?");
        confirmDialog.setPositiveButton(R.string.confirm, view -> {
            // Copies the default image from the assets folder chosen by CommonConfig.APP_TYPE into
            // the current meeting's resource folder under the original name, overwriting whatever
            // image is stored there.
            FileUtils.copyAssetsFilesToSD((CommonConfig.APP_TYPE == 1 ? "ConfigImage_P" : "ConfigImage") + File.separator + mOriginalFileName, AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()) + File.separator + mOriginalFileName);
            mElement.setImageName(mOriginalFileName);
            resetLocalImageView(mBackgroundImageView);
            mBackgroundClearTextView.setVisibility(View.VISIBLE);
            // After a restore, the reset link hides and the clear link shows, since an image now
            // exists again.
            mBackgroundResetTextView.setVisibility(View.GONE);
            confirmDialog.dismiss();
        });

        confirmDialog.setNegativeButton(R.string.cancel, view -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    @Override
    public void onSegmentControlClick(int index) {
        // The clicked index is not used; every control's current selection is re-read, so one call
        // leaves all dependent sections consistent no matter which control changed.
        switch (mElementType.getSelectedIndex()) {
            case 0:
                // Unlike the other settings, the element type is written into mElement here, at
                // once, not only when saving.
                mElement.setElementType(0);
                mNoticeTextLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                mElement.setElementType(1);
                mNoticeTextLayout.setVisibility(View.GONE);
                break;
        }

        // Click types 0 and 3 show the goto-type row, and 1, 2 and 4 hide it; the enable-click
        // switch below can override this.
        switch (mClickType.getSelectedIndex()) {
            case 0:
                mClickGotoTypeLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                mClickGotoTypeLayout.setVisibility(View.GONE);
                break;
            case 3:
                mClickGotoTypeLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                mClickGotoTypeLayout.setVisibility(View.GONE);
                break;
        }

        // Positions 0 and 1 show the click-type row, and 2 hides both click rows.
        switch (mEnableClick.getSelectedIndex()) {
            case 0:
            case 1:
                mClickTypeLayout.setVisibility(View.VISIBLE);
                // The two label sets differ only in the fourth option's text, so the click type
                // position stays the same when enable-click changes.
                if (mEnableClick.getSelectedIndex() == 0) {
                    mClickType.setText("跳转", "返回", "隐藏", "连点解锁", "下一步");
                } else {
                    mClickType.setText("跳转", "返回", "隐藏", "解锁", "下一步");
                }
                // For enable-click 0 or 1 this replaces the click-type switch above, so only click
                // type 0 shows the goto row, e.g. click type 3 with enable-click 1 hides it.
                if (mClickType.getSelectedIndex() == 0) {
                    mClickGotoTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    mClickGotoTypeLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                mClickTypeLayout.setVisibility(View.GONE);
                mClickGotoTypeLayout.setVisibility(View.GONE);
                break;
        }

        // Each custom box is visible only while its control sits on the custom position: 4 for max
        // lines, 6 for size and color.
        if (mMaxLines.getSelectedIndex() == 4) {
            mMaxLinesCustom.setVisibility(View.VISIBLE);
        } else {
            mMaxLinesCustom.setVisibility(View.GONE);
        }

        if (mTextSize.getSelectedIndex() == 6) {
            mTextSizeCustom.setVisibility(View.VISIBLE);
        } else {
            mTextSizeCustom.setVisibility(View.GONE);
        }

        if (mTextColor.getSelectedIndex() == 6) {
            mTextColorCustom.setVisibility(View.VISIBLE);
        } else {
            mTextColorCustom.setVisibility(View.GONE);
        }
    }

    private void saveConfig() {

        // Without a tag nothing is saved and the dialog stays open.
        if (TextUtils.isEmpty(mTag.getText().toString())) {
            ShowUtils.toast("元素标签不得为空！");
            return;
        }

        mElement.setElementType(mElementType.getSelectedIndex());
        mElement.setEnableDisplay(mEnableDisplay.getSelectedIndex());

        // Empty coordinates become 0; non-numeric text makes Integer.parseInt throw
        // NumberFormatException, which this method does not catch. The Location object is changed
        // in place and then set back on the element.
        Location location = mElement.getLocation();
        if (!TextUtils.isEmpty(mLocationLTX.getText().toString())) {
            location.setLeftTopX(Integer.parseInt(mLocationLTX.getText().toString()));
        } else {
            location.setLeftTopX(0);
        }
        if (!TextUtils.isEmpty(mLocationLTY.getText().toString())) {
            location.setLeftTopY(Integer.parseInt(mLocationLTY.getText().toString()));
        } else {
            location.setLeftTopY(0);
        }
        if (!TextUtils.isEmpty(mLocationRBX.getText().toString())) {
            location.setRightBottomX(Integer.parseInt(mLocationRBX.getText().toString()));
        } else {
            location.setRightBottomX(0);
        }
        if (!TextUtils.isEmpty(mLocationRBY.getText().toString())) {
            location.setRightBottomY(Integer.parseInt(mLocationRBY.getText().toString()));
        } else {
            location.setRightBottomY(0);
        }
        mElement.setLocation(location);

        mElement.setEnableClick(mEnableClick.getSelectedIndex());
        ElementClick elementClick = mElement.getElementClick();
        elementClick.setClickType(mClickType.getSelectedIndex());
        elementClick.setChangePageType(mClickGotoType.getSelectedIndex());
        mElement.setElementClick(elementClick);

        // An emptied text box keeps the element's previous text instead of clearing it.
        if (!TextUtils.isEmpty(mTextMessageText.getText().toString())) {
            mElement.setText(mTextMessageText.getText().toString());
        }

        mElement.setEnableTextCenter(mEnableCenter.getSelectedIndex());

        // Positions 0 to 3 are stored as the line count; custom position 4 stores the typed
        // number, or 0 when the box is empty.
        switch (mMaxLines.getSelectedIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
                mElement.setTextMaxLines(mMaxLines.getSelectedIndex());
                break;
            default:
                if (!TextUtils.isEmpty(mMaxLinesCustom.getText().toString())) {
                    int maxLines = Integer.parseInt(mMaxLinesCustom.getText().toString());
                    mElement.setTextMaxLines(maxLines);
                } else {
                    mElement.setTextMaxLines(0);
                }
                break;
        }

        // Presets store 20 + position * 4, e.g. position 3 gives 32; custom stores the typed size,
        // or 20 when the box is empty.
        switch (mTextSize.getSelectedIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                mElement.setTextSize(20 + mTextSize.getSelectedIndex()*4);
                break;
            default:
                if (!TextUtils.isEmpty(mTextSizeCustom.getText().toString())) {
                    int textSize = Integer.parseInt(mTextSizeCustom.getText().toString());
                    mElement.setTextSize(textSize);

                } else {
                    mElement.setTextSize(20);
                }
        }

        // Presets store six hex digits without a prefix; the custom box is stored exactly as
        // typed, and an empty box falls back to "000000".
        switch (mTextColor.getSelectedIndex()) {
            case 0:
                mElement.setTextColor("FFFFFF");
                break;
            case 1:
                mElement.setTextColor("A0AFBF");
                break;
            case 3:
                mElement.setTextColor("FF5722");
                break;
            case 2:
                mElement.setTextColor("3498DB");
                break;
            case 4:
                mElement.setTextColor("000000");
                break;
            case 5:
                mElement.setTextColor("51DACF");
                break;
            default:
                if (!TextUtils.isEmpty(mTextColorCustom.getText().toString())) {
                    mElement.setTextColor(mTextColorCustom.getText().toString());
                } else {
                    mElement.setTextColor("000000");
                }
        }

        // The tag is written last, just before the listener gets the updated element and its
        // position, and the dialog closes.
        mElement.setTag(mTag.getText().toString());
        if (mOnImageChooseListener != null) {
            mOnImageChooseListener.onConfigComplete(mElement, mIndex);
        }

        dismiss();
    }

    private void chooseViewIndex() {
        // Eleven choices, 0 to 10; since each label is its own position, the clicked item index is
        // stored directly as the stacking index.
        String[] strings = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(getContext());
        singleChoiceDialog.setTitle("请选择堆叠位置");
        singleChoiceDialog.setItems(strings, (dialogInterface, i) -> {
            // The new index is written into the element at once and the reset link appears so it
            // can be put back to the caller's position.
            mElementIndexReset.setVisibility(View.VISIBLE);
            mElement.setViewIndex(i);
            mElementIndexName.setText(String.valueOf(i));
        });
        singleChoiceDialog.show();
    }

    private void chooseSMKField() {
        // Only fields with index_display_result == 0 can be bound
        List<FieldDisplay> _config = ConfigHelper.getInstance().getConfigUserDisplay().field_display.stream().filter(a -> a.index_display_result == 0).collect(Collectors.toList());
        // Labels are built from the same filtered list, in the same order, so a clicked position
        // maps back to the matching FieldDisplay.
        String[] fields = _config.stream().map(a->a.key + "(" +a.displayName + ")").toArray(String[]::new);

        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(getContext());
        singleChoiceDialog.setTitle("请选择SMK字段");
        singleChoiceDialog.setItems(fields, (dialogInterface, i) -> {
            FieldDisplay thisField =_config.get(i);

            // Exactly one of the two names is set, according to isStaticField, and the other is
            // cleared, so initView's static-first check shows the chosen one.
            if(thisField.isStaticField){
                mElement.setSmarketStaticFieldName(thisField.key);
                mElement.setSmarketCustomFieldName("");
            }else {
                mElement.setSmarketStaticFieldName("");
                mElement.setSmarketCustomFieldName(thisField.key);
            }


            mSMKFieldName.setText(_config.get(i).key);
            mSMKFieldName.setVisibility(View.VISIBLE);
            mSMKFieldNameClear.setVisibility(View.VISIBLE);
        });
        singleChoiceDialog.show();
    }

    public void onGetImageResult(String filePath) {
        boolean isExists = false;
        try {

            // Checks whether the current image name matches a file in the ConfigImage assets
            // folder; an IOException from listing is printed and treated as no match.
            isExists = Arrays.stream(getContext().getAssets().list("ConfigImage")).anyMatch((value) -> {
                return value.equals(mElement.getImageName());
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image name found in the assets has the chosen file passed to copyFileWithOldName with
        // that same name, and the reset link appears so the default can be restored.
        if (isExists) {
            FileUtils.copyFileWithOldName(filePath, AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()), mElement.getImageName());
            mBackgroundResetTextView.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the element takes whatever file name copyFile returns for the copy in the
            // meeting resource folder.
            String newFileName = FileUtils.copyFile(filePath, AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()));
            mElement.setImageName(newFileName);
        }
        // Refreshes the preview from the stored name; with no name, the clear link is hidden.
        if (!TextUtils.isEmpty(mElement.getImageName())) {
            resetLocalImageView(mBackgroundImageView);
            mBackgroundClearTextView.setVisibility(View.VISIBLE);
        } else {
            mBackgroundImageView.setBackgroundResource(0);
            mBackgroundClearTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the element's image from the current meeting's resource folder.
     */
    private void resetLocalImageView(ImageView imageView) {
        File file = new File(AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID()), mElement.getImageName());
        // Only an existing regular file is decoded; a missing file, or one BitmapFactory cannot
        // decode, leaves a null bitmap, which empties the view.
        imageView.setImageBitmap(file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Callbacks the host supplies: a request to choose an image, the element after Save with its
     * position, and a delete request for the element at that position.
     */
    public interface OnImageChooseListener {
        void onImageChoose();

        void onConfigComplete(Element element, int index);

        void delete(Element element, int index);
    }
}
