package common

import app.desktop.Provisioning

/** Holds the provisioning that a picked file (a content Uri) is read into. */
class UriViewModel(val repository: Provisioning)
