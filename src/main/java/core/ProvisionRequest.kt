package core

/** The provisioning links to try, in order (internal first, then external); empty entries are skipped. */
class ProvisionRequest(val urls: List<String>)
