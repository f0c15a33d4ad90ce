package contactform

/*
 * The add-contact screen's pieces under the names AddContactFragment calls them by; each is the
 * class that already does that job in app.contacts2.
 */

/**
 * The contact form's view model: the picked and stored picture (photoUri, pictureUri, messages),
 * whether the contact is new (isNewContact), the phonebook checkboxes (contactState), the create
 * requests and their results (updates). It is shared with the results dialog through the contact
 * graph's back stack entry.
 */
typealias ContactEditViewModel = app.contacts2.CurrentCallContactPresenter

/** The form's stream handlers, one kind per stream and outcome (0 to 10). */
typealias ContactFormHandler = app.contacts2.AddContactCallbacks

/** Shows the picture the view model picks (messages) on the avatar. */
typealias ContactStateConsumer = app.contacts2.UserImageUpdater

/** Receives the image the picker returns and hands it to the cropper. */
typealias ActivityResultHandler = app.contacts2.CropPictureCallback
