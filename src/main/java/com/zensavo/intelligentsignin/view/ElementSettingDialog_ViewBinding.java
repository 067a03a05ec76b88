/*
 * Connects ElementSettingDialog to its view tree. The constructor looks up views by id from one
 * root, stores forty of them in the dialog's fields, and sends clicks from ten views, six of which
 * are also stored as fields, to the dialog's onClick. Every lookup is required, so a missing id or
 * a wrong view type fails at once. unbind reverses this by nulling all forty fields and removing
 * all ten listeners. The bound views are layout containers, segment controls, edit fields for
 * text, positions and sizes, and clickable text and image views.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

/**
 * Holds only the target and the ten clicked views; the other bound views are reachable through the
 * target's own fields until unbind clears them.
 */
public class ElementSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private ElementSettingDialog target;

  /**
   * Each view field here keeps one clickable view so that unbind can remove its listener; they are
   * assigned in the constructor and read only by unbind.
   */
  private View view7f080084;

  private View view7f0800be;

  private View view7f0802cb;

  private View view7f0800bf;

  private View view7f0802cc;

  private View view7f0800fb;

  private View view7f080110;

  private View view7f0802e3;

  private View view7f0800bb;

  private View view7f0800ba;

  /**
   * For a dialog whose content is already set: it searches from the window's decor view, so
   * calling it before setContentView finds no views and throws.
   */
  public ElementSettingDialog_ViewBinding(ElementSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup eagerly; the first missing id or wrong type throws IllegalStateException,
   * leaving earlier fields set and later ones unassigned.
   */
  public ElementSettingDialog_ViewBinding(final ElementSettingDialog target, View source) {
    this.target = target;

    // Reused for each clickable view, holding it long enough to store it, cast it and attach its
    // listener.
    View view;
    // For views that only need a field, findRequiredViewAsType does the find and the type check in
    // one call; the quoted text names the field in the error message.
    target.mElementIndexLayout = Utils.findRequiredViewAsType(source, R.id.elementIndexLayout, "field 'mElementIndexLayout'", LinearLayout.class);
    target.mEnableDisplayLayout = Utils.findRequiredViewAsType(source, R.id.enableDisplayLayout, "field 'mEnableDisplayLayout'", LinearLayout.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'mTagLayout'", LinearLayout.class);
    target.mSettingTypeLayout = Utils.findRequiredViewAsType(source, R.id.settingTypeLayout, "field 'mSettingTypeLayout'", LinearLayout.class);
    target.mSettingTypeSegmentControl = Utils.findRequiredViewAsType(source, R.id.settingTypeSegmentControl, "field 'mSettingTypeSegmentControl'", SegmentControl.class);
    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txt_setting_notice_title, "field 'mNoticeTitle'", TextView.class);
    target.mElementType = Utils.findRequiredViewAsType(source, R.id.elementTypeSegmentControl, "field 'mElementType'", SegmentControl.class);
    target.mEnableDisplay = Utils.findRequiredViewAsType(source, R.id.enableDisplaySegmentControl, "field 'mEnableDisplay'", SegmentControl.class);
    // The four EditText fields for the left-top and right-bottom X and Y locations are each
    // required, so a layout lacking any of them fails here.
    target.mLocationLTX = Utils.findRequiredViewAsType(source, R.id.leftTopXLocationEditText, "field 'mLocationLTX'", EditText.class);
    target.mLocationLTY = Utils.findRequiredViewAsType(source, R.id.leftTopYLocationEditText, "field 'mLocationLTY'", EditText.class);
    target.mLocationRBX = Utils.findRequiredViewAsType(source, R.id.rightBottomXLocationEditText, "field 'mLocationRBX'", EditText.class);
    target.mLocationRBY = Utils.findRequiredViewAsType(source, R.id.rightBottomYLocationEditText, "field 'mLocationRBY'", EditText.class);
    target.mEnableClick = Utils.findRequiredViewAsType(source, R.id.enableClickSegmentControl, "field 'mEnableClick'", SegmentControl.class);
    target.mClickType = Utils.findRequiredViewAsType(source, R.id.clickTypeSegmentControl, "field 'mClickType'", SegmentControl.class);
    target.mClickGotoType = Utils.findRequiredViewAsType(source, R.id.clickGotoTypeSegmentControl, "field 'mClickGotoType'", SegmentControl.class);
    target.mClickGotoTypeLayout = Utils.findRequiredViewAsType(source, R.id.clickGotoTypeLayout, "field 'mClickGotoTypeLayout'", LinearLayout.class);
    target.mClickTypeLayout = Utils.findRequiredViewAsType(source, R.id.clickTypeLayout, "field 'mClickTypeLayout'", LinearLayout.class);
    // Views that are both a field and a click source are found once; castView then checks the
    // type, so the stored field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.backgroundImageView, "field 'mBackgroundImageView' and method 'onClick'");
    target.mBackgroundImageView = Utils.castView(view, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    // Kept so that unbind can detach this listener later.
    view7f080084 = view;
    // Every listener forwards to the same onClick, so the view passed in is the only way onClick
    // can tell which control fired; the debouncing base drops a click that arrives before the
    // previous one has returned to the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear and reset controls for the background image follow the same find, cast, store and
    // listen pattern.
    view = Utils.findRequiredView(source, R.id.clearBackgroundTextView, "field 'mBackgroundClearTextView' and method 'onClick'");
    target.mBackgroundClearTextView = Utils.castView(view, R.id.clearBackgroundTextView, "field 'mBackgroundClearTextView'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetBackgroundTextView, "field 'mBackgroundResetTextView' and method 'onClick'");
    target.mBackgroundResetTextView = Utils.castView(view, R.id.resetBackgroundTextView, "field 'mBackgroundResetTextView'", TextView.class);
    view7f0802cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text settings pair each segment control with an EditText for a custom value, such as max
    // lines, size and colour, and bind the two next to each other.
    target.mNoticeTextLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'mNoticeTextLayout'", LinearLayout.class);
    target.mTextMessageText = Utils.findRequiredViewAsType(source, R.id.textEditText, "field 'mTextMessageText'", EditText.class);
    target.mEnableCenter = Utils.findRequiredViewAsType(source, R.id.enableTextCenterSegmentControl, "field 'mEnableCenter'", SegmentControl.class);
    target.mMaxLines = Utils.findRequiredViewAsType(source, R.id.textMaxLinesSegmentControl, "field 'mMaxLines'", SegmentControl.class);
    target.mMaxLinesCustom = Utils.findRequiredViewAsType(source, R.id.textMaxLinesCustomEditText, "field 'mMaxLinesCustom'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.textSizeSegmentControl, "field 'mTextSize'", SegmentControl.class);
    target.mTextSizeCustom = Utils.findRequiredViewAsType(source, R.id.textSizeCustomEditText, "field 'mTextSizeCustom'", EditText.class);
    target.mTextColor = Utils.findRequiredViewAsType(source, R.id.textColorSegmentControl, "field 'mTextColor'", SegmentControl.class);
    target.mTextColorCustom = Utils.findRequiredViewAsType(source, R.id.textColorCustomEditText, "field 'mTextColorCustom'", EditText.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tagEditText, "field 'mTag'", EditText.class);
    // The field-name label gets no listener; clicks go to the separate clear and choose controls.
    target.mSMKFieldName = Utils.findRequiredViewAsType(source, R.id.smarketFieldNameTextView, "field 'mSMKFieldName'", TextView.class);
    // The clear control for the field name is stored on the dialog as well as listened to, so the
    // dialog can change it directly.
    view = Utils.findRequiredView(source, R.id.clearSmarketFieldTextView, "field 'mSMKFieldNameClear' and method 'onClick'");
    target.mSMKFieldNameClear = Utils.castView(view, R.id.clearSmarketFieldTextView, "field 'mSMKFieldNameClear'", TextView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The element-index label also takes no clicks; the reset and choose controls handle that.
    target.mElementIndexName = Utils.findRequiredViewAsType(source, R.id.elementIndexTextView, "field 'mElementIndexName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.restElementIndexTextView, "field 'mElementIndexReset' and method 'onClick'");
    target.mElementIndexReset = Utils.castView(view, R.id.restElementIndexTextView, "field 'mElementIndexReset'", TextView.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete is both a field and a click source, like the background controls.
    view = Utils.findRequiredView(source, R.id.deleteTextView, "field 'mDeleteTextView' and method 'onClick'");
    target.mDeleteTextView = Utils.castView(view, R.id.deleteTextView, "field 'mDeleteTextView'", TextView.class);
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers with no listeners, bound last among the fields; the dialog can show or hide whole
    // setting groups through them.
    target.mElementTypeLayout = Utils.findRequiredViewAsType(source, R.id.elementTypeLayout, "field 'mElementTypeLayout'", LinearLayout.class);
    target.mClickLayout = Utils.findRequiredViewAsType(source, R.id.clickLayout, "field 'mClickLayout'", LinearLayout.class);
    target.mTextHighConfigLayout = Utils.findRequiredViewAsType(source, R.id.textHighConfigLayout, "field 'mTextHighConfigLayout'", LinearLayout.class);
    target.mHighConfigLayout = Utils.findRequiredViewAsType(source, R.id.highConfigLayout, "field 'mHighConfigLayout'", LinearLayout.class);
    target.mBackgroundConfigLayout = Utils.findRequiredViewAsType(source, R.id.backgroundConfigLayout, "field 'mBackgroundConfigLayout'", LinearLayout.class);
    // The last four clickable views are not stored on the dialog; only this binding keeps them, so
    // that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.doBackImageView, "method 'onClick'");
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTextView, "method 'onClick'");
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseSmarketFieldTextView, "method 'onClick'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id chooseEmentIndexTextView must match the layout exactly as written, or this required
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.chooseEmentIndexTextView, "method 'onClick'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails at once, then nulls all forty dialog fields and
   * detaches the ten listeners.
   */
  @Override
  public void unbind() {
    ElementSettingDialog target = this.target;
    // Throws instead of returning quietly, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's view references; any dialog code that reads them
    // after unbind gets null.
    target.mElementIndexLayout = null;
    target.mEnableDisplayLayout = null;
    target.mTagLayout = null;
    target.mSettingTypeLayout = null;
    target.mSettingTypeSegmentControl = null;
    target.mNoticeTitle = null;
    target.mElementType = null;
    target.mEnableDisplay = null;
    target.mLocationLTX = null;
    target.mLocationLTY = null;
    target.mLocationRBX = null;
    target.mLocationRBY = null;
    target.mEnableClick = null;
    target.mClickType = null;
    target.mClickGotoType = null;
    target.mClickGotoTypeLayout = null;
    target.mClickTypeLayout = null;
    target.mBackgroundImageView = null;
    target.mBackgroundClearTextView = null;
    target.mBackgroundResetTextView = null;
    target.mNoticeTextLayout = null;
    target.mTextMessageText = null;
    target.mEnableCenter = null;
    target.mMaxLines = null;
    target.mMaxLinesCustom = null;
    target.mTextSize = null;
    target.mTextSizeCustom = null;
    target.mTextColor = null;
    target.mTextColorCustom = null;
    target.mTag = null;
    target.mSMKFieldName = null;
    target.mSMKFieldNameClear = null;
    target.mElementIndexName = null;
    target.mElementIndexReset = null;
    target.mDeleteTextView = null;
    target.mElementTypeLayout = null;
    target.mClickLayout = null;
    target.mTextHighConfigLayout = null;
    target.mHighConfigLayout = null;
    target.mBackgroundConfigLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the dialog as final target and would otherwise keep calling into it.
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
