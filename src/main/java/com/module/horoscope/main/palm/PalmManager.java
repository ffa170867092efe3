/*
 * Runs a five-step palm flow of card groups: main, line, hand, finger and result. buildNextGroup
 * creates the first missing group, and its cards' images and texts depend on which cards are
 * selected in the main and line groups. So a card must be selected in earlier groups before later
 * ones are built. navigate checks which groups exist and starts the matching page on the host.
 * selectCard rewinds to the line page, changes the line choice, drops the later groups and
 * navigates again. All of this shares the five group fields on the single static instance.
 */
package com.module.horoscope.main.palm;

import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public final class PalmManager {

    /**
     * Created once; every later getInstance call returns this same object.
     */
    static PalmManager instance;

    /**
     * Holds the parent fragment of the delegate passed in, not the delegate itself, so every page
     * start and pop runs on that parent.
     */
    private CoreDelegate host;
    PalmGroup mainGroup, lineGroup, handGroup, fingerGroup, resultGroup;

    /**
     * The host argument is used only on the first call; later calls ignore it and return the
     * existing instance.
     */
    public static PalmManager getInstance(CoreDelegate host) {
        if (instance == null) {
            instance = new PalmManager(host);
        }
        return instance;
    }

    private PalmManager(CoreDelegate host) {
        // The cast throws a ClassCastException if the parent fragment is not a CoreDelegate.
        this.host = (CoreDelegate) host.getParentFragment();
    }

    // Builds and returns the first group of the flow that does not exist yet.
    final PalmGroup buildNextGroup() {
        if (mainGroup == null) {
            PalmCard one = new PalmCard(), two = new PalmCard();
            one.frontImage = R.mipmap.eh;
            one.titleRes = R.string.j0;
            // Only the first main card is mirrored. Selecting it (index 0) makes
            // isMainFirstSelected true, which marks every card in the later groups as mirrored.
            one.mirrored = true;
            two.frontImage = R.mipmap.eh;
            two.titleRes = R.string.j9;
            mainGroup = new PalmGroup().addCards(one, two);
            mainGroup.titleRes = R.string.h7;
            mainGroup.iconRes = R.mipmap.e5;
            mainGroup.layoutRes = R.layout.bn;
            mainGroup.subtitleRes = R.string.j7;
            mainGroup.type = 1;
            return mainGroup;
        }

        if (lineGroup == null) {
            // Read again in each later branch rather than stored, so it always reflects the
            // current main selection.
            boolean isLeftHand = isMainFirstSelected();
            PalmCard one = new PalmCard(), two = new PalmCard(), three = new PalmCard(), four = new PalmCard();
            one.backImage = one.frontImage = R.mipmap.f7;
            one.titleRes = R.string.ih;
            one.subtitleRes = R.string.ik;
            one.mirrored = isLeftHand;
            two.backImage = two.frontImage = R.mipmap.em;
            two.titleRes = R.string.hv;
            two.subtitleRes = R.string.hy;
            two.mirrored = isLeftHand;
            three.backImage = three.frontImage = R.mipmap.ex;
            three.titleRes = R.string.i6;
            three.subtitleRes = R.string.i9;
            three.mirrored = isLeftHand;
            four.backImage = four.frontImage = R.mipmap.ea;
            four.titleRes = R.string.hj;
            four.subtitleRes = R.string.hm;
            four.mirrored = isLeftHand;
            // Both choices set the same background on all four cards and give each card its own
            // overlay; only the resource set changes with the main selection.
            if (isLeftHand) {
                four.background = R.mipmap.fe;
                three.background = R.mipmap.fe;
                two.background = R.mipmap.fe;
                one.background = R.mipmap.fe;
                one.overlayImage = R.mipmap.fi;
                two.overlayImage = R.mipmap.fg;
                three.overlayImage = R.mipmap.fh;
                four.overlayImage = R.mipmap.ff;
            } else {
                four.background = R.mipmap.fj;
                three.background = R.mipmap.fj;
                two.background = R.mipmap.fj;
                one.background = R.mipmap.fj;
                one.overlayImage = R.mipmap.fn;
                two.overlayImage = R.mipmap.fl;
                three.overlayImage = R.mipmap.fm;
                four.overlayImage = R.mipmap.fk;
            }
            lineGroup = new PalmGroup().addCards(one, two, three, four);
            lineGroup.titleRes = R.string.h7;
            lineGroup.mirrored = isLeftHand;
            // The icon is chosen by the same main selection; the main group itself always uses
            // R.mipmap.e5.
            lineGroup.iconRes = isLeftHand ? R.mipmap.e4 : R.mipmap.e5;
            lineGroup.layoutRes = R.layout.bn;
            lineGroup.subtitleRes = R.string.j5;
            lineGroup.type = 2;
            return lineGroup;
        }

        if (handGroup == null) {
            boolean isLeftHand = isMainFirstSelected();
            PalmCard one = new PalmCard(), two = new PalmCard(), three = new PalmCard();
            three.mirrored = isLeftHand;
            two.mirrored = isLeftHand;
            one.mirrored = isLeftHand;
            one.titleRes = R.string.il;
            two.titleRes = R.string.iu;
            handGroup = new PalmGroup();
            handGroup.addCards(one, two, three);
            handGroup.titleRes = R.string.i_;
            handGroup.iconRes = R.mipmap.e5;
            handGroup.layoutRes = R.layout.bm;
            handGroup.mirrored = isLeftHand;
            handGroup.type = 3;

            // The line card's position (0 to 3) picks this group's images and texts. If no line
            // card is selected, no branch runs: the cards keep image 0, the third card keeps title
            // 0 and the group subtitle stays 0.
            if (isLineFirstSelected()) {
                one.frontImage = R.mipmap.f8;
                two.frontImage = R.mipmap.fc;
                three.frontImage = R.mipmap.f_;
                one.subtitleRes = R.string.ie;
                two.subtitleRes = R.string.ig;
                // Set as a raw resource id, unlike the other subtitles.
                three.subtitleRes = 2131689820;
                three.titleRes = R.string.ir;
                handGroup.subtitleRes = R.string.j4;
            } else if (isLineSecondSelected()) {
                one.frontImage = R.mipmap.en;
                two.frontImage = R.mipmap.eq;
                three.frontImage = R.mipmap.ep;
                one.subtitleRes = R.string.hs;
                two.subtitleRes = R.string.hu;
                three.subtitleRes = R.string.ht;
                three.titleRes = R.string.ip;
                handGroup.subtitleRes = R.string.j4;
            } else if (isLineThirdSelected()) {
                one.frontImage = R.mipmap.ey;
                two.frontImage = R.mipmap.f1;
                three.frontImage = R.mipmap.f0;
                one.subtitleRes = R.string.i3;
                two.subtitleRes = R.string.i5;
                three.subtitleRes = R.string.i4;
                three.titleRes = R.string.iq;
                handGroup.subtitleRes = R.string.j4;
            } else if (isLineFourthSelected()) {
                one.frontImage = R.mipmap.eb;
                two.frontImage = R.mipmap.ef;
                three.frontImage = R.mipmap.ed;
                one.subtitleRes = R.string.hg;
                two.subtitleRes = R.string.hi;
                three.subtitleRes = R.string.hh;
                three.titleRes = R.string.io;
                handGroup.subtitleRes = R.string.j4;
            }
            return handGroup;
        }

        // Every branch gives the first card the same title; only the fourth line choice gives the
        // second card a different title.
        if (fingerGroup == null) {
            boolean isLeftHand = isMainFirstSelected();
            PalmCard one = new PalmCard(), two = new PalmCard();
            two.mirrored = isLeftHand;
            one.mirrored = isLeftHand;
            fingerGroup = new PalmGroup().addCards(one, two);
            fingerGroup.titleRes = R.string.it;
            fingerGroup.layoutRes = R.layout.bm;
            fingerGroup.type = 4;
            fingerGroup.mirrored = isLeftHand;
            if (isLineFirstSelected()) {
                one.frontImage = R.mipmap.fd;
                two.frontImage = R.mipmap.f5;
                one.titleRes = R.string.iv;
                two.titleRes = R.string.ha;
                one.subtitleRes = R.string.ij;
                two.subtitleRes = R.string.ii;
                fingerGroup.subtitleRes = R.string.j8;
            } else if (isLineSecondSelected()) {
                one.frontImage = R.mipmap.er;
                two.frontImage = R.mipmap.ek;
                one.titleRes = R.string.iv;
                two.titleRes = R.string.ha;
                one.subtitleRes = R.string.hx;
                two.subtitleRes = R.string.hw;
                fingerGroup.subtitleRes = R.string.j8;
            } else if (isLineThirdSelected()) {
                one.frontImage = R.mipmap.f2;
                two.frontImage = R.mipmap.eu;
                one.titleRes = R.string.iv;
                two.titleRes = R.string.ha;
                one.subtitleRes = R.string.i8;
                two.subtitleRes = R.string.i7;
                fingerGroup.subtitleRes = R.string.j8;
            } else if (isLineFourthSelected()) {
                one.frontImage = R.mipmap.eg;
                two.frontImage = R.mipmap.ee;
                one.titleRes = R.string.iv;
                two.titleRes = R.string.j2;
                one.subtitleRes = R.string.hk;
                two.subtitleRes = R.string.hl;
                fingerGroup.subtitleRes = R.string.j8;
            }
            return fingerGroup;
        }

        // Cards are only added inside the branches, so with no line card selected this group stays
        // empty.
        if (resultGroup == null) {
            boolean isLeftHand = isMainFirstSelected();
            PalmCard one = new PalmCard(), two = new PalmCard(), three = new PalmCard(), four = new PalmCard(), five = new PalmCard();
            five.mirrored = isLeftHand;
            four.mirrored = isLeftHand;
            three.mirrored = isLeftHand;
            two.mirrored = isLeftHand;
            one.mirrored = isLeftHand;
            resultGroup = new PalmGroup();
            resultGroup.titleRes = R.string.hn;
            resultGroup.layoutRes = R.layout.bm;
            resultGroup.type = 5;
            resultGroup.mirrored = isLeftHand;
            resultGroup.subtitleRes = R.string.j6;
            if (isLineFirstSelected()) {
                one.frontImage = R.mipmap.f6;
                two.frontImage = R.mipmap.fa;
                three.frontImage = R.mipmap.fb;
                four.frontImage = R.mipmap.f4;
                five.frontImage = R.mipmap.f9;
                one.titleRes = R.string.hb;
                two.titleRes = R.string.h8;
                three.titleRes = R.string.is;
                four.titleRes = R.string.ho;
                five.titleRes = R.string.im;
                one.subtitleRes = R.string.ib;
                two.subtitleRes = R.string.ia;
                three.subtitleRes = R.string.id;
                four.subtitleRes = R.string.ic;
                resultGroup.addCards(one, two, three, four, five);
            } else if (isLineSecondSelected()) {
                one.frontImage = R.mipmap.el;
                two.frontImage = R.mipmap.ej;
                three.frontImage = R.mipmap.ei;
                four.frontImage = R.mipmap.eo;
                one.titleRes = R.string.hb;
                two.titleRes = R.string.ho;
                three.titleRes = R.string.h_;
                four.titleRes = R.string.im;
                one.subtitleRes = R.string.hq;
                two.subtitleRes = R.string.hr;
                three.subtitleRes = R.string.hp;
                resultGroup.addCards(one, two, three, four);
            } else if (isLineThirdSelected()) {
                one.frontImage = R.mipmap.ev;
                two.frontImage = R.mipmap.es;
                three.frontImage = R.mipmap.et;
                four.frontImage = R.mipmap.ew;
                five.frontImage = R.mipmap.ez;
                one.titleRes = R.string.hb;
                two.titleRes = R.string.h9;
                three.titleRes = R.string.ho;
                four.titleRes = R.string.iy;
                five.titleRes = R.string.im;
                one.subtitleRes = R.string.i0;
                two.subtitleRes = R.string.hz;
                three.subtitleRes = R.string.i1;
                four.subtitleRes = R.string.i2;
                resultGroup.addCards(one, two, three, four, five);
            } else if (isLineFourthSelected()) {
                one.frontImage = R.mipmap.e_;
                two.frontImage = R.mipmap.e9;
                three.frontImage = R.mipmap.e8;
                four.frontImage = R.mipmap.e7;
                five.frontImage = R.mipmap.ec;
                one.titleRes = R.string.iy;
                two.titleRes = R.string.hb;
                three.titleRes = R.string.ho;
                four.titleRes = R.string.h9;
                five.titleRes = R.string.im;
                one.subtitleRes = R.string.hf;
                two.subtitleRes = R.string.hd;
                three.subtitleRes = R.string.he;
                four.subtitleRes = R.string.hc;
                resultGroup.addCards(one, two, three, four, five);
            }
            return resultGroup;
        }
        // Reached only when all five groups already exist.
        return null;
    }

    final void openMainPage() {
        // Pops the host's stack back to the main page; the group fields are left unchanged.
        host.popTo(PalmMainDelegate.class, false);
    }

    /**
     * Requires that lineGroup has been built; it is dereferenced without a null check.
     */
    final void selectCard(int index) {
        host.popTo(PalmLineDelegate.class, false);
        // Selects the card at index, falling back to the first card if that entry is null.
        if (lineGroup.cards.size() != 0) {
            PalmCard card = lineGroup.cards.get(index);
            if (card != null)
                card.select();
            else
                lineGroup.cards.get(0).select();
        }
        // Clearing these makes buildNextGroup build them again from the new line choice. It also
        // makes navigate below take the PalmDelegate branch, because handGroup is now null.
        handGroup = fingerGroup = resultGroup = null;
        navigate();
    }

    /**
     * Picks the page from the group fields alone. Main and line pages come first, while those
     * groups are missing. After that, PalmResultDelegate starts once resultGroup exists or the
     * third hand card is selected; otherwise PalmDelegate starts. For example, with the hand group
     * built and its third card selected (index 2), the result page opens even though no finger or
     * result group exists yet.
     */
    final void navigate() {
        if (mainGroup == null) {
            host.start(new PalmMainDelegate());
            return;
        }
        if (lineGroup == null) {
            host.start(new PalmLineDelegate());
            return;
        }
        if (resultGroup == null && (handGroup == null || !isHandThirdSelected())) {
            host.start(new PalmDelegate());
        } else {
            host.start(new PalmResultDelegate());
        }
    }

    /**
     * False before the main group exists or while nothing in it is selected, so the flow then
     * treats cards as not mirrored.
     */
    private boolean isMainFirstSelected() {
        return mainGroup != null && mainGroup.selectedIndex() == 0;
    }

    /**
     * At most one of these four line checks can be true, since they test a single selectedIndex
     * against 0, 1, 2 and 3.
     */
    private boolean isLineFirstSelected() {
        return lineGroup != null && lineGroup.selectedIndex() == 0;
    }

    private boolean isLineSecondSelected() {
        return lineGroup != null && lineGroup.selectedIndex() == 1;
    }

    private boolean isLineThirdSelected() {
        return lineGroup != null && lineGroup.selectedIndex() == 2;
    }

    private boolean isLineFourthSelected() {
        return lineGroup != null && lineGroup.selectedIndex() == 3;
    }

    private boolean isHandThirdSelected() {
        return handGroup != null && handGroup.selectedIndex() == 2;
    }

}
