/*
 * Shows the horoscope of the currently selected zodiac on a bottom tab, as a general text block
 * plus separate female and male sections. Loading starts in refreshZodiac, which runs on lazy
 * init, on the zodiac-choice EventBus event and through reloadZodiac. It switches the state view
 * to loading and passes this object to a HoroscopeLoader as the callback. onResult and onError
 * post follow-up tasks onto the state view, and showHoroscope fills the views and hides any topic
 * whose text is empty. initViews must run first, because loading and rendering use its views and
 * labels; text sizes follow a stored preference, and a page timer tracks visible time.
 */
package com.module.horoscope.main.horoscopes;

import android.annotation.SuppressLint;
import android.arch.lifecycle.EventAgent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.utils.TimeUtils;
import com.amazon.utils.PrefsStore;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.bottom.BottomItemDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.welrelio.res.ResultCallback;

import unnamed.SignFactory;
import unnamed.SessionEvent;
import unnamed.VoidCallback;
import unnamed.RetryBackoff;
import unnamed.SerializationUtils;
import unnamed.Zodiac;
import unnamed.HoroscopeResult;
import unnamed.HoroscopeLoader;

/**
 * Acts as the loader's ResultCallback: data arrives through onResult and failures arrive through
 * onError.
 */
public class CharacteristicDelegate extends BottomItemDelegate implements ResultCallback {
    static final String TAG = CharacteristicDelegate.class.getSimpleName();

    /**
     * Holds the last result received, and stays null until the first onResult. refreshZodiac reads
     * its start date so it can skip reloading data that is already today's.
     */
    private HoroscopeResult horoscope = null;
    boolean hasLoaded = false;

    /**
     * Holds the global_text_size setting, which onSupportVisible reads each time the page becomes
     * visible.
     */
    private final PrefsStore textSizeSettings = EventAgent.getSystemPrefs(RetryBackoff.getApplicationContext());

    /**
     * Holds the zodiac that the shown data belongs to. refreshZodiac compares it by reference, so
     * a different instance counts as a change.
     */
    private Zodiac currentZodiac;

    /**
     * Page-stay timer, created in onViewCreated. The visibility callbacks and onDestroy
     * dereference it, so they rely on onViewCreated having run.
     */
    private SessionEvent stayTimer = null;

    /**
     * Zodiac Name
     */
    private AppCompatTextView femaleZodiacName;

    private AppCompatTextView femaleZodiacDateRange;

    /**
     * Content Text
     */
    AppCompatTextView contentText;

    /**
     * 女生性格/爱情/健康/财运
     */
    private ViewGroup femaleContainer;
    AppCompatTextView femaleCharacter;
    AppCompatTextView femaleCharacterText;
    AppCompatTextView femaleLove;
    AppCompatTextView femaleLoveText;
    AppCompatTextView femaleHealth;
    AppCompatTextView femaleHealthText;
    AppCompatTextView femaleMoney;
    AppCompatTextView femaleMoneyText;
    AppCompatTextView femaleTitle;

    /**
     * 男生性格/爱情/健康/财运
     */
    private ViewGroup maleContainer;
    AppCompatTextView maleCharacter;
    AppCompatTextView maleCharacterText;
    AppCompatTextView maleLove;
    AppCompatTextView maleLoveText;
    AppCompatTextView maleHealth;
    AppCompatTextView maleHealthText;
    AppCompatTextView maleMoney;
    AppCompatTextView maleMoneyText;
    AppCompatTextView maleTitle;

    /**
     * 广告容器
     */
    FrameLayout adContainer;

    /**
     * State View
     */
    MultiStateView stateView;

    /**
     * Scroll View
     */
    private NestedScrollView scrollView;

    /**
     * These labels and the separator are read from resources in initViews, and showHoroscope joins
     * them with the result text.
     */
    String femaleLabel, maleLabel;
    String labelOverall, labelPersonality;
    String labelStrengths, labelWeaknesses, labelLuckyItems, labelAdvice;
    String separator;

    /**
     * Forces a reload: passing true skips the same-zodiac, same-day check in refreshZodiac.
     */
    static void reloadZodiac(CharacteristicDelegate delegate) {
        delegate.refreshZodiac(true);
    }

    /**
     * Marks the page as loaded and always returns true.
     */
    static boolean markLoaded(CharacteristicDelegate delegate) {
        delegate.hasLoaded = true;
        return true;
    }

    /**
     * 数据返回回调
     *
     * @param data    返回内容
     * @param isCache 是否为缓存
     */
    @Override
    public final void onResult(Object data, boolean isCache) {
        // The cast assumes the loader delivers a HoroscopeResult; any other type throws
        // ClassCastException here.
        HoroscopeResult horoscopeResult = (HoroscopeResult) data;
        // The result is stored at once, ahead of the posted view work, so refreshZodiac's same-day
        // check sees it. isCache is not consulted, so cached and fresh results are handled alike.
        this.horoscope = horoscopeResult;

        // View.post queues the task on the main thread, so view updates happen on the UI thread
        // whichever thread the loader called back on.
        stateView.post(new ApplyResultTask(this, horoscopeResult));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lets onChooseZodiacResult receive events; onDestroy undoes it.
        super.onCreate(savedInstanceState);
        //注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Only a timer that has recorded time is ended, so a page that never became visible leaves
        // it untouched.
        if (stayTimer.getElapsedTime() != 0) {
            com.amazon.utils.DebugLog.logDebug(TAG, TAG + "=onDestroy duration!=0  提交页面停留时长=");
            stayTimer.end();
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.b6;
    }

    private VoidCallback listener = new CharacteristicDataListener(this);
    @Override
    public final void initViews(View rootView) {
        femaleZodiacName = rootView.findViewById(R.id.char_head_zodiac_name);
        femaleZodiacDateRange = rootView.findViewById(R.id.char_head_zodiac_date_range);
        contentText = rootView.findViewById(R.id.char_content);
        /**
         * 女生性格/爱情/健康/财运
         */
        femaleContainer = rootView.findViewById(R.id.char_female);
        // The female and male containers use the same child ids, so each lookup is scoped to its
        // own container and not to rootView.
        femaleCharacter = femaleContainer.findViewById(R.id.character);
        femaleCharacterText = femaleContainer.findViewById(R.id.character_text);
        femaleTitle = femaleContainer.findViewById(R.id.title);
        femaleLove = femaleContainer.findViewById(R.id.love);
        femaleLoveText = femaleContainer.findViewById(R.id.love_text);
        femaleHealth = femaleContainer.findViewById(R.id.health);
        femaleHealthText = femaleContainer.findViewById(R.id.health_text);
        femaleMoney = femaleContainer.findViewById(R.id.money);
        femaleMoneyText = femaleContainer.findViewById(R.id.money_text);

        /**
         * 男生性格/爱情/健康/财运
         */
        maleContainer = rootView.findViewById(R.id.char_male);
        maleCharacter = maleContainer.findViewById(R.id.character);
        maleCharacterText = maleContainer.findViewById(R.id.character_text);
        maleTitle = maleContainer.findViewById(R.id.title);
        maleLove = maleContainer.findViewById(R.id.love);
        maleLoveText = maleContainer.findViewById(R.id.love_text);
        maleHealth = maleContainer.findViewById(R.id.health);
        maleHealthText = maleContainer.findViewById(R.id.health_text);
        maleMoney = maleContainer.findViewById(R.id.money);
        maleMoneyText = maleContainer.findViewById(R.id.money_text);


        /**
         * 广告容器
         */
        adContainer = rootView.findViewById(R.id.char_ad_content);
        /**
         * State View
         */

        stateView = rootView.findViewById(R.id.char_state_view);

        scrollView = rootView.findViewById(R.id.char_scroll_view);

        // The labels are cached as strings here, so showHoroscope can build text without going
        // back to resources.
        final Resources resources = rootView.getResources();
        femaleLabel = resources.getString(R.string.bs);
        maleLabel = resources.getString(R.string.bv);
        labelOverall = resources.getString(R.string.bt);
        labelPersonality = resources.getString(R.string.bx);
        labelStrengths = resources.getString(R.string.br);
        labelWeaknesses = resources.getString(R.string.bw);
        labelLuckyItems = resources.getString(R.string.bp);
        labelAdvice = resources.getString(R.string.bu);
        separator = resources.getString(R.string.bq);

        // Bold is applied in code to the zodiac name and to both section titles.
        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        femaleZodiacName.setTypeface(boldTypeface);
        femaleTitle.setTypeface(boldTypeface);
        maleTitle.setTypeface(boldTypeface);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        //错误状态的页面
        View errorView = stateView.getView(1);
        // getView(1) is the error-state layout. When it is null, no retry handler is attached;
        // otherwise the handler receives this delegate.
        if (errorView != null) {
            errorView.findViewById(R.id.retry).setOnClickListener(new CharacteristicClickListener(this));
        }


        // The null check means a repeated onViewCreated keeps the existing timer and its elapsed
        // time.
        if (stayTimer == null) {
            stayTimer = EventAgent.startPageTimer("horo_cha");
        }

        scrollView.setOnScrollChangeListener(new CharacteristicScrollListener(this));

    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();

        // Level 1 is used when nothing is stored. Level 2 raises every size by 2sp and level 3
        // lowers every size by 2sp; for example, content goes from 16sp to 18sp or to 14sp.
        // Headings are 1sp larger than their body text. Any other value leaves the sizes as they
        // are, and the section titles are never resized here.
        switch (textSizeSettings.getInt("global_text_size", 1)) {
            case 1:
                femaleZodiacName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                femaleZodiacDateRange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                femaleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                femaleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                femaleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                femaleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                femaleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                femaleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                femaleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                femaleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                maleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                maleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                maleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                maleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                maleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                maleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                maleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                maleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                break;

            case 2:
                femaleZodiacName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                femaleZodiacDateRange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                femaleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                femaleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                femaleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                femaleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                femaleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                femaleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                femaleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                femaleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                maleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                maleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                maleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                maleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                maleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                maleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                maleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
                maleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                break;

            case 3:
                femaleZodiacName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                femaleZodiacDateRange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                femaleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                femaleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                femaleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                femaleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                femaleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                femaleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                femaleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                femaleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                maleCharacter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                maleCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                maleLove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                maleLoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                maleHealth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                maleHealthText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                maleMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                maleMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                break;
        }

        // An elapsed time of 0 means the timer has never run, so it is started; otherwise it is
        // resumed, but only if it is paused.
        if (stayTimer.getElapsedTime() == 0) {
            stayTimer.start();
        } else if (stayTimer.isPaused()) {
            stayTimer.resume();
        }
        com.amazon.utils.DebugLog.logDebug(TAG, TAG + "=onSupportVisible 页面计时开始/恢复=");
        // Reports the tab view under the same page key as the timer.
        EventAgent.trackTabShow("horo_cha");

    }

    @Override
    public final void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first load passes false, so it goes through the same-day check. Because there is no
        // prior result yet, it loads unless there is no current zodiac.
        refreshZodiac(false);
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        // Pauses only a running timer, the same guard onSupportInvisible uses.
        if (!stayTimer.isPaused()) {
            stayTimer.pause();
        }
        com.amazon.utils.DebugLog.logDebug(TAG, TAG + "=onDismiss 页面计时暂停=");
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        if (!stayTimer.isPaused()) {
            stayTimer.pause();
        }
        com.amazon.utils.DebugLog.logDebug(TAG, TAG + "=onSupportInvisible 页面计时暂停=");
    }

    @SuppressLint("SetTextI18n")
    private void refreshZodiac(boolean isChange) {
        // With no current zodiac, nothing is loaded and the views keep their content.
        final Zodiac zodiac = SignFactory.INSTANCE.getCurrentZodiac();
        if (zodiac == null) {
            return;
        }
        //星座未变且已有数据时, 按数据日期判断是否需要重新加载
        if (currentZodiac == zodiac && horoscope != null && !isChange) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(horoscope.getStartDate().getTime());
            if (TimeUtils.isToday(calendar)) {
                return;
            }
        }
        // Updated before loading, so the next call compares against the sign being fetched.
        currentZodiac = zodiac;

        //加载数据
        HoroscopeLoader horoscopeLoader = new HoroscopeLoader(zodiac, Calendar.getInstance());
        //加载中状态
        stateView.setViewState(3);
        // The loader reports back through onResult or onError on this object.
        horoscopeLoader.setCallback(this)
                .load();
        //设置View中显示的内容
        femaleZodiacName.setText(zodiac.getName());
        // The range is built as start month.day - end month.day; for example, 3, 21, 4, 19 gives
        // "3.21 - 4.19".
        femaleZodiacDateRange.setText(zodiac.getStartMonth() + "." + zodiac.getStartDay()
                + " - " + zodiac.getEndMonth() + "." + zodiac.getEndDay());

    }

    @Override
    public final void onError(int code, String message) {
        // Posted the same way as onResult, so the error handling runs on the UI thread; the task
        // receives the code and the message.
        stateView.post(new CharacteristicRetryTask(this,code,message));
    }


    /***************************** 接收 EventBus *****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(SerializationUtils event) {
        //星座选择窗口，选择后刷新个人星座模块
        refreshZodiac(false);
    }

    /**
     * Switches to the content state, then rebuilds all text from the result. It uses the views and
     * labels that initViews set.
     */
    static void showHoroscope(CharacteristicDelegate delegate, HoroscopeResult result) {
        //内容状态
        delegate.stateView.setViewState(0);
        // Each non-empty field adds label, separator, value and a newline, in the order shown;
        // empty fields add nothing.
        String content = "";
        String overall = result.getKeyWord();
        if (!TextUtils.isEmpty(overall)) {
            content = delegate.labelOverall + delegate.separator + overall + "\n";
        }
        String personality = result.getSymbol();
        if (!TextUtils.isEmpty(personality)) {
            content = content + delegate.labelPersonality + delegate.separator + personality + "\n";
        }
        String strengths = result.getElement();
        if (!TextUtils.isEmpty(strengths)) {
            content = content + delegate.labelStrengths + delegate.separator + strengths + "\n";
        }
        String weaknesses = result.getRuler();
        if (!TextUtils.isEmpty(weaknesses)) {
            content = content + delegate.labelWeaknesses + delegate.separator + weaknesses + "\n";
        }
        String luckyItems = result.getCharacter();
        if (!TextUtils.isEmpty(luckyItems)) {
            // Each comma gets a following space, so "red,7" becomes "red, 7".
            content = content + delegate.labelLuckyItems + delegate.separator + luckyItems.replace(",", ", ") + "\n";
        }
        String advice = result.getLuckyHobbies();
        // The getLuckyHobbies part is appended last, without a newline. If it is empty, the text
        // keeps the previous trailing newline. If only getKeyWord "K" and getLuckyHobbies "A" are
        // set, the text is labelOverall, separator, "K", a newline, then labelAdvice, separator,
        // "A".
        String text = !TextUtils.isEmpty(advice) ? content + delegate.labelAdvice + delegate.separator + advice : content;
        delegate.contentText.setText(text);

        //女生性格/爱情/健康/财运
        delegate.femaleTitle.setText(delegate.femaleLabel + " " + result.getZodiac().getName());
        // Each topic pairs a heading with its text. Both are shown and filled when the text is
        // non-empty, and both are set to GONE otherwise. Because visibility is set on every call,
        // a pair hidden by an earlier result reappears when new data has text.
        String femaleCharacter = result.getFemaleCharacter();
        if (!TextUtils.isEmpty(femaleCharacter)) {
            delegate.femaleCharacter.setVisibility(View.VISIBLE);
            delegate.femaleCharacterText.setVisibility(View.VISIBLE);
            delegate.femaleCharacterText.setText(femaleCharacter);
        } else {
            delegate.femaleCharacter.setVisibility(View.GONE);
            delegate.femaleCharacterText.setVisibility(View.GONE);
        }
        String femaleLove = result.getFemaleLove();
        if (!TextUtils.isEmpty(femaleLove)) {
            delegate.femaleLove.setVisibility(View.VISIBLE);
            delegate.femaleLoveText.setVisibility(View.VISIBLE);
            delegate.femaleLoveText.setText(femaleLove);
        } else {
            delegate.femaleLove.setVisibility(View.GONE);
            delegate.femaleLoveText.setVisibility(View.GONE);
        }
        // The money views show the getFemaleCareer text.
        String femaleMoney = result.getFemaleCareer();
        if (!TextUtils.isEmpty(femaleMoney)) {
            delegate.femaleMoney.setVisibility(View.VISIBLE);
            delegate.femaleMoneyText.setVisibility(View.VISIBLE);
            delegate.femaleMoneyText.setText(femaleMoney);
        } else {
            delegate.femaleMoney.setVisibility(View.GONE);
            delegate.femaleMoneyText.setVisibility(View.GONE);
        }
        String femaleHealth = result.getFemaleHealth();
        if (!TextUtils.isEmpty(femaleHealth)) {
            delegate.femaleHealth.setVisibility(View.VISIBLE);
            delegate.femaleHealthText.setVisibility(View.VISIBLE);
            delegate.femaleHealthText.setText(femaleHealth);
        } else {
            delegate.femaleHealth.setVisibility(View.GONE);
            delegate.femaleHealthText.setVisibility(View.GONE);
        }

        //男生性格/爱情/健康/财运
        delegate.maleTitle.setText(delegate.maleLabel + " " + result.getZodiac().getName());
        // Follows the same rules as the female section, using the male getters; the title joins
        // maleLabel, a space and the zodiac name.
        String maleCharacter = result.getMaleCharacter();
        if (!TextUtils.isEmpty(maleCharacter)) {
            delegate.maleCharacter.setVisibility(View.VISIBLE);
            delegate.maleCharacterText.setVisibility(View.VISIBLE);
            delegate.maleCharacterText.setText(maleCharacter);
        } else {
            delegate.maleCharacter.setVisibility(View.GONE);
            delegate.maleCharacterText.setVisibility(View.GONE);
        }
        String maleLove = result.getMaleLove();
        if (!TextUtils.isEmpty(maleLove)) {
            delegate.maleLove.setVisibility(View.VISIBLE);
            delegate.maleLoveText.setVisibility(View.VISIBLE);
            delegate.maleLoveText.setText(maleLove);
        } else {
            delegate.maleLove.setVisibility(View.GONE);
            delegate.maleLoveText.setVisibility(View.GONE);
        }
        // The money views show the career text here too.
        String maleMoney = result.getMaleCareer();
        if (!TextUtils.isEmpty(maleMoney)) {
            delegate.maleMoney.setVisibility(View.VISIBLE);
            delegate.maleMoneyText.setVisibility(View.VISIBLE);
            delegate.maleMoneyText.setText(maleMoney);
        } else {
            delegate.maleMoney.setVisibility(View.GONE);
            delegate.maleMoneyText.setVisibility(View.GONE);
        }
        String maleHealth = result.getMaleHealth();
        if (!TextUtils.isEmpty(maleHealth)) {
            delegate.maleHealth.setVisibility(View.VISIBLE);
            delegate.maleHealthText.setVisibility(View.VISIBLE);
            delegate.maleHealthText.setText(maleHealth);
        } else {
            delegate.maleHealth.setVisibility(View.GONE);
            delegate.maleHealthText.setVisibility(View.GONE);
        }
    }

}
