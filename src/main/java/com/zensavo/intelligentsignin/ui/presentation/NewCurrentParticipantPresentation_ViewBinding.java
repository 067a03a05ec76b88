/*
 * Connects the views of a NewCurrentParticipantPresentation's window to that presentation's
 * fields, and sends every click and focus change to its single onClick and onFocusChange methods.
 * The constructor looks up each view by id, checks its type, and stores it in the target. For each
 * view that gets a listener, it also keeps the view in a private field so unbind can detach that
 * listener later. unbind can run only once: it nulls the target's fields, then removes each
 * listener, and any further call throws IllegalStateException.
 */
package com.zensavo.intelligentsignin.ui.presentation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.view.EatFoodyBlodTextView;
import com.zensavo.intelligentsignin.view.EatFoodyTextView;
import com.zensavo.intelligentsignin.view.KeyboardView;

public class NewCurrentParticipantPresentation_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null is how a repeated unbind is detected.
   */
  private NewCurrentParticipantPresentation target;

  /**
   * This and the following private View fields hold only the views that received a listener,
   * because unbind needs them to detach the listener even when the target has no field for the
   * view.
   */
  private View memberCheckBoxView;

  private View resultIncorrectView;

  private View nameEditTextView;

  private View nameENEditTextView;

  private View companyEditTextView;

  private View selfServiceView;

  private View txtBackToSearchSearchingView;

  private View buttonSearchBackView;

  private View txtMemberlistReturnView;

  private View checkSingleView;

  private View checkGroupView;

  private View buttonSearchView;

  private View txtBackToSearchNoResultView;

  private View confirmUpdateView;

  private View imgCloseView;

  /**
   * Uses the window's decor view as the root, so the presentation's content view must already be
   * set; otherwise the first required lookup finds nothing and throws.
   */
  public NewCurrentParticipantPresentation_ViewBinding(
      NewCurrentParticipantPresentation target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong class, and the message names
   * the field or method that needed it. A failure partway leaves the fields assigned before it set
   * on the target.
   */
  public NewCurrentParticipantPresentation_ViewBinding(
      final NewCurrentParticipantPresentation target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it needs both a typed target field and a click
    // listener; castView then checks the CheckBox type separately.
    view = Utils.findRequiredView(source, R.id.memberCheckBox, "field 'memberCheckBox' and method 'onClick'");
    target.memberCheckBox = Utils.castView(view, R.id.memberCheckBox, "field 'memberCheckBox'", CheckBox.class);
    memberCheckBoxView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been re-enabled on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click ends in the same target.onClick, so that method has to tell the source
        // apart by p0's id.
        target.onClick(p0);
      }
    });
    // Views that only need a field come back already typed and keep no private reference, since
    // unbind only has to null the target field.
    target.mResultNameTextView = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'mResultNameTextView'", EatFoodyTextView.class);
    target.mResultCompanyTextView = Utils.findRequiredViewAsType(source, R.id.result_company, "field 'mResultCompanyTextView'", EatFoodyTextView.class);
    view = Utils.findRequiredView(source, R.id.result_incorrect, "field 'mResultIncorrect' and method 'onClick'");
    target.mResultIncorrect = Utils.castView(view, R.id.result_incorrect, "field 'mResultIncorrect'", TextView.class);
    resultIncorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInformationLayout = Utils.findRequiredViewAsType(source, R.id.layout_information, "field 'mInformationLayout'", RelativeLayout.class);
    target.memberListLayout = Utils.findRequiredViewAsType(source, R.id.member_list_layout, "field 'memberListLayout'", RelativeLayout.class);
    target.mMemberTotalTextView = Utils.findRequiredViewAsType(source, R.id.txt_member_total, "field 'mMemberTotalTextView'", EatFoodyBlodTextView.class);
    target.mInitLayout = Utils.findRequiredViewAsType(source, R.id.layout_init, "field 'mInitLayout'", RelativeLayout.class);
    target.mSelfServiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_self_service, "field 'mSelfServiceLayout'", RelativeLayout.class);
    target.mSearchInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_input, "field 'mSearchInputLayout'", RelativeLayout.class);
    target.mSuccessImageView = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'mSuccessImageView'", ImageView.class);
    target.mSearchingImageView = Utils.findRequiredViewAsType(source, R.id.img_searching, "field 'mSearchingImageView'", ImageView.class);
    target.mInitEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_init_empty, "field 'mInitEmptyLayout'", RelativeLayout.class);
    target.mInformationAlertImageView = Utils.findRequiredViewAsType(source, R.id.img_information_alert, "field 'mInformationAlertImageView'", ImageView.class);
    target.mSearchInputTitleLayout = Utils.findRequiredViewAsType(source, R.id.search_input_title_layout, "field 'mSearchInputTitleLayout'", LinearLayout.class);
    target.mSearchKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_search, "field 'mSearchKeyboard'", KeyboardView.class);
    target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEditView'", EditText.class);
    target.mSearchingLayout = Utils.findRequiredViewAsType(source, R.id.layout_searching, "field 'mSearchingLayout'", RelativeLayout.class);
    target.mSearchingNoResultLayout = Utils.findRequiredViewAsType(source, R.id.layout_searching_no_result, "field 'mSearchingNoResultLayout'", RelativeLayout.class);
    target.mSearchingNoResultImageView = Utils.findRequiredViewAsType(source, R.id.img_searching_no_result, "field 'mSearchingNoResultImageView'", ImageView.class);
    target.mInformationEditLayout = Utils.findRequiredViewAsType(source, R.id.layout_information_edit, "field 'mInformationEditLayout'", RelativeLayout.class);
    // The name field gets both a click listener and a focus listener. The focus listener is not
    // debounced, so every focus gain (p1 true) and loss (p1 false) reaches onFocusChange.
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'mNameEditText', method 'onClick', and method 'onFocusChange'");
    target.mNameEditText = Utils.castView(view, R.id.nameEditText, "field 'mNameEditText'", EditText.class);
    nameEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Same click-plus-focus wiring as the name field, also reporting to the shared onClick and
    // onFocusChange.
    view = Utils.findRequiredView(source, R.id.nameENEditText, "field 'mNameENEditText', method 'onClick', and method 'onFocusChange'");
    target.mNameENEditText = Utils.castView(view, R.id.nameENEditText, "field 'mNameENEditText'", EditText.class);
    nameENEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The company field is the third and last view given both listeners; unbind clears both on all
    // three of these fields.
    view = Utils.findRequiredView(source, R.id.companyEditText, "field 'mCompanyEditText', method 'onClick', and method 'onFocusChange'");
    target.mCompanyEditText = Utils.castView(view, R.id.companyEditText, "field 'mCompanyEditText'", EditText.class);
    companyEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mNameENLayout = Utils.findRequiredViewAsType(source, R.id.layout_nameen, "field 'mNameENLayout'", LinearLayout.class);
    target.mCompanyLayout = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mCompanyLayout'", LinearLayout.class);
    target.mUpdateKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_update, "field 'mUpdateKeyboard'", KeyboardView.class);
    target.mEditUserTitle = Utils.findRequiredViewAsType(source, R.id.edit_user_title, "field 'mEditUserTitle'", EatFoodyBlodTextView.class);
    // From here on, the views have a click handler but no target field, so only the private
    // reference keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.self_service, "method 'onClick'");
    selfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_back_to_search_searching, "method 'onClick'");
    txtBackToSearchSearchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_search_back, "method 'onClick'");
    buttonSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_memberlist_return, "method 'onClick'");
    txtMemberlistReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_single, "method 'onClick'");
    checkSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_group, "method 'onClick'");
    checkGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_search, "method 'onClick'");
    buttonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_back_to_search_no_result, "method 'onClick'");
    txtBackToSearchNoResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view is found under the id confirmUpdateTextView but stored as
    // confirmUpdateView; unbind clears it by that field name.
    view = Utils.findRequiredView(source, R.id.confirmUpdateTextView, "method 'onClick'");
    confirmUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Detaches this binding from the target and from the views, so neither the listeners nor the
   * stored fields keep the presentation's views alive.
   */
  @Override
  public void unbind() {
    NewCurrentParticipantPresentation target = this.target;
    // A second call finds target already null and throws, even though the first call cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the "already cleared" state holds from this point on.
    this.target = null;

    // After this loop the target's view fields are null, so target code that touches them after
    // unbind gets a NullPointerException.
    target.memberCheckBox = null;
    target.mResultNameTextView = null;
    target.mResultCompanyTextView = null;
    target.mResultIncorrect = null;
    target.mInformationLayout = null;
    target.memberListLayout = null;
    target.mMemberTotalTextView = null;
    target.mInitLayout = null;
    target.mSelfServiceLayout = null;
    target.mSearchInputLayout = null;
    target.mSuccessImageView = null;
    target.mSearchingImageView = null;
    target.mInitEmptyLayout = null;
    target.mInformationAlertImageView = null;
    target.mSearchInputTitleLayout = null;
    target.mSearchKeyboard = null;
    target.mSearchEditView = null;
    target.mSearchingLayout = null;
    target.mSearchingNoResultLayout = null;
    target.mSearchingNoResultImageView = null;
    target.mInformationEditLayout = null;
    target.mNameEditText = null;
    target.mNameENEditText = null;
    target.mCompanyEditText = null;
    target.mNameENLayout = null;
    target.mCompanyLayout = null;
    target.mUpdateKeyboard = null;
    target.mEditUserTitle = null;

    // Each anonymous listener captures the target, so setting it to null breaks the reference from
    // the view back to the presentation.
    memberCheckBoxView.setOnClickListener(null);
    memberCheckBoxView = null;
    resultIncorrectView.setOnClickListener(null);
    resultIncorrectView = null;
    // The three edit texts also carry a focus listener, which has to be removed separately from
    // the click listener.
    nameEditTextView.setOnClickListener(null);
    nameEditTextView.setOnFocusChangeListener(null);
    nameEditTextView = null;
    nameENEditTextView.setOnClickListener(null);
    nameENEditTextView.setOnFocusChangeListener(null);
    nameENEditTextView = null;
    companyEditTextView.setOnClickListener(null);
    companyEditTextView.setOnFocusChangeListener(null);
    companyEditTextView = null;
    selfServiceView.setOnClickListener(null);
    selfServiceView = null;
    txtBackToSearchSearchingView.setOnClickListener(null);
    txtBackToSearchSearchingView = null;
    buttonSearchBackView.setOnClickListener(null);
    buttonSearchBackView = null;
    txtMemberlistReturnView.setOnClickListener(null);
    txtMemberlistReturnView = null;
    checkSingleView.setOnClickListener(null);
    checkSingleView = null;
    checkGroupView.setOnClickListener(null);
    checkGroupView = null;
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
    txtBackToSearchNoResultView.setOnClickListener(null);
    txtBackToSearchNoResultView = null;
    confirmUpdateView.setOnClickListener(null);
    confirmUpdateView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
