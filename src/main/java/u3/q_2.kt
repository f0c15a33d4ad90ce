package u3

/** The about dialog under the short name the launcher's menu action builds it by. */
typealias q_2 = about.AboutDialog
