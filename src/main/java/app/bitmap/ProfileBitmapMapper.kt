package app.bitmap

import android.graphics.Bitmap
import androidx.media3.common.ParserException
import androidx.media3.extractor.ExtractorInput
import app.desktop.Profile
import c2.e_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.EOFException
import java.util.Optional
import l1.b_2
import l1.q_2

internal class ProfileBitmapMapper : Function<Optional<Profile>, Single<Optional<Bitmap>>> {
		private val owner : Any
		private val data : Any
		private var pendingSize : Int
		private var offset : Int
		private var endOfInput : Boolean
		// Sums the lacing values from startIndex until one is below 255; offset ends as the count of segments read.
		internal fun readLength(startIndex : Int) : Int {
			var size = 0;
			offset = 0;
			do {
				if (!(((offset + startIndex) < (owner as e_2).c))) {
					break;
				}
				val lace = (owner as e_2).f[(offset + startIndex)]
				offset++
				size += lace
			} while (!(lace != 0xFF));
			return size
		}
		/**
		 * Here the fields carry the service, URL, timeout, size and skipDownload flag under reused
		 * names.
		 */
		internal constructor(service : ProfilePhotoService, relativeUrl : String, pendingSize : Int, offset : Int, endOfInput : Boolean) {
			this.owner = service;
			this.data = relativeUrl;
			this.pendingSize = pendingSize;
			this.offset = offset;
			this.endOfInput = endOfInput;
		}
		/**
		 * In this form owner is a page holder and data a 65025-byte buffer, 255 segments times 255
		 * bytes; pendingSize -1 means no page is loaded.
		 */
		constructor() {
			owner = e_2();
			data = q_2(ByteArray(65025), 0);
			pendingSize = -1;
			offset = 0;
			endOfInput = false;
		}
		override fun apply(profileOpt : Optional<Profile>) : Single<Optional<Bitmap>> {
			// A missing profile gives an empty result and starts no request.
			val profile = profileOpt.orElse(null);
			return if ((profile == null)) {
				Single.just(Optional.empty<Bitmap>())
			} else {
				// Defer makes the cache lookup happen at subscription time, not when apply runs.
				Single.defer(CachedBitmapSupplier(profile, data as String, pendingSize, offset, (owner as ProfilePhotoService), endOfInput))
			};
		}
		// Reads page segments into the buffer until a complete packet has been assembled.
		@Throws(ParserException::class)
		public fun readNext(input : ExtractorInput) : Boolean {
			b_2.i((input != null))
			// A packet finished by the previous call is dropped before the buffer is refilled.
			if (endOfInput) {
				endOfInput = false;
				(data as q_2).F(0);
			}
			while (!(endOfInput)) {
				if ((pendingSize < 0)) {
					if (!((((owner as e_2).b(input, -1L)) && ((owner as e_2).a(input, true))))) {
						return false;
					}
					// Begins with the header size; the continuation flag (bit 1) on an empty
					// buffer means the page starts with the tail of an earlier packet, so its
					// segments are skipped as well.
					var bytesToSkip = (owner as e_2).d;
					var segmentIndex = 0;
					if ((((owner as e_2).a and 1) == 1) && ((data as q_2).c == 0)) {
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
				// Reads the lacing from the current segment; offset then counts the segments it
				// used.
				val packetSize = readLength(pendingSize);
				val segmentIndex = (pendingSize + offset);
				if ((packetSize > 0)) {
					(data as q_2).c((((data as q_2).c + packetSize)));
					try {
						input.readFully((data as q_2).a, (data as q_2).c, packetSize, false);
					} catch (e : EOFException) {
						return false;
					}
					(data as q_2).H((((data as q_2).c + packetSize)));
					// A final lacing value below 255 ends the packet; 255 means it goes on into
					// the next page.
					endOfInput = ((owner as e_2).f[(segmentIndex - 1)] != 0xFF);
				}
				// Once every segment on the page is read, -1 makes the next pass load a new page
				// header.
				pendingSize = if ((segmentIndex == (owner as e_2).c)) {
					-1;
				} else {
					segmentIndex;
				};
			}
			return true;
		}
	}
