/*
 * An on-screen keyboard widget that types straight into an attached EditText. The constructors
 * inflate a key layout and bind its keys, and one click handler then does the work: it inserts a
 * key's text at the cursor, deletes the character before the cursor, toggles letter case, switches
 * to a number/symbol layer, or passes enter to a listener. The 26 character keys are relabelled in
 * place rather than swapped, and a typed character is read from the key's current label, so what a
 * key types depends on the last relabelling. Two flags hold the case and layer state, and
 * setEditText must be called before any key can edit text.
 */
package com.zensavo.intelligentsignin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensavo.intelligentsignin.R;

public class KeyboardView extends LinearLayout {

    /**
     * Views bound by ButterKnife from the inflated layout; the 26 letter keys keep their letter
     * names even when relabelled with digits or symbols.
     */
    @BindView(R.id.letterAButton)
    TextView mAButton;
    @BindView(R.id.letterBButton)
    TextView mBButton;
    @BindView(R.id.letterCButton)
    TextView mCButton;
    @BindView(R.id.letterDButton)
    TextView mDButton;
    @BindView(R.id.letterEButton)
    TextView mEButton;
    @BindView(R.id.letterFButton)
    TextView mFButton;
    @BindView(R.id.letterGButton)
    TextView mGButton;
    @BindView(R.id.letterHButton)
    TextView mHButton;
    @BindView(R.id.letterIButton)
    TextView mIButton;
    @BindView(R.id.letterJButton)
    TextView mJButton;
    @BindView(R.id.letterKButton)
    TextView mKButton;
    @BindView(R.id.letterLButton)
    TextView mLButton;
    @BindView(R.id.letterMButton)
    TextView mMButton;
    @BindView(R.id.letterNButton)
    TextView mNButton;
    @BindView(R.id.letterOButton)
    TextView mOButton;
    @BindView(R.id.letterPButton)
    TextView mPButton;
    @BindView(R.id.letterQButton)
    TextView mQButton;
    @BindView(R.id.letterRButton)
    TextView mRButton;
    @BindView(R.id.letterSButton)
    TextView mSButton;
    @BindView(R.id.letterTButton)
    TextView mTButton;
    @BindView(R.id.letterUButton)
    TextView mUButton;
    @BindView(R.id.letterVButton)
    TextView mVButton;
    @BindView(R.id.letterWButton)
    TextView mWButton;
    @BindView(R.id.letterXButton)
    TextView mXButton;
    @BindView(R.id.letterYButton)
    TextView mYButton;
    @BindView(R.id.letterZButton)
    TextView mZButton;
    /**
     * The shift key has no text of its own: its background image is swapped to show the current
     * case.
     */
    @BindView(R.id.letterBigButton)
    TextView mBigButton;
    /**
     * Its label names the layer this key switches to, not the current one.
     */
    @BindView(R.id.numberChangeButton)
    TextView mNumberButton;
    @BindView(R.id.letterEnterButton)
    TextView mEnterButton;

    /**
     * Target field for all typing; null until setEditText, and while null the insert and delete
     * keys do nothing.
     */
    private EditText mEditText;
    /**
     * Kept unchanged while in number mode, so leaving number mode restores the case that was
     * active before.
     */
    private boolean isSmallLetter = true;
    private boolean isNumber = false;

    public KeyboardView(Context context) {
        super(context);
        // Each constructor forces software rendering before building the key layout.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, null, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated without a parent and then added as a child, so its root sits
        // nested inside this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_keyboard, null);
        // Binding against the inflated tree fills the fields above and also wires the @OnClick
        // handler below.
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    /**
     * Moves the cursor to the end of any existing text, so the next key press appends rather than
     * inserting at position 0.
     */
    public void setEditText(EditText editText) {
        mEditText = editText;
        if (!TextUtils.isEmpty(mEditText.getText())) {
            mEditText.setSelection(mEditText.getText().toString().length());
        }
    }

    /**
     * Puts the keys back into lowercase letter mode, resetting both flags together with the
     * labels, shift image and switch label; the attached text and the enter label are left
     * untouched.
     */
    public void reset() {
        isSmallLetter = true;
        isNumber = false;
        smallLetter();
        mBigButton.setBackgroundResource(R.mipmap.keyboard_small);
        mNumberButton.setText("123");
    }

    private void smallLetter() {
        mQButton.setText("q");
        mWButton.setText("w");
        mEButton.setText("e");
        mRButton.setText("r");
        mTButton.setText("t");
        mYButton.setText("y");
        mUButton.setText("u");
        mIButton.setText("i");
        mOButton.setText("o");
        mPButton.setText("p");
        mAButton.setText("a");
        mSButton.setText("s");
        mDButton.setText("d");
        mFButton.setText("f");
        mGButton.setText("g");
        mHButton.setText("h");
        mJButton.setText("j");
        mKButton.setText("k");
        mLButton.setText("l");
        mZButton.setText("z");
        mXButton.setText("x");
        mCButton.setText("c");
        mVButton.setText("v");
        mBButton.setText("b");
        mNButton.setText("n");
        mMButton.setText("m");
    }

    private void bigLetter() {
        mQButton.setText("Q");
        mWButton.setText("W");
        mEButton.setText("E");
        mRButton.setText("R");
        mTButton.setText("T");
        mYButton.setText("Y");
        mUButton.setText("U");
        mIButton.setText("I");
        mOButton.setText("O");
        mPButton.setText("P");
        mAButton.setText("A");
        mSButton.setText("S");
        mDButton.setText("D");
        mFButton.setText("F");
        mGButton.setText("G");
        mHButton.setText("H");
        mJButton.setText("J");
        mKButton.setText("K");
        mLButton.setText("L");
        mZButton.setText("Z");
        mXButton.setText("X");
        mCButton.setText("C");
        mVButton.setText("V");
        mBButton.setText("B");
        mNButton.setText("N");
        mMButton.setText("M");
    }

    /**
     * Keeps the key positions and gives them new labels: the top row becomes the digits 1 to 0 and
     * the other two rows become punctuation and symbols.
     */
    private void number() {
        mQButton.setText("1");
        mWButton.setText("2");
        mEButton.setText("3");
        mRButton.setText("4");
        mTButton.setText("5");
        mYButton.setText("6");
        mUButton.setText("7");
        mIButton.setText("8");
        mOButton.setText("9");
        mPButton.setText("0");
        mAButton.setText("-");
        mSButton.setText("/");
        mDButton.setText(":");
        mFButton.setText(";");
        mGButton.setText("(");
        mHButton.setText(")");
        mJButton.setText("$");
        mKButton.setText("&");
        mLButton.setText("@");
        mZButton.setText(".");
        mXButton.setText(",");
        mCButton.setText("?");
        mVButton.setText("!");
        mBButton.setText("\"");
        mNButton.setText("'");
        mMButton.setText("#");
    }

    @OnClick({R.id.letterSpaceButton, R.id.letterQButton, R.id.letterAButton, R.id.letterWButton, R.id.letterEButton, R.id.letterRButton, R.id.letterTButton, R.id.letterSButton,
            R.id.letterYButton, R.id.letterUButton, R.id.letterOButton, R.id.letterZButton, R.id.letterIButton, R.id.letterFButton, R.id.letterGButton, R.id.letterHButton, R.id.letterJButton,
            R.id.letterKButton, R.id.letterLButton, R.id.numberChangeButton, R.id.letterXButton, R.id.letterNButton, R.id.letterCButton, R.id.letterPButton, R.id.letterBigButton, R.id.letterBButton,
            R.id.letterVButton, R.id.letterDButton, R.id.txt_delete, R.id.letterMButton, R.id.letterEnterButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.letterQButton:
            case R.id.letterAButton:
            case R.id.letterWButton:
            case R.id.letterEButton:
            case R.id.letterRButton:
            case R.id.letterTButton:
            case R.id.letterSButton:
            case R.id.letterYButton:
            case R.id.letterUButton:
            case R.id.letterOButton:
            case R.id.letterZButton:
            case R.id.letterIButton:
            case R.id.letterFButton:
            case R.id.letterGButton:
            case R.id.letterHButton:
            case R.id.letterJButton:
            case R.id.letterKButton:
            case R.id.letterLButton:
            case R.id.letterXButton:
            case R.id.letterNButton:
            case R.id.letterCButton:
            case R.id.letterPButton:
            case R.id.letterBButton:
            case R.id.letterVButton:
            case R.id.letterDButton:
            case R.id.letterMButton:
            case R.id.letterSpaceButton:
                // Insert the key's text at the cursor position
                if (mEditText != null) {
                    // Only the selection start is used, so any selected text stays in place and
                    // the new character goes in front of it. Example: "abc" with the cursor at 1
                    // and key "x" gives "axbc" with the cursor at 2.
                    int index = mEditText.getSelectionStart();
                    String text = mEditText.getText().toString();
                    String str = text.substring(0, index);
                    String str1 = ((TextView) view).getText().toString();
                    str += str1;
                    String str2 = text.substring(index);
                    // setText replaces the whole content and resets the cursor, so the selection
                    // has to be restored afterwards; +1 matches the one-character labels set by
                    // the relabelling methods.
                    mEditText.setText(String.format("%s%s", str, str2));
                    mEditText.setSelection(index + 1);
                }
                break;
            case R.id.txt_delete:
                // Remove the character just before the cursor
                if (mEditText != null) {
                    // Example: "abc" with the cursor at 2 gives str "ab", trimmed to "a", so the
                    // result is "ac" with the cursor at 1. At cursor 0 str is empty and nothing
                    // changes.
                    int index = mEditText.getSelectionStart();
                    String text = mEditText.getText().toString();
                    String str = text.substring(0, index);
                    if (!TextUtils.isEmpty(str)) {
                        str = str.substring(0, str.length() - 1);
                        String str1 = text.substring(index);
                        mEditText.setText(String.format("%s%s", str, str1));
                        mEditText.setSelection(index - 1);
                    }
                }
                break;
            // Shift flips between smallLetter and bigLetter and swaps the shift image to match,
            // then flips the flag.
            case R.id.letterBigButton:
                // Number and symbol keys have no case, so the shift key does nothing in number mode.
                if (isNumber) {
                    break;
                }
                if (isSmallLetter) {
                    bigLetter();
                    mBigButton.setBackgroundResource(R.mipmap.keyboard_big);
                } else {
                    smallLetter();
                    mBigButton.setBackgroundResource(R.mipmap.keyboard_small);
                }
                isSmallLetter = !isSmallLetter;
                break;
            // Entering number mode relabels the keys with symbols and shows "abc" or "ABC", naming
            // the case that will return. Leaving it restores the letters in the remembered case
            // and shows "123" again.
            case R.id.numberChangeButton:
                if (isNumber) {
                    mNumberButton.setText("123");
                    if (isSmallLetter) {
                        smallLetter();
                    } else {
                        bigLetter();
                    }
                } else {
                    number();
                    if (isSmallLetter) {
                        mNumberButton.setText("abc");
                    } else {
                        mNumberButton.setText("ABC");
                    }
                }
                // Flipped only after the branch above, which reads the old value to decide the
                // direction.
                isNumber = !isNumber;
                break;
            // Enter inserts no text; it only notifies the listener, if one is set.
            case R.id.letterEnterButton:
                if (enterKeyClickListener != null) {
                    enterKeyClickListener.onEnterKeyClick();
                }
                break;
        }
    }

    /**
     * Only changes the enter key's label; the key still just calls the listener.
     */
    public void setEnterKeyText(String text) {
        mEnterButton.setText(text);
    }

    /**
     * Optional listener; while it is null, pressing enter does nothing.
     */
    private EnterKeyClickListener enterKeyClickListener;

    public void setEnterKeyClickListener(EnterKeyClickListener listener) {
        enterKeyClickListener = listener;
    }

    /**
     * Callback for the enter key, so the host decides what submitting the typed text means.
     */
    public interface EnterKeyClickListener {
        void onEnterKeyClick();
    }

}
