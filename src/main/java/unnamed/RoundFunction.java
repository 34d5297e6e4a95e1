package unnamed;

/**
 * One step of the bitsliced cipher over a CipherState. The round functions name their step apply or
 * transform; either name runs it.
 */
interface RoundFunction {

    /**
     * An implementation must override at least one method, or the two defaults call each other
     * forever.
     */
    default void apply(byte[] input, byte[] output) {
        transform(input, output);
    }

    default void transform(byte[] input, byte[] output) {
        apply(input, output);
    }
}
