/*
 * Re-exports view ids from the app's generated R class under the same names, so screens can use
 * ViewIds fields instead of R.id directly. Each field just copies the R.id value of its name;
 * nothing is computed or checked here.
 */
package app.common.res;

import com.telvafen.syronor14.R;

/**
 * The view ids that the older screens look up, as compile-time constants (the R.id values).
 */
public final class ViewIds {
    /**
     * Private, so the class only holds static fields and is never instantiated.
     */
    private ViewIds() {
    }

    /**
     * The incoming-call screen's swipe controls: the answer, drop and voicemail buttons, followed
     * by the shared arrows, button and label ids.
     */
    public static final int aux_answer_swipe_btn = R.id.aux_answer_swipe_btn;
    public static final int aux_drop_swipe_btn = R.id.aux_drop_swipe_btn;
    public static final int aux_vmail_swipe_btn = R.id.aux_vmail_swipe_btn;
    public static final int incoming_calls_list_view = R.id.incoming_calls_list_view;
    public static final int more = R.id.more;
    public static final int multiple_incoming_call_layout = R.id.multiple_incoming_call_layout;
    public static final int name = R.id.name;
    public static final int number = R.id.number;
    public static final int single_incoming_call_layout = R.id.single_incoming_call_layout;
    public static final int swipe_arrows = R.id.swipe_arrows;
    public static final int swipe_btn = R.id.swipe_btn;
    public static final int swipe_btn_label = R.id.swipe_btn_label;
    public static final int txt_company = R.id.txt_company;
    /**
     * Ten numbered contact data rows, txt_contact_data0 through txt_contact_data9, each copied
     * from its own R.id entry.
     */
    public static final int txt_contact_data0 = R.id.txt_contact_data0;
    public static final int txt_contact_data1 = R.id.txt_contact_data1;
    public static final int txt_contact_data2 = R.id.txt_contact_data2;
    public static final int txt_contact_data3 = R.id.txt_contact_data3;
    public static final int txt_contact_data4 = R.id.txt_contact_data4;
    public static final int txt_contact_data5 = R.id.txt_contact_data5;
    public static final int txt_contact_data6 = R.id.txt_contact_data6;
    public static final int txt_contact_data7 = R.id.txt_contact_data7;
    public static final int txt_contact_data8 = R.id.txt_contact_data8;
    public static final int txt_contact_data9 = R.id.txt_contact_data9;
    public static final int txt_first_name = R.id.txt_first_name;
    public static final int txt_last_name = R.id.txt_last_name;
    public static final int txt_number = R.id.txt_number;
    public static final int user_image = R.id.user_image;
}
