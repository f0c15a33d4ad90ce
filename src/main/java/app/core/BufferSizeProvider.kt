/*
 * Supplies a random size from 65536 up to Int.MAX_VALUE inclusive.
 */
package app.core

import kotlin.random.Random

internal object BufferSizeProvider : () -> Int {


    override fun invoke(): Int {
        return Random.nextInt(Int.MAX_VALUE - 65535) + 65536

    }
}
