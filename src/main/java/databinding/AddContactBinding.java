/*
 * Holds the add-contact layout's views as final fields, so the screen's code reaches each one
 * without looking it up by id. It is built only through its public constructor: whoever creates it
 * finds the views and passes them in. ViewBinding's getRoot then gives back the top
 * RelativeLayout.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.UserImage;

/**
 * The older add-contact screen (fragment_add_contact, AddContactFragment): apply and cancel
 * buttons, the picture, the "more" label with the extra fields it shows, the switch for the
 * company phone book and the name, company, e-mail and phone fields.
 */
public final class AddContactBinding implements ViewBinding {
    /**
     * The layout's top view, the one getRoot returns.
     */
    public final RelativeLayout root;
    public final Button btnApply;
    public final Button btnCancel;
    public final UserImage imgAvatar;
    public final Button lblMore;
    public final LinearLayout ltButtons;
    public final SwitchCompat swAddToCompanyPhoneBook;
    public final EditText txtBusiness;
    public final EditText txtBusiness2;
    public final EditText txtBusinessFax;
    public final EditText txtCompany;
    public final EditText txtEmail;
    public final EditText txtFirstName;
    public final EditText txtHome;
    public final EditText txtHome2;
    public final EditText txtHomeFax;
    public final EditText txtLastName;
    public final EditText txtMobile;
    public final EditText txtMobile2;
    public final EditText txtOther;

    /**
     * Arguments are positional and follow the field order; since many share the type EditText,
     * swapping two of them compiles and fills the wrong field. Nothing is checked for null, so a
     * null argument stays null in its field.
     */
    public AddContactBinding(RelativeLayout root, Button btnApply, Button btnCancel, UserImage imgAvatar,
            Button lblMore, LinearLayout ltButtons, SwitchCompat swAddToCompanyPhoneBook,
            EditText txtBusiness, EditText txtBusiness2, EditText txtBusinessFax, EditText txtCompany,
            EditText txtEmail, EditText txtFirstName, EditText txtHome, EditText txtHome2,
            EditText txtHomeFax, EditText txtLastName, EditText txtMobile, EditText txtMobile2,
            EditText txtOther) {
        this.root = root;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.imgAvatar = imgAvatar;
        this.lblMore = lblMore;
        this.ltButtons = ltButtons;
        this.swAddToCompanyPhoneBook = swAddToCompanyPhoneBook;
        this.txtBusiness = txtBusiness;
        this.txtBusiness2 = txtBusiness2;
        this.txtBusinessFax = txtBusinessFax;
        this.txtCompany = txtCompany;
        this.txtEmail = txtEmail;
        this.txtFirstName = txtFirstName;
        this.txtHome = txtHome;
        this.txtHome2 = txtHome2;
        this.txtHomeFax = txtHomeFax;
        this.txtLastName = txtLastName;
        this.txtMobile = txtMobile;
        this.txtMobile2 = txtMobile2;
        this.txtOther = txtOther;
    }

    /**
     * Returns the RelativeLayout given to the constructor, the view the ViewBinding contract
     * exposes as the layout's root.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
