/*
 * Edits back-navigation and validation timing settings held in a ConfigBack object taken from
 * ConfigHelper. initView copies each stored index and custom-time string into the segment controls
 * and edit texts, then attaches listeners. Every segment tap and every text edit calls
 * saveBackConfig, which reads all the controls back into the same object and saves it through
 * ConfigHelper. Each custom-time edit text is visible only while its segment is on a set index: 3
 * for the back time, and 4 for the waiting and interval times. onDestroyView saves once more
 * before the views are unbound.
 */
package com.zensavo.intelligentsignin.ui.fragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.ConfigBack;
import com.zensavo.intelligentsignin.ui.base.BaseFragment;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

public class SettingBackFragment extends BaseFragment implements TextWatcher {

  @BindView(R.id.backLogicSegmentControl)
  SegmentControl mSettingBackLogicSegment;
  @BindView(R.id.backLogicNoticeTextView)
  TextView mSettingBackLogicNotice;
  @BindView(R.id.backTimeSegmentControl)
  SegmentControl mSettingBackTimeSegment;
  @BindView(R.id.backTimeEditText)
  EditText mEditSettingBackTime;
  @BindView(R.id.enableShowResultPageSegmentControl)
  SegmentControl mDisplayResultPageSegment;
  @BindView(R.id.successWaittingTimeSegmentControl)
  SegmentControl mSuccessWaittingTimeSegment;
  @BindView(R.id.successWaittingTimeEditText)
  EditText mSuccessWaittingTimeEdit;
  @BindView(R.id.intervalTimeSegmentControl)
  SegmentControl mIntervalTimeSegment;
  @BindView(R.id.intervalTimeEditText)
  EditText mIntervalTimeEdit;

  private Unbinder unbinder;

  /**
   * Loaded in initData from ConfigHelper. saveBackConfig overwrites all its fields from the
   * controls each time it runs.
   */
  private ConfigBack mConfigBack;

  public static SettingBackFragment newInstance() {
    return new SettingBackFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_setting_back, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initData must run first, because initView reads mConfigBack.
    initData();
    initView();
  }

  /**
   * 初始化数据
   */
  private void initData() {
    mConfigBack = ConfigHelper.getInstance().getConfigBack();
  }

  /**
   * 初始化控件
   */
  private void initView() {
    // Selections are set before any click listener is attached, so restoring them does not trigger
    // a save.
    mSettingBackLogicSegment.setSelectedIndex(mConfigBack.index_sign_in_success_back_logic);
    mDisplayResultPageSegment.setSelectedIndex(mConfigBack.index_display_result_page);
    mSettingBackTimeSegment.setSelectedIndex(mConfigBack.index_sign_in_success_back_time);
    mSuccessWaittingTimeSegment.setSelectedIndex(mConfigBack.index_validate_waitting_time);
    mIntervalTimeSegment.setSelectedIndex(mConfigBack.index_validate_interval_time);

    // Text is filled before addTextChangedListener below, so these calls do not trigger
    // saveBackConfig.
    mEditSettingBackTime.setText(mConfigBack.string_sign_in_success_back_custom_time);
    mIntervalTimeEdit.setText(mConfigBack.string_validate_interval_custom_time);
    mSuccessWaittingTimeEdit.setText(mConfigBack.string_validate_success_waitting_custom_time);

    if (mConfigBack.index_sign_in_success_back_time == 3) {
      mEditSettingBackTime.setVisibility(View.VISIBLE);
    } else {
      mEditSettingBackTime.setVisibility(View.GONE);
    }
    if (mConfigBack.index_validate_waitting_time == 4) {
      mSuccessWaittingTimeEdit.setVisibility(View.VISIBLE);
    } else {
      mSuccessWaittingTimeEdit.setVisibility(View.GONE);
    }
    if (mConfigBack.index_validate_interval_time == 4) {
      mIntervalTimeEdit.setVisibility(View.VISIBLE);
    } else {
      mIntervalTimeEdit.setVisibility(View.GONE);
    }


    // Visibility is updated before saving. Saving reads the edit text either way, so a hidden
    // custom time is still stored.
    mSettingBackTimeSegment.setOnSegmentControlClickListener(index -> {
      if (index == 3) {
        mEditSettingBackTime.setVisibility(View.VISIBLE);
      } else {
        mEditSettingBackTime.setVisibility(View.GONE);
      }
      saveBackConfig();
    });

    mSuccessWaittingTimeSegment.setOnSegmentControlClickListener(index -> {
      if (index == 4) {
        mSuccessWaittingTimeEdit.setVisibility(View.VISIBLE);
      } else {
        mSuccessWaittingTimeEdit.setVisibility(View.GONE);
      }
      saveBackConfig();
    });
    mIntervalTimeSegment.setOnSegmentControlClickListener(index -> {
      if (index == 4) {
        mIntervalTimeEdit.setVisibility(View.VISIBLE);
      } else {
        mIntervalTimeEdit.setVisibility(View.GONE);
      }
      saveBackConfig();
    });

    // These two segments have no edit text, so a tap only saves.
    mSettingBackLogicSegment.setOnSegmentControlClickListener(index -> saveBackConfig());
    mDisplayResultPageSegment.setOnSegmentControlClickListener(index -> saveBackConfig());
    mEditSettingBackTime.addTextChangedListener(this);
    mSuccessWaittingTimeEdit.addTextChangedListener(this);
    mIntervalTimeEdit.addTextChangedListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    saveBackConfig();
  }

  private void saveBackConfig() {
    mConfigBack.index_sign_in_success_back_logic = mSettingBackLogicSegment.getSelectedIndex();
    mConfigBack.index_display_result_page = mDisplayResultPageSegment.getSelectedIndex();
    mConfigBack.index_sign_in_success_back_time = mSettingBackTimeSegment.getSelectedIndex();
    mConfigBack.string_sign_in_success_back_custom_time = mEditSettingBackTime.getText().toString();
    mConfigBack.index_validate_waitting_time = mSuccessWaittingTimeSegment.getSelectedIndex();
    mConfigBack.string_validate_success_waitting_custom_time = mSuccessWaittingTimeEdit.getText().toString();
    mConfigBack.index_validate_interval_time = mIntervalTimeSegment.getSelectedIndex();
    mConfigBack.string_validate_interval_custom_time = mIntervalTimeEdit.getText().toString();
    // The object is handed back to ConfigHelper before saveConfig, so the save writes these
    // values.
    ConfigHelper.getInstance().setConfigBack(mConfigBack);
    ConfigHelper.getInstance().saveConfig();
  }

  @Override
  public void onDestroyView() {
    // Saved before unbind, because unbind nulls the views this method reads.
    saveBackConfig();
    unbinder.unbind();
    super.onDestroyView();
  }
}
