/*
 * Shows a full-screen dialog for editing a participant's card name, English name and company, and
 * optionally assigning a role, then saves the result locally and sends it to the server. Text
 * edits are mirrored in both directions over the default EventBus: local typing goes out as
 * InteractiveB2F events through text watchers, and incoming InteractiveF2B events overwrite the
 * fields or trigger a confirm. On confirm, the participant is re-read from ObjectBox on an IO
 * thread, its columns and custom-fields JSON are updated and saved, and display-refresh events are
 * posted. The built request is then sent through APIManager on the main thread. onCreate must run
 * before setParticipant, and setParticipant must run again after onStop before any confirm or
 * name-order click.
 */
package com.zensavo.intelligentsignin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.api.APIManager;
import com.zensavo.intelligentsignin.api.tool.RequestBack;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.enumtype.InteractiveType;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveB2F;
import com.zensavo.intelligentsignin.bean.eventbustrans.InteractiveF2B;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateMemberInformation;
import com.zensavo.intelligentsignin.bean.smarket.LoginUserBean;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserFormData;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.db.DBParticipant_;
import com.zensavo.intelligentsignin.util.B2FTextWatcher;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DialogHelper;
import com.zensavo.intelligentsignin.util.HuaWeiCustomField;
import com.zensavo.intelligentsignin.util.ShowUtils;
import com.zensavo.intelligentsignin.util.app.Session;
import com.zensavo.intelligentsignin.util.helper.ConfigHelper;
import com.zensavo.intelligentsignin.view.segment.SegmentControl;

import io.objectbox.Box;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改信息对话框
 */

public class UpdateParticipantDialog extends BaseDialog {

  @BindView(R.id.nameEditText)
  EditText mNameEditText;

  @BindView(R.id.nameEnEditText)
  EditText mNameENEditText;

  @BindView(R.id.companyEditText)
  EditText mCompanyEditText;

  @BindView(R.id.roleSegmentControl)
  SegmentControl mRoleSegmentControl;

  @BindView(R.id.identitySegmentControl)
  SegmentControl mIdentitySegmentControl;

  /**
   * The identity and role rows are hidden together when the participant's user number is -999. The
   * identity row is otherwise shown or hidden by the role selector.
   */
  @BindView(R.id.layout_identity)
  LinearLayout mIdentityLinearLayout;

  @BindView(R.id.layout_role)
  LinearLayout mRoleLinearLayout;

  /**
   * The company row and the English-name row are shown one at a time: English name for a "blue"
   * badge or role index 2, company otherwise.
   */
  @BindView(R.id.layout_company)
  LinearLayout mCompanyLayout;
  @BindView(R.id.layout_nameen)
  LinearLayout mNameEnLayout;

  private Session mSession;
  private EventBus mEventBus;
  private LoginUserBean mLoginUserBean;
  /**
   * Participant being edited. It is set by setParticipant, replaced by the fresh database copy in
   * confirmUpdate and cleared in onStop.
   */
  private DBParticipant mDBParticipant;
  private Box<DBParticipant> mDBParticipantBox;
  /**
   * Watchers that forward user typing as InteractiveB2F events. They are detached whenever text is
   * set in code, so that programmatic changes are not echoed back out.
   */
  private B2FTextWatcher mNameTextWatcher;
  private B2FTextWatcher mNameENTextWatcher;
  private B2FTextWatcher mCompanyTextWatcher;

  public UpdateParticipantDialog(Context context) {
    super(context);
  }

  /**
   * A null argument is ignored and keeps any previously set participant and view state.
   */
  public void setParticipant(DBParticipant DBParticipant) {
    if (DBParticipant != null) {
      mDBParticipant = DBParticipant;
      updateView();
    }
  }

  /**
   * Reads views and mEventBus, which are only set in onCreate, so it must not run before the
   * dialog has been created.
   */
  private void updateView() {
    if (mDBParticipant != null) {
      // Detach the old watchers before filling the fields, otherwise each setText would post a
      // change event as if the user had typed it.
      mNameEditText.removeTextChangedListener(mNameTextWatcher);
      mNameENEditText.removeTextChangedListener(mNameENTextWatcher);
      mCompanyEditText.removeTextChangedListener(mCompanyTextWatcher);
      //显示信息
      mNameEditText.setText(Commons.getName(mDBParticipant).getName());
      mNameENEditText.setText(Commons.getName(mDBParticipant).getNameEN());
      mCompanyEditText.setText(Commons.getCompany(mDBParticipant));
      // Posts the freshly loaded values once, explicitly, since the watchers are detached while
      // they are set.
      mEventBus.post(
          new InteractiveB2F(
              InteractiveType.EditCompanyChange,
              mCompanyEditText.getText().toString()));
      mEventBus.post(
          new InteractiveB2F(
              InteractiveType.EditNameChange,
              mNameEditText.getText().toString()));
      mEventBus.post(
          new InteractiveB2F(
              InteractiveType.EditNameENChange,
              mNameENEditText.getText().toString()));
      // New watchers are created on each call, which is why the old instances are removed above
      // rather than reused.
      mNameTextWatcher = new B2FTextWatcher(InteractiveType.EditNameChange);
      mNameEditText.addTextChangedListener(mNameTextWatcher);
      mNameENTextWatcher = new B2FTextWatcher(InteractiveType.EditNameENChange);
      mNameENEditText.addTextChangedListener(mNameENTextWatcher);
      mCompanyTextWatcher = new B2FTextWatcher(InteractiveType.EditCompanyChange);
      mCompanyEditText.addTextChangedListener(mCompanyTextWatcher);
      // A user number of -999 is also what confirmUpdate stores after sending a role, so a
      // participant already confirmed once gets no role or identity choice.
      if (mDBParticipant.getUserNumber() == -999L) {
        mRoleLinearLayout.setVisibility(View.GONE);
        mIdentityLinearLayout.setVisibility(View.GONE);
      }
      // The comparison ignores case, so the "Blue" value written by role index 2 in
      // createRoleUpdateList also takes this branch on a later load.
      if ("blue".equalsIgnoreCase(mDBParticipant.getBadgeColor())){
        mCompanyLayout.setVisibility(View.GONE);
        mNameEnLayout.setVisibility(View.VISIBLE);
      }else {
        mCompanyLayout.setVisibility(View.VISIBLE);
        mNameEnLayout.setVisibility(View.GONE);
      }
      //切换角色
      mRoleSegmentControl.setOnSegmentControlClickListener((index) -> {
        // Index 0 needs the identity sub-choice. Index 2 switches to the English-name row. Any
        // other index shows company and hides identity.
        if (index ==0) {
          mIdentityLinearLayout.setVisibility(View.VISIBLE);
        } else {
          if (index==2){
            mCompanyLayout.setVisibility(View.GONE);
            mNameEnLayout.setVisibility(View.VISIBLE);
          }else {
            mCompanyLayout.setVisibility(View.VISIBLE);
            mNameEnLayout.setVisibility(View.GONE);
          }
          mIdentityLinearLayout.setVisibility(View.GONE);
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Android requires window features to be requested before setContentView, so this has to come
    // first.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_update_participant, null);
    setContentView(view);
    ButterKnife.bind(this, view);
    // 注册EventBus
    mEventBus = EventBus.getDefault();
    // Registered here so events arriving before onStart are received. onStart only registers again
    // if this registration was dropped by onStop.
    mEventBus.register(this);
    Window window = getWindow();
    // A transparent background and match-parent size let the inflated layout draw its own
    // full-screen frame.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mSession = new Session();
    // The login user is read once per creation. Its tenant id and session are reused for every
    // request this dialog builds.
    mLoginUserBean = mSession.getLoginUserInfor();
    mDBParticipantBox =
        MainApplication.getInstance()
            .getBoxStore()
            .boxFor(DBParticipant.class);
  }

  /**
   * Click counters for the name-order toggles. Only their parity matters. setParticipant does not
   * reset them, so the order continues from the previous participant.
   */
  private int index = 0;
  private int indexEN = 0;

  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.changeName, R.id.closeImageView, R.id.confirmTextView, R.id.changeNameEn})
  public void OnClick(View view) {
    switch (view.getId()) {
      //关闭
      case R.id.closeImageView:
        // Tells the other side of the EventBus link that editing was closed, before this dialog
        // goes away.
        EventBus.getDefault().post(new InteractiveB2F(InteractiveType.InformationEditClose));
        this.dismiss();
        break;
      case R.id.changeName:
        //切换姓名顺序
          if("blue".equalsIgnoreCase(mDBParticipant.getBadgeColor())){
            // For a blue badge, even clicks give first+last with no space and odd clicks give
            // last+first. For example, first "A" and last "B" give "AB" on click one and "BA" on
            // click two.
            if (index%2 == 0) {
              mNameEditText.setText(mDBParticipant.getFirstName()+mDBParticipant.getLastName());
            } else {
              mNameEditText.setText(mDBParticipant.getLastName()+mDBParticipant.getFirstName());
            }
          }else{
            // Otherwise even clicks start with last name. A Chinese full name is joined without a
            // space and any other name with a space. For example, first "Ann" and last "Lee" give
            // "Lee Ann" on click one, then "Ann Lee".
            if (index % 2 == 0) {
              if (Commons.isChinese(mDBParticipant.getName())) {
                mNameEditText.setText(mDBParticipant.getLastName()+mDBParticipant.getFirstName());
              } else {
                mNameEditText.setText(mDBParticipant.getLastName() + " " + mDBParticipant.getFirstName());
              }
            } else {
              if (Commons.isChinese(mDBParticipant.getName())) {
                mNameEditText.setText(mDBParticipant.getFirstName()+mDBParticipant.getLastName());
              } else {
                mNameEditText.setText(mDBParticipant.getFirstName() + " " + mDBParticipant.getLastName());
              }
            }
          }
        // Setting the text fires the attached name watcher, so each toggle is also posted as an
        // EditNameChange event.
        index++;
        break;
      case R.id.changeNameEn:
        //切换英文姓名顺序
        if (indexEN % 2 == 0) {
          // English order is first-then-last on even clicks and last-then-first on odd ones,
          // always space-separated.
          mNameENEditText.setText(mDBParticipant.getFirstNameEn() + " " + mDBParticipant.getLastNameEn());
        } else {
          mNameENEditText.setText(mDBParticipant.getLastNameEn() + " " + mDBParticipant.getFirstNameEn());
        }
        indexEN++;
        break;
      case R.id.confirmTextView:
        // Uses the contact id of the participant shown. Remote confirms arrive through
        // receiveInteractiveF2B with their own id.
        confirmUpdate(mDBParticipant.getContactId());
        break;
      default:
        break;
    }
  }

  /**
   * 确认更新
   * @param contactId id
   */
  private void confirmUpdate(Long contactId) {
    //显示对话框
    DialogHelper.showLoadingDialog(mContext);
    // Field values are captured here on the calling thread, so the IO-thread block below never
    // touches the views.
    final String nameText = mNameEditText.getText().toString();
    final String nameEnText = mNameENEditText.getText().toString();
    final String companyText = mCompanyEditText.getText().toString();
    //更新本地数据库
    Observable.create(
            (ObservableEmitter<UpdateUserRequest> e) -> {
              //从数据库中寻找相关数据
              mDBParticipant =
                  mDBParticipantBox.query().equal(DBParticipant_.contactId, contactId)
                      .build()
                      .findFirst();
              //从数据库中获取custom fields信息
              JSONObject json = JSON.parseObject(mDBParticipant.getCustomFields());
              //这里包含了 tenantId, session, contactId, seminarId
              UpdateUserRequest updateUserRequest = new UpdateUserRequest();
              // The request carries the login tenant and session, the participant's contact id and
              // the current meeting id, the latter two as strings.
              updateUserRequest.setTenantId(mLoginUserBean.getTenantId());
              updateUserRequest.setSess(mLoginUserBean.getSession());
              updateUserRequest.setContactId(mDBParticipant.getContactId() + "");
              updateUserRequest.setSeminarId(ConfigHelper.getInstance().getCurrentMeetingID() + "");
              // Each card field stays null when its text is empty. An empty field is then neither
              // sent nor written locally, so clearing a box keeps the old value.
              UpdateUserFormData cardName = null;
              UpdateUserFormData cardNameEn = null;
              UpdateUserFormData cardCompany = null;
              //提交到服务器
              List<UpdateUserFormData> updateUserFormDataList = new ArrayList<>();
              if (!TextUtils.isEmpty(nameText)) {
                cardName = new UpdateUserFormData();
                cardName.setFieldName(HuaWeiCustomField.CARD_NAME);
                cardName.setValue(nameText);
              }
              if (!TextUtils.isEmpty(nameEnText)) {
                cardNameEn = new UpdateUserFormData();
                cardNameEn.setFieldName("m_cardCustNameEn");
                cardNameEn.setValue(nameEnText);
              }
              if (!TextUtils.isEmpty(companyText)) {
                cardCompany = new UpdateUserFormData();
                cardCompany.setFieldName(HuaWeiCustomField.CARD_COMPANY);
                cardCompany.setValue(companyText);
              }
              // Each non-empty value is written in three places: the entity column, the
              // custom-fields JSON under the same key as the form field, and the outgoing list.
              if (cardName != null) {
                //更新本地数据库
                mDBParticipant.setCardName(nameText);
                json.put(HuaWeiCustomField.CARD_NAME, mDBParticipant.getCardName());
                //加入数据提交列表
                updateUserFormDataList.add(cardName);
              }
              if (cardNameEn != null) {
                //更新本地数据库
                mDBParticipant.setCardNameEn(nameEnText);
                json.put("m_cardCustNameEn", mDBParticipant.getCardNameEn());
                //加入数据提交列表
                updateUserFormDataList.add(cardNameEn);
              }
              if (cardCompany != null) {
                //更新本地数据库
                mDBParticipant.setCardCompany(companyText);
                json.put(HuaWeiCustomField.CARD_COMPANY, mDBParticipant.getCardCompany());
                //加入数据提交列表
                updateUserFormDataList.add(cardCompany);
              }
              // Role fields are added only while the stored user number is not -999. Setting it to
              // -999 below makes later confirms for this participant send only the card fields.
              // With all three texts filled, the first confirm sends 3 + 1 + 8 = 12 items.
              if (mDBParticipant.getUserNumber() != -999L) {
                UpdateUserFormData cardUserNumber = new UpdateUserFormData();
                cardUserNumber.setFieldName(HuaWeiCustomField.USER_NUMBER);
                cardUserNumber.setValue("");
                updateUserFormDataList.add(cardUserNumber);
                // The entity's user number and English name change here, but the JSON gets only
                // the role keys added by createRoleUpdateList.
                mDBParticipant.setUserNumber(-999L);
                mDBParticipant.setNameEn(" ");
                createRoleUpdateList(updateUserFormDataList, mDBParticipant,json);
              }
              // The list is attached only after all items are added, because createRoleUpdateList
              // appends to the same list.
              updateUserRequest.setFormData(updateUserFormDataList);
              // The JSON is serialized back after every put above, so the stored custom fields
              // match the changed columns.
              mDBParticipant.setCustomFields(json.toString());
              mDBParticipant.setIndexTime(System.currentTimeMillis());
              // The local save happens before the network call, so the edit is kept even if the
              // server request fails.
              mDBParticipantBox.put(mDBParticipant);
              //通知显示
              mEventBus.post(new InteractiveB2F(InteractiveType.DisplayCurrentUserInformation, mDBParticipant));
              // Three events are posted: the interactive display of the edited participant, a
              // home-display refresh carrying it, and a member-information update keyed by its
              // contact id as a string.
              UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_CURRENT_DISPLAY_USER);
              updateHomeDisplay.setDbParticipant(mDBParticipant);
              mEventBus.post(updateHomeDisplay);

              UpdateMemberInformation updateMemberInformation = new UpdateMemberInformation();
              updateMemberInformation.setContactId(mDBParticipant.getContactId()+"");
              mEventBus.post(updateMemberInformation);
              // The block emits a single request and never completes. An exception thrown anywhere
              // above goes to the error handler instead of onNext.
              e.onNext(updateUserRequest);
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (UpdateUserRequest updateUserRequest) -> {
              // Used to show the round-trip time. For example, a start of 1000 and a success at
              // 1350 would toast "Success 350".
              long startTime = System.currentTimeMillis();//上送服务器时间
              APIManager.getInstance()
                  .updateUser(
                      updateUserRequest,
                      new RequestBack<UpdateUserInforResponse>() {
                        @Override
                        public void onRequestSuccess(UpdateUserInforResponse t) {
                          //显示Toast
                          ShowUtils.toast("Success "+(System.currentTimeMillis()-startTime));
                          // Success and failure both close the loading dialog and this dialog,
                          // since the local copy is already saved either way.
                          DialogHelper.dismissLoadingDialog();
                          UpdateParticipantDialog.this.dismiss();
                        }

                        @Override
                        public void onRequestFail(Throwable e) {
                          // The failure toast appends the exception message after the fixed text.
                          ShowUtils.toast("失败，已保存！" + e.getMessage());
                          DialogHelper.dismissLoadingDialog();
                          UpdateParticipantDialog.this.dismiss();
                        }
                      });
            },
            throwable -> {
              // A failure before the request is built only closes the loading dialog, so this
              // dialog stays open for another try.
              ShowUtils.toast("失败！" + throwable.getMessage());
              DialogHelper.dismissLoadingDialog();
            });
  }

  /**
   * 按所选角色生成更新数据: 更改角色代码、中英文角色名称、徽章颜色、cnbg、大角色、小角色及签到来源;
   * 选中第一个角色时按所选身份决定角色代码
   * @param updateUserFormDataList updateUserFormDataList
   * @param dbParticipant dbParticipant
   */
  private void createRoleUpdateList(List<UpdateUserFormData> updateUserFormDataList, DBParticipant dbParticipant,JSONObject json) {
    // The role row index picks one fixed set of eight values. Index 0 defers to the identity row
    // (0 to 4), and any index outside these cases appends nothing.
    int currentIndex = mRoleSegmentControl.getSelectedIndex();
    switch (currentIndex) {
      //设置CIMS 相关的角色代码
      case 0:
        // The identity selector is only read for role 0, whose five choices share badge "Red",
        // value "Y" and the same small role type.
        int identity = mIdentitySegmentControl.getSelectedIndex();
        switch (identity) {
          case 0:
            createUpdateData(
                "RBC0006",
                "CNBG-B类客户",
                "CNBG B Customer",
                "Red",
                "Y",
                "运营商客户",
                "客户",
                updateUserFormDataList,
                dbParticipant,
                json);
            break;
          case 1:
            createUpdateData(
                "EBG0002",
                "EBG-B类客户",
                "EBG B Customer",
                "Red",
                "Y",
                "企业客户",
                "客户",
                updateUserFormDataList,
                dbParticipant,
                json);
            break;
          case 2:
            createUpdateData(
                "RGO0008",
                "政府官员（PACD）",
                "Government Official(PACD)",
                "Red",
                "Y",
                "政府官员",
                "客户",
                updateUserFormDataList,
                dbParticipant,
                json);
            break;
          case 3:
            createUpdateData(
                "CABG0002",
                "华为云-B类",
                "HUAWEI CLOUD customer B",
                "Red",
                "Y",
                "华为云客户",
                "客户",
                updateUserFormDataList,
                dbParticipant,
                json);
            break;
          case 4:
            createUpdateData(
                "RVI0018",
                "其他",
                "Others",
                "Red",
                "Y",
                "其他",
                "客户",
                updateUserFormDataList,
                dbParticipant,
                json);
            break;

          default:
            break;
        }

        break;
      // Roles 1 to 3 ignore the identity selector. Each carries its own badge color: "Yellow",
      // "Blue" or "Grey".
      case 1:
        createUpdateData(
            "RCM0009",
            "媒体和KOL",
            "Media KOL",
            "Yellow",
            "Y",
            "媒体&KOL",
            "媒体和KOL",
            updateUserFormDataList,
            dbParticipant,
            json);
        break;
      case 2:
        createUpdateData(
            "RVI0015",
            "华为员工",
            "Huawei Staff",
            "Blue",
            "Y",
            "华为新增员工",
            "华为员工",
            updateUserFormDataList,
            dbParticipant,
            json);
        break;
      case 3:
        createUpdateData(
            "RES0003",
            "供应商工作人员",
            "Event Staff",
            "Grey",
            "Y",
            "供应商工作人员",
            "供应商工作人员",
            updateUserFormDataList,
            dbParticipant,
            json);
        break;
      // With no matching role nothing is appended, yet confirmUpdate has still sent the empty user
      // number and stored -999.
      default:
        break;
    }
  }

  /**
   * 创建更新数据
   *
   * @param roleCode RCF1
   * @param roleNameCn  RNC
   * @param roleNameEn RNE
   * @param badgeColor  Color
   * @param cnbg   CNBG
   * @param bigRoleType  Big Type
   * @param roleType   Small Type
   * @param formDataList  Data List
   * @param participant   DB Participant
   */
  @SuppressLint("CheckResult")
  private void createUpdateData(
      String roleCode,
      String roleNameCn,
      String roleNameEn,
      String badgeColor,
      String cnbg,
      String bigRoleType,
      String roleType,
      List<UpdateUserFormData> formDataList,
      DBParticipant participant,
      JSONObject json) {
    // Seven role attributes each go to a form item, to the participant column and to the JSON
    // under the same key. The sign-in source goes only to the form item and JSON, as it has no
    // column here.
    UpdateUserFormData roleCodeItem = new UpdateUserFormData();
    UpdateUserFormData roleNameCnItem = new UpdateUserFormData();
    UpdateUserFormData roleNameEnItem = new UpdateUserFormData();
    UpdateUserFormData badgeColorItem = new UpdateUserFormData();
    UpdateUserFormData cnbgItem = new UpdateUserFormData();
    UpdateUserFormData bigRoleTypeItem = new UpdateUserFormData();
    UpdateUserFormData roleTypeItem = new UpdateUserFormData();
    UpdateUserFormData signInSourceItem = new UpdateUserFormData();


    // The participant and JSON are changed in place, so the caller's later put and toString save
    // these values.
    roleCodeItem.setFieldName(HuaWeiCustomField.ROLE_CODE);
    roleCodeItem.setValue(roleCode);
    participant.setRoleCode(roleCode);
    json.put(HuaWeiCustomField.ROLE_CODE,roleCode);

    roleNameCnItem.setFieldName(HuaWeiCustomField.ROLE_NAME_CN);
    roleNameCnItem.setValue(roleNameCn);
    participant.setRoleNameCn(roleNameCn);
    json.put(HuaWeiCustomField.ROLE_NAME_CN,roleNameCn);

    roleNameEnItem.setFieldName(HuaWeiCustomField.ROLE_NAME_EN);
    roleNameEnItem.setValue(roleNameEn);
    participant.setRoleNameEn(roleNameEn);
    json.put(HuaWeiCustomField.ROLE_NAME_EN,roleNameEn);

    badgeColorItem.setFieldName(HuaWeiCustomField.BADGE_COLOR);
    badgeColorItem.setValue(badgeColor);
    participant.setBadgeColor(badgeColor);
    json.put(HuaWeiCustomField.BADGE_COLOR,badgeColor);

    cnbgItem.setFieldName(HuaWeiCustomField.CNBG);
    cnbgItem.setValue(cnbg);
    participant.setCNBG(cnbg);
    json.put(HuaWeiCustomField.CNBG,cnbg);

    bigRoleTypeItem.setFieldName(HuaWeiCustomField.BIG_ROLE_TYPE);
    bigRoleTypeItem.setValue(bigRoleType);
    participant.setBigRoleType(bigRoleType);
    json.put(HuaWeiCustomField.BIG_ROLE_TYPE,bigRoleType);

    roleTypeItem.setFieldName(HuaWeiCustomField.ROLE_TYPE);
    roleTypeItem.setValue(roleType);
    participant.setRoleType(roleType);
    json.put(HuaWeiCustomField.ROLE_TYPE,roleType);

    // Every role assignment marks the sign-in source as "cims", whichever role is chosen.
    signInSourceItem.setFieldName("m_signInSource");
    signInSourceItem.setValue("cims");
    json.put("m_signInSource","cims");


    // Items are appended in a fixed order after any card fields and the user-number item already
    // in the list.
    formDataList.add(roleCodeItem);
    formDataList.add(roleNameCnItem);
    formDataList.add(roleNameEnItem);
    formDataList.add(badgeColorItem);
    formDataList.add(cnbgItem);
    formDataList.add(bigRoleTypeItem);
    formDataList.add(roleTypeItem);
    formDataList.add(signInSourceItem);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveInteractiveF2B(InteractiveF2B event) {
    // Handles edits and confirms coming from the other side of the EventBus link. It runs on the
    // main thread, so views can be changed directly.
    switch (event.getInteractiveType()) {
      case EditNameChange:
        mNameEditText.requestFocus();
        // The watcher is removed during setText so the incoming value is not posted straight back
        // as a local change, and re-added afterwards. The cursor is moved to the end of the new
        // text.
        mNameEditText.removeTextChangedListener(mNameTextWatcher);
        mNameEditText.setText(event.getStringValue());
        mNameEditText.setSelection(mNameEditText.getText().toString().length());
        mNameEditText.addTextChangedListener(mNameTextWatcher);
        break;
      case EditNameENChange:
        mNameENEditText.requestFocus();
        mNameENEditText.removeTextChangedListener(mNameENTextWatcher);
        mNameENEditText.setText(event.getStringValue());
        mNameENEditText.setSelection(mNameENEditText.getText().toString().length());
        mNameENEditText.addTextChangedListener(mNameENTextWatcher);
        break;
      case EditCompanyChange:
        mCompanyEditText.requestFocus();
        mCompanyEditText.removeTextChangedListener(mCompanyTextWatcher);
        mCompanyEditText.setText(event.getStringValue());
        mCompanyEditText.setSelection(mCompanyEditText.getText().toString().length());
        mCompanyEditText.addTextChangedListener(mCompanyTextWatcher);
        break;
      // A remote confirm uses the event's long value as the contact id instead of the shown
      // participant's id.
      case InformationEditConfirm:
        confirmUpdate(event.getLongValue());
        break;
      default:
        break;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onCreate already registered on first show. Registering twice makes EventBus throw, hence the
    // check when onStart runs after an earlier onStop.
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Clearing the participant forces a fresh setParticipant before the next use, and
    // unregistering stops events while the dialog is hidden.
    mDBParticipant = null;
    mEventBus.unregister(this);
  }
}
