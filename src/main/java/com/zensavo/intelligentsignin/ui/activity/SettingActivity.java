/*
 * Hosts the settings screen: a menu of text views beside one container into which the chosen
 * settings page is swapped. Each menu click goes through one handler that turns it into a tag
 * string. That tag is sent, by the current orientation, to a portrait or a landscape styling
 * method. Each styling method resets the menu's look, highlights the chosen item and replaces the
 * container's page through a shared commit helper. The back item returns a result code and closes
 * the screen. The logout item counts unsent offline records, asks for confirmation, then wipes
 * session, files and database on a background thread before exiting the app.
 */
package com.zensavo.intelligentsignin.ui.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;
import com.zensavo.intelligentsignin.db.DBOfflineCheckIn_;
import com.zensavo.intelligentsignin.db.DBOfflineRequest;
import com.zensavo.intelligentsignin.ui.base.BaseActivity;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingAccountFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingBackFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingFaceFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingHardFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingHelpFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingNoticeFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingSearchFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingSecurityFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingSignConfigFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingSignPointFragment;
import com.zensavo.intelligentsignin.ui.fragment.setting.SettingUserDisplayFragment;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.DataCleanManager;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.FileUtils;
import com.zensavo.intelligentsignin.util.LightStatusBarUtils;
import com.zensavo.intelligentsignin.util.LocalDisplay;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.AppManager;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.ConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import qiu.niorgai.StatusBarCompat;

public class SettingActivity extends BaseActivity {

    /**
     * Result code passed to setResult when the back item closes the screen, so the calling
     * activity can tell this exit apart in its result callback.
     */
    public static final int SETTING_FINISH_RESULT_CODE = 1724;

    /**
     * Menu items are injected by ButterKnife.bind in onCreate and stay null until then, so no
     * styling method may run before binding; every one of them is reset and then possibly
     * highlighted by the styling methods.
     */
    @BindView(R.id.signConfigSettingTextView)
    TextView mSignConfigTextView;
    @BindView(R.id.faceSettingTextView)
    TextView mFaceTextView;
    @BindView(R.id.hardSettingTextView)
    TextView mHardTextView;
    @BindView(R.id.accountSettingTextView)
    TextView mAccountTextView;
    @BindView(R.id.searchSettingTextView)
    TextView mSearchTextView;
    /**
     * Bound to the security item despite its field name; it carries the security icons and opens
     * the security page.
     */
    @BindView(R.id.securitySettingTextView)
    TextView mSelfSignTextView;
    @BindView(R.id.noticeSettingTextView)
    TextView mNoticeTextView;
    @BindView(R.id.backSettingTextView)
    TextView mBackTextView;
    @BindView(R.id.signPointSettingTextView)
    TextView mSignPointTextView;
    @BindView(R.id.userDisplaySettingTextView)
    TextView mUserDisplayTextView;

    /**
     * Help item, the last entry reset and highlighted by both styling methods.
     */
    @BindView(R.id.helpSettingTextView)
    TextView mHelpSettingTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout; the click bindings that route to onClick are wired in the same call.
        ButterKnife.bind(this);

        LocalDisplay.init(this);
        // The status bar is tinted with the primary color first, then switched to light mode
        // through the helper on the next line.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.default_primary_color));
        LightStatusBarUtils.setLightStatusBar(this, true);
        // Runs after binding, so the page added there sits in a container whose menu views already
        // exist.
        initView();
    }

    private void initView() {
        // The first page depends on orientation: portrait opens the sign-config page and landscape
        // opens the account page. The landscape menu starts with no item highlighted, because the
        // highlight is only applied in changeButtonStyleLand.
        // A new instance is added only when no page was restored into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.settingContainerLayout) != null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportFragmentManager().beginTransaction().add(R.id.settingContainerLayout, SettingSignConfigFragment.newInstance()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.settingContainerLayout, SettingAccountFragment.newInstance()).commit();
        }
    }

    /**
     * One handler serves all thirteen ids listed here; ButterKnife calls it with the tapped view,
     * so any id dropped from this list never reaches its case below.
     */
    @OnClick({R.id.backTextView, R.id.faceSettingTextView, R.id.signConfigSettingTextView,
            R.id.securitySettingTextView, R.id.logoutTextView, R.id.hardSettingTextView, R.id.noticeSettingTextView,
            R.id.backSettingTextView, R.id.searchSettingTextView,
            R.id.signPointSettingTextView, R.id.userDisplaySettingTextView, R.id.accountSettingTextView, R.id.helpSettingTextView})
    public void onClick(View view) {
        // Back and logout act directly; every other item maps to a tag string that must match a
        // case string in the styling methods exactly, or the click changes nothing.
        switch (view.getId()) {
            case R.id.backTextView:
                // The result is set before finish so that it is delivered to the caller when the
                // screen closes.
                setResult(SETTING_FINISH_RESULT_CODE);
                finish();
                break;
            case R.id.faceSettingTextView:
                buttonChange("txt_setting_face");
                break;
            case R.id.signConfigSettingTextView:
                buttonChange("txt_setting_sign_config");
                break;
            case R.id.securitySettingTextView:
                buttonChange("txt_setting_security");
                break;
            case R.id.hardSettingTextView:
                buttonChange("txt_setting_hard");
                break;
            case R.id.noticeSettingTextView:
                buttonChange("txt_setting_notice");
                break;
            case R.id.backSettingTextView:
                buttonChange("txt_setting_back");
                break;
            case R.id.searchSettingTextView:
                buttonChange("txt_setting_search");
                break;
            case R.id.logoutTextView:
                logout();
                break;
            case R.id.signPointSettingTextView:
                buttonChange("txt_setting_sign_point");
                break;
            case R.id.userDisplaySettingTextView:
                buttonChange("txt_setting_user_display");
                break;
            case R.id.accountSettingTextView:
                buttonChange("txt_setting_account");
                break;
            case R.id.helpSettingTextView:
                buttonChange("txt_setting_help");
                break;
        }
    }

    private void buttonChange(String tag) {
        // Orientation is read on every click rather than cached, so after a rotation the styling
        // matches the layout now shown. Example: tapping the face item in landscape calls
        // changeButtonStyleLand with txt_setting_face.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeButtonStylePortait(tag);
        } else {
            changeButtonStyleLand(tag);
        }
    }

    private void logout() {
        // Counts offline check-ins only for the current meeting, filtered on seminarId, while
        // offline requests are counted with no filter; both queries run synchronously on the
        // calling thread.
        long offlineCheckInCount = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineCheckIn.class).query()
                .equal(DBOfflineCheckIn_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                .build()
                .count();
        long offlineRequestCount = MainApplication.getInstance().getBoxStore().boxFor(DBOfflineRequest.class)
                .query()
                .build()
                .count();
        // The dialog gets its message and both buttons before it is shown at the end of this
        // method.
        ConfirmDialog dialog = new ConfirmDialog(this);
        // Example: 3 pending check-ins and 2 pending requests give 5, and the message states that
        // 5 offline records are not uploaded; with 0 the plain confirmation text is used.
        long totalCount = offlineCheckInCount + offlineRequestCount;
        dialog.setMessage(totalCount > 0 ? "共" + totalCount + "条离线记录未上传，确定要退出当前登录？" : "确定要退出当前登录?");
        // Shows a loading dialog, then runs the cleanup off the main thread; the confirm dialog is
        // dismissed right after subscribing, without waiting for the work to finish.
        dialog.setPositiveButton(R.string.confirm, view -> {
            DialogHelper.showLoadingDialog(this);
            // The steps run in order on an io thread: flag, session, resource files, database, app
            // data. The first step that throws skips the rest and sends the error to the second
            // subscriber callback, leaving the earlier steps already applied.
            addDisposable(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                Macro.IS_LOG_OUT = true;
                // 删除session
                new Session().deleteAll();
                // 删除图片数据等
                FileUtils.deleteFiles(AppUtils.getBaseResourcePath());
                // 删除数据库数据
                MainApplication.getInstance().getBoxStore().close();
                // ObjectBox deletes a store's files only once that store is closed, so the close
                // above must come first; after this the store can no longer be queried.
                MainApplication.getInstance().getBoxStore().deleteAllFiles();
                // 删除原App所有数据
                DataCleanManager.cleanApplicationData(this);
                // One value signals success; the main-thread subscriber then hides the loading
                // dialog and exits the app through AppManager.
                emitter.onNext(1);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        DialogHelper.dismissLoadingDialog();
                        AppManager.getAppManager().AppExit();
                    }, throwable -> {
                        DialogHelper.dismissLoadingDialog();
                        throwable.printStackTrace();
                        ShowUtils.toast(throwable.getMessage());
                    }));
            dialog.dismiss();
        });
        // Cancelling only closes the dialog; nothing is counted again or deleted.
        dialog.setNegativeButton(R.string.cancel, view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Landscape styling first returns all eleven menu items to their normal icon, transparent
     * background and gray text. It then gives the matched item its selected icon, highlight color
     * and blue text and swaps in its page. Because every item is reset first, at most one item
     * stays highlighted after any call.
     */
    private void changeButtonStyleLand(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // One transaction is opened per call and committed inside replaceFragment; a tag that
        // matches no case leaves it uncommitted, so the current page stays.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        mAccountTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_account_normal, 0, 0, 0);
        mAccountTextView.setBackgroundColor(Color.TRANSPARENT);
        mAccountTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mSignConfigTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_normal, 0, 0, 0);
        mSignConfigTextView.setBackgroundColor(Color.TRANSPARENT);
        mSignConfigTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mFaceTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_face_normal, 0, 0, 0);
        mFaceTextView.setBackgroundColor(Color.TRANSPARENT);
        mFaceTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mHardTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hard_normal, 0, 0, 0);
        mHardTextView.setBackgroundColor(Color.TRANSPARENT);
        mHardTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mSearchTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_user_sign_normal, 0, 0, 0);
        mSearchTextView.setBackgroundColor(Color.TRANSPARENT);
        mSearchTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mSelfSignTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_security_normal, 0, 0, 0);
        mSelfSignTextView.setBackgroundColor(Color.TRANSPARENT);
        mSelfSignTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mNoticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_notice_normal, 0, 0, 0);
        mNoticeTextView.setBackgroundColor(Color.TRANSPARENT);
        mNoticeTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_back_normal, 0, 0, 0);
        mBackTextView.setBackgroundColor(Color.TRANSPARENT);
        mBackTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mSignPointTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_point_normal, 0, 0, 0);
        mSignPointTextView.setBackgroundColor(Color.TRANSPARENT);
        mSignPointTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mUserDisplayTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_contact_normal, 0, 0, 0);
        mUserDisplayTextView.setBackgroundColor(Color.TRANSPARENT);
        mUserDisplayTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));

        mHelpSettingTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_help_normal, 0, 0, 0);
        mHelpSettingTextView.setBackgroundColor(Color.TRANSPARENT);
        mHelpSettingTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_gray));


        // Each case builds a fresh page instance, even when the same item is tapped twice, so that
        // page's on-screen state is rebuilt on every tap.
        switch (tag) {
            case "txt_setting_face":
                mFaceTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_face_select, 0, 0, 0);
                mFaceTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mFaceTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingFaceFragment.newInstance());
                break;
            case "txt_setting_sign_config":
                mSignConfigTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_select, 0, 0, 0);
                mSignConfigTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mSignConfigTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingSignConfigFragment.newInstance());
                break;
            case "txt_setting_security":
                mSelfSignTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_security_select, 0, 0, 0);
                mSelfSignTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mSelfSignTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingSecurityFragment.newInstance());
                break;
            case "txt_setting_hard":
                mHardTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hard_select, 0, 0, 0);
                mHardTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mHardTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingHardFragment.newInstance());
                break;
            case "txt_setting_notice":
                mNoticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_notice_select, 0, 0, 0);
                mNoticeTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mNoticeTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingNoticeFragment.newInstance());
                break;
            case "txt_setting_back":
                mBackTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_back_select, 0, 0, 0);
                mBackTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mBackTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingBackFragment.newInstance());
                break;
            case "txt_setting_search":
                mSearchTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_user_sign_select, 0, 0, 0);
                mSearchTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mSearchTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingSearchFragment.newInstance());
                break;
            case "txt_setting_sign_point":
                mSignPointTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sign_point_select, 0, 0, 0);
                mSignPointTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mSignPointTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingSignPointFragment.newInstance());
                break;
            case "txt_setting_user_display":
                mUserDisplayTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_contact_select, 0, 0, 0);
                mUserDisplayTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mUserDisplayTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingUserDisplayFragment.newInstance());
                break;
            case "txt_setting_account":
                mAccountTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_account_select, 0, 0, 0);
                mAccountTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mAccountTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingAccountFragment.newInstance());
                break;
            case "txt_setting_help":
                mHelpSettingTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_help_select, 0, 0, 0);
                mHelpSettingTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_select_color));
                mHelpSettingTextView.setTextColor(ContextCompat.getColor(this, R.color.default_text_color_blue));
                replaceFragment(fragmentTransaction, SettingHelpFragment.newInstance());
                break;
        }
    }

    /**
     * Portrait styling changes backgrounds only, dark grey for the reset and blue for the selected
     * item, and leaves icons and text colors as they are. Nine tags are matched by the switch
     * below.
     */
    private void changeButtonStylePortait(String tag) {
        mSignConfigTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mFaceTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mHardTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mSearchTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mSelfSignTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mNoticeTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mBackTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mUserDisplayTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        mHelpSettingTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_grey_dark));
        // The transaction is opened after the reset and, as in landscape, is committed only when a
        // case matches.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (tag) {
            case "txt_setting_sign_config":
                mSignConfigTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingSignConfigFragment.newInstance());
                break;
            case "txt_setting_security":
                mSelfSignTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingSecurityFragment.newInstance());
                break;
            case "txt_setting_hard":
                mHardTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingHardFragment.newInstance());
                break;
            case "txt_setting_notice":
                mNoticeTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingNoticeFragment.newInstance());
                break;
            case "txt_setting_back":
                mBackTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingBackFragment.newInstance());
                break;
            case "txt_setting_search":
                mSearchTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingSearchFragment.newInstance());
                break;
            case "txt_setting_user_display":
                mUserDisplayTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingUserDisplayFragment.newInstance());
                break;
            case "txt_setting_face":
                mFaceTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingFaceFragment.newInstance());
                break;
            case "txt_setting_help":
                mHelpSettingTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_blue));
                replaceFragment(fragmentTransaction, SettingHelpFragment.newInstance());
                break;
        }
    }

    /**
     * replace removes whatever page is in the container and adds the new one in a single step, so
     * only one page is shown at a time.
     */
    private void replaceFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        fragmentTransaction.replace(R.id.settingContainerLayout, fragment);
        // commitAllowingStateLoss lets a click handled after the activity saved its state still
        // commit instead of throwing, at the cost that this change can be lost if the activity is
        // later restored from that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
