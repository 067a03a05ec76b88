/*
 * Binds the Home page's views into HomeFragment when constructed: it fills twenty view fields and
 * routes eight views' clicks to the single HomeFragment.onClick, which receives the clicked view
 * and so must tell the eight apart itself. Two of the clicked views are also stored as fields; the
 * other six are kept only here. unbind reverses both steps, nulling every field and removing every
 * listener, and may run only once. Between construction and unbind the fragment's view fields are
 * non-null, because every lookup is required and throws if missing.
 */
package com.zensavo.intelligentsignin.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.DisplayParticipantInformationView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;

/**
 * Binds the Home page's status views and sends its buttons' clicks to HomeFragment.onClick through a
 * debouncing listener. lastSyncTimeLayout and stopOrStartServerTextView are both fields and buttons.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as cleared and makes a second unbind
   * throw.
   */
  private HomeFragment target;

  /**
   * Each view field here keeps a clicked view so that unbind can remove its listener after the
   * fragment's fields are already null.
   */
  private View viewGotoHomeTextView;

  private View viewStopOrStartServerTextView;

  private View viewDoShowParticipantListTextView;

  private View viewLogoutTextView;

  private View viewLockTextView;

  private View viewDoShowSettingTextView;

  private View viewLastSyncTimeLayout;

  private View viewHomePauseConfigLayout;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The counters and labels must be EatFoodyTextView in the layout; findRequiredViewAsType
    // checks the type, so changing one to another view type makes construction throw
    // IllegalStateException.
    target.mModelView = Utils.findRequiredViewAsType(source, R.id.workModelTextView, "field 'mModelView'", EatFoodyTextView.class);
    target.mNoSyncCountView = Utils.findRequiredViewAsType(source, R.id.offlineCountTextView, "field 'mNoSyncCountView'", EatFoodyTextView.class);
    target.mSignCountView = Utils.findRequiredViewAsType(source, R.id.signCountTextView, "field 'mSignCountView'", EatFoodyTextView.class);
    target.mDeviceCountView = Utils.findRequiredViewAsType(source, R.id.onLineDeviceCountTextView, "field 'mDeviceCountView'", EatFoodyTextView.class);
    target.mSyncTime = Utils.findRequiredViewAsType(source, R.id.syncTimeTextView, "field 'mSyncTime'", EatFoodyTextView.class);
    target.mDeviceNoView = Utils.findRequiredViewAsType(source, R.id.deviceNumberTextView, "field 'mDeviceNoView'", EatFoodyTextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.deviceStatusTextView, "field 'mStatusView'", EatFoodyTextView.class);
    // The current participant's panel, a custom view type checked the same way.
    target.mDisplayParticipantInformationView = Utils.findRequiredViewAsType(source, R.id.currentParticipantView, "field 'mDisplayParticipantInformationView'", DisplayParticipantInformationView.class);
    target.mLockNumberView = Utils.findRequiredViewAsType(source, R.id.lockNumberTextView, "field 'mLockNumberView'", EatFoodyTextView.class);
    // mHomeButtonLayout is the layout gotoHomeLayout, separate from gotoHomeTextView, which is
    // bound below for clicks only.
    target.mHomeButtonLayout = Utils.findRequiredViewAsType(source, R.id.gotoHomeLayout, "field 'mHomeButtonLayout'", RelativeLayout.class);
    target.mHomeMaskImageView = Utils.findRequiredViewAsType(source, R.id.homeMaskImageView, "field 'mHomeMaskImageView'", ImageView.class);
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.mainContainerLayout, "field 'mMainContainerLayout'", LinearLayout.class);
    target.mCurrentScreen = Utils.findRequiredViewAsType(source, R.id.currentRecognizeScreenName, "field 'mCurrentScreen'", EatFoodyTextView.class);
    target.mCurrentPassageTextView = Utils.findRequiredViewAsType(source, R.id.currentPassageTextView, "field 'mCurrentPassageTextView'", EatFoodyTextView.class);
    target.mCurrentSignPointTextView = Utils.findRequiredViewAsType(source, R.id.mCurrentSignPointTextView, "field 'mCurrentSignPointTextView'", EatFoodyTextView.class);
    target.mMeetingNameTextView = Utils.findRequiredViewAsType(source, R.id.meetingNameTextView, "field 'mMeetingNameTextView'", EatFoodyTextView.class);
    // Only the field is bound here; this EditText gets no listener from this class.
    target.mReceiveQREdit = Utils.findRequiredViewAsType(source, R.id.receiveQRCodeEditText, "field 'mReceiveQREdit'", EditText.class);
    target.mVersionNameTextView = Utils.findRequiredViewAsType(source, R.id.mVersionTextView, "field 'mVersionNameTextView'", EatFoodyTextView.class);
    // Bound for its click only: the view is kept in viewGotoHomeTextView and the fragment holds no
    // field for it.
    view = Utils.findRequiredView(source, R.id.gotoHomeTextView, "method 'onClick'");
    viewGotoHomeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // One lookup serves both roles: the view becomes the mStopServerTextView field and a click
    // source, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.stopOrStartServerTextView, "field 'mStopServerTextView' and method 'onClick'");
    target.mStopServerTextView = Utils.castView(view, R.id.stopOrStartServerTextView, "field 'mStopServerTextView'", TextView.class);
    viewStopOrStartServerTextView = view;
    // Like every listener here, it debounces quick repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The participant-list, logout, lock and settings buttons below follow the same click-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.doShowParticipantListTextView, "method 'onClick'");
    viewDoShowParticipantListTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTextView, "method 'onClick'");
    viewLogoutTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lockTextView, "method 'onClick'");
    viewLockTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.doShowSettingTextView, "method 'onClick'");
    viewDoShowSettingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last-sync row is both the mSyncTimeLayout field, cast to RelativeLayout, and a click
    // source.
    view = Utils.findRequiredView(source, R.id.lastSyncTimeLayout, "field 'mSyncTimeLayout' and method 'onClick'");
    target.mSyncTimeLayout = Utils.castView(view, R.id.lastSyncTimeLayout, "field 'mSyncTimeLayout'", RelativeLayout.class);
    viewLastSyncTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last click-only view; its listener also goes to onClick.
    view = Utils.findRequiredView(source, R.id.homePauseConfigLayout, "method 'onClick'");
    viewHomePauseConfigLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Checked first, so a repeated unbind fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments differs from the binding order; each is independent, so the
    // order has no effect.
    target.mSyncTimeLayout = null;
    target.mModelView = null;
    target.mNoSyncCountView = null;
    target.mSignCountView = null;
    target.mDeviceCountView = null;
    target.mSyncTime = null;
    target.mDeviceNoView = null;
    target.mStatusView = null;
    target.mDisplayParticipantInformationView = null;
    target.mLockNumberView = null;
    target.mHomeButtonLayout = null;
    target.mHomeMaskImageView = null;
    target.mMainContainerLayout = null;
    target.mStopServerTextView = null;
    target.mCurrentScreen = null;
    target.mCurrentPassageTextView = null;
    target.mCurrentSignPointTextView = null;
    target.mMeetingNameTextView = null;
    target.mReceiveQREdit = null;
    target.mVersionNameTextView = null;

    // All eight listeners are removed and their references dropped, so this binding keeps neither
    // the fragment nor its views.
    viewGotoHomeTextView.setOnClickListener(null);
    viewGotoHomeTextView = null;
    viewStopOrStartServerTextView.setOnClickListener(null);
    viewStopOrStartServerTextView = null;
    viewDoShowParticipantListTextView.setOnClickListener(null);
    viewDoShowParticipantListTextView = null;
    viewLogoutTextView.setOnClickListener(null);
    viewLogoutTextView = null;
    viewLockTextView.setOnClickListener(null);
    viewLockTextView = null;
    viewDoShowSettingTextView.setOnClickListener(null);
    viewDoShowSettingTextView = null;
    viewLastSyncTimeLayout.setOnClickListener(null);
    viewLastSyncTimeLayout = null;
    viewHomePauseConfigLayout.setOnClickListener(null);
    viewHomePauseConfigLayout = null;
  }
}
