package app.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one wizard page (WizardStepsAdapter): the page's root layout, filled once when it
 * is created.
 */
class WizardPageViewHolder(val root: ConstraintLayout) : RecyclerView.ViewHolder(root)
