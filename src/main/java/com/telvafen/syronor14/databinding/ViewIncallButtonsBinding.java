package com.telvafen.syronor14.databinding;

/**
 * The binding InCallButtonsView keeps for view_incall_buttons. The view finds and keeps its
 * buttons itself, so this holds no views.
 */
public final class ViewIncallButtonsBinding {
    public ViewIncallButtonsBinding() {
    }
}
