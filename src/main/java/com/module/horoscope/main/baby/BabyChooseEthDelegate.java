/*
 * Screen where the user picks one gender and one ethnicity and then moves on to the baby result
 * page. onViewCreated reads template.json from assets once and fills two two-column grids: two
 * gender cards and four ethnicity cards. Clicks on each grid go to separate listener classes. The
 * static selectOnly and hasSelection helpers work on an adapter's checked flags, which onClick
 * later reads through findSelected. On confirm, the two chosen names form a key such as
 * female_white, and that key's entry in the template JSON yields the TemplateData passed to
 * BabyPredictResultDelegate.
 */
package com.module.horoscope.main.baby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.face.AlternatingSpacingDecoration;
import com.module.horoscope.main.face.adapter.EthnicityListAdapter;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.util.AppUtils;
import com.module.horoscope.util.AssetUtils;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

public class BabyChooseEthDelegate extends CoreDelegate implements View.OnClickListener {

    private RecyclerView genderRecyclerView;
    private RecyclerView ethnicityRecyclerView;
    AppCompatButton confirmButton;

    EthnicityListAdapter genderAdapter;
    EthnicityListAdapter ethnicityAdapter;
    /**
     * Raw text of template.json, loaded once in onViewCreated and parsed again on every confirm
     * click.
     */
    private String templateJson = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.ay;
    }

    @Override
    public final void initViews(View parent) {
        genderRecyclerView = parent.findViewById(R.id.choose_eth_gender_rv);
        ethnicityRecyclerView = parent.findViewById(R.id.choose_eth_rv);
        confirmButton = parent.findViewById(R.id.choose_eth_confirm_btn);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        confirmButton.setEnabled(false);

        templateJson = AssetUtils.readAssetText(RetryBackoff.getApplicationContext(), "template.json");

        genderRecyclerView.setLayoutManager(new GridLayoutManager(RetryBackoff.getApplicationContext(), 2));
        ethnicityRecyclerView.setLayoutManager(new GridLayoutManager(RetryBackoff.getApplicationContext(), 2));

        // One decoration instance is shared by both grids. The lines after it also turn off change
        // animations, so per-item refreshes such as those from selectOnly redraw in place instead
        // of cross-fading.
        AlternatingSpacingDecoration itemDecoration = new AlternatingSpacingDecoration(RetryBackoff.getApplicationContext());
        genderRecyclerView.addItemDecoration(itemDecoration);
        ethnicityRecyclerView.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) genderRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) ethnicityRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each item carries the name used to build the template key, plus a picture and a label,
        // so these names must match the keys in template.json.
        com.welrelio.res.EthnicityItem female = new com.welrelio.res.EthnicityItem("female", R.mipmap.i, R.string.bs);
        com.welrelio.res.EthnicityItem male = new com.welrelio.res.EthnicityItem("male", R.mipmap.j, R.string.bv);
        List<com.welrelio.res.EthnicityItem> people = new ArrayList<>();
        people.add(female);
        people.add(male);

        genderAdapter = new EthnicityListAdapter(people);
        genderRecyclerView.setAdapter(genderAdapter);
        // The gender grid and the ethnicity grid use different listener classes, each constructed
        // with this delegate.
        genderAdapter.setOnItemClickListener(new BabyEthSecondClickListener(this));

        com.welrelio.res.EthnicityItem white = new com.welrelio.res.EthnicityItem("white", R.mipmap.k, R.string.gu);
        com.welrelio.res.EthnicityItem black = new com.welrelio.res.EthnicityItem("black", R.mipmap.h, R.string.gt);
        com.welrelio.res.EthnicityItem yellow = new com.welrelio.res.EthnicityItem("yellow", R.mipmap.l, R.string.gv);
        com.welrelio.res.EthnicityItem australoid = new com.welrelio.res.EthnicityItem("australoid", R.mipmap.g, R.string.gs);
        List<com.welrelio.res.EthnicityItem> list = new ArrayList<>();
        list.add(white);
        list.add(black);
        list.add(yellow);
        list.add(australoid);

        ethnicityAdapter = new EthnicityListAdapter(list);
        ethnicityRecyclerView.setAdapter(ethnicityAdapter);
        ethnicityAdapter.setOnItemClickListener(new BabyEthFirstClickListener(this));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.choose_eth_confirm_btn) {
            // Repeated taps inside the rapid-click window are dropped before any other check.
            if (AppUtils.isRapidClick()) {
                return;
            }

            // With no network, a non-dismissible dialog whose callback is BabySettingsDialog is
            // shown and navigation stops.
            if (!com.amazon.utils.NetworkTable.isNetworkConnected(getHostActivity())) {
                new ConfirmDialog(getHostActivity()).setCallback(new BabySettingsDialog(this))
                        .setTitleResource(R.string.dd)
                        .setMessageResource(R.string.gz)
                        .setPositiveResource(R.string.ek)
                        .setNegativeResource(R.string.bh)
                        .setDismissible(false)
                        .setBackCallbackEnabled(true)
                        .show();
                return;
            }

            List<com.welrelio.res.EthnicityItem> genderList = genderAdapter.getData();
            List<com.welrelio.res.EthnicityItem> ethnicityList = ethnicityAdapter.getData();

            com.welrelio.res.EthnicityItem genderSelected = findSelected(genderList);
            com.welrelio.res.EthnicityItem ethnicitySelected = findSelected(ethnicityList);

            // Gender is checked before ethnicity, so with neither selected only the gender message
            // appears.
            if (genderSelected == null) {
                ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lu);
                return;
            }

            if (ethnicitySelected == null) {
                ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lt);
                return;
            }

            // Example: female and black give the key female_black, which is sent to analytics
            // before the JSON is parsed.
            String key = genderSelected.getName() + "_" + ethnicitySelected.getName();
            android.arch.lifecycle.EventAgent.trackBabyTemplateClick(key);
            try {
                // A JSONException is only printed and the page stays put; missing baby or
                // baby_rect fields become empty strings rather than errors.
                JSONObject templateObj = new JSONObject(templateJson);
                JSONObject object = templateObj.optJSONObject(key);
                String baby = object.optString("baby", "");
                String babyRect = object.optString("baby_rect", "");

                // Navigation goes through the parent fragment, which must be a CoreDelegate for
                // this cast to succeed.
                TemplateData templateData = new TemplateData(baby, babyRect);
                ((CoreDelegate) getParentFragment()).start(BabyPredictResultDelegate.newInstance(templateData));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the last checked item in list order, or null when the list is empty or nothing is
     * checked; if several were checked, the later one wins.
     */
    private static com.welrelio.res.EthnicityItem findSelected(List<com.welrelio.res.EthnicityItem> list) {
        com.welrelio.res.EthnicityItem result = null;
        for (int i = 0; i < list.size(); i++) {
            com.welrelio.res.EthnicityItem temp = list.get(i);
            if (temp.isChecked()) {
                result = temp;
            }
        }
        return result;
    }

    // Marks only the item at the given position as selected.
    static void selectOnly(int position, EthnicityListAdapter adapter) {
        // Every item is rewritten through setData so each row refreshes. Example: position 2 in
        // the four-item ethnicity list leaves only yellow checked, while a position outside
        // 0..size-1 leaves none checked.
        List<com.welrelio.res.EthnicityItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            com.welrelio.res.EthnicityItem item = data.get(i);
            item.setChecked(i == position);
            adapter.setData(i, item);
        }
    }

    /**
     * Reports whether any item is checked, stopping at the first hit; an empty adapter gives
     * false.
     */
    static boolean hasSelection(EthnicityListAdapter adapter) {
        List<com.welrelio.res.EthnicityItem> data = adapter.getData();
        boolean selected = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                selected = true;
                break;
            }
        }
        return selected;
    }
}
