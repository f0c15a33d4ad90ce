/*
 * Shows a dialog for adding a new contact or editing an existing one. requestAndShow decides the
 * path: an existing contact that is not a company phonebook entry goes straight to showDialog with
 * the company option turned off. Any other contact first triggers a rights request, and
 * MyRightsConsumer gets this object together with the original arguments. showDialog inflates the
 * form, fills it from the contact and phone, and keeps the built dialog in the shared dialog
 * field. A later call dismisses that dialog if it is still showing.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import core.rpc.api.client.request.ui.progress.ProgressRequest;
import core.phone.app.MoreFieldsClickListener;
import core.phone.app.util.StringUtil;
import core.phone.app.CancelClickListener;
import core.phone.app.DialogHelper;
import core.phone.app.AddContactShowListener;
import core.phone.app.MyRightsConsumer;
import core.phone.app.MyRightsErrorConsumer;
import core.phone.app.Ringer;
import app.common.res.ViewIds;

import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.RequestGetMyRights;
import com.telvafen.syronor14.R;

import reactive.core.subscriptions.SubscriptionSet;

import kotlin.text.StringsKt;

public final class AddContactDialog {
   public final Ringer ringer;
   /**
    * Holds the dialog built by the latest showDialog call. It is null until the first call and is
    * replaced on every call after that.
    */
   public AlertDialog dialog;

   public AddContactDialog(Ringer ringer) {
      this.ringer = ringer;
   }

   /**
    * The contact is null here, and isExistingContact(null) is false, so this call always goes
    * through the rights request.
    */
   public final void showForSubscription(SubscriptionSet subscription, Context context) {
      this.requestAndShow(subscription, context, (Contact)null, (String)null);
   }

   /**
    * Same path as showForSubscription, but the phone is passed on so the number field starts out
    * filled.
    */
   public final void showWithPhone(SubscriptionSet subscription, Context context, String phone) {
      this.requestAndShow(subscription, context, (Contact)null, phone);
   }

   public final void requestAndShow(SubscriptionSet subscription, Context context, Contact contact, String phone) {
      // Only an existing contact outside the company phonebook skips the rights request. For
      // example, a contact with id 7 and a personal type opens at once with allowCompanyPhonebook
      // false. A null contact, one with id -2, or a company phonebook entry takes the request
      // below.
      if(this.isExistingContact(contact)) {
         if(contact.getContactType() != ContactType.CompanyPhonebook) {
            this.showDialog(subscription, context, contact, phone, false);
            return;
         }
      }

      // Fetch the user's rights first; the result decides how the dialog is shown
      RequestGetMyRights rights = RequestGetMyRights.getDefaultInstance();
      // The returned subscription goes into the caller's set. The request shows a please-wait
      // progress message while it runs, and failures go to MyRightsErrorConsumer instead of the
      // rights consumer.
      subscription.add(ProgressRequest.send(context, rights, R.string.msg_please_wait).subscribe(new MyRightsConsumer(this, subscription, context, contact, phone), new MyRightsErrorConsumer(context)));
   }

   public final void showDialog(SubscriptionSet subscription, Context context, Contact contact, String phone, boolean allowCompanyPhonebook) {
      // A previous dialog that is still on screen is dismissed before this.dialog is overwritten,
      // so two of these dialogs never stack up.
      Dialog current = this.dialog;
      if(current != null) {
         if(current.isShowing()) {
            current = this.dialog;
            current.dismiss();
         }
      }

      LayoutInflater inflater = LayoutInflater.from(context);
      int resId = R.layout.dialog_add_contact;
      View view = inflater.inflate(resId, null, false);
      View viewAddToCompany = view.findViewById(R.id.layout_add_to_company_phonebook);
      resId = R.id.chk_add_to_company_phonebook;
      CheckBox chkAddToCompanyPhonebook = (CheckBox)viewAddToCompany.findViewById(resId);
      // The values are the Android View constants: 0 is VISIBLE and 8 is GONE. The company
      // phonebook row appears only for a new contact when allowCompanyPhonebook is true. For
      // example, a null contact with true gives 0, while an existing contact gives 8 whatever the
      // flag says.
      byte visibility;
      if(!this.isExistingContact(contact) && allowCompanyPhonebook) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      viewAddToCompany.setVisibility(visibility);
      TextView txtFirstName = (EditText)view.findViewById(ViewIds.txt_first_name);
      TextView txtLastName = (EditText)view.findViewById(ViewIds.txt_last_name);
      TextView txtNumber = (EditText)view.findViewById(ViewIds.txt_number);
      TextView txtCompany = (EditText)view.findViewById(ViewIds.txt_company);
      TextView txtContactData0 = (EditText)view.findViewById(ViewIds.txt_contact_data0);
      TextView txtContactData1 = (EditText)view.findViewById(ViewIds.txt_contact_data1);
      TextView txtContactData2 = (EditText)view.findViewById(ViewIds.txt_contact_data2);
      TextView txtContactData3 = (EditText)view.findViewById(ViewIds.txt_contact_data3);
      TextView txtContactData4 = (EditText)view.findViewById(ViewIds.txt_contact_data4);
      TextView txtContactData5 = (EditText)view.findViewById(ViewIds.txt_contact_data5);
      TextView txtContactData6 = (EditText)view.findViewById(ViewIds.txt_contact_data6);
      TextView txtContactData7 = (EditText)view.findViewById(ViewIds.txt_contact_data7);
      TextView txtContactData8 = (EditText)view.findViewById(ViewIds.txt_contact_data8);
      TextView txtContactData9 = (EditText)view.findViewById(ViewIds.txt_contact_data9);
      TextView txtMore = (TextView)view.findViewById(ViewIds.more);
      // The More link receives the optional field views and itself, so its listener can change
      // them when clicked.
      txtMore.setOnClickListener(new MoreFieldsClickListener(txtCompany, txtContactData0, txtContactData1, txtContactData2, txtContactData3, txtContactData4, txtContactData6, txtContactData7, txtContactData8, txtContactData9, txtMore));
      // The number is filled for any non-null contact, including a new one with id -2. Names,
      // company and the ten data fields are filled only for existing contacts. Every value is
      // trimmed with Kotlin's trim before it is set.
      if(contact != null) {
         String value = contact.getNumber();
         txtNumber.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
         if(this.isExistingContact(contact)) {
            value = contact.getFirstName();
            txtFirstName.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getLastName();
            txtLastName.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getCompany();
            txtCompany.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData0();
            txtContactData0.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData1();
            txtContactData1.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData2();
            txtContactData2.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData3();
            txtContactData3.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData4();
            txtContactData4.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData5();
            txtContactData5.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData6();
            txtContactData6.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData7();
            txtContactData7.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData8();
            txtContactData8.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
            value = contact.getAddressNumberOrData9();
            txtContactData9.setText((CharSequence)StringsKt.trim((CharSequence)value).toString());
         }
      }

      // A non-empty phone replaces any number taken from the contact. Unlike the contact's values,
      // it is set without trimming.
      if(!StringUtil.isNullOrEmpty(phone)) {
         txtNumber.setText((CharSequence)phone);
      }

      int titleRes;
      if(this.isExistingContact(contact)) {
         titleRes = R.string.add_contact_title_edit;
      } else {
         titleRes = R.string.add_contact_title;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setView(view);
      builder.setTitle(titleRes);
      // No click listener is attached to OK here. The show listener below gets the checkbox, every
      // field, the subscription and the root view, and handling on OK depends on it.
      builder.setPositiveButton(R.string.ok, null);
      builder.setNegativeButton(R.string.cancel, new CancelClickListener(context, view));
      // The built dialog is stored in the field before listeners and window settings are applied.
      // Everything after this point works on that stored instance.
      AlertDialog created = builder.create();
      this.dialog = created;
      created = this.dialog;
      created.setOnShowListener(new AddContactShowListener(this, contact, chkAddToCompanyPhonebook, txtFirstName, txtLastName, txtCompany, txtNumber, txtContactData0, txtContactData1, txtContactData2, txtContactData3, txtContactData4, txtContactData5, txtContactData6, txtContactData7, txtContactData8, txtContactData9, subscription, context, view));
      created = this.dialog;
      Window window = created.getWindow();
      // SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_RESIZE
      window.setSoftInputMode(18);
      DialogHelper helper = DialogHelper.INSTANCE;
      created = this.dialog;
      // 4 is the Kotlin default-argument mask
      DialogHelper.prepare$default(helper, context, created, false, 4);
      // The context must be an Activity, or this cast throws ClassCastException. If the activity
      // is finishing, the dialog is not shown, but it stays in the dialog field.
      Activity activity = (Activity)context;
      if(!activity.isFinishing()) {
         current = this.dialog;
         current.show();
      }
   }

   /**
    * Returns true only for a non-null contact whose id is not -2, because -2 marks a contact that
    * has not been saved. For example, id 15 gives true, while id -2 or a null contact gives false.
    */
   public final boolean isExistingContact(Contact contact) {
      boolean existing;
      if(contact != null && contact.getId() != -2) {
         existing = true;
      } else {
         existing = false;
      }

      return existing;
   }
}
