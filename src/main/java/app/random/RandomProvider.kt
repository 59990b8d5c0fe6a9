package app.random

import java.util.Random

/** Source of random numbers for the calling thread. */
abstract class RandomProvider {
    /** A random Int from [from] (inclusive) to [until] (exclusive). */
    abstract fun nextInt(from: Int, until: Int): Int

    /** The [Random] the calling thread draws from. */
    abstract fun currentRandom(): Random
}
