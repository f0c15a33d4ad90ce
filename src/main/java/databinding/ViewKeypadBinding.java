/*
 * Holds the keypad's nineteen child views and its ConstraintLayout root as final fields. They are
 * filled through the public constructor by whoever finds them, and the class does no lookup of its
 * own.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.FancyButton;

/**
 * The views of view_keypad that KeypadView finds and hands over in layout order: the three
 * auxiliary buttons above the digits (left, middle, right), the twelve dial keys and the
 * guidelines that place them.
 */
public final class ViewKeypadBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FancyButton auxLeft;
    public final FancyButton auxMiddle;
    public final FancyButton auxRight;
    public final FancyButton d0;
    public final FancyButton d1;
    public final FancyButton d2;
    public final FancyButton d3;
    public final FancyButton d4;
    public final FancyButton d5;
    public final FancyButton d6;
    public final FancyButton d7;
    public final FancyButton d8;
    public final FancyButton d9;
    public final FancyButton dPound;
    public final FancyButton dStar;
    /**
     * Guidelines are not drawn. They only give positions that the keys are constrained against in
     * the ConstraintLayout.
     */
    public final Guideline guidelineH1;
    public final Guideline guidelineH5;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;

    /**
     * Every button parameter has the same type, so argument order is the only guard. The order is
     * aux left, middle and right, then digits 0 to 9, then pound before star, then the two
     * horizontal guidelines and the left and right ones. Swapping two digits compiles and wires
     * the wrong key.
     */
    public ViewKeypadBinding(ConstraintLayout root, FancyButton auxLeft, FancyButton auxMiddle,
            FancyButton auxRight, FancyButton d0, FancyButton d1, FancyButton d2, FancyButton d3,
            FancyButton d4, FancyButton d5, FancyButton d6, FancyButton d7, FancyButton d8, FancyButton d9,
            FancyButton dPound, FancyButton dStar, Guideline guidelineH1, Guideline guidelineH5,
            Guideline guidelineLeft, Guideline guidelineRight) {
        this.root = root;
        this.auxLeft = auxLeft;
        this.auxMiddle = auxMiddle;
        this.auxRight = auxRight;
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.d4 = d4;
        this.d5 = d5;
        this.d6 = d6;
        this.d7 = d7;
        this.d8 = d8;
        this.d9 = d9;
        this.dPound = dPound;
        this.dStar = dStar;
        this.guidelineH1 = guidelineH1;
        this.guidelineH5 = guidelineH5;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
