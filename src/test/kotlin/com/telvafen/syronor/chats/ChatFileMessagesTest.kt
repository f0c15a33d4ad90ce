/*
 * Robolectric tests for file messages in a conversation. Each test starts the logged-in program
 * with its in-process server, then either pushes files from "101" or sends them from the camera or
 * the file chooser, and stops the program in finally. The pushed-file tests check which view
 * holder each row gets, that a voice note downloads and plays, and that a document downloads,
 * opens in a viewer and can be shared. For sent files, sendAndSeeTheFile presses the send action,
 * waits until the server holds the file's bytes and a message naming it, and waits for the
 * matching row. The button helper finds an input-row tile by the drawable resource it was created
 * from.
 */
package com.telvafen.syronor.chats

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.viewholders.ChatAudioViewHolder
import com.telvafen.syronor.chats.viewholders.ChatDocumentViewHolder
import com.telvafen.syronor.chats.viewholders.ChatImageViewHolder
import com.telvafen.widget.UserImageData
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import com.telvafen.syronor.tap
import com.telvafen.syronor.longPress

/** File messages in a conversation: a picture, a document and a voice note each get their own row (a video shows as a document); a downloaded document opens, and the selection bar's Share offers it. */
@RunWith(RobolectricTestRunner::class)
class ChatFileMessagesTest {
    @Test
    fun eachKindOfFileMessageGetsItsRow() {
        val program = LoggedInProgram.start()
        try {
            // The three pushes differ only in file name and share the same three bytes.
            for (name in listOf("photo.png", "notes.pdf", "voice.m4a")) program.server.receiveChatFile("101", name, byteArrayOf(1, 2, 3))
            val conversation = program.server.state.conversations.values.single()
            val list = ConversationScreen().open(conversation.id, "Alice Archer").binding.messagesList
            // The lambda re-reads the attached children on every call, so each poll sees rows
            // bound since the last one. Rows that are not attached are not counted.
            val holders = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it))!!.javaClass } }
            idleUntil {
                // containsAll ignores extra or repeated holder classes, so the check passes once
                // each of the three kinds is on screen at least once.
                holders().containsAll(listOf<Class<*>>(ChatImageViewHolder::class.java, ChatDocumentViewHolder::class.java, ChatAudioViewHolder::class.java))
            }
            // the document row's time shows under its file name, not over it
            val doc = (0 until list.childCount).map { list.getChildAt(it) }.single { list.getChildViewHolder(it) is ChatDocumentViewHolder }
            // This compares layout positions. For example, a name bottom of 40 with a time top of
            // 40 passes, while a time top of 39 fails.
            assertTrue(doc.findViewById<View>(R.id.timestampRecordedElapsed)!!.top >= doc.findViewById<View>(R.id.getTimestampText)!!.bottom)
        } finally {
            program.stop()
        }
    }

    @Test
    fun aVoiceNoteComesDownThroughTheChatsDownloadAndItsPlayButtonPlaysIt() {
        // Robolectric's media player plays any file as one of a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val program = LoggedInProgram.start()
        // The pushed file carries this name, and the test expects the chat's download to write it
        // here in java.io.tmpdir. The nanoTime suffix keeps a file left over from another run from
        // passing the length check below.
        val file = File(System.getProperty("java.io.tmpdir"), "voice-${System.nanoTime()}.m4a")
        try {
            program.server.receiveChatFile("101", file.name, byteArrayOf(1, 2, 3))
            val conversation = program.server.state.conversations.values.single()
            val list = ConversationScreen().open(conversation.id, "Alice Archer").binding.messagesList
            // The lambda yields the first audio holder among the attached rows, or null until one
            // is bound.
            val row = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatAudioViewHolder>().firstOrNull() }
            idleUntil { row() != null }
            // the row on screen asked for its file, and the chat's download brought it down
            idleUntil { file.length() > 0 }
            // The downloaded file must hold exactly the pushed bytes.
            assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
            // The list is scrolled to the row first so that its view is laid out. row() is then
            // called again, because scrolling can rebind holders.
            list.scrollToPosition(row()!!.bindingAdapterPosition)
            // Tapping this view of the audio row is what the test expects to start playback.
            tap(row()!!.itemView.findViewById<View>(R.id.checkTimestampCondition)!!)
            // The media player is reached through the adapter's player provider. The MediaInfo
            // provider set above gives every file a 1000 ms length, so the player can start on any
            // file.
            val player = (list.adapter as ChatAdapter).playerProvider.audioPlayer.controller.player.player
            idleUntil { player.isPlaying }
        } finally {
            program.stop()
            // The temporary file is deleted only after the program stops.
            file.delete()
        }
    }

    /**
     * Returns the view holders of the attached children, in child order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }

    /** Sends what waits in the input with the keyboard's send key; the server's conversation then holds the file [name] and its row shows. */
    private fun sendAndSeeTheFile(program: LoggedInProgram, chat: ChatFragment, name: String, content: ByteArray, row: Class<*>) {
        // the picked file waits in the input for the send
        idleUntil { chat.viewModel.payload.value!!.isPresent }
        // Sends the waiting payload through the field's editor action, as the keyboard's send key
        // does.
        chat.binding.editMsg.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val state = program.server.state
        // The lock is held while reading the server state. A missing chatFiles entry gives null,
        // and "== true" turns that into false, so the wait goes on until both the upload and a
        // message naming the file exist.
        idleUntil { synchronized(state) { state.chatFiles[name]?.content?.isNotEmpty() == true && state.conversations.values.any { c -> c.messages.any { it.file?.name == name } } } }
        assertArrayEquals(content, synchronized(state) { state.chatFiles[name]!!.content })
        // row.isInstance compares the holder's class, for example ChatImageViewHolder for
        // photo.jpg.
        idleUntil { rows(chat.binding.messagesList).any { row.isInstance(it) } }
    }

    /** The buttons (word tiles and pictures) shown in the chat's input row. */
    private fun shownButtons(v: View): List<android.widget.ImageView> = when {
        // isShown is false when the view or any ancestor is hidden, so tiles that are not visible
        // drop out.
        v is android.widget.ImageView && v.isShown -> listOf(v)
        // Collects shown ImageViews depth first, following child order.
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shownButtons(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The input row's one shown button that reads [word] (its word tile, drawable-xxhdpi/word_*), once there is one. */
    private fun button(chat: ChatFragment, word: Int): View {
        // The shadow drawable's createdFromResId records which resource a drawable was inflated
        // from. Views without a drawable are filtered out first.
        val reading = { shownButtons(chat.binding.layoutInput).filter { it.drawable != null && shadowOf(it.drawable).createdFromResId == word } }
        // The wait goes on while there are zero matches or more than one.
        idleUntil { reading().size == 1 }
        return reading().single()
    }

    @Test
    fun theCameraButtonAsksForTheCameraAndSendsThePhotoTaken() {
        val program = LoggedInProgram.start()
        try {
            val screen = ConversationScreen()
            val chat = screen.open(program.server.state.conversations.values.single().id, "Alice Archer")
            val activity = shadowOf(screen.activity)
            // The camera tile is found before anything is tapped. The check that follows requires
            // each shown button to have a click or touch listener.
            val cameraButton = button(chat, R.drawable.word_camera)
            // each button the row shows answers a finger
            assertEquals(emptyList<View>(), shownButtons(chat.binding.layoutInput).filter { !it.hasOnClickListeners() && shadowOf(it).onTouchListener == null })
            tap(cameraButton)
            var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // The permission request reaches the shadow activity as an activity started for
            // result, carrying the requested names in its extras.
            idleUntil { activity.nextStartedActivityForResult?.also { asked = it } != null }
            val names = asked!!.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            assertEquals(listOf(android.Manifest.permission.CAMERA), names.toList())
            // The shadow application grants the permissions before the result is delivered, so the
            // app's own permission check agrees with the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
            // IntArray(names.size) is all zeros, and zero is PERMISSION_GRANTED, so every
            // requested permission reads as granted.
            screen.activity.onRequestPermissionsResult(asked!!.requestCode, names, IntArray(names.size))
            var camera: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // Once the permission is granted, the next activity started for result must be the
            // camera intent.
            idleUntil { activity.nextStartedActivityForResult?.also { camera = it } != null }
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera!!.intent.action)
            // the camera writes its shot where the intent asks (the app's photo.jpg, through its file provider)
            val photo = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
            // Writes the JPEG into the URI the intent names in EXTRA_OUTPUT, as a camera app
            // would.
            RuntimeEnvironment.getApplication().contentResolver.openOutputStream(camera!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(photo) }
            // The result carries no data intent, so the app has to read the photo back from the
            // EXTRA_OUTPUT URI.
            activity.receiveResult(camera!!.intent, Activity.RESULT_OK, null)
            // The server must end up holding photo.jpg with the exact bytes written, shown as an
            // image row.
            sendAndSeeTheFile(program, chat, "photo.jpg", photo, ChatImageViewHolder::class.java)
        } finally {
            program.stop()
        }
    }

    @Test
    fun theFileChooserOpensFromItsButtonAndThePickedFileIsSent() {
        val program = LoggedInProgram.start()
        try {
            val screen = ConversationScreen()
            val chat = screen.open(program.server.state.conversations.values.single().id, "Alice Archer")
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "minutes.txt").apply { writeText("meeting minutes") }
            // the chooser's button, Attach, shows once something is typed
            chat.binding.editMsg.setText("minutes")
            // The text set just before makes the Attach tile shown. The tap must then start a
            // GET_CONTENT chooser for result.
            tap(button(chat, R.drawable.word_attach))
            var chooser: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            idleUntil { shadowOf(screen.activity).nextStartedActivityForResult?.also { chooser = it } != null }
            assertEquals(Intent.ACTION_GET_CONTENT, chooser!!.intent.action)
            // A single pick arrives as the result's data URI.
            shadowOf(screen.activity).receiveResult(chooser!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // A .txt file is expected to show as a document row.
            sendAndSeeTheFile(program, chat, "minutes.txt", "meeting minutes".toByteArray(), ChatDocumentViewHolder::class.java)
            // the chooser lets several files be picked, and each of them is sent
            val more = listOf("agenda.txt", "notes.txt").map { File(RuntimeEnvironment.getApplication().cacheDir, it).apply { writeText(it) } }
            // The field is given text again so that Attach is shown for the second pick.
            chat.binding.editMsg.setText("more")
            tap(button(chat, R.drawable.word_attach))
            idleUntil { shadowOf(screen.activity).nextStartedActivityForResult?.also { chooser = it } != null }
            assertTrue(chooser!!.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
            // Two files are picked at once as ClipData items with no data URI, the form a
            // multi-select chooser returns.
            val picked = android.content.ClipData.newRawUri("", Uri.fromFile(more[0])).apply { addItem(android.content.ClipData.Item(Uri.fromFile(more[1]))) }
            shadowOf(screen.activity).receiveResult(chooser!!.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
            val state = program.server.state
            // Each file was written with its own name as content, so each server entry must equal
            // the bytes of its name.
            idleUntil { synchronized(state) { more.all { f -> state.chatFiles[f.name]?.content?.contentEquals(f.name.toByteArray()) == true } } }
        } finally {
            program.stop()
        }
    }

    @Test
    fun aDownloadedDocumentOpensInAViewerOnTheNextTapAndShareOffersIt() {
        val application = RuntimeEnvironment.getApplication()
        // as on a device, the temporary directory is the app's cache directory (where the chat's download puts files)
        val tmpdir = System.getProperty("java.io.tmpdir")
        // The original tmpdir is saved and then restored in finally.
        System.setProperty("java.io.tmpdir", application.cacheDir.path)
        // a PDF viewer on the device
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.View")
        shadowOf(application.packageManager).addActivityIfNotPresent(viewer)
        // Registers an activity that handles ACTION_VIEW for application/pdf, so the view intent
        // has a handler to resolve to.
        shadowOf(application.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf"))
        val program = LoggedInProgram.start()
        try {
            program.server.receiveChatFile("101", "notes.pdf", byteArrayOf(1, 2, 3))
            val screen = ConversationScreen()
            val list = screen.open(program.server.state.conversations.values.single().id, "Alice Archer").binding.messagesList
            val row = { rows(list).filterIsInstance<ChatDocumentViewHolder>().firstOrNull() }
            idleUntil { row() != null }
            list.scrollToPosition(row()!!.bindingAdapterPosition)
            // The first tap on the row's view starts the download into the cache directory.
            tap(row()!!.itemView.findViewById<View>(R.id.observeTimestampVisibility)!!)
            idleUntil { File(application.cacheDir, "notes.pdf").length() > 0 }
            // once its download finished the row is bound again, to its file on the device
            idleUntil { (list.adapter as ChatAdapter).messages.any { (it as? app.chat2.DocumentMessage)?.fileInfo?.status == app.chat2.AttachmentStatus.Local } }
            // The second tap, made after the message's status turns Local, opens the file instead
            // of downloading it.
            tap(row()!!.itemView.findViewById<View>(R.id.observeTimestampVisibility)!!)
            var opened: Intent? = null
            idleUntil { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            assertEquals("application/pdf", opened!!.type)
            // The file goes out as a content URI under the app's authority. substringBefore('?')
            // drops any query the URI carries.
            assertEquals("content://com.telvafen.syronor/cache/notes.pdf", opened!!.data.toString().substringBefore('?'))
            // Reading the URI through the content resolver must give back the downloaded bytes.
            assertArrayEquals(byteArrayOf(1, 2, 3), application.contentResolver.openInputStream(opened!!.data!!)!!.use { it.readBytes() })
            // the selection bar's Share offers the file to the share chooser
            longPress(row()!!.itemView)
            tap(screen.chat!!.binding.btnShare)
            idleUntil { shadowOf(screen.activity).nextStartedActivity?.also { opened = it } != null }
            // The started activity is the chooser, and the share itself is the intent in its
            // EXTRA_INTENT.
            val share = opened!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to "application/pdf", share.action to share.type)
            // The shared stream must read back as the downloaded bytes.
            assertArrayEquals(byteArrayOf(1, 2, 3), application.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() })
        } finally {
            program.stop()
            System.setProperty("java.io.tmpdir", tmpdir)
            // The downloaded file is removed from the cache directory after the tmpdir is
            // restored.
            File(application.cacheDir, "notes.pdf").delete()
        }
    }
}
