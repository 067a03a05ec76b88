/*
 * Connects MemberListActivity's layout to its fields and its click handling. The constructor looks
 * up each view by id under a root view and stores it in the activity's fields. It also attaches
 * click listeners to nine views, all of which forward to the activity's single onClick, which must
 * tell them apart by the view passed in. unbind undoes this exactly once: it nulls the activity's
 * fields, detaches every listener and drops its own references.
 */
package com.zensavo.intelligentsignin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.DisplayParticipantInformationView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

/**
 * The nine View fields exist so that unbind can detach the listeners later; the activity itself
 * keeps no field for the clear, back, search, batch-output or card-holder views.
 */
public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View selectAllView;

  private View showListView;

  private View searchKeyClearView;

  private View searchKey2ClearView;

  private View doBackView;

  private View doSearchView;

  private View doBatchOutputView;

  private View showBatchOutputInforView;

  private View editCardHolderView;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted text names the field in that error.
    target.mDeviceTypeControl = Utils.findRequiredViewAsType(source, R.id.deviceTypeSegmentControl, "field 'mDeviceTypeControl'", SegmentControl.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchKeyLayout = Utils.findRequiredViewAsType(source, R.id.searchKeyLayout, "field 'mSearchKeyLayout'", LinearLayout.class);
    target.mSearchKey2Layout = Utils.findRequiredViewAsType(source, R.id.searchKey2Layout, "field 'mSearchKey2Layout'", LinearLayout.class);
    target.mSearchKey = Utils.findRequiredViewAsType(source, R.id.searchKeyEditText, "field 'mSearchKey'", EditText.class);
    target.mSearchKey2 = Utils.findRequiredViewAsType(source, R.id.searchKey2EditText, "field 'mSearchKey2'", EditText.class);
    target.mDisplayParticipantInformationView = Utils.findRequiredViewAsType(source, R.id.currentParticipantView, "field 'mDisplayParticipantInformationView'", DisplayParticipantInformationView.class);
    target.mSignTotalTextView = Utils.findRequiredViewAsType(source, R.id.totalSignTextView, "field 'mSignTotalTextView'", EatFoodyTextView.class);
    target.mSearchTypeControl = Utils.findRequiredViewAsType(source, R.id.searchTypeSegmentControl, "field 'mSearchTypeControl'", SegmentControl.class);
    target.mCopyUserText = Utils.findRequiredViewAsType(source, R.id.currentCopyUserTextView, "field 'mCopyUserText'", EatFoodyTextView.class);
    target.mSearchCountTextView = Utils.findRequiredViewAsType(source, R.id.searchCountTextView, "field 'mSearchCountTextView'", EatFoodyTextView.class);
    // A view that is both a field and a click source is found once, then cast for the field and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'mSelectAllTextView' and method 'onClick'");
    target.mSelectAllTextView = Utils.castView(view, R.id.selectAll, "field 'mSelectAllTextView'", EatFoodyTextView.class);
    selectAllView = view;
    // The debouncing listener shares one flag with all such listeners. Any further click on any
    // bound view is dropped until the main thread runs the re-enable task this click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBatchOutputLayout = Utils.findRequiredViewAsType(source, R.id.batchOutputLayout, "field 'mBatchOutputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_show_list, "field 'mShowListText' and method 'onClick'");
    target.mShowListText = Utils.castView(view, R.id.txt_show_list, "field 'mShowListText'", EatFoodyTextView.class);
    showListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberListTitle = Utils.findRequiredViewAsType(source, R.id.memberListTitle, "field 'memberListTitle'", EatFoodyTextView.class);
    // These views have no field in the activity; the binding's own reference is the only one, and
    // it is used to detach the listener.
    view = Utils.findRequiredView(source, R.id.searchKeyClearImageView, "method 'onClick'");
    searchKeyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchKey2ClearImageView, "method 'onClick'");
    searchKey2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doBackTextView, "method 'onClick'");
    doBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doSearchImageView, "method 'onClick'");
    doSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doBatchOutputTextView, "method 'onClick'");
    doBatchOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showBatchOutputInfor, "method 'onClick'");
    showBatchOutputInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. If any id above is missing, the constructor throws before reaching here,
    // leaving the earlier fields set and their listeners attached.
    view = Utils.findRequiredView(source, R.id.editCardHolder, "method 'onClick'");
    editCardHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // target is cleared before any field writes, so a second call always throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set; the views themselves stay in the layout.
    target.mDeviceTypeControl = null;
    target.mSearchLayout = null;
    target.mSearchKeyLayout = null;
    target.mSearchKey2Layout = null;
    target.mSearchKey = null;
    target.mSearchKey2 = null;
    target.mDisplayParticipantInformationView = null;
    target.mSignTotalTextView = null;
    target.mSearchTypeControl = null;
    target.mCopyUserText = null;
    target.mSearchCountTextView = null;
    target.mSelectAllTextView = null;
    target.mBatchOutputLayout = null;
    target.mShowListText = null;
    target.memberListTitle = null;

    // Each anonymous listener captured target, so removing the listeners breaks the path from
    // these views back to the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    showListView.setOnClickListener(null);
    showListView = null;
    searchKeyClearView.setOnClickListener(null);
    searchKeyClearView = null;
    searchKey2ClearView.setOnClickListener(null);
    searchKey2ClearView = null;
    doBackView.setOnClickListener(null);
    doBackView = null;
    doSearchView.setOnClickListener(null);
    doSearchView = null;
    doBatchOutputView.setOnClickListener(null);
    doBatchOutputView = null;
    showBatchOutputInforView.setOnClickListener(null);
    showBatchOutputInforView = null;
    editCardHolderView.setOnClickListener(null);
    editCardHolderView = null;
  }
}
