/*
 * Holds typed references to every control of the contact_edit_form layout, either inflating it
 * through inflate or wrapping an existing view through bind. Both paths end in bind, which
 * resolves all twenty-three child views with require and passes them by position to the private
 * constructor. A layout missing any control therefore fails with a NullPointerException naming it.
 * The txt-prefixed getters return the same EditText objects as the public fields, so writing
 * through either name changes the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * The add/edit contact form that AddContactFragment and its consumers read: the picture, the name,
 * company and phone fields, the "more" label that shows the extra fields, the phone book
 * checkboxes and the three buttons. The getters named txt... give the same fields under the names
 * the form consumers use.
 */
public final class ContactEditFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage userImage;
    public final EditText firstName;
    public final EditText lastName;
    public final EditText company;
    public final EditText department;
    public final EditText jobTitle;
    public final EditText mobilePhone;
    public final TextView lblMore;
    public final EditText mobilePhone2;
    public final EditText homePhone;
    public final EditText businessPhone;
    public final EditText businessPhone2;
    public final EditText otherPhone;
    public final EditText businessFax;
    public final EditText email;
    public final CheckBox chkPhonebookPersonal;
    public final CheckBox chkPhonebookCompany;
    public final CheckBox chkPhonebookDepartment;
    public final CheckBox chkPhonebookCrm;
    public final CheckBox chkPhonebook365;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button extraButton;

    /**
     * Arguments are matched purely by position, so bind must list the ids in exactly this order.
     * Swapping two EditText arguments would still compile and would bind the wrong fields.
     */
    private ContactEditFormBinding(LinearLayout root, UserImage userImage, EditText firstName,
            EditText lastName, EditText company, EditText department, EditText jobTitle,
            EditText mobilePhone, TextView lblMore, EditText mobilePhone2, EditText homePhone,
            EditText businessPhone, EditText businessPhone2, EditText otherPhone, EditText businessFax,
            EditText email, CheckBox chkPhonebookPersonal, CheckBox chkPhonebookCompany,
            CheckBox chkPhonebookDepartment, CheckBox chkPhonebookCrm, CheckBox chkPhonebook365,
            Button primaryButton, Button secondaryButton, Button extraButton) {
        this.root = root;
        this.userImage = userImage;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.department = department;
        this.jobTitle = jobTitle;
        this.mobilePhone = mobilePhone;
        this.lblMore = lblMore;
        this.mobilePhone2 = mobilePhone2;
        this.homePhone = homePhone;
        this.businessPhone = businessPhone;
        this.businessPhone2 = businessPhone2;
        this.otherPhone = otherPhone;
        this.businessFax = businessFax;
        this.email = email;
        this.chkPhonebookPersonal = chkPhonebookPersonal;
        this.chkPhonebookCompany = chkPhonebookCompany;
        this.chkPhonebookDepartment = chkPhonebookDepartment;
        this.chkPhonebookCrm = chkPhonebookCrm;
        this.chkPhonebook365 = chkPhonebook365;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.extraButton = extraButton;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, matching the cast performed in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns the same object as mobilePhone2. The getters do no lookup, so they never return null
     * once bind has succeeded.
     */
    public EditText getTxtMobile2() {
        return mobilePhone2;
    }

    public EditText getTxtHome() {
        return homePhone;
    }

    public EditText getTxtBusiness() {
        return businessPhone;
    }

    public EditText getTxtBusiness2() {
        return businessPhone2;
    }

    public EditText getTxtOther() {
        return otherPhone;
    }

    public EditText getTxtBusinessFax() {
        return businessFax;
    }

    /**
     * The name differs from the field: getTxtTitle returns jobTitle, not a name field.
     */
    public EditText getTxtTitle() {
        return jobTitle;
    }

    public EditText getTxtDepartment() {
        return department;
    }

    /**
     * Inflates against parent but never attaches during inflation, so the root gets layout params
     * generated from parent. Attaching happens afterwards through addView, and only when asked. If
     * attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static ContactEditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.contact_edit_form, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any addView, so a missing child surfaces only after the view is already
        // in the parent.
        return bind(rootView);
    }

    /**
     * rootView must itself be a LinearLayout. Each require result is cast to its declared widget
     * type, so an id that belongs to a different widget class throws ClassCastException here.
     */
    public static ContactEditFormBinding bind(View rootView) {
        return new ContactEditFormBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.user_image),
                (EditText) require(rootView, R.id.first_name),
                (EditText) require(rootView, R.id.last_name),
                (EditText) require(rootView, R.id.company),
                (EditText) require(rootView, R.id.department),
                (EditText) require(rootView, R.id.job_title),
                (EditText) require(rootView, R.id.mobile_phone),
                (TextView) require(rootView, R.id.lbl_more),
                (EditText) require(rootView, R.id.mobile_phone2),
                (EditText) require(rootView, R.id.home_phone),
                (EditText) require(rootView, R.id.business_phone),
                (EditText) require(rootView, R.id.business_phone2),
                (EditText) require(rootView, R.id.other_phone),
                (EditText) require(rootView, R.id.business_fax),
                (EditText) require(rootView, R.id.email),
                (CheckBox) require(rootView, R.id.chk_phonebook_personal),
                (CheckBox) require(rootView, R.id.chk_phonebook_company),
                (CheckBox) require(rootView, R.id.chk_phonebook_department),
                (CheckBox) require(rootView, R.id.chk_phonebook_crm),
                (CheckBox) require(rootView, R.id.chk_phonebook_365),
                (Button) require(rootView, R.id.primary_button),
                (Button) require(rootView, R.id.secondary_button),
                (Button) require(rootView, R.id.extra_button));
    }

    /**
     * findViewById also matches the root itself and searches its descendants, returning the first
     * match. The message uses getResourceName, so a missing lbl_more, for example, reports its
     * full resource name rather than a bare int.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
