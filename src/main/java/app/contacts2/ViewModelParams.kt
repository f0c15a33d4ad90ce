package app.contacts2

data class ViewModelParams(
  val dataType: Int,
  val staticFilter: NamedSet?,
  val hideMyself: Boolean,
  val resolveStatuses: Boolean,
  val splitMultipleEmails: Boolean,
  val addGroupVoicemail: Boolean,
  val groupByType: Boolean,
  val sortByNumber: Boolean,
  val rawInputFakeContact: ContactInput,
  val rawInputHint: Int,
  val excludeContacts: Set<ContactInfo>,
  /** Whether the search also looks in the groups (departments) of the phone system. */
  val searchByGroup: Boolean = false)
