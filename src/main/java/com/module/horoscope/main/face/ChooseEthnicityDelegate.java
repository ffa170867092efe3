/*
 * Screen where the user checks one gender and one ethnicity, which are joined into a template key.
 * switchType, read from the arguments in onCreate, sets the colors, texts, visible views and
 * reported event for the flow, and where confirm leads. onViewCreated builds two two-column grids
 * backed by EthnicityListAdapter, with item clicks passed to GenderItemClickListener and
 * EthnicityItemClickListener. onClick checks the network and the two selections, builds the key,
 * then opens the data-loading screen for past_life, template data for baby, or TimeMachineDelegate
 * otherwise. When returnResult is set, the baby and default flows hand the result back and pop
 * instead. Back and finish both go through showConfirmDialog.
 */
package com.module.horoscope.main.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.welrelio.res.EthnicityItem;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.baby.BabyFaceBitmapHolder;
import com.module.horoscope.main.baby.BabyPredictResultDelegate;
import com.module.horoscope.main.face.adapter.EthnicityListAdapter;
import com.module.horoscope.main.pastpresent.PastPresentDataLoadingDelegate;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.util.AssetUtils;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.FaceScanLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.RoundImageView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

/**
 * Serves as its own click listener for the toolbar back button and the confirm button. As a
 * Finishable, onFinish shows the same leave dialog that back does.
 */
public class ChooseEthnicityDelegate extends CoreDelegate
    implements View.OnClickListener, Finishable {

  private static final String logTag = ChooseEthnicityDelegate.class.getSimpleName();
  private LinearLayoutCompat parentLayout;
  private ToolbarLayout toolbar;
  private AppCompatTextView toolbarTitle;
  private LottieAnimationView animationView;
  private FaceScanLayout babyLayout;
  private RoundImageView headImage;
  private Group faceGroup;
  private AppCompatImageView unknownImage;
  private AppCompatTextView genderLabel;
  private RecyclerView genderRecycler;
  private AppCompatTextView raceLabel;
  private RecyclerView raceRecycler;
  /**
   * Package-private, like the two adapters and switchType, so other classes in this package can
   * reach it. onViewCreated disables it at the start.
   */
  AppCompatButton confirmButton;
  private AppCompatImageView toolbarBack;
  private Rect cropRect = null;

  EthnicityListAdapter genderAdapter;
  EthnicityListAdapter raceAdapter;
  String switchType = null;

  /**
   * Holds the raw text of the template.json asset, read once in onViewCreated and parsed again on
   * every confirm in onClick.
   */
  private String templateJson = null;
  // 用于控制是否播放动画
  boolean animationEnabled = true;

  // 用于控制返回参数
  private boolean returnResult;

  /**
   * Chainable after newInstance. When true, confirm in the baby and default flows passes the
   * result through setFragmentResult and pops instead of starting the next screen; past_life does
   * not read this flag.
   */
  public final ChooseEthnicityDelegate setReturnResult(boolean returnResult) {
    this.returnResult = returnResult;
    return this;
  }

  // switchType---OLD_SWITCH,GENDER_SWITCH,past_life,baby
  public static ChooseEthnicityDelegate newInstance(String switchType) {
    // The type is stored under SWITCH_TYPE and read back in onCreate. Any value other than
    // past_life or baby, including null, takes the default face flow in onViewCreated and onClick.
    Bundle args = new Bundle();
    args.putString("SWITCH_TYPE", switchType);
    ChooseEthnicityDelegate fragment = new ChooseEthnicityDelegate();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // With no arguments, switchType stays null and animationEnabled keeps its default of true.
      switchType = args.getString("SWITCH_TYPE");
      // This flag also gates the pause, resume and cancel of the animation view in the lifecycle
      // methods. It is the needAnim value passed to parseTemplates in the baby flow, where it is
      // false, so the baby fields are read.
      animationEnabled = TextUtils.equals(switchType, "OLD_SWITCH")
          || TextUtils.equals(switchType, "GENDER_SWITCH");
    }
  }

  @Override
  public final Object getLayoutId() {
    return R.layout.b8;
  }

  @Override public final void initViews(View rootView) {
    parentLayout = rootView.findViewById(R.id.choose_eth_parent);
    toolbar = rootView.findViewById(R.id.choose_eth_toolbar);
    toolbarTitle = rootView.findViewById(R.id.toolbar_tv);
    animationView = rootView.findViewById(R.id.choose_eth_anim_view);
    headImage = rootView.findViewById(R.id.choose_eth_head_iv);
    babyLayout = rootView.findViewById(R.id.choose_eth_baby_layout);
    faceGroup = rootView.findViewById(R.id.choose_eth_face_group);
    genderLabel = rootView.findViewById(R.id.choose_eth_gender_label);
    genderRecycler = rootView.findViewById(R.id.choose_eth_gender_rv);
    raceLabel = rootView.findViewById(R.id.choose_eth_race_label);
    raceRecycler = rootView.findViewById(R.id.choose_eth_rv);
    confirmButton = rootView.findViewById(R.id.choose_eth_confirm_btn);
    unknownImage = rootView.findViewById(R.id.past_present_unknown);
    toolbarBack = rootView.findViewById(R.id.toolbar_back_iv);

    toolbar.setTitle(R.string.ps);
    toolbar.setTitleColor(R.color.cf);
    animationView.useHardwareAcceleration();
  }

  @Override public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
    toolbar.setOnBackClickListener(this);

    // past_life gets its own background and recolors both labels, the title and the arrow. Every
    // other type gets the default background and arrow tint.
    if (TextUtils.equals(switchType, "past_life")) {
      parentLayout.setBackgroundResource(R.color.e6);
      raceLabel.setTextColor(getResources().getColor(R.color.fk));
      genderLabel.setTextColor(getResources().getColor(R.color.fk));
      toolbarTitle.setTextColor(getResources().getColor(R.color.fk));
      toolbar.setArrowTintColor(R.color.fk);
    } else {
      parentLayout.setBackgroundResource(R.color.be);
      toolbar.setArrowTintColor(R.color.cf);
    }
    confirmButton.setEnabled(false);
    templateJson = AssetUtils.readAssetText(
        RetryBackoff.getApplicationContext(), "template.json");

    genderRecycler.setLayoutManager(
        new GridLayoutManager(RetryBackoff.getApplicationContext(), 2));
    raceRecycler.setLayoutManager(
        new GridLayoutManager(RetryBackoff.getApplicationContext(), 2));
    // A single decoration instance is shared by both grids.
    final AlternatingSpacingDecoration decoration =
        new AlternatingSpacingDecoration(RetryBackoff.getApplicationContext());
    genderRecycler.addItemDecoration(decoration);
    raceRecycler.addItemDecoration(decoration);
    ((SimpleItemAnimator) genderRecycler.getItemAnimator())
        .setSupportsChangeAnimations(false);
    ((SimpleItemAnimator) raceRecycler.getItemAnimator())
        .setSupportsChangeAnimations(false);

    // onClick builds the template key from the item names, not the string labels, so these names
    // have to match keys in template.json. List order sets grid order, with female first.
    final EthnicityItem femaleEntity = new EthnicityItem("female", R.mipmap.ad, R.string.bs);
    final EthnicityItem maleEntity = new EthnicityItem("male", R.mipmap.ae, R.string.bv);
    final List<EthnicityItem> genderList = new ArrayList<>();
    genderList.add(femaleEntity);
    genderList.add(maleEntity);
    genderAdapter = new EthnicityListAdapter(genderList);
    genderRecycler.setAdapter(genderAdapter);
    // The listener receives this delegate so it can reach the adapters and package-level helpers.
    genderAdapter.setOnItemClickListener(new GenderItemClickListener(this));

    // Four items in two columns make a 2x2 grid. For example, male with yellow gives the key
    // male_yellow in onClick.
    final EthnicityItem whiteRace = new EthnicityItem("white", R.mipmap.af, R.string.gu);
    final EthnicityItem blackRace = new EthnicityItem("black", R.mipmap.ac, R.string.gt);
    final EthnicityItem yellowRace = new EthnicityItem("yellow", R.mipmap.ag, R.string.gv);
    final EthnicityItem olderAustraloidRace =
        new EthnicityItem("australoid", R.mipmap.ab, R.string.gs);
    final List<EthnicityItem> raceList = new ArrayList<>();
    raceList.add(whiteRace);
    raceList.add(blackRace);
    raceList.add(yellowRace);
    raceList.add(olderAustraloidRace);
    raceAdapter = new EthnicityListAdapter(raceList);
    raceRecycler.setAdapter(raceAdapter);
    raceAdapter.setOnItemClickListener(new EthnicityItemClickListener(this));

    confirmButton.setOnClickListener(this);

    // past_life shows the face group with a placeholder image in place of the head image, and
    // hides the animation view.
    if (TextUtils.equals(switchType, "past_life")) {
      android.arch.lifecycle.EventAgent.trackPastlifeChooseEthShow();
      faceGroup.setVisibility(View.VISIBLE);
      babyLayout.setVisibility(View.GONE);
      headImage.setVisibility(View.GONE);
      unknownImage.setImageResource(R.drawable.jf);
      animationView.setVisibility(View.GONE);
      confirmButton.setBackgroundResource(R.drawable.au);
      confirmButton.setTextColor(-1);
      confirmButton.setText(R.string.cw);
      genderLabel.setText(R.string.lu);
      raceLabel.setText(R.string.lt);
    } else if (TextUtils.equals(switchType, "baby")) {
      android.arch.lifecycle.EventAgent.trackBabyTemplatePage();
      faceGroup.setVisibility(View.INVISIBLE);
      babyLayout.setVisibility(View.VISIBLE);
      final Bitmap faceBitmap =
          BabyFaceBitmapHolder.getInstance().getDefaultBitmap();
      final Bitmap sourceBitmap = BitmapUtils.toRoundBitmap(faceBitmap);
      babyLayout.setBack(R.drawable.dj);
      // When the rounded bitmap is null, setFaceBitmap is skipped and only the back drawable set
      // above applies.
      if (sourceBitmap != null) babyLayout.setFaceBitmap(sourceBitmap);
      babyLayout.showLoading();
      babyLayout.stopScan();
      babyLayout.showImageOnly();
      confirmButton.setBackgroundResource(R.drawable.au);
      confirmButton.setText(R.string.d9);
      genderLabel.setText(R.string.c4);
      raceLabel.setText(R.string.c_);
    } else {
      // Default flow, taken by OLD_SWITCH, GENDER_SWITCH and any other or null type. It shows the
      // source bitmap from FaceBitmapContainer and starts the animation that onVisible and
      // onInvisible later resume and pause.
      android.arch.lifecycle.EventAgent.trackFaceTemplatePage();
      faceGroup.setVisibility(View.VISIBLE);
      babyLayout.setVisibility(View.GONE);
      headImage.setImageBitmap(FaceBitmapContainer.getInstance().getSourceBitmap());
      animationView.playAnimation();
      confirmButton.setBackgroundResource(R.drawable.au);
      confirmButton.setTextColor(-1);
      confirmButton.setText(R.string.cw);
      toolbar.setTitleColor(R.color.cf);
      toolbar.setArrowTintColor(R.color.cf);
      genderLabel.setText(R.string.lu);
      raceLabel.setText(R.string.lt);
    }
  }

  @Override public void onClick(View view) {
    if (view.getId() == R.id.choose_eth_confirm_btn) {
      // Rapid repeat taps are dropped before the network check runs.
      if (AppUtils.isRapidClick()) return;
      // If this check on the host activity fails, a dialog wired to SettingsRedirectDialog is
      // shown and the click ends here without reading the selection.
      if (!com.amazon.utils.NetworkTable.isNetworkConnected(getHostActivity())) {
        new ConfirmDialog(getHostActivity())
            .setCallback(new SettingsRedirectDialog(this))
            .setTitleResource(R.string.dd)
            .setMessageResource(R.string.gz)
            .setPositiveResource(R.string.ek)
            .setNegativeResource(R.string.bh)
            .setDismissible(false)
            .setBackCallbackEnabled(true)
            .show();
        return;
      }
      // Gender is checked before race, so with neither chosen only the gender prompt appears. Each
      // toast reuses the label string from the non-baby flows.
      List<EthnicityItem> genderEntityList = genderAdapter.getData();
      List<EthnicityItem> nationEntityList = raceAdapter.getData();
      EthnicityItem selectedGenderEntity = getSelectedItem(genderEntityList);
      EthnicityItem selectedNationEntity = getSelectedItem(nationEntityList);
      if (selectedGenderEntity == null) {
        ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lu);
        return;
      }
      if (selectedNationEntity == null) {
        ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lt);
        return;
      }
      com.amazon.utils.DebugLog.logDebug(logTag, "genderEntity-->" + selectedGenderEntity.getName());
      com.amazon.utils.DebugLog.logDebug(logTag, "nationEntity-->" + selectedNationEntity.getName());
      // The key is the gender name, an underscore, then the race name. For example, female with
      // black gives female_black.
      String templateKey =
          selectedGenderEntity.getName() + "_" + selectedNationEntity.getName();
      com.amazon.utils.DebugLog.logDebug(logTag, "key-->" + templateKey);
      try {
        // If templateJson is not valid JSON, control goes to the catch below, which prints the
        // stack trace and stays on this screen.
        JSONObject config = new JSONObject(templateJson);
        config.optJSONObject(templateKey);
        if (TextUtils.equals(switchType, "past_life")) {
          // startWithPop replaces this screen with the loading screen, and returnResult is not
          // consulted here.
          startWithPop(PastPresentDataLoadingDelegate.newInstance(templateKey));
          android.arch.lifecycle.EventAgent.trackPastlifeChooseConfirm(templateKey);
        } else if (TextUtils.equals(switchType, "baby")) {
          android.arch.lifecycle.EventAgent.trackBabyTemplateClick(templateKey);
          // animationEnabled is false in the baby flow, so the map holds only the baby entry built
          // from the baby and baby_rect fields.
          final HashMap<String, TemplateData> templateMap =
              parseTemplates(templateKey, animationEnabled);
          final TemplateData babyTemplateData = templateMap.get("baby");
          // With returnResult set, the caller gets the TemplateData under ARG_TEMPLATE_DATA with
          // RESULT_OK and this screen pops. Otherwise the result screen is pushed on top of it.
          if (returnResult) {
            // 返回TemplateData
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_TEMPLATE_DATA", babyTemplateData);
            setFragmentResult(Activity.RESULT_OK, bundle);
            pop();
          } else {
            start(BabyPredictResultDelegate.newInstance(babyTemplateData));
          }
        } else {
          android.arch.lifecycle.EventAgent.trackFaceTemplateClick(templateKey);
          // The same pattern applies here, but only the key string is returned, under
          // FACE_TEMPLATE_KEY.
          if (returnResult) {
            // 返回templateKey
            Bundle bundle = new Bundle();
            bundle.putString("FACE_TEMPLATE_KEY", templateKey);
            setFragmentResult(Activity.RESULT_OK, bundle);
            pop();
          } else {
            // switchType is passed along with the key, so the next screen also receives
            // OLD_SWITCH, GENDER_SWITCH or null.
            start(TimeMachineDelegate.newInstance(switchType, templateKey));
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Walks the whole list and keeps the last checked item, so if items two and three were both
   * checked, item three is returned. Returns null for an empty list or when nothing is checked.
   */
  private static EthnicityItem getSelectedItem(List<EthnicityItem> entityList) {
    EthnicityItem result = null;
    for (int i = 0; i < entityList.size(); i++) {
      final EthnicityItem entity = entityList.get(i);
      if (entity.isChecked()) result = entity;
    }
    return result;
  }

  /**
   * Resumes only when animation is enabled and not already running. baby and past_life never touch
   * the view here.
   */
  @Override public final void onVisible() {
    super.onVisible();
    if (animationEnabled && !animationView.isAnimating()) {
      animationView.resumeAnimation();
    }
  }

  @Override public final void onInvisible() {
    super.onInvisible();
    if (animationEnabled && animationView.isAnimating()) {
      animationView.pauseAnimation();
    }
  }

  /**
   * Cancels the animation only for flows where it was enabled.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (animationEnabled) {
      animationView.cancelAnimation();
    }
  }

  @Override public final void onFinish() {
    showConfirmDialog();
  }

  /**
   * Returns true whatever the user later picks in the dialog.
   */
  @Override public final boolean onBackPressed() {
    showConfirmDialog();
    return true;
  }

  /**
   * Unlike the network dialog in onClick, this one passes false to setBackCallbackEnabled. The
   * button choice goes to ChooseEthnicityConfirmListener, which receives this delegate.
   */
  private void showConfirmDialog() {
    new ConfirmDialog(getHostActivity())
        .setCallback(new ChooseEthnicityConfirmListener(this))
        .setTitleResource(R.string.dd)
        .setMessageResource(R.string.dj)
        .setPositiveResource(R.string.gx)
        .setNegativeResource(R.string.qz)
        .setDismissible(false)
        .setBackCallbackEnabled(false)
        .show();
  }

  /**
   * Re-reads template.json from assets on each call instead of using templateJson, so it needs no
   * instance. Returns null for an empty key or unparsable JSON. With needAnim, the map holds
   * AGE_60_YEAR_OLD, AGE_100_YEAR_OLD and GENDER_SWITCH, each pairing a url field with its rect
   * field; without it, only baby. Missing fields become empty strings through optString.
   */
  public static HashMap<String, TemplateData> parseTemplates(String templateKey,
      boolean needAnim) {
    if (TextUtils.isEmpty(templateKey)) return null;
    String json =
        AssetUtils.readAssetText(RetryBackoff.getApplicationContext(), "template.json");
    try {
      JSONObject config = new JSONObject(json);
      // The key must name an object in the asset, since every field below is read from it.
      JSONObject rectObject = config.optJSONObject(templateKey);
      HashMap<String, TemplateData> templates = new HashMap<>();
      if (needAnim) {
        // 60岁的url
        String at60Url = rectObject.optString("age_60", "");
        // 100岁的url
        String at100Url = rectObject.optString("age_100", "");
        // 性别的url
        String genderUrl = rectObject.optString("gender", "");
        // 60岁Rect的json
        String at60Json = rectObject.optString("age_60_rect", "");
        // 100岁Rect的json
        String at100Json = rectObject.optString("age_100_rect", "");
        // 性别Rect的json
        String genderJson = rectObject.optString("gender_rect", "");
        // 存放60岁数据
        templates.put("AGE_60_YEAR_OLD", new TemplateData(at60Url, at60Json));
        // 存放100岁数据
        templates.put("AGE_100_YEAR_OLD", new TemplateData(at100Url, at100Json));
        // 存放gender数据
        templates.put("GENDER_SWITCH", new TemplateData(genderUrl, genderJson));
      } else {
        // baby的url
        String babyUrl = rectObject.optString("baby", "");
        // baby的json
        String babyJson = rectObject.optString("baby_rect", "");
        com.amazon.utils.DebugLog.logDebug(logTag, "babyUrl-->" + babyUrl);
        com.amazon.utils.DebugLog.logDebug(logTag, "babyRect-->" + babyJson);
        templates.put("baby", new TemplateData(babyUrl, babyJson));
      }
      return templates;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  // 只选中position位置的条目，其余取消选中
  static void selectOnly(int position, EthnicityListAdapter adapter) {
    // Each item is written back with setData, so the adapter gets every row. A position outside
    // the list leaves all items unchecked, for example position 5 in a two-item list.
    List<EthnicityItem> data = adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      EthnicityItem item = data.get(i);
      item.setChecked(i == position);
      adapter.setData(i, item);
    }
  }

  // 是否有条目被选中
  static boolean hasSelectedItem(EthnicityListAdapter adapter) {
    // Stops at the first checked item, and returns false for an empty list.
    List<EthnicityItem> data = adapter.getData();
    boolean selected = false;
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).isChecked()) {
        selected = true;
        break;
      }
    }
    return selected;
  }

  // 根据switchType传入对应的类型
  static void handleSwitchType(ChooseEthnicityDelegate delegate) {
    // Maps OLD_SWITCH to face, GENDER_SWITCH to gender and baby to baby. past_life, null and any
    // other value pass an empty string.
    if (TextUtils.equals(delegate.switchType, "OLD_SWITCH")) {
      android.arch.lifecycle.EventAgent.showRecommendDialog(delegate.getHostActivity(), "face");
      return;
    }
    if (TextUtils.equals(delegate.switchType, "GENDER_SWITCH")) {
      android.arch.lifecycle.EventAgent.showRecommendDialog(delegate.getHostActivity(), "gender");
      return;
    }
    if (TextUtils.equals(delegate.switchType, "baby")) {
      android.arch.lifecycle.EventAgent.showRecommendDialog(delegate.getHostActivity(), "baby");
      return;
    }
    android.arch.lifecycle.EventAgent.showRecommendDialog(delegate.getHostActivity(), "");
  }
}
