/*
 * Wires a KeyboardView to key views found under a source view. The constructor looks up 31 views
 * by id and stores 29 of them as TextView fields on the target. It attaches a debouncing listener
 * to each, which passes the tapped view to target.onClick. The binding keeps its own reference to
 * every key view so unbind can detach the listeners. unbind clears fields and listeners once and
 * throws on a second call.
 */
package com.zensavo.intelligentsignin.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensavo.intelligentsignin.R;

/**
 * Binds the keys of the on-screen keyboard; every key, bound or not, clicks into KeyboardView.onClick.
 */
public class KeyboardView_ViewBinding implements Unbinder {
  /**
   * The bound KeyboardView; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private KeyboardView target;

  /**
   * Key views kept only so unbind can remove their listeners. viewLetterSpaceButton and
   * viewTxt_delete have no matching field on the target.
   */
  private View viewLetterSpaceButton;

  private View viewLetterQButton;

  private View viewLetterAButton;

  private View viewLetterWButton;

  private View viewLetterEButton;

  private View viewLetterRButton;

  private View viewLetterTButton;

  private View viewLetterSButton;

  private View viewLetterYButton;

  private View viewLetterUButton;

  private View viewLetterOButton;

  private View viewLetterZButton;

  private View viewLetterIButton;

  private View viewLetterFButton;

  private View viewLetterGButton;

  private View viewLetterHButton;

  private View viewLetterJButton;

  private View viewLetterKButton;

  private View viewLetterLButton;

  private View viewNumberChangeButton;

  private View viewLetterXButton;

  private View viewLetterNButton;

  private View viewLetterCButton;

  private View viewLetterPButton;

  private View viewLetterBigButton;

  private View viewLetterBButton;

  private View viewLetterVButton;

  private View viewLetterDButton;

  private View viewTxt_delete;

  private View viewLetterMButton;

  private View viewLetterEnterButton;

  /**
   * Uses the KeyboardView itself as the root for the id lookups, which fits when the keys are its
   * own descendants.
   */
  public KeyboardView_ViewBinding(KeyboardView target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners can call it. If any lookup or cast below throws,
   * keys wired before it keep their fields and listeners, and no binding object is returned to
   * unbind them.
   */
  public KeyboardView_ViewBinding(final KeyboardView target, View source) {
    this.target = target;

    // view is reused for each key in turn; only the per-key fields keep a lasting reference.
    View view;
    // findRequiredView throws IllegalStateException quoting the description string if no view with
    // this id exists under source. No cast follows for letterSpaceButton, so any View type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.letterSpaceButton, "method 'onClick'");
    viewLetterSpaceButton = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread runs,
    // so a fast double tap reaches onClick once. Its debounce state is shared by all such
    // listeners, so near-simultaneous taps on two different keys also yield a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // doClick runs only after the debounce check passes. onClick receives the tapped view, so
        // it can tell keys apart by its id.
        target.onClick(clickedView);
      }
    });
    // The description names both the field and the method, so a lookup failure message says what
    // the id was needed for.
    view = Utils.findRequiredView(source, R.id.letterQButton, "field 'mQButton' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not a TextView or a
    // subclass of it.
    target.mQButton = Utils.castView(view, R.id.letterQButton, "field 'mQButton'", TextView.class);
    // Kept so unbind can clear this view's listener.
    viewLetterQButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each letter key follows the same three steps: look up, cast into the target's field, and
    // remember the view for unbind.
    view = Utils.findRequiredView(source, R.id.letterAButton, "field 'mAButton' and method 'onClick'");
    target.mAButton = Utils.castView(view, R.id.letterAButton, "field 'mAButton'", TextView.class);
    viewLetterAButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The lookup order is not alphabetical. It matters only for which keys are already wired when
    // a later lookup throws.
    view = Utils.findRequiredView(source, R.id.letterWButton, "field 'mWButton' and method 'onClick'");
    target.mWButton = Utils.castView(view, R.id.letterWButton, "field 'mWButton'", TextView.class);
    viewLetterWButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The target's fields are assigned directly, so they must not be private in KeyboardView.
    view = Utils.findRequiredView(source, R.id.letterEButton, "field 'mEButton' and method 'onClick'");
    target.mEButton = Utils.castView(view, R.id.letterEButton, "field 'mEButton'", TextView.class);
    viewLetterEButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A separate listener object is created per key, but none carries key identity; all forward to
    // the same method.
    view = Utils.findRequiredView(source, R.id.letterRButton, "field 'mRButton' and method 'onClick'");
    target.mRButton = Utils.castView(view, R.id.letterRButton, "field 'mRButton'", TextView.class);
    viewLetterRButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Because the target field is set before the listener, the field is already filled if the next
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.letterTButton, "field 'mTButton' and method 'onClick'");
    target.mTButton = Utils.castView(view, R.id.letterTButton, "field 'mTButton'", TextView.class);
    viewLetterTButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterSButton, "field 'mSButton' and method 'onClick'");
    target.mSButton = Utils.castView(view, R.id.letterSButton, "field 'mSButton'", TextView.class);
    viewLetterSButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterYButton, "field 'mYButton' and method 'onClick'");
    target.mYButton = Utils.castView(view, R.id.letterYButton, "field 'mYButton'", TextView.class);
    viewLetterYButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterUButton, "field 'mUButton' and method 'onClick'");
    target.mUButton = Utils.castView(view, R.id.letterUButton, "field 'mUButton'", TextView.class);
    viewLetterUButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterOButton, "field 'mOButton' and method 'onClick'");
    target.mOButton = Utils.castView(view, R.id.letterOButton, "field 'mOButton'", TextView.class);
    viewLetterOButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // mZButton follows the same pattern as the other letters; only the id and field change.
    view = Utils.findRequiredView(source, R.id.letterZButton, "field 'mZButton' and method 'onClick'");
    target.mZButton = Utils.castView(view, R.id.letterZButton, "field 'mZButton'", TextView.class);
    viewLetterZButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterIButton, "field 'mIButton' and method 'onClick'");
    target.mIButton = Utils.castView(view, R.id.letterIButton, "field 'mIButton'", TextView.class);
    viewLetterIButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterFButton, "field 'mFButton' and method 'onClick'");
    target.mFButton = Utils.castView(view, R.id.letterFButton, "field 'mFButton'", TextView.class);
    viewLetterFButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterGButton, "field 'mGButton' and method 'onClick'");
    target.mGButton = Utils.castView(view, R.id.letterGButton, "field 'mGButton'", TextView.class);
    viewLetterGButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterHButton, "field 'mHButton' and method 'onClick'");
    target.mHButton = Utils.castView(view, R.id.letterHButton, "field 'mHButton'", TextView.class);
    viewLetterHButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterJButton, "field 'mJButton' and method 'onClick'");
    target.mJButton = Utils.castView(view, R.id.letterJButton, "field 'mJButton'", TextView.class);
    viewLetterJButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterKButton, "field 'mKButton' and method 'onClick'");
    target.mKButton = Utils.castView(view, R.id.letterKButton, "field 'mKButton'", TextView.class);
    viewLetterKButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterLButton, "field 'mLButton' and method 'onClick'");
    target.mLButton = Utils.castView(view, R.id.letterLButton, "field 'mLButton'", TextView.class);
    viewLetterLButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id is numberChangeButton but the field is mNumberButton, so error messages quote
    // mNumberButton.
    view = Utils.findRequiredView(source, R.id.numberChangeButton, "field 'mNumberButton' and method 'onClick'");
    target.mNumberButton = Utils.castView(view, R.id.numberChangeButton, "field 'mNumberButton'", TextView.class);
    viewNumberChangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterXButton, "field 'mXButton' and method 'onClick'");
    target.mXButton = Utils.castView(view, R.id.letterXButton, "field 'mXButton'", TextView.class);
    viewLetterXButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterNButton, "field 'mNButton' and method 'onClick'");
    target.mNButton = Utils.castView(view, R.id.letterNButton, "field 'mNButton'", TextView.class);
    viewLetterNButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterCButton, "field 'mCButton' and method 'onClick'");
    target.mCButton = Utils.castView(view, R.id.letterCButton, "field 'mCButton'", TextView.class);
    viewLetterCButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterPButton, "field 'mPButton' and method 'onClick'");
    target.mPButton = Utils.castView(view, R.id.letterPButton, "field 'mPButton'", TextView.class);
    viewLetterPButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // letterBigButton binds to mBigButton and needs a TextView like the letter keys.
    view = Utils.findRequiredView(source, R.id.letterBigButton, "field 'mBigButton' and method 'onClick'");
    target.mBigButton = Utils.castView(view, R.id.letterBigButton, "field 'mBigButton'", TextView.class);
    viewLetterBigButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterBButton, "field 'mBButton' and method 'onClick'");
    target.mBButton = Utils.castView(view, R.id.letterBButton, "field 'mBButton'", TextView.class);
    viewLetterBButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterVButton, "field 'mVButton' and method 'onClick'");
    target.mVButton = Utils.castView(view, R.id.letterVButton, "field 'mVButton'", TextView.class);
    viewLetterVButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterDButton, "field 'mDButton' and method 'onClick'");
    target.mDButton = Utils.castView(view, R.id.letterDButton, "field 'mDButton'", TextView.class);
    viewLetterDButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Like letterSpaceButton, txt_delete is required to exist but is never cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onClick'");
    viewTxt_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.letterMButton, "field 'mMButton' and method 'onClick'");
    target.mMButton = Utils.castView(view, R.id.letterMButton, "field 'mMButton'", TextView.class);
    viewLetterMButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last key bound; once this returns, all 31 views have listeners.
    view = Utils.findRequiredView(source, R.id.letterEnterButton, "field 'mEnterButton' and method 'onClick'");
    target.mEnterButton = Utils.castView(view, R.id.letterEnterButton, "field 'mEnterButton'", TextView.class);
    viewLetterEnterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call sees null and throws.
    KeyboardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in alphabetical order, unlike the bind order, which changes nothing.
    // letterSpaceButton and txt_delete have no field to clear.
    target.mAButton = null;
    target.mBButton = null;
    target.mCButton = null;
    target.mDButton = null;
    target.mEButton = null;
    target.mFButton = null;
    target.mGButton = null;
    target.mHButton = null;
    target.mIButton = null;
    target.mJButton = null;
    target.mKButton = null;
    target.mLButton = null;
    target.mMButton = null;
    target.mNButton = null;
    target.mOButton = null;
    target.mPButton = null;
    target.mQButton = null;
    target.mRButton = null;
    target.mSButton = null;
    target.mTButton = null;
    target.mUButton = null;
    target.mVButton = null;
    target.mWButton = null;
    target.mXButton = null;
    target.mYButton = null;
    target.mZButton = null;
    target.mBigButton = null;
    target.mNumberButton = null;
    target.mEnterButton = null;

    // Each listener is removed before its reference is dropped, so a tap after unbind no longer
    // reaches onClick.
    viewLetterSpaceButton.setOnClickListener(null);
    viewLetterSpaceButton = null;
    viewLetterQButton.setOnClickListener(null);
    viewLetterQButton = null;
    viewLetterAButton.setOnClickListener(null);
    viewLetterAButton = null;
    viewLetterWButton.setOnClickListener(null);
    viewLetterWButton = null;
    viewLetterEButton.setOnClickListener(null);
    viewLetterEButton = null;
    viewLetterRButton.setOnClickListener(null);
    viewLetterRButton = null;
    viewLetterTButton.setOnClickListener(null);
    viewLetterTButton = null;
    viewLetterSButton.setOnClickListener(null);
    viewLetterSButton = null;
    viewLetterYButton.setOnClickListener(null);
    viewLetterYButton = null;
    viewLetterUButton.setOnClickListener(null);
    viewLetterUButton = null;
    viewLetterOButton.setOnClickListener(null);
    viewLetterOButton = null;
    viewLetterZButton.setOnClickListener(null);
    viewLetterZButton = null;
    viewLetterIButton.setOnClickListener(null);
    viewLetterIButton = null;
    viewLetterFButton.setOnClickListener(null);
    viewLetterFButton = null;
    viewLetterGButton.setOnClickListener(null);
    viewLetterGButton = null;
    viewLetterHButton.setOnClickListener(null);
    viewLetterHButton = null;
    viewLetterJButton.setOnClickListener(null);
    viewLetterJButton = null;
    viewLetterKButton.setOnClickListener(null);
    viewLetterKButton = null;
    viewLetterLButton.setOnClickListener(null);
    viewLetterLButton = null;
    // numberChangeButton is cleared here, although its target field is mNumberButton, cleared
    // above.
    viewNumberChangeButton.setOnClickListener(null);
    viewNumberChangeButton = null;
    viewLetterXButton.setOnClickListener(null);
    viewLetterXButton = null;
    viewLetterNButton.setOnClickListener(null);
    viewLetterNButton = null;
    viewLetterCButton.setOnClickListener(null);
    viewLetterCButton = null;
    viewLetterPButton.setOnClickListener(null);
    viewLetterPButton = null;
    viewLetterBigButton.setOnClickListener(null);
    viewLetterBigButton = null;
    viewLetterBButton.setOnClickListener(null);
    viewLetterBButton = null;
    viewLetterVButton.setOnClickListener(null);
    viewLetterVButton = null;
    viewLetterDButton.setOnClickListener(null);
    viewLetterDButton = null;
    // txt_delete loses only its listener; the target never held it.
    viewTxt_delete.setOnClickListener(null);
    viewTxt_delete = null;
    viewLetterMButton.setOnClickListener(null);
    viewLetterMButton = null;
    // After this line every reference the binding held is null, so the binding keeps no view or
    // target alive.
    viewLetterEnterButton.setOnClickListener(null);
    viewLetterEnterButton = null;
  }
}
