/*
 * Builds and runs a sign-in display page from per-page element configuration held by ConfigHelper.
 * Each element is scaled from a design resolution (1920×1080 unless setScreenWH changes it) onto
 * the on-screen container. makeView picks the page's element list. On the container's UI queue it
 * then resizes the container to that aspect ratio, creates text and image views, stacks five
 * full-size result overlays on top and adds a date and sign-point label. The created views are
 * kept in singleton fields, so showSMKInformation, setIDCardName, showResultButton and the overlay
 * getters act on whatever the last makeView built, and return null or do nothing before it has
 * run. When the scale is not 1, elements can be dragged, and releasing one writes its new position
 * into the element whose tag matches the view; saveConfig then persists it for the current page.
 */
package com.zensavo.intelligentsignin.util.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.MainApplication;
import com.zensavo.intelligentsignin.R;
import com.zensavo.intelligentsignin.bean.appconfig.Element;
import com.zensavo.intelligentsignin.bean.appconfig.SMKElementText;
import com.zensavo.intelligentsignin.bean.enumtype.HomeDisplayType;
import com.zensavo.intelligentsignin.bean.eventbustrans.SignALL;
import com.zensavo.intelligentsignin.bean.eventbustrans.UpdateHomeDisplay;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation;
import com.zensavo.intelligentsignin.db.DBMeetingSyncInformation_;
import com.zensavo.intelligentsignin.db.DBParticipant;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.DateUtils;
import com.zensavo.intelligentsignin.util.LocalDisplay;
import com.zensavo.intelligentsignin.util.ShowUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the touch listener for every draggable element it creates, so the drag start held in
 * startX/startY is shared by all of them and tracks a single drag at a time.
 */
public class RecognizeViewHelper implements View.OnTouchListener {
    private static RecognizeViewHelper mRecognizeViewHelper;
    /**
     * Raw screen coordinates of the last touch point seen, reset on each move so that offsets are
     * incremental.
     */
    private int startX;
    private int startY;

    /**
     * Lazily creates one shared instance; all view state below lives in it and so carries over
     * across pages and calls.
     */
    public static RecognizeViewHelper getInstance() {
        if (mRecognizeViewHelper == null) {
            mRecognizeViewHelper = new RecognizeViewHelper();
        }
        return mRecognizeViewHelper;
    }

    /**
     * 容器布局
     */
    private RelativeLayout mElementContainer;
    /**
     * Text views whose content is filled from participant fields; cleared and refilled each time
     * makeView builds a page.
     */
    private List<SMKElementText> mResultInformationList;
    /**
     * Text view for the ID-card name tag, captured only when built at scale 1; it keeps pointing
     * at the last such view built.
     */
    private TextView mCardNameTextView;
    /**
     * Element list for mCurrentPreviewPage; drag releases edit these Element objects in place, and
     * saveConfig stores the list back.
     */
    private List<Element> mCurrentElementList;
    /**
     * Design resolution in which element coordinates are expressed; setScreenWH replaces it, and
     * the change only affects sizing from the next makeView.
     */
    private int mScreenWidth = 1920;
    private int mScreenHeight = 1080;
    private String mMeetingResourcePath;
    /**
     * Container size divided by design size, e.g. 0.5 for a 960-pixel-wide container and a 1920
     * design width; used to map coordinates in both directions.
     */
    private float mScale;
    /**
     * -1 matches no page index, so the first makeView always loads a list from config.
     */
    private int mCurrentPreviewPage = -1;
    /**
     * 结果显示成功图片
     */
    private ImageView mSignSuccessImageView;
    /**
     * 结果显示没有找到人
     */
    private ImageView mSignFailImageView;
    /**
     * 结果显示识别失败
     */
    private ImageView mSignResultFailImageView;
    /**
     * 此人在本时间段内已签到
     */
    private ImageView mSignWarnImageView;
    /**
     * 此人在本时间段内重复签到
     */
    private ImageView mSignRepeatImageView;


    /**
     * 结果信息，错误按钮
     */
    private TextView mResultNextTextView;
    /**
     * Result buttons picked by tag in createCustomTextView; showResultButton and hideResultButton
     * toggle both together.
     */
    private TextView mResultErrorTextView;
    /**
     * Date and sign-point labels, remembered so that a rebuild can remove the previous pair from
     * the outer container before adding new ones.
     */
    private TextView mDateTextView;
    private TextView mSignPointTextView;

    /**
     * Loads the element list from config only when the page index changes, so re-rendering the
     * same page reuses the cached list and keeps unsaved drag edits. A page with no config gets an
     * empty list, giving only overlays and labels.
     */
    @SuppressLint("CheckResult")
    public void makeView(RelativeLayout container, int currentIndex) {
        if (mCurrentPreviewPage != currentIndex) {
            mCurrentPreviewPage = currentIndex;
            mCurrentElementList = ConfigHelper.getInstance().getConfigNotice().pageConfig.get(String.valueOf(currentIndex));
        }
        if (mCurrentElementList == null) {
            mCurrentElementList = new ArrayList<>();
        }
        makeView(container, mCurrentElementList);
    }

    /**
     * Posted so the work runs later on the UI thread from the container's queue, by which point
     * the container normally has a width and height; every child view is rebuilt from scratch on
     * each call.
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    private void makeView(RelativeLayout container, List<Element> elementList) {
        container.post(() -> {
            // Recomputed each time so images load from the current meeting's folder; createView
            // relies on it being set before elements are built.
            mMeetingResourcePath = AppUtils.getMeetingResourcePath(ConfigHelper.getInstance().getCurrentMeetingID());
            if (mResultInformationList == null) {
                mResultInformationList = new ArrayList<>();
            } else {
                mResultInformationList.clear();
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // A landscape design fills the container's width and derives the height from the
            // aspect ratio; otherwise the height is kept and the width derived. E.g. 1920×1080 in
            // a 960-wide container gives height 540 and scale 0.5.
            if (mScreenWidth > mScreenHeight) {
                layoutParams.height = (int) (container.getWidth() * 1.0 * mScreenHeight / mScreenWidth);
                layoutParams.width = container.getWidth();
                mScale = container.getWidth() * 1.0f / mScreenWidth;
            } else {
                layoutParams.height = container.getHeight();
                layoutParams.width = (int) (mScreenWidth * 1.0 * container.getHeight() / mScreenHeight);
                mScale = container.getHeight() * 1.0f / mScreenHeight;
            }
            container.setLayoutParams(layoutParams);
            mElementContainer = container.findViewById(R.id.presentationContainerLayout);
            // Clears the previous elements and overlays; the date and sign-point labels live in
            // the outer container and are removed separately.
            mElementContainer.removeAllViews();
            if (elementList != null && !elementList.isEmpty()) {
                // Elements are added in their own natural sort order, and later views draw above
                // earlier ones, so that order is the stacking order.
                elementList.stream().sorted().forEach(element -> {
                    // 背景图设为页面背景，其余元素按配置创建
                    if ("背景图".equals(element.getTag())) {
                        container.setBackground(Drawable.createFromPath(mMeetingResourcePath + element.getImageName()));
                    } else {
                        // Unknown element types and image elements without an image name give null
                        // and are skipped.
                        View view = createView(mElementContainer.getContext(), element, mScale);
                        if (view != null) {
                            mElementContainer.addView(view);
                        }
                    }
                });
            }
            // -1 means MATCH_PARENT. All the overlays share one LayoutParams instance. They are
            // added after removeAllViews and start invisible. The warn overlay shows its mipmap,
            // the others the result images configured for the meeting.
            RelativeLayout.LayoutParams imageLayoutParameter = new RelativeLayout.LayoutParams(-1, -1);
            // Created after the elements so they sit above every element; callers reach them
            // through the getters and toggle their visibility.
            mSignSuccessImageView = new ImageView(mElementContainer.getContext());
            mSignFailImageView = new ImageView(mElementContainer.getContext());
            mSignResultFailImageView = new ImageView(mElementContainer.getContext());
            mSignRepeatImageView = new ImageView(mElementContainer.getContext());
            mSignWarnImageView = new ImageView(mElementContainer.getContext());
            mSignSuccessImageView.setLayoutParams(imageLayoutParameter);
            mSignFailImageView.setLayoutParams(imageLayoutParameter);
            mSignResultFailImageView.setLayoutParams(imageLayoutParameter);
            mSignRepeatImageView.setLayoutParams(imageLayoutParameter);
            mSignWarnImageView.setLayoutParams(imageLayoutParameter);
            mElementContainer.addView(mSignSuccessImageView);
            mElementContainer.addView(mSignFailImageView);
            mElementContainer.addView(mSignResultFailImageView);
            mElementContainer.addView(mSignRepeatImageView);
            mElementContainer.addView(mSignWarnImageView);
            mSignSuccessImageView.setVisibility(View.INVISIBLE);
            mSignSuccessImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSignSuccessImageView.setImageDrawable(Drawable.createFromPath(mMeetingResourcePath + ConfigHelper.getInstance().getConfigNotice().bg_sign_success));
            mSignFailImageView.setVisibility(View.INVISIBLE);
            mSignFailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSignFailImageView.setImageDrawable(Drawable.createFromPath(mMeetingResourcePath + ConfigHelper.getInstance().getConfigNotice().bg_sign_fail));
            mSignResultFailImageView.setVisibility(View.INVISIBLE);
            mSignResultFailImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSignResultFailImageView.setImageDrawable(Drawable.createFromPath(mMeetingResourcePath + ConfigHelper.getInstance().getConfigNotice().bg_sign_result_fail));
            mSignRepeatImageView.setVisibility(View.INVISIBLE);
            mSignRepeatImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSignRepeatImageView.setImageDrawable(Drawable.createFromPath(mMeetingResourcePath + ConfigHelper.getInstance().getConfigNotice().bg_sign_repeat));
            mSignWarnImageView.setVisibility(View.INVISIBLE);
            mSignWarnImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSignWarnImageView.setImageResource(R.mipmap.bg_warn);
            // Called last inside the posted block, so the labels are added after the container has
            // been resized.
            showSignPointInformation(container);
        });
    }

    /**
     * Type 0 builds a text view and type 1 an image view; any other type returns null.
     */
    private View createView(Context context, Element element, float scale) {
        switch (element.getElementType()) {
            case 0: {
                return createCustomTextView(context, element, scale);
            }
            case 1: {
                return createCustomImageView(context, element, scale);
            }
        }
        return null;
    }

    /**
     * Returns null when no image name is set. The image keeps its aspect ratio inside the box from
     * setLocationAndWH, and only scaled layouts attach the drag listener.
     */
    private ImageView createCustomImageView(Context context, Element element, float scale) {
        if (!TextUtils.isEmpty(element.getImageName())) {
            ImageView imageView = new ImageView(context);
            if (scale != 1) {
                imageView.setOnTouchListener(this);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageDrawable(Drawable.createFromPath(mMeetingResourcePath + element.getImageName()));
            setDisplay(imageView, element);
            setClick(imageView, element);
            setLocationAndWH(imageView, element, scale);
            return imageView;
        }
        return null;
    }

    /**
     * The element's tag is stored on the view so onTouch can find the element again after a drag.
     */
    private TextView createCustomTextView(Context context, Element element, float scale) {
        TextView textView = new TextView(context);
        textView.setTag(element.getTag());
        textView.setText(element.getText());
        // In scaled layouts the view is draggable and keeps its configured text; at scale 1 the
        // ID-card name view is captured instead for setIDCardName.
        if (scale != 1) {
            textView.setOnTouchListener(this);
        } else {
            /**
             * 身份证姓名元素先置空
             */
            if ("身份证姓名".equals(element.getTag())) {
                mCardNameTextView = textView;
                textView.setText("");
            }
        }
        // A colour without a leading '#' gets one prepended, e.g. 'FF0000' becomes '#FF0000'; an
        // empty colour leaves the default text colour, and Color.parseColor throws on text it
        // cannot parse.
        String color = element.getTextColor();
        if (TextUtils.isEmpty(element.getTextColor()) || element.getTextColor().startsWith("#")) {
            color = element.getTextColor();
        } else {
            color = "#" + color;
        }
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }
        // A non-zero max line count cuts overflow with an ellipsis in the middle; zero leaves the
        // line count unlimited.
        if (element.getTextMaxLines() != 0) {
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setMaxLines(element.getTextMaxLines());
        }
        // A value of 0 centres the text; any other value keeps the default gravity.
        if (element.getEnableTextCenter() == 0) {
            textView.setGravity(Gravity.CENTER);
        }
        // Configured size is in design pixels, shrunk by a factor that depends on the app type and
        // then by the scale: size 40 at scale 0.5 with APP_TYPE 0 gives 40 × 0.8 × 0.5 = 16 px.
        if (CommonConfig.APP_TYPE == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getTextSize() * 0.8f * scale);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getTextSize() * 0.84f * scale);
        }
        setLocationAndWH(textView, element, scale);
        setDisplay(textView, element);
        setClick(textView, element);
        // Elements bound to a static or custom participant field are collected for
        // showSMKInformation; at scale 1 they stay invisible until a participant is shown.
        if (!TextUtils.isEmpty(element.getSmarketStaticFieldName()) || !TextUtils.isEmpty(element.getSmarketCustomFieldName())) {
            if (scale == 1) {
                textView.setVisibility(View.INVISIBLE);
            }
            mResultInformationList.add(new SMKElementText(textView, element));
        }
        // These two tags pick out the result buttons; a later element with the same tag replaces
        // the earlier one.
        if ("信息有误".equals(element.getTag())) {
            mResultErrorTextView = textView;
        }
        if ("下一步".equals(element.getTag())) {
            mResultNextTextView = textView;
        }
        return textView;
    }


    /**
     * Maps design coordinates onto the container: margins are the left-top corner times scale, and
     * the size is the corner difference times scale. E.g. (100,200)-(500,400) at scale 0.5 gives
     * margins 50,100 and a 200×100 box.
     */
    private void setLocationAndWH(View view, Element element, float scale) {
        RelativeLayout.LayoutParams layoutParams;
        // Both right-bottom coordinates at zero mean no fixed size, so the view wraps its content
        // (-2 is WRAP_CONTENT).
        if (element.getLocation().getRightBottomX() == 0 && element.getLocation().getRightBottomY() == 0) {
            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        } else {
            int imageWidth = element.getLocation().getRightBottomX() - element.getLocation().getLeftTopX();
            int imageHeight = element.getLocation().getRightBottomY() - element.getLocation().getLeftTopY();
            layoutParams = new RelativeLayout.LayoutParams((int) (imageWidth * scale), (int) (imageHeight * scale));
        }
        layoutParams.setMargins((int) (element.getLocation().getLeftTopX() * scale), (int) (element.getLocation().getLeftTopY() * scale), 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 0 shows the element; any other value removes it from the layout with GONE.
     */
    private void setDisplay(View view, Element element) {
        if (element.getEnableDisplay() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 0 reacts to a tap and 1 to a long press; 2 clears both listeners, and other values set none.
     * In scaled layouts onTouch returns true and consumes touches, so these listeners do not fire
     * there.
     */
    private void setClick(View view, Element element) {
        switch (element.getEnableClick()) {
            case 0: {
                view.setOnClickListener((view1) -> {
                    clickFunction(element, view1);
                });
                break;
            }
            case 1: {
                view.setOnLongClickListener((view1) -> {
                    clickFunction(element, view1);
                    return false;
                });
                break;
            }
            case 2: {
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                break;
            }
        }
    }

    /**
     * Click type 0 switches page using the configured page type, 1 goes back, 2 hides the clicked
     * view, 3 leaves the screen and 4 posts a sign-all event; other types do nothing.
     */
    private void clickFunction(Element element, View view) {
        switch (element.getElementClick().getClickType()) {
            case 0: {
                RecognizeViewChangeHelper.getInstance().changPresentation(element.getElementClick().getChangePageType());
                break;
            }
            case 1: {
                RecognizeViewChangeHelper.getInstance().backLogic();
                break;
            }
            case 2: {
                view.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // Leaving depends on how the element is triggered: tap elements exit the
                // presentation, while the others post an event asking home to go back.
                if (element.getEnableClick() == 0) {
                    RecognizeViewChangeHelper.getInstance().exitPresentation();
                } else {
                    UpdateHomeDisplay updateHomeDisplay = new UpdateHomeDisplay(HomeDisplayType.UPDATE_BACK_HOME);
                    EventBus.getDefault().post(updateHomeDisplay);
                }
                break;
            }
            case 4: {
                EventBus.getDefault().post(new SignALL());
                break;
            }
        }
    }

    /**
     * Reveals every field-bound text view and fills it from the participant. A static field name
     * takes precedence over a custom one, and custom fields are read from the participant's JSON
     * text. If that JSON parses to null, the view keeps its previous text.
     */
    public void showSMKInformation(DBParticipant dbParticipant) {
        if (mResultInformationList != null && mResultInformationList.size() > 0) {
            mResultInformationList.forEach(smkElementText -> {
                smkElementText.getTextView().setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(smkElementText.getElement().getSmarketStaticFieldName())) {
                    Log.e("MWC:", Commons.getStaticFieldValue(smkElementText.getElement().getSmarketStaticFieldName(), dbParticipant));
                    smkElementText.getTextView().setText(Commons.getStaticFieldValue(smkElementText.getElement().getSmarketStaticFieldName(), dbParticipant));
                } else if (!TextUtils.isEmpty(smkElementText.getElement().getSmarketCustomFieldName())) {
                    JSONObject jsonObject = JSON.parseObject(dbParticipant.getCustomFields());
                    if (jsonObject != null) {
                        Log.e("MWC22222222:", String.valueOf(jsonObject.getString(smkElementText.getElement().getSmarketCustomFieldName())));
                        smkElementText.getTextView().setText(jsonObject.getString(smkElementText.getElement().getSmarketCustomFieldName()));
                    }
                }
            });
        }
    }

    /**
     * Runs only when the security config flag equals 0. The sync record is read on an IO thread,
     * from the application's cache or else from the database by current meeting ID, and the result
     * is cached; the labels are then built on the main thread.
     */
    protected void showSignPointInformation(RelativeLayout container) {
        if (ConfigHelper.getInstance().getConfigSecurity().index_enable_show_sign_point_information == 0) {
            Observable.create((ObservableEmitter<DBMeetingSyncInformation> subscriber) -> {
                DBMeetingSyncInformation dbMeetingSyncInformation = MainApplication.getInstance().getDBMeetingSyncInformation();
                if (dbMeetingSyncInformation == null) {
                    dbMeetingSyncInformation = MainApplication.getInstance().getBoxStore()
                            .boxFor(DBMeetingSyncInformation.class).query()
                            .equal(DBMeetingSyncInformation_.seminarId, ConfigHelper.getInstance().getCurrentMeetingID())
                            .build()
                            .findFirst();
                    MainApplication.getInstance().setDBMeetingSyncInformation(dbMeetingSyncInformation);
                }
                // When no record exists an empty one is emitted, so the labels are still created,
                // with that object's sign-point name.
                subscriber.onNext(dbMeetingSyncInformation == null ? new DBMeetingSyncInformation() : dbMeetingSyncInformation);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((DBMeetingSyncInformation dbMeetingSyncInformation) -> {
                createSignPointTextView(container, dbMeetingSyncInformation);
            });
        }
    }

    /**
     * Labels go into the outer container, right-aligned 20 dp from the edge, with the date 20 dp
     * from the top and the sign point at 50 dp, so they stack one above the other.
     */
    private void createSignPointTextView(RelativeLayout container, DBMeetingSyncInformation dbMeetingSyncInformation) {
        if (mDateTextView != null) {
            container.removeView(mDateTextView);
        }
        if (mSignPointTextView != null) {
            container.removeView(mSignPointTextView);
        }
        RelativeLayout.LayoutParams dateLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        dateLayoutParams.setMargins(0, LocalDisplay.dp2px(20), LocalDisplay.dp2px(20), 0);
        dateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView dateTextView = new TextView(container.getContext());
        dateTextView.setText(DateUtils.getTodayDate());
        dateTextView.setTextColor(ContextCompat.getColor(container.getContext(), R.color.default_text_color_black));
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        dateTextView.setLayoutParams(dateLayoutParams);
        container.addView(dateTextView);
        mDateTextView = dateTextView;
        RelativeLayout.LayoutParams signPointLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        signPointLayoutParams.setMargins(0, LocalDisplay.dp2px(50), LocalDisplay.dp2px(20), 0);
        signPointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView signPointTextVew = new TextView(container.getContext());
        signPointTextVew.setText(dbMeetingSyncInformation.getSignPointName());
        signPointTextVew.setTextColor(container.getContext().getColor(R.color.default_text_color_black));
        signPointTextVew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        signPointTextVew.setLayoutParams(signPointLayoutParams);
        container.addView(signPointTextVew);
        mSignPointTextView = signPointTextVew;
    }

    /**
     * Hides or shows the element layer, overlays included, without rebuilding it; does nothing
     * before makeView has run.
     */
    public void hideElement() {
        if (mElementContainer != null) {
            mElementContainer.setVisibility(View.GONE);
        }
    }

    public void showElement() {
        if (mElementContainer != null) {
            mElementContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears the text of field-bound views but leaves their visibility as is; showSMKInformation
     * fills them again.
     */
    public void hideSMKInformation() {
        if (mResultInformationList != null && mResultInformationList.size() > 0) {
            mResultInformationList.forEach(smkElementText -> {
                smkElementText.getTextView().setText("");
            });
        }
    }

    /**
     * Acts only if an ID-card name view was captured at scale 1.
     */
    public void setIDCardName(String name) {
        if (mCardNameTextView != null) {
            mCardNameTextView.setText(name);
            mCardNameTextView.setVisibility(View.VISIBLE);
        }
    }

    public void hideIDCardName() {
        if (mCardNameTextView != null) {
            mCardNameTextView.setText("");
            mCardNameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next makeView, which recomputes the layout and scale.
     */
    public void setScreenWH(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    public void showResultButton() {
        if (mResultNextTextView != null) {
            mResultNextTextView.setVisibility(View.VISIBLE);
        }
        if (mResultErrorTextView != null) {
            mResultErrorTextView.setVisibility(View.VISIBLE);
        }
    }

    public void hideResultButton() {
        if (mResultNextTextView != null) {
            mResultNextTextView.setVisibility(View.GONE);
        }
        if (mResultErrorTextView != null) {
            mResultErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the element list, including positions changed by dragging, under the current page
     * key, then persists the whole config.
     */
    public void saveConfig() {
        ConfigHelper.getInstance().getConfigNotice().pageConfig.put("" + mCurrentPreviewPage, mCurrentElementList);
        ConfigHelper.getInstance().saveConfig();
        ShowUtils.toast("保存成功");
    }

    public List<Element> getCurrentElementList() {
        return mCurrentElementList;
    }

    /**
     * Also the key saveConfig writes under; setting a value other than the next makeView index
     * makes that call reload the page's list from config, dropping edits not yet saved.
     */
    public void setCurrentPreviewPageNo(int currentPreviewPage) {
        mCurrentPreviewPage = currentPreviewPage;
    }

    public ImageView getSignSuccessImageView() {
        return mSignSuccessImageView;
    }

    public ImageView getSignFailImageView() {
        return mSignFailImageView;
    }

    public ImageView getSignResultFailImageView() {
        return mSignResultFailImageView;
    }

    public ImageView getSignWarnImageView() {
        return mSignWarnImageView;
    }

    public ImageView getSignRepeatImageView() {
        return mSignRepeatImageView;
    }

    /**
     * Returns true for every event, so a draggable view consumes all of its touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Raw screen coordinates are used because they do not shift as the view itself moves.
            case MotionEvent.ACTION_DOWN: {
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            }
            // Moves the view by the pointer delta since the last event and resets the start point,
            // so each move is incremental: going from (100,100) to (110,95) shifts the view 10
            // right and 5 up.
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                int offsetX = moveX - startX;
                int offsetY = moveY - startY;
                int left = v.getLeft();
                int top = v.getTop();
                left += offsetX;
                top += offsetY;
                v.layout(left, top, left + v.getWidth(), top + v.getHeight());
                startX = moveX;
                startY = moveY;
                break;
            }
            // Converts the view's pixel position back to design coordinates by dividing by the
            // scale and writes it into the element with the view's tag. E.g. at scale 0.5, a
            // 200×100 view at left 60, top 30 becomes (120,60)-(520,260).
            case MotionEvent.ACTION_UP: {
                if (mCurrentElementList != null) {
                    Optional<Element> elementOptional = mCurrentElementList.stream().filter(element -> v.getTag() != null && element.getTag().equals(v.getTag().toString())).findFirst();
                    if (elementOptional.isPresent()) {
                        Element element = elementOptional.get();
                        element.getLocation().setLeftTopX((int) (v.getLeft() / mScale));
                        element.getLocation().setLeftTopY((int) (v.getTop() / mScale));
                        // The right-bottom corner is updated only when both coordinates were
                        // non-zero, so wrap-content elements stay unsized.
                        if (element.getLocation().getRightBottomX() != 0 && element.getLocation().getRightBottomY() != 0) {
                            element.getLocation().setRightBottomX((int) ((v.getWidth() + v.getLeft()) / mScale));
                            element.getLocation().setRightBottomY((int) ((v.getHeight() + v.getTop()) / mScale));
                        }
                    }
                }
                break;
            }
        }
        return true;
    }
}
