package app.bitmap

import android.graphics.Bitmap
import androidx.media3.common.ParserException
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import app.desktop.Profile
import androidx.media3.extractor.ogg.OggPageHeader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.EOFException
import java.util.Optional

/**
 * Serves two roles through the same untyped fields, chosen by constructor. Built with a photo
 * service, URL, timeout, size and skip flag, it maps an optional profile to that profile's photo
 * lookup. Built with no arguments, it holds an Ogg page header and a packet buffer and assembles
 * Ogg packets from page segments. Each method casts the fields to the types its own constructor
 * stored.
 */
internal class ProfileBitmapMapper : Function<Optional<Profile>, Single<Optional<Bitmap>>> {
		private val owner : Any
		private val data : Any
		/**
		 * In parsing, the next unread segment of the current page, or -1 when a new page must be
		 * read; in mapping, the timeout in seconds.
		 */
		private var pendingSize : Int
		/**
		 * Segments consumed by the last readLength; in mapping, the size.
		 */
		private var offset : Int
		/**
		 * Whether the buffer holds a finished packet; in mapping, the skip-download flag.
		 */
		private var endOfInput : Boolean
		// Sums the lacing values from startIndex until one is below 255; offset ends as the count of segments read.
		internal fun readLength(startIndex : Int) : Int {
			var size = 0;
			offset = 0;
			// Lace values 255, 255, 10 from index 0 give 520 with offset 3; a run of 255s reaching
			// the page end stops at the segment count.
			do {
				if (!(((offset + startIndex) < (owner as OggPageHeader).pageSegmentCount))) {
					break;
				}
				val lace = (owner as OggPageHeader).laceValues[(offset + startIndex)]
				offset++
				size += lace
			} while (!(lace != 0xFF));
			return size
		}
		internal constructor(service : ProfilePhotoService, relativeUrl : String, pendingSize : Int, offset : Int, endOfInput : Boolean) {
			this.owner = service;
			this.data = relativeUrl;
			this.pendingSize = pendingSize;
			this.offset = offset;
			this.endOfInput = endOfInput;
		}
		constructor() {
			owner = OggPageHeader();
			data = ParsableByteArray(ByteArray(65025), 0);
			pendingSize = -1;
			offset = 0;
			endOfInput = false;
		}
		override fun apply(profileOpt : Optional<Profile>) : Single<Optional<Bitmap>> {
			val profile = profileOpt.orElse(null);
			return if ((profile == null)) {
				Single.just(Optional.empty<Bitmap>())
			} else {
				// defer postpones the cache lookup and download until subscription, and each
				// subscriber gets its own run.
				Single.defer(CachedBitmapSupplier(profile, data as String, pendingSize, offset, (owner as ProfilePhotoService), endOfInput))
			};
		}
		// Reads page segments into the buffer until a complete packet has been assembled.
		@Throws(ParserException::class)
		public fun readNext(input : ExtractorInput) : Boolean {
			Assertions.checkState((input != null))
			// The packet returned by the previous call is dropped before the next one is read.
			if (endOfInput) {
				endOfInput = false;
				(data as ParsableByteArray).reset(0);
			}
			while (!(endOfInput)) {
				if ((pendingSize < 0)) {
					if (!((((owner as OggPageHeader).skipToNextPage(input, -1L)) && ((owner as OggPageHeader).populate(input, true))))) {
						return false;
					}
					var bytesToSkip = (owner as OggPageHeader).headerSize;
					var segmentIndex = 0;
					// Header type bit 1 marks a page continuing a packet; with nothing buffered,
					// that fragment's start was never read, so it is skipped with the header.
					if ((((owner as OggPageHeader).type and 1) == 1) && ((data as ParsableByteArray).limit() == 0)) {
						bytesToSkip += readLength(0);
						segmentIndex = offset;
					}
					try {
						input.skipFully(bytesToSkip, false);
					} catch (e : EOFException) {
						return false;
					}
					pendingSize = segmentIndex;
				}
				val packetSize = readLength(pendingSize);
				val segmentIndex = (pendingSize + offset);
				if ((packetSize > 0)) {
					(data as ParsableByteArray).ensureCapacity((((data as ParsableByteArray).limit() + packetSize)));
					try {
						input.readFully((data as ParsableByteArray).data, (data as ParsableByteArray).limit(), packetSize, false);
					} catch (e : EOFException) {
						return false;
					}
					(data as ParsableByteArray).setLimit((((data as ParsableByteArray).limit() + packetSize)));
					// A last lace below 255 ends the packet; 255 means it continues on the next
					// page.
					endOfInput = ((owner as OggPageHeader).laceValues[(segmentIndex - 1)] != 0xFF);
				}
				// With the page's segments used up, the next pass reads a new page.
				pendingSize = if ((segmentIndex == (owner as OggPageHeader).pageSegmentCount)) {
					-1;
				} else {
					segmentIndex;
				};
			}
			return true;
		}
	}
