package app.contactbadge

import app.contacts2.CommunicationType
import com.telvafen.syronor.R

/** The badge row's hint for a number or address of this type (mobile, home, fax, ...). */
fun CommunicationType.labelRes(): Int = when (this) {
    CommunicationType.EXTENSION -> R.string.contact_badge_label_extension
    CommunicationType.MAIN -> R.string.contact_badge_label_main
    CommunicationType.MOBILE -> R.string.contact_badge_label_mobile
    CommunicationType.MOBILE2 -> R.string.contact_badge_label_mobile2
    CommunicationType.HOME -> R.string.contact_badge_label_home
    CommunicationType.BUSINESS -> R.string.contact_badge_label_business
    CommunicationType.BUSINESS2 -> R.string.contact_badge_label_business2
    CommunicationType.HOME_FAX -> R.string.contact_badge_label_home_fax
    CommunicationType.BUSINESS_FAX -> R.string.contact_badge_label_business_fax
    CommunicationType.PAGER -> R.string.contact_badge_label_pager
    CommunicationType.OTHER -> R.string.contact_badge_label_other
    CommunicationType.EMAIL -> R.string.contact_badge_label_email
    CommunicationType.PERSONAL_EMAIL -> R.string.contact_badge_label_personal_email
}

/**
 * Whether the badge offers calling and texting for a number of this type: numbers one talks on do,
 * fax and pager numbers (and addresses) do not.
 */
fun CommunicationType.supportsActions(): Boolean = isRegularPhoneNumber

/** The label of this type's numbers, as the pickers' menus read it (labelRes()). */
val CommunicationType.labelRes: Int
    get() = labelRes()

/** The same label, under the name the contact menus' item mappers (PhoneInfoMapper) read it by. */
val CommunicationType.stringResId: Int
    get() = labelRes()
