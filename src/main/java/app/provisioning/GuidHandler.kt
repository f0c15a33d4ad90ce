/*
 * Acts as a SAX handler that captures the text of the first element whose local name is EXTGUID in
 * any letter case. startElement records the name and starts a fresh text buffer, and characters
 * appends to it. endElement stores the buffer when the closing element matches. Once guid is set,
 * no later event changes it.
 */
package app.provisioning

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import java.util.Locale

/**
 * Collects the text of the first EXTGUID element.
 */
class GuidHandler : DefaultHandler() {
    var guid: String? = null
        private set

    private var currentElement: String? = null
    private var currentText: StringBuilder? = null

    override fun characters(ch: CharArray, start: Int, length: Int) {
        super.characters(ch, start, length)

        if (guid == null) {
            // start + length - start equals length, so exactly the reported chunk is appended.
            currentText?.append(ch, start, start + length - start)
        }
    }

    override fun endElement(uri: String, localName: String, name: String) {
        super.endElement(uri, localName, name)

        // Returns early once a GUID is stored, so later EXTGUID elements are ignored.
        guid?.also { return }

        if (currentElement?.uppercase(Locale.ROOT) == "EXTGUID") {
            guid = currentText?.toString()
        }

        currentElement = null
    }

    override fun startElement(
        uri: String,
        localName: String,
        name: String,
        atts: Attributes,
    ) {
        super.startElement(uri, localName, name, atts)
        currentElement = localName
        currentText = StringBuilder()
    }
}
