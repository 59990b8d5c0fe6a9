/*
 * Supplies random values from the calling thread's own ThreadLocalRandom instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

    override fun nextInt(from: Int, until: Int): Int {
        // from is inclusive and until exclusive; the library throws if from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun currentRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
