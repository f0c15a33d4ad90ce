/*
 * Shows a multi-page wizard in a ViewPager2 with two image buttons and a row of dot indicators.
 * onCreateView checks that every required view exists and builds the binding. onViewCreated
 * attaches the adapter, the page-change listener and both button listeners, and the listener then
 * keeps button visibility and the dots in step with the current page. subscribe passes network
 * state changes to a NetworkStateConsumer and keeps the subscription in the fragment's disposable
 * group.
 */
package com.telvafen.syronor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor14.R;

import app.DisposableFragment;
import app.WizardNavigationListener;
import app.WizardPagerAdapter;

import common.StringParsing;

import disposables.DisposableGroup;

import extensions.RxExtensions;

import listeners.NetworkStateConsumer;

import app.shared.ViewFinder;

/**
 * Fragment zajmuje się wyświetlaniem kreatora
 */
public final class WizardFragment extends DisposableFragment implements WizardPagerAdapter.Host {

    public com.google.android.material.datepicker.b_2 binding;

    public NetworkStateNotifier networkStateNotifier;

    /**
     * On each page change this hides binding.d on the first page and binding.c on the last, and
     * shows them otherwise; with pageCount 3, position 2 hides only binding.c, and with pageCount
     * 1, position 0 hides both.
     */
    public ViewPager2.e_2 pageChangeListener =
        new ViewPager2.e_2() {

            @Override
            public void c(int position) {

                // btn_prev
                if (position == 0) {
                    ((ImageButton) binding.d).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageButton) binding.d).setVisibility(View.VISIBLE);
                }

                // btn_next
                if (position == pagerAdapter.pageCount - 1) {
                    ((ImageButton) binding.c).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageButton) binding.c).setVisibility(View.VISIBLE);
                }

                updateDots(position);
            }
        };

    /**
     * Created with the fragment as its host; its pageCount decides which position counts as the
     * last page.
     */
    public final WizardPagerAdapter pagerAdapter = new WizardPagerAdapter(this);

    @Override
    public void subscribe() {
        DisposableGroup localDisposable = this.disposables;
        // distinctUntilChanged drops a state equal to the one just before it, so the consumer runs
        // only when the state changes; the subscription joins the group so it is disposed with the
        // others.
        RxExtensions.add(
            localDisposable,
            networkStateNotifier.stateObservable
                .distinctUntilChanged()
                .doOnNext(new NetworkStateConsumer(this))
                .subscribe());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wizard, container, false);
        // missingId is advanced before each lookup, so the exception names the first missing view,
        // for example dot1 when every view before it was found.
        int missingId = R.id.btn_next;
        ImageButton btnNext = (ImageButton) ViewFinder.findChildViewById(view, R.id.btn_next);
        if (btnNext != null) {
            missingId = R.id.btn_prev;
            ImageButton btnPrev = (ImageButton) ViewFinder.findChildViewById(view, R.id.btn_prev);
            if (btnPrev != null) {
                missingId = R.id.centerLine;
                Guideline centerLine = (Guideline) ViewFinder.findChildViewById(view, R.id.centerLine);
                if (centerLine != null) {
                    missingId = R.id.dot0;
                    ImageView dot0 = (ImageView) ViewFinder.findChildViewById(view, R.id.dot0);
                    if (dot0 != null) {
                        missingId = R.id.dot1;
                        ImageView dot1 = (ImageView) ViewFinder.findChildViewById(view, R.id.dot1);
                        if (dot1 != null) {
                            missingId = R.id.lt_nav;
                            ConstraintLayout ltNav = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.lt_nav);
                            if (ltNav != null) {
                                missingId = R.id.view_pager;
                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.view_pager);
                                if (viewPager != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new com.google.android.material.datepicker.b_2(root,
                                            btnNext, btnPrev, centerLine, dot0, dot1, ltNav, viewPager);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page-change callback and updateDots both read binding, so they must not run again
        // until onCreateView sets it.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ViewPager2) binding.i).setAdapter(pagerAdapter);

        // rejestracja callbacka zmiany strony
        ViewPager2 viewPager = (ViewPager2) binding.i;
        viewPager.h.a.add(pageChangeListener);

        ((ImageButton) binding.c).setOnClickListener(new WizardNavigationListener(this, 0));

        ((ImageButton) binding.d).setOnClickListener(new WizardNavigationListener(this, 1));

        // na starcie zawsze strona 0
        updateDots(0);
    }

    /**
     * aktualizuje dots-y nawigacji - zaznacza bieżącą stronę
     */
    public final void updateDots(int position) {
        // Only ImageView children whose tag parses to a non-negative number count as dots; the dot
        // whose tag equals position gets the active bullet, and every other dot gets the plain
        // one.
        ConstraintLayout viewGroup = (ConstraintLayout) binding.h;

        // iterujemy po wszystkich objektach zawartych
        // w viewgroup
        int size = viewGroup.getChildCount();
        int index = 0;
        while (index < size) {
            View view = viewGroup.getChildAt(index);

            // tylko ImageView
            Object tag = view.getTag();
            // The tag is parsed with -1 as the default, so a child with no tag gets -1 and is
            // skipped; for position 1, children tagged 0 and 1 turn plain and active.
            int tagValue = StringParsing.toIntOrDefault(tag == null ? null : tag.toString(), -1);
            if (view instanceof ImageView && tagValue >= 0) {

                // zaznaczenie konkretnego DOT-a
                if (tagValue == position) {

                    ((ImageView) view).setImageResource(R.drawable.ic_bullet_active);
                } else {

                    ((ImageView) view).setImageResource(R.drawable.ic_bullet);
                }
            }

            index = index + 1;
        }
    }
}
